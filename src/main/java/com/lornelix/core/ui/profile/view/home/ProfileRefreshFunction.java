/*
 * A no-argument callback bound to one ProfileFragment. Each invocation calls that fragment's
 * refreshProfile and then returns Unit, so it fits Kotlin code expecting a () -> Unit.
 */
package com.lornelix.core.ui.profile.view.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileRefreshFunction implements Function0 {
    public final ProfileFragment fragment;

    public ProfileRefreshFunction(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.fragment.refreshProfile();
        return Unit.INSTANCE;
    }
}
