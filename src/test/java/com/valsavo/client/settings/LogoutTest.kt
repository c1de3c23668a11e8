package com.valsavo.client.settings

import android.content.Intent
import android.view.View
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.confidentiality.ConfidentialityActivity
import com.valsavo.client.modules.settings.app.confidentiality.pincode.PinCodeActivity
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.standin.CloudIotStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Logout where the app settings' PIN screen signs out: "Forgot PIN?" on the PIN that the relaunched app asks for,
 * then OK (the account screen's "Sign out": AccountTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class LogoutTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    /**
     * Starts the splash screen as a launcher does, with a MAIN intent in the LAUNCHER category,
     * and takes it through Robolectric's full setup lifecycle.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(
        SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    @Test
    fun forgottenPinSignsOutToIntroAndClearsTokens() {
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain())
        SettingsFollower.row(settings, settings.getString(R.string.settings_item_confidentiality)).performClick()
        val privacy = SettingsFollower.open(settings, ConfidentialityActivity::class.java)
        SettingsFollower.row(privacy, privacy.getString(R.string.pin_code)).performClick()
        // The PIN option asks for confirmation before its screen opens; the same digits are then
        // entered twice to set the new PIN.
        SettingsFollower.confirm()
        val add = SettingsFollower.open(privacy, PinCodeActivity::class.java)
        SettingsFollower.type(add, "1234")
        SettingsFollower.type(add, "1234")
        // Read before logout, so the old token can be tried against the server and the base URL
        // compared afterwards.
        val iotToken = IOTApi.accessToken
        val iotBaseUrl = IOTApi.baseUrl

        // The intent the splash screen starts is used to build the main screen, which then opens
        // the PIN prompt because a PIN is set.
        val main = Robolectric.buildActivity(MainActivity::class.java, StartFollower.started(launch(), MainActivity::class.java)).setup().get()
        val ask = SettingsFollower.open(main, PinCodeActivity::class.java)
        ask.findViewById<View>(R.id.dropped_pin_code).performClick()
        SettingsFollower.confirm()

        assertNotNull("logout opened no Intro", StartFollower.started(ask, IntroActivity::class.java))
        assertFalse(GlobalContext.get().get<AuthApiRepository>().authorized)
        assertFalse(IOTApi.isAccessTokenValid())
        // The tokens go; the IoT server's address stays for the next sign-in.
        assertEquals(iotBaseUrl, IOTApi.baseUrl)
        // The IoT server no longer takes the old token, and a relaunch goes to Intro.
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/api/v1/me").header("Authorization", "Bearer $iotToken").build()
        ).execute().use { assertEquals(401, it.code) }
        // A null from nextStarted, or an intent with no component, also fails this comparison.
        assertEquals(IntroActivity::class.java.name, StartFollower.nextStarted(launch(), 20_000)?.component?.className)
    }
}
