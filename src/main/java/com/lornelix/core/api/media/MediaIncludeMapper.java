/*
 * Wraps MediaRepositoryV3.mediaIncludeApiValue as a Kotlin Function1 over Media.Include values;
 * any other argument type fails the cast.
 */
package com.lornelix.core.api.media;

import com.lornelix.core.model.history_browser.Media;

import kotlin.jvm.functions.Function1;

public final class MediaIncludeMapper implements Function1 {

    public MediaIncludeMapper() {
    }

    @Override
    public final Object invoke(Object it) {
        return MediaRepositoryV3.mediaIncludeApiValue((Media.Include) it);
    }
}
