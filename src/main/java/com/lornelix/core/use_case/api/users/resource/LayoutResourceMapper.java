package com.lornelix.core.use_case.api.users.resource;

import com.lornelix.core.model.layout.LayoutV3;

import kotlin.jvm.functions.Function1;

/**
 * Function1 turning a LayoutV3 into its id via getId; other argument types throw
 * ClassCastException.
 */
public final class LayoutResourceMapper implements Function1 {
    public LayoutResourceMapper() {}

    @Override
    public final Object invoke(Object o) {
        return ((LayoutV3) o).getId();
    }

    public LayoutResourceMapper(int i) {}
}
