/*
 * Exercises the profile screen against a per-test server. Each test opens the screen signed in,
 * drives it through act, and checks both the screen dump and the user record the server stores.
 * The user getter looks the record up in the store on every use, so assertions made after an
 * action see what the app sent. act runs its steps in order, tapping when a step has no text and
 * typing when it has some, and settles after each step.
 */
package com.lornelix.core.ui.profile

import android.content.Intent
import com.google.gson.JsonObject
import com.lornelix.core.MainActivity
import com.lornelix.core.MainNavDirections
import com.lornelix.core.testing.Cloud
import com.lornelix.core.testing.SignedIn
import com.lornelix.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfileTest {
    private val server = Cloud.start()
    /**
     * A getter rather than a stored value, so each use looks the user record up again.
     */
    private val ada: JsonObject get() = server.store.byId("users", "ca0e1a01")

    /** More → Profile: the action the More sheet's profile button fires. */
    private fun openProfile() = SignedIn.onMain(server, MainNavDirections.actionToSettingsTwo())

    /**
     * A step's text of null means tap the named view, and any other text means type it into the
     * named field; each step is followed by a settle of 800.
     */
    private fun MainActivity.act(vararg steps: Pair<String, String?>) = steps.forEach { (what, text) ->
        if (text == null) Screen.tap(this, what, false) else Screen.type(this, what, text)
        Screen.settle(800)
    }

    @Test
    fun showsTheProfileAndChangesTimeFormatAndNotifications() {
        val activity = openProfile()
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("Ada Lindqvist") && screen.contains("Europe/Stockholm") && screen.contains("24-hour"))
        // The taps switch to 12-hour time, toggle milliseconds and turn push notifications off;
        // the record must then hold format "12h" and push disabled.
        activity.act("Time format" to null, "12-hour" to null, "Show milliseconds" to null, "Push notifications" to null)
        assertEquals("12h", ada.getAsJsonObject("timeSettings")["format"].asString)
        assertFalse(ada.getAsJsonObject("notificationSettings").getAsJsonObject("push")["enabled"].asBoolean)
        // Each time setting keeps the other, also when the profile is opened again.
        val reopened = Screen.dump(openProfile())
        // Each value is matched together with its row's content description, so each setting is
        // checked on its own row.
        assertTrue(reopened, reopened.contains("\"12-hour\" desc=\"profile_time_format_value\"")
            && reopened.contains("\"On\" desc=\"profile_milliseconds_value\""))
    }

    @Test
    fun editsTheName() {
        val activity = openProfile()
        // Saving a new first name must reach the server and show "Saved"; going back must then
        // show the new full name on the home screen.
        activity.act("Name" to null, "first_name" to "Augusta", "Save" to null)
        assertEquals("Augusta", ada["firstName"].asString)
        assertTrue(Screen.dump(activity).contains("Saved"))
        Screen.back(activity)
        Screen.settle(1500)
        val home = Screen.dump(activity)
        assertTrue(home, home.contains("Augusta Lindqvist"))
    }

    @Test
    fun changesTheEmailWithTheCodeItSent() {
        val activity = openProfile()
        activity.act("E-mail" to null, "new_email" to "ada.l@harbor.example", "password" to "ada-pass-1", "Next" to null)
        // A wrong code must show the error and leave the stored e-mail unchanged.
        activity.act("code" to "0000", "Confirm" to null)
        assertTrue(Screen.dump(activity).contains("The code is not correct"))
        assertEquals("ada@harbor.example", ada["email"].asString)
        // The newest outbox entry holds the code sent for this change.
        val code = server.store.all("outbox").last()["code"].asString
        activity.act("code" to code, "Confirm" to null)
        assertEquals("ada.l@harbor.example", ada["email"].asString)
    }

    @Test
    fun changesThePasswordOnlyWithTheCurrentOne() {
        val activity = openProfile()
        activity.act("Password" to null, "old_password" to "wrong-pass", "new_password" to "new-pass-9",
            "confirm_password" to "new-pass-9", "Save" to null)
        assertTrue(Screen.dump(activity).contains("The password is not correct"))
        // Only the old password is retyped; the new and confirm fields keep their values from the
        // failed attempt.
        activity.act("old_password" to "ada-pass-1", "Save" to null)
        assertEquals("new-pass-9", ada["password"].asString)
    }

    @Test
    fun mismatchedNewPasswordsAreNotSent() {
        val activity = openProfile()
        // The new and confirm values differ, so the stored password must stay as it was.
        activity.act("Password" to null, "old_password" to "ada-pass-1", "new_password" to "new-pass-9",
            "confirm_password" to "new-pass-8", "Save" to null)
        assertEquals("ada-pass-1", ada["password"].asString)
    }

    @Test
    fun setsTheSupportPin() {
        val activity = openProfile()
        // Five digits must leave Save disabled; six enable it and are stored under support.pin.
        activity.act("Support PIN" to null, "pin" to "12345")
        assertTrue(Screen.dump(activity).contains("\"Save\" [disabled]"))
        activity.act("pin" to "123456", "Save" to null)
        assertEquals("123456", ada.getAsJsonObject("support")["pin"].asString)
        assertTrue(Screen.dump(activity).contains("123456"))
    }

    @Test
    fun writesToSupportByEmail() {
        val activity = openProfile()
        activity.act("Contact support" to null)
        // The contact button starts a chooser whose EXTRA_INTENT is the mail intent: a SENDTO
        // whose body names the signed-in user's e-mail.
        val chooser = shadowOf(activity).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Email: ada@harbor.example"))
    }
}
