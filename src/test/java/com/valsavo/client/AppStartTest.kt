package com.valsavo.client

import android.content.Intent
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun signedOutUserLandsOnIntro() {
        // The manifest's Application has started the dependency graph.
        assertTrue(RuntimeEnvironment.getApplication() is ValsavoApplication)
        assertNotNull(GlobalContext.getOrNull())

        StartFollower.grantRuntimePermissions()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        Placement.check(splash.window.decorView)
        val next = StartFollower.nextStarted(splash)

        assertNotNull("the splash screen started nothing", next)
        assertEquals(IntroActivity::class.java.name, next!!.component!!.className)
        Placement.check(Robolectric.buildActivity(IntroActivity::class.java, next).setup().get().window.decorView)
    }
}
