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
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornelix.core.util.notifications.MyFirebaseMessagingService;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device under the app as the start plays it: its accelerometer (shake), its fingerprint sensor, the permission
 * prompt, Firebase's push delivery and the status bar's notifications.
 */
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

  /** Whether Firebase has handed the app its token. */
  private static boolean tokenGiven;

  /** The seed file the start's stand-in server holds. */
  static JsonObject seed() throws IOException {
    return JsonParser.parseString(Files.readString(Path.of(System.getProperty("start.seed")))).getAsJsonObject();
  }

  /**
   * Firebase's part of a push alert: the seed's notification {@code id} as a data message (its camera, time, title and
   * text) to the app's messaging service, on a worker thread as Firebase delivers it. Returns null when done.
   */
  static String push(String id) throws Exception {
    JsonObject n = null;
    for (JsonElement e : seed().getAsJsonArray("notifications")) if (id.equals(e.getAsJsonObject().get("id").getAsString())) n = e.getAsJsonObject();
    if (n == null) return "the seed has no notification " + id;
    Bundle b = new Bundle();
    b.putString("notification_id", id);
    for (String[] k : new String[][] {{"esn", "actorId"}, {"timestamp", "timestamp"}, {"title", "actorName"}, {"body", "description"}}) {
      if (n.has(k[1]) && !n.get(k[1]).isJsonNull()) b.putString(k[0], n.get(k[1]).getAsString());
    }
    ServiceController<MyFirebaseMessagingService> c = Robolectric.buildService(MyFirebaseMessagingService.class).create();
    // The install's token first, as Firebase hands it over on the app's first start (the start's runs begin without one).
    String token = tokenGiven ? null : FirebaseMessaging.getInstance().getToken().getResult();
    tokenGiven = true;
    Thread t = new Thread(() -> {
      if (token != null) c.get().onNewToken(token);
      c.get().onMessageReceived(new RemoteMessage(b));
    }, "Firebase-Messaging-Intent-Handle");
    t.start();
    for (int i = 0; i < 200 && t.isAlive(); i++) Screen.settle(50);
    c.destroy();
    return null;
  }

  /** The notifications shown in the status bar. */
  static List<Notification> notifications() {
    return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
  }

  /** The user's tap on the shown notification whose title or text contains {@code what}: its intent is sent, and an auto-cancel one goes. */
  static String tapNotification(String what) throws PendingIntent.CanceledException {
    NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    for (StatusBarNotification s : nm.getActiveNotifications()) {
      Notification n = s.getNotification();
      String text = n.extras.getCharSequence(Notification.EXTRA_TITLE) + " " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
      if (!text.toLowerCase().contains(what.toLowerCase())) continue;
      if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(s.getTag(), s.getId());
      if (n.contentIntent != null) n.contentIntent.send();
      return null;
    }
    return "no notification shows \"" + what + "\"";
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
