/*
 * Checks that a login stored by an older version, a phone and a password that the server refuses,
 * leads the splash screen to sign-in, and that after a phone-code sign-in a relaunch opens the
 * main screen. The preferences are written before any activity is built, so the splash screen
 * reads them on its first setup. The same launcher intent serves both launches, so the relaunch
 * differs from the first launch only in the session that sign-in left.
 */
package com.valsavo.client.settings

import android.content.Intent
import android.util.Base64
import androidx.preference.PreferenceManager
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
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
    fun aFailedSignInUpgradeOpensSignInWhereAPhoneCodeSignsIn() {
        // An older version's login, a phone and a password that the server no longer takes, waits for its upgrade.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("valsavo_UserAuthorized", true)
            .putString("valsavo_Auth", "Basic " + Base64.encodeToString("79990000000:old".toByteArray(), Base64.NO_WRAP))
            .commit()
        // Granted before the splash screen is built, so that its setup finds them in place.
        StartFollower.grantRuntimePermissions()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Null when the splash screen started no AuthActivity, which the assert below turns into a
        // failure.
        val authIntent = StartFollower.started(splash, AuthActivity::class.java)
        assertNotNull("the splash screen opened no sign-in", authIntent)

        // There the user signs in again with a code "texted" to the phone, and a relaunch opens the main screen.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, authIntent).setup().get()
        // The number is the stored login's digits without their leading 7: "79990000000" becomes
        // "9990000000".
        assertNotNull("sign-in opened no main screen", StartFollower.phoneSignIn(auth, "9990000000"))
        // A fresh SplashActivity, built only after sign-in has finished.
        val relaunch = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertNotNull("the relaunch opened no main screen", StartFollower.started(relaunch, MainActivity::class.java))
    }
}
