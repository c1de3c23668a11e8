/*
 * Tests Intro's demo path from start to finish. The Demo button fills a demo house in the
 * Koin-provided HouseManager and starts MainActivity, and the main screen then shows the demo
 * rooms. Back, with its dialog confirmed, returns to Intro with an extra that marks it as coming
 * from the demo.
 */
package com.valsavo.client

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DemoModeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun demoButtonFillsDemoHouseOpensMainScreenAndBackLeavesIt() {
        val next = StartFollower.demoMainIntent()

        assertNotNull("the demo button started nothing", next)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(HouseManager.DEMO)
        // getActiveHouse is a suspend function, so the test blocks on it; the demo house is the
        // one whose id is "demo".
        val house = runBlocking { GlobalContext.get().get<HouseManager>().getActiveHouse() }
        assertEquals("demo", house?.houseIdV5)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Runs the looper for up to 2 s so MainActivity's startup work settles; any intent it
        // starts is discarded.
        StartFollower.nextStarted(main, 2_000)
        // The main screen lists the demo house's rooms and devices.
        val shown = StartFollower.waitFor(15_000) { StartFollower.texts(main.window.decorView).contains(main.getString(R.string.kitchen)) }
        assertTrue(StartFollower.texts(main.window.decorView).toString(), shown)

        // Back asks whether to leave the demonstration; OK leaves it and opens Intro again.
        main.onBackPressedDispatcher.onBackPressed()
        // Runs the posted back handling so the confirmation dialog exists before it is read as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Leaving the demo can take a while, hence the 30 s wait.
        val back = StartFollower.nextStarted(main, 30_000)
        assertEquals(IntroActivity::class.java.name, back?.component?.className)
        assertTrue(back!!.getBooleanExtra("fromDemoKey", false))
    }
}
