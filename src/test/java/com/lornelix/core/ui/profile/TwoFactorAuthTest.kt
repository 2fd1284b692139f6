/*
 * Checks two-factor setup from the profile, and opening a notification's details from the list,
 * against a per-test server whose stored user record the tests read back. Setup steps are driven
 * through act, and sentCode reads the confirmation code from the newest outbox entry, so a test
 * can confirm only after the app has had the code sent.
 */
package com.lornelix.core.ui.profile

import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.robolectric.annotation.ConscryptMode

/** Profile → Two-factor authentication (e-mail, SMS with a country) and a notification's details from the list. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TwoFactorAuthTest {
    private val server = Cloud.start()
    /**
     * Looked up again on each use, so it reflects whatever the app wrote after the last action.
     */
    private val mfa: JsonObject get() = server.store.byId("users", "ca0e1a01").getAsJsonObject("multiFactorAuthentication")

    private fun open(directions: androidx.navigation.NavDirections) = SignedIn.onMain(server, directions)

    private fun MainActivity.act(vararg steps: Pair<String, String?>) = steps.forEach { (what, text) ->
        if (text == null) Screen.tap(this, what, false) else Screen.type(this, what, text)
        Screen.settle(800)
    }

    /**
     * The newest outbox entry holds the code sent by the latest setup step.
     */
    private fun sentCode() = server.store.all("outbox").last()["code"].asString

    @Test
    fun emailTwoFactorTurnsOnOnlyWithTheCodeItSent() {
        val activity = open(MainNavDirections.actionToSettingsTwo())
        activity.act("Two-factor authentication" to null, "E-mail verification" to null, "password" to "ada-pass-1", "Set up" to null)
        // A wrong code must leave e-mail verification off; only the sent code turns on both the
        // e-mail method and the overall flag.
        activity.act("code" to "0000", "Confirm" to null)
        assertTrue(Screen.dump(activity).contains("The code is not correct"))
        assertFalse(mfa.getAsJsonObject("email")["enabled"].asBoolean)
        activity.act("code" to sentCode(), "Confirm" to null)
        assertTrue(mfa.getAsJsonObject("email")["enabled"].asBoolean && mfa["enabled"].asBoolean)
        assertTrue(Screen.dump(activity).contains("\"On\" desc=\"email_row_value\""))
    }

    @Test
    fun smsTwoFactorKeepsTheChosenCountryAndNumber() {
        // Gson's add replaces the stored object, so the SMS flow starts from an account with
        // two-factor already on through e-mail and SMS off.
        server.store.byId("users", "ca0e1a01").add("multiFactorAuthentication", JsonParser.parseString(
            """{"enabled": true, "forced": false, "email": {"enabled": true}, "sms": {"enabled": false}}"""))
        val activity = open(MainNavDirections.actionToSettingsTwo())
        activity.act("Two-factor authentication" to null, "SMS verification" to null, "Country" to null, "Netherlands (+31)" to null,
            "phoneNumber" to "612345678", "password" to "ada-pass-1", "Set up" to null)
        activity.act("code" to sentCode(), "Confirm" to null)
        val sms = mfa.getAsJsonObject("sms")
        // Joining the three fields gives one assertion that shows all of them on failure: country
        // code +31, the typed number and enabled true.
        assertEquals("+31 612345678 true", "${sms["countryCode"].asString} ${sms["phoneNumber"].asString} ${sms["enabled"].asBoolean}")
    }

    @Test
    fun notificationDetailsOpenFromTheList() {
        val activity = open(MainNavDirections.notifications())
        // Tapping a list entry must open its details, which show the device name as a quoted text
        // and a Go to device action.
        activity.act("Gate North went offline" to null)
        val screen = Screen.dump(activity)
        assertTrue(screen, screen.contains("\"Gate North\"") && screen.contains("Go to device"))
    }
}
