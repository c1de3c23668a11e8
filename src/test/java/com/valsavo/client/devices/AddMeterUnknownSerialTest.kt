package com.valsavo.client.devices

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AddMeterUnknownSerialTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aSerialTheServerDoesNotKnowShowsItsErrorAndStartsNoPairing() {
        val houseId = CloudIotStandIn.addHouse("owner@example.com", "Country house")
        // This serial is never passed to `addMeterSerial`, so the server's check rejects it.
        val meter = typeMeterSerial(houseId, "9876543210987")

        // The server's error text is shown with a call-to-support button; the relay is never asked to pair.
        val error = "Meter 9876543210987 not found"
        // The expected text embeds the typed serial, 9876543210987.
        assertTrue("the meter screen shows " + StartFollower.texts(meter.window.decorView), StartFollower.waitFor(30_000) {
            StartFollower.texts(meter.window.decorView).contains(error)
        })
        assertTrue(meter.findViewById<View>(R.id.secondBtn).visibility == View.VISIBLE)
        // The same master id that `typeMeterSerial` gives the house's relay.
        val relay = CloudIotStandIn.device(houseId, "b0c1d2e3f4a5")!!.getAsJsonObject("state")
        // Either key in the master's state would mean the app began pairing after the rejection.
        assertFalse("the relay keeps $relay", relay.has("child:rf868:discovery") || relay.has("child:rf868:add_start"))
    }
}
