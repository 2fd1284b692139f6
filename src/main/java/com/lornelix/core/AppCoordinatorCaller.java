package com.lornelix.core;

import kotlin.jvm.functions.Function1;

/**
 * Adapts AppCoordinator.configureSeldevel to a Kotlin one-argument function so it can be passed as
 * a lambda.
 */
public final class AppCoordinatorCaller implements Function1 {
    public AppCoordinatorCaller() {
    }

    @Override
    public final Object invoke(Object obj) {
        return AppCoordinator.configureSeldevel((com.seldevel.c_2) obj);
    }

    // The argument is ignored.
    public AppCoordinatorCaller(int i) {
    }
}
