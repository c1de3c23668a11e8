package com.valsavo.client.settings

import android.content.Intent
import android.util.Base64
import androidx.preference.PreferenceManager
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class SignInUpgradeTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aFailedSignInUpgradeOpensSignIn() {
        // An older version's login, a phone and a password that the server no longer takes, waits for its upgrade.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("valsavo_UserAuthorized", true)
            .putString("valsavo_Auth", "Basic " + Base64.encodeToString("79990000000:old".toByteArray(), Base64.NO_WRAP))
            .commit()
        StartFollower.grantRuntimePermissions()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertNotNull("the splash screen opened no sign-in", StartFollower.started(splash, AuthActivity::class.java))
    }
}
