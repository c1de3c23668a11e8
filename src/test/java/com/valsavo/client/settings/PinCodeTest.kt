/*
 * Follows one PIN through its life: it is set from the confidentiality screen, asked for when the
 * app is launched again, and then removed. The confidentiality screen opened at the start stays
 * alive throughout, so both the set and remove steps start from it. The relaunch builds a new
 * splash and main screen from the launcher intent.
 */
package com.valsavo.client.settings

import android.app.Activity
import android.content.Intent
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.confidentiality.ConfidentialityActivity
import com.valsavo.client.modules.settings.app.confidentiality.pincode.PinCodeActivity
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class PinCodeTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun pinIsSetThenAskedOnRelaunchThenRemoved() {
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain())
        SettingsFollower.row(settings, settings.getString(R.string.settings_item_confidentiality)).performClick()
        val privacy = SettingsFollower.open(settings, ConfidentialityActivity::class.java)

        // Set: "PIN code", OK, then the same four digits twice.
        SettingsFollower.row(privacy, privacy.getString(R.string.pin_code)).performClick()
        SettingsFollower.confirm()
        val add = SettingsFollower.open(privacy, PinCodeActivity::class.java)
        SettingsFollower.type(add, "1234")
        SettingsFollower.type(add, "1234")
        // The PIN screen must finish after the second matching entry, and hasPinCode must then
        // report a stored PIN.
        assertTrue(StartFollower.waitFor(15_000) { add.isFinishing })
        assertTrue(AuthRepository.hasPinCode())

        // Check: the app is launched again; the main screen asks for the PIN, refuses a wrong one, takes the right one.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The main screen is built from the intent the splash screen started; with a PIN stored it
        // opens the PIN prompt.
        val main = Robolectric.buildActivity(MainActivity::class.java, StartFollower.started(splash, MainActivity::class.java)).setup().get()
        val ask = SettingsFollower.open(main, PinCodeActivity::class.java)
        SettingsFollower.type(ask, "4321")
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(ask.window.decorView).contains(ask.getString(R.string.incorrect_pin)) })
        // A wrong PIN must leave the prompt open, showing the incorrect-PIN text.
        assertFalse(ask.isFinishing)
        SettingsFollower.type(ask, "1234")
        assertTrue(StartFollower.waitFor(15_000) { ask.isFinishing })
        // The right PIN must close the prompt with RESULT_OK, read from the activity's shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(ask).resultCode)

        // Remove: "PIN code remove", Delete, then the PIN.
        SettingsFollower.row(privacy, privacy.getString(R.string.pin_code_remove)).performClick()
        SettingsFollower.confirm()
        // Removal takes one entry of the current PIN, after which hasPinCode must be false.
        val remove = SettingsFollower.open(privacy, PinCodeActivity::class.java)
        SettingsFollower.type(remove, "1234")
        assertTrue(StartFollower.waitFor(15_000) { remove.isFinishing })
        assertFalse(AuthRepository.hasPinCode())
    }
}
