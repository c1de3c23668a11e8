/*
 * Opens the demo dashboard's conditioner sheet, opens its mode list and taps a mode the demo stick
 * is not in. It then checks that the stick object read from the demo service takes that mode, and
 * that only that row of the list is ticked.
 */
package com.valsavo.client.devices

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.repositories.user.DemoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConditionerModeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theConditionersModeListSetsTheModeAndChecksIt() {
        val main = StartFollower.demoMain()
        // The stick is read once here and polled later, so both checks watch this same object.
        val stick = DemoRepository.demoDeviceService!!.getDevice("w001") as WifiStick
        // The modes list runs auto, cooling, drying, heating, ventilation; the user picks one the stick is not in.
        val wanted = if (stick.getMode() == WifiStick.COOLDOWN_MODE) WifiStick.HEATING_MODE else WifiStick.COOLDOWN_MODE

        val sheet = DeviceSheets.openSheet(main, main.getString(R.string.conditioner_default_name))
        sheet.requireView().findViewById<View>(R.id.iv_mode).performClick()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.additional_list)
        // Five rows are expected, one per mode listed below; tapping before they are laid out
        // would find no child.
        assertTrue(StartFollower.waitFor(15_000) { list.childCount == 5 })
        // The row index is the mode value minus one, which hits the intended row only while the
        // mode constants number the rows from 1 in the list's order.
        list.getChildAt(wanted - 1).performClick()

        assertTrue("the stick's mode stays " + stick.getMode(), StartFollower.waitFor(15_000) { stick.getMode() == wanted })
        // Collects the indices of rows whose tick is checked; the wait's result is ignored, so the
        // assertion below reports the actual indices on a timeout.
        val checked = { (0 until list.childCount).filter { list.getChildAt(it).findViewById<CompoundButton>(R.id.check_img).isChecked } }
        StartFollower.waitFor(15_000) { checked() == listOf(wanted - 1) }
        assertEquals(listOf(wanted - 1), checked())
    }
}
