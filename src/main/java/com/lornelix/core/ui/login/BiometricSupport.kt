package com.lornelix.core.ui.login

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lornelix.core.data_manager.SessionManager

/**
 * All three checks must pass: a secure lock screen, the USE_BIOMETRIC permission, and the
 * fingerprint hardware feature.
 */
fun Activity.isBiometricAvailable(): Boolean {

    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    if (!keyguardManager.isKeyguardSecure) {
        return false
    }

    val result = ContextCompat.checkSelfPermission(this, Manifest.permission.USE_BIOMETRIC)
    if (result != PackageManager.PERMISSION_GRANTED) {
        return false
    }

    return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}

/** The biometric lock guards the start: the user turned it on and the device can still use it. */
val Activity.isBiometricsEnabled: Boolean
    get() = SessionManager.isBiometricEnabled && isBiometricAvailable()
