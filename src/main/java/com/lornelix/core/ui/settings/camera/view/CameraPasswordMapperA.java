/*
 * String-to-string function that hands its input to CameraPasswordFragment.validateUsername and
 * returns that result unchanged.
 */
package com.lornelix.core.ui.settings.camera.view;

import kotlin.jvm.functions.Function1;

public final class CameraPasswordMapperA implements Function1<String, String> {
    @Override
    public final String invoke(String it) {
        return CameraPasswordFragment.validateUsername(it);
    }
}
