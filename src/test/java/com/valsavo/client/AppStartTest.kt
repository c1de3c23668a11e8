/*
 * Launches the app under Robolectric as the launcher would and follows where it goes.
 * SplashActivity receives the launcher intent and, for a signed-out user, starts IntroActivity,
 * and each screen's decor view is run through Placement.check. The second test tests Intro's
 * connectivity handling: it clears the shadow ConnectivityManager's active network and broadcasts
 * CONNECTIVITY_ACTION, then expects a Wi-Fi dialog. It then restores a validated Wi-Fi network and
 * expects the dialog to close. The Application starts the Koin graph in every test, so tearDown
 * stops it afterwards.
 */
package com.valsavo.client

import android.content.Intent
import android.net.ConnectivityManager
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/**
 * A fixed 360×640 dp screen gives Placement stable window edges, and Placement.check fails unless
 * the graphics mode is NATIVE, because text has no size otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        // Koin's global context outlives the test, and starting it while one is already running
        // throws, so it must be stopped here for the next test's Application to start it.
        stopKoin()
    }

    @Test
    fun signedOutUserLandsOnIntro() {
        // The manifest's Application has started the dependency graph.
        assertTrue(RuntimeEnvironment.getApplication() is ValsavoApplication)
        assertNotNull(GlobalContext.getOrNull())

        // Granted before the splash screen asks, so no permission prompt stops it from starting
        // the next screen.
        StartFollower.grantRuntimePermissions()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        Placement.check(splash.window.decorView)
        // Runs the main looper for up to 30 s, failing on any background crash, and returns the
        // first intent the splash screen started, or null.
        val next = StartFollower.nextStarted(splash)

        assertNotNull("the splash screen started nothing", next)
        assertEquals(IntroActivity::class.java.name, next!!.component!!.className)
        Placement.check(Robolectric.buildActivity(IntroActivity::class.java, next).setup().get().window.decorView)
    }

    @Test
    fun introAsksForWifiWhileTheNetworkIsLostAndStopsAskingOnceItIsBack() {
        StartFollower.grantRuntimePermissions()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, StartFollower.nextStarted(splash)).setup().get()
        val app = RuntimeEnvironment.getApplication()

        // The phone loses its network while Intro is on screen, and the system says so.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        StartFollower.waitFor(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("no Wi-Fi dialog on Intro", dialog?.isShowing == true)
        val texts = StartFollower.texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), intro.getString(StringsR.string.connect_tablet_to_wifi) in texts)
        assertTrue(texts.toString(), intro.getString(StringsR.string.go_settings) in texts)

        // Wi-Fi is back: the dialog goes.
        StartFollower.online()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        StartFollower.waitFor(5_000) { !dialog.isShowing }
        assertFalse("the Wi-Fi dialog stays after the network is back", dialog.isShowing)
    }
}
