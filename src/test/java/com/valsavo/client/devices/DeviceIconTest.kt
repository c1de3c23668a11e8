package com.valsavo.client.devices

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceIconTest {

    private companion object {
        const val RELAY = "a0b1c2d3e4f5"
    }

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aRelayWithTheUnknownIconTakesTheIconTappedInItsSettings() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", RELAY)
            addProperty("class", "wifi")
            addProperty("type", "wifi_relay_1_v3")
            addProperty("channel", "0")
            addProperty("name", "Heater")
            addProperty("room", "Hall")
            // This seeded icon is the value that the later wait must see replaced.
            addProperty("icon", "unknown_device")
            addProperty("online", true)
            add("state", JsonObject().apply { addProperty("relay:on[0]", false) })
        })
        val main = StartFollower.signedInMain(email)
        val sheet = DeviceSheets.openSheet(main, "Heater")
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(sheet.requireView()).contains("Heater") })
        MainSteps.imageShowing(sheet.requireView(), R.drawable.ic_new_design_settings)!!.performClick()
        // The settings are built from this intent below, since Robolectric only records the
        // launch.
        val intent = StartFollower.started(main, DeviceSettingsActivityNew::class.java)
        assertNotNull("the sheet's settings button opened no device settings", intent)
        // The controller is kept so the same activity can go through a configuration change later.
        val opened = Robolectric.buildActivity(DeviceSettingsActivityNew::class.java, intent).setup()
        val settings = opened.get()

        // The icon row shows the relay's icons, "more" last: a tap on the icon after the selected one gives the relay that icon.
        fun iconRow() = MainSteps.views(settings.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { list ->
            list.isShown && list.childCount > 1 && MainSteps.views(list.getChildAt(0)).any { it is ImageView && it.isShown && it.width > 0 }
        }
        // The row is the first shown list with more than one child whose first child shows an
        // image of non-zero width, so lists whose images are not yet laid out are skipped until
        // they are.
        StartFollower.waitFor(30_000) { iconRow() != null }
        val row = iconRow()
        assertNotNull("no icons to choose from: the icon row is empty", row)
        // Child 1 is the item right after the first one, which the test treats as the selected
        // icon.
        MainSteps.tapMiddle(row!!.getChildAt(1))
        fun icon() = CloudIotStandIn.device(houseId, RELAY)?.get("icon")?.asString
        // Passes once the stored icon is present and differs from unknown_device; the icon it
        // became is not checked.
        assertTrue("the relay keeps the icon " + icon(), StartFollower.waitFor(30_000) { icon() != null && icon() != "unknown_device" })

        // "More", the row's last item, opens the icon picker; the phone turns with it open: the settings come back, and the
        // picker, re-made without the row's listeners, closes.
        fun more() = iconRow()?.let { it.findViewHolderForAdapterPosition(it.adapter!!.itemCount - 1)?.itemView }
        // more() asks for the view holder at the adapter's last position, which is null while that
        // item is not bound, so it is polled.
        assertTrue("the icon row shows no \"more\"", StartFollower.waitFor(15_000) { more() != null })
        MainSteps.tapMiddle(more()!!)
        assertTrue("\"more\" opened no icon picker", StartFollower.waitFor(15_000) {
            // The picker is found by its fragment tag in the settings' fragment manager.
            settings.supportFragmentManager.findFragmentByTag("iconPickerDialog") != null
        })
        // "+land" adds landscape to the current qualifiers and keeps the width and height set on
        // the class.
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange recreates the activity, and get() returns the new instance.
        val turned = opened.configurationChange().visible().get()
        // The identity check shows that a new instance replaced the old one.
        assertTrue("the turned settings closed", !turned.isFinishing && turned !== settings)
        assertTrue("the re-made icon picker stays open", StartFollower.waitFor(5_000) {
            // The picker is looked up in the new activity's fragment manager, where its absence is
            // the expected outcome.
            turned.supportFragmentManager.findFragmentByTag("iconPickerDialog") == null
        })
    }
}
