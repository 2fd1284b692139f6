/*
 * Maps the confirmation text through CameraPasswordFragment.validatePasswordConfirmation and
 * returns its string result as is.
 */
package com.lornelix.core.ui.settings.camera.view;

import kotlin.jvm.functions.Function1;

public final class CameraPasswordMapperC implements Function1<String, String> {
    @Override
    public final String invoke(String it) {
        return CameraPasswordFragment.validatePasswordConfirmation(it);
    }
}
