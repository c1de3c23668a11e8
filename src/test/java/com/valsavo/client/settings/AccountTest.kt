package com.valsavo.client.settings

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.settings.app.account.compose.AccountSettingsComposeActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AccountTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun accountScreenShowsEmailAndSignsOut() {
        val email = "account@example.com"
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain(email))
        SettingsFollower.row(settings, email).performClick()
        val account = SettingsFollower.open(settings, AccountSettingsComposeActivity::class.java)
        val decor = SettingsFollower.decor(account)
        fun shows(text: String) = SettingsFollower.composeTexts(decor).contains(text)
        assertTrue(SettingsFollower.composeTexts(decor).toString(), StartFollower.waitFor(15_000) { shows(email) })

        // "Sign out", then "Sign out" again in the dialog that asks.
        val signOut = account.getString(StringsR.string.sign_out)
        SettingsFollower.composeClick(decor, signOut)
        assertTrue(StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        SettingsFollower.composeClick(ShadowDialog.getLatestDialog().window!!.decorView, signOut)

        assertNotNull("sign-out opened no Intro", StartFollower.started(account, IntroActivity::class.java))
        assertFalse(GlobalContext.get().get<AuthApiRepository>().authorized)
        assertFalse(IOTApi.isAccessTokenValid())
    }
}
