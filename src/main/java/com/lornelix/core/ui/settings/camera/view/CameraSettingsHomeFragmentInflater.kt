package com.lornelix.core.ui.settings.camera.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CameraSettingsBinding as FragmentCameraSettingsHomeBinding

// Inflates the view binding of the camera settings home screen.
private object CameraSettingsHomeFragmentInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCameraSettingsHomeBinding> by FragmentCameraSettingsHomeBinding::inflate
