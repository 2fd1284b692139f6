/*
 * Function object that maps a LayoutV3.Include through LayoutRepositoryImpl.includeValueText.
 */
package com.lornelix.core.api.layout;

import com.lornelix.core.model.layout.LayoutV3;

import kotlin.jvm.functions.Function1;

public final class LayoutIncludeMapper implements Function1 {
    public LayoutIncludeMapper() {}

    @Override
    public final Object invoke(Object include) {
        return LayoutRepositoryImpl.includeValueText((LayoutV3.Include) include);
    }

    /**
     * The int argument is ignored.
     */
    public LayoutIncludeMapper(int ignored) {}
}
