/*
 * Checks that a session's details sheet does not survive a configuration change. The settings row
 * starts ActiveSessionsActivity, and its intent is replayed into a Robolectric controller that the
 * test can recreate. A session row is found by its bullet and tapped, which opens the sheet, found
 * by its tag. After recreate the list must load again, and the restored sheet must go away.
 */
package com.valsavo.client.settings

import android.widget.TextView
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ActiveSessionsTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aSessionsSheetOpenWhenThePhoneTurnsCloses() {
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain())
        SettingsFollower.row(settings, settings.getString(StringsR.string.active_sessions)).performClick()
        // The started intent is handed to buildActivity, so the screen gets the same extras the
        // app passed and is a controller the test owns and can recreate.
        val opened = Robolectric.buildActivity(ActiveSessionsActivity::class.java,
            StartFollower.started(settings, ActiveSessionsActivity::class.java)).setup()
        // A session's row: its second line is "<place> • <time>".
        fun session(screen: ActiveSessionsActivity) =
            MainSteps.views(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.contains('\u2022') }
        val sessions = opened.get()
        assertTrue(StartFollower.waitFor(30_000) { session(sessions) != null })
        SettingsFollower.row(session(sessions)!!).performClick()
        assertTrue(StartFollower.waitFor(15_000) { sessions.supportFragmentManager.findFragmentByTag("DetailedSessionBottomSheet") != null })

        // The phone turns with the sheet open: the screen comes back with its sessions, and the sheet, re-made without
        // its session, closes.
        val turned = opened.recreate().get()
        assertTrue(StartFollower.waitFor(30_000) { session(turned) != null })
        assertTrue(StartFollower.waitFor(5_000) { turned.supportFragmentManager.findFragmentByTag("DetailedSessionBottomSheet") == null })
    }
}
