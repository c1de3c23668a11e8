package com.valsavo.client.main

import com.valsavo.client.StartFollower
import com.valsavo.client.modules.iot.calls.BaresipSettings
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/** The main screen warns of a changed local address only while local calls are on. */
@RunWith(RobolectricTestRunner::class)
class LocalCallAlertTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theLocalCallAddressAlertShowsOnlyWithLocalCallsOn() {
        // The phone's address is not the one stored when local calls were last set up; local calls are off.
        BaresipSettings.last_ip_for_local_call = "192.0.2.1"
        BaresipSettings.local_call = false
        val main = Robolectric.buildActivity(MainActivity::class.java, StartFollower.demoMainIntent()!!).setup()
        val achtung = main.get().getString(StringsR.string.common_achtung)
        fun alert() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && achtung in StartFollower.texts(it.window!!.decorView) }
        main.pause().resume()
        StartFollower.waitFor(2_000) { false }
        assertNull("an alert with local calls off", alert())

        // With local calls on, the next resume warns and turns them off.
        BaresipSettings.local_call = true
        main.pause().resume()
        assertTrue("no alert with local calls on", StartFollower.waitFor(5_000) { alert() != null })
        assertFalse(BaresipSettings.local_call)
    }
}
