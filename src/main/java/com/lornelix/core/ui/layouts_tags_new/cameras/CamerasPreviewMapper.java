/*
 * A Function1 adapter that casts its argument to EenMixPreview and returns
 * CamerasFragment.stopPreviewPlayback's result; any other argument type fails the cast.
 */
package com.lornelix.core.ui.layouts_tags_new.cameras;

import com.lornelix.core.component.preview.EenMixPreview;

import kotlin.jvm.functions.Function1;

public final class CamerasPreviewMapper implements Function1 {
    public CamerasPreviewMapper() {}

    @Override
    public final Object invoke(Object preview) {
        return CamerasFragment.stopPreviewPlayback((EenMixPreview) preview);
    }

    public CamerasPreviewMapper(int i) {}
}
