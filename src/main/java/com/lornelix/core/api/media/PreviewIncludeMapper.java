/*
 * Wraps MediaRepositoryV3.previewIncludeValue as a Kotlin Function1 over Preview.Include values;
 * any other argument type fails the cast.
 */
package com.lornelix.core.api.media;

import com.lornelix.core.model.device.Preview;

import kotlin.jvm.functions.Function1;

public final class PreviewIncludeMapper implements Function1 {

    public PreviewIncludeMapper() {
    }

    @Override
    public final Object invoke(Object it) {
        return MediaRepositoryV3.previewIncludeValue((Preview.Include) it);
    }
}
