/*
 * Maps a password string through CameraPasswordFragment.validatePassword, returning whatever that
 * static method produces.
 */
package com.lornelix.core.ui.settings.camera.view;

import kotlin.jvm.functions.Function1;

public final class CameraPasswordMapperB implements Function1<String, String> {
    @Override
    public final String invoke(String it) {
        return CameraPasswordFragment.validatePassword(it);
    }
}
