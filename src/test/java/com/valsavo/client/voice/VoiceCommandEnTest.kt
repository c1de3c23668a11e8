/*
 * Sets up a house whose controller bridges a Z-Wave dimmer named "Room lamp", then signs in and
 * adds that controller on the main screen. It waits until the lamp's tile shows the inactive
 * state, which happens once the controller has listed its devices. The English voice screen is
 * then opened from the widget and fed a recognized phrase. The test passes when the controller's
 * property 1 turns true.
 */
package com.valsavo.client.voice

import android.widget.TextView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.cc.ControlCenterTest
import com.valsavo.client.cc.ControlCenters
import com.valsavo.client.modules.settings.app.assistant.voice.VoiceRecognizeEN
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class VoiceCommandEnTest : ControlCenterTest() {
    /**
     * Captured when the test instance is made and restored after it, so a locale change made
     * during the test does not reach later tests.
     */
    private val locale = Locale.getDefault()
    @After fun restoreLocale() = Locale.setDefault(locale)
    @Test
    fun sayingTurnOnRoomLightSwitchesTheRoomLampOnTheController() {
        // The controller bridges a Z-Wave dimmer (a light switch by default), reachable (property 0) and off (1), named "Room lamp".
        val house = CloudIotStandIn.addHouse("user@example.com", "Home")
        // The id, name and "4321" must match those passed to ControlCenters.add at the sign-in
        // step below.
        val controller = NetNativeStandIn.addController("cc-hall-1", "Hall controller", "4321")
        controller.addDevice("6", "dimmer", "z_wave", "node-6", PropertyControllerBoolean(0, true), PropertyControllerBoolean(1, false))
        controller.nameDevice("6", "Room lamp")
        // Links the same controller id and node to the house, as a light switch with the same
        // name.
        ControlCenters.addToHouse(house, "cc-hall-1", "6", "node-6", "dimmer", "light_switch", "Room lamp")
        val main = StartFollower.signedInMain("user@example.com")
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        // The lamp's tile shows the state that the controller reports once it has listed its devices.
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Room lamp")
            ?.findViewById<TextView>(R.id.stateView)?.text?.toString() == main.getString(R.string.inactive) })
        // Opening with "en" must yield the English recognizer, or the phrase below would not be
        // handled in English.
        assertTrue(VoiceSteps.openFromWidget("en") is VoiceRecognizeEN)
        // The spoken phrase says "room light", not the device's exact name "Room lamp".
        VoiceSteps.recognizer().triggerOnResults(VoiceSteps.heard("Turn on room light"))
        // Property 1 is the on/off value that started false.
        assertTrue("the controller got no command",
            StartFollower.waitFor(15_000) { (controller.property("6", 1) as? PropertyControllerBoolean)?.isValue == true })
    }
}
