/*
 * Opens the demo main screen and checks that the demo kettle starts off. The Russian voice screen
 * then hears a turn-on phrase built with the kettle's localized name. The test waits up to 15
 * seconds for the kettle's relay to turn on.
 */
package com.valsavo.client.voice

import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.settings.app.assistant.voice.VoiceRecognizeRU
import com.valsavo.client.repositories.user.DemoRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class VoiceCommandRuTest {

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
    }

    @Test
    fun sayingTurnOnTheKettleSwitchesTheDemoKettleOn() {
        val main = StartFollower.demoMain()
        // The kettle is taken from the demo device service under the id "w_teapot", as a WifiRele.
        val kettle = DemoRepository.demoDeviceService!!.getDevice("w_teapot") as WifiRele
        check(!kettle.isPowerRelay) { "the demo kettle starts on" }

        assertTrue(VoiceSteps.openFromWidget("ru") is VoiceRecognizeRU)
        // The name is read from resources, so the phrase carries the same name that the app shows.
        val name = main.getString(R.string.demo_devices_kettle)
        VoiceSteps.recognizer().triggerOnResults(VoiceSteps.heard("Включи $name"))

        assertTrue("the kettle is still off", StartFollower.waitFor(15_000) { kettle.isPowerRelay })
    }
}
