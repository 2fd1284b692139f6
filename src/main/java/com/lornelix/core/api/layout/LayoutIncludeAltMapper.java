/*
 * Function object that maps a LayoutV3.Include to its value through
 * LayoutRepositoryImpl.includeValue.
 */
package com.lornelix.core.api.layout;

import com.lornelix.core.model.layout.LayoutV3;

import kotlin.jvm.functions.Function1;

public final class LayoutIncludeAltMapper implements Function1 {
    public LayoutIncludeAltMapper() {}

    @Override
    public final Object invoke(Object include) {
        return LayoutRepositoryImpl.includeValue((LayoutV3.Include) include);
    }

    /**
     * The int argument is ignored.
     */
    public LayoutIncludeAltMapper(int ignored) {}
}
