package com.lornelix.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowSensor;

/** The device under the app as the start plays it: its accelerometer (shake) and its fingerprint sensor. */
final class Host {
  private Host() {}

  /** The device has an accelerometer. */
  static void install(Context context) {
    SensorManager sm = context.getSystemService(SensorManager.class);
    if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
  }

  /** One hard shake, then the device at rest. */
  static void shake() {
    SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    Sensor s = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] {0f, 0f, 40f}).build());
    shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] {0f, 0f, SensorManager.GRAVITY_EARTH}).build());
  }

  /**
   * enroll: the device gets a secure lock screen and an enrolled fingerprint; ok, fail, cancel: the
   * user's finger on the open biometric prompt. Returns null when done, else what went wrong.
   */
  static String finger(String what) {
    Application app = RuntimeEnvironment.getApplication();
    try {
      switch (what) {
        case "enroll" -> {
          shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
          shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
          shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC);
          shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
          ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        }
        case "ok" -> ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        case "fail" -> ShadowBiometricPrompt.failCurrentSessionOnce();
        case "cancel" -> ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        default -> {
          return "finger enroll|ok|fail|cancel";
        }
      }
    } catch (IllegalStateException noPrompt) {
      return "no biometric prompt is open";
    }
    return null;
  }

  /** The user allows what the app last asked for on the system's permission prompt. Returns null when done. */
  static String allow(Activity a) {
    ShadowActivity.PermissionsRequest p = shadowOf(a).getLastRequestedPermission();
    if (p == null) return "no permission request is open";
    shadowOf(a.getApplication()).grantPermissions(p.requestedPermissions);
    a.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, new int[p.requestedPermissions.length]);
    return null;
  }
}
