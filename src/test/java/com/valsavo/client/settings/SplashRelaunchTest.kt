package com.valsavo.client.settings

import android.content.Intent
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class SplashRelaunchTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun relaunchOfSignedInUserOpensMainScreen() {
        assertNotNull(StartFollower.signIn("user@example.com").second)
        // The user launches the app again: the splash screen finds the cloud session and a valid IoT token.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = StartFollower.nextStarted(splash, 20_000)
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        // Started with the main action alone (no category, as a shortcut may start it), it opens the main screen too.
        val bare = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertEquals(MainActivity::class.java.name, StartFollower.nextStarted(bare, 20_000)?.component?.className)
    }
}
