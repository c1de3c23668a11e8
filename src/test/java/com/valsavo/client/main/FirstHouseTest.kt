package com.valsavo.client.main

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.AddHouseActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.view.NoDevicesPlaceholder
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstHouseTest {

    @After
    fun tearDown() {
        // Koin keeps one global context per process, so it has to be stopped before the next
        // test's application starts its own.
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun newAccountIsSentToAddHouseAndItsFirstHouseOpensTheMainScreen() {
        // signIn returns a pair whose second element is the intent that MainActivity is built
        // from.
        val next = StartFollower.signIn("user@example.com").second
        // setup() takes the activity through create, start and resume, so any redirect it makes on
        // start has already been issued before the lookup below.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        // The account has no house: the main screen sends it to create its first one.
        val add = StartFollower.started(main, AddHouseActivity::class.java)
        assertNotNull("a user with no house is not sent to AddHouseActivity", add)
        // The default of false means a missing extra fails the check, so the flag has to be set
        // explicitly.
        assertTrue(add!!.getBooleanExtra(AddHouseActivity.FIRST_HOUSE_KEY, false))

        // Placement::check is passed in as the look step for the add-house flow; the call returns
        // the main screen opened for the new house.
        val houseMain = MainSteps.createHouse(add, "Dacha", look = Placement::check)
        // The server must hold exactly one house, and it must carry the name typed in.
        assertEquals(listOf("Dacha"), MainSteps.serverHouses().map { it.asJsonObject["name"].asString })
        assertEquals("Dacha", houseMain.binding.houseTitle?.text.toString())

        // The new house has no cameras: the cameras tab shows the placeholder in their place.
        houseMain.findViewById<View>(R.id.navigation_cameras).performClick()
        // This is a local function, so each poll walks the view tree again. A placeholder only
        // counts once it is shown and laid out with a height above zero.
        fun placeholder() = MainSteps.views(houseMain.window.decorView).firstOrNull { it is NoDevicesPlaceholder && it.isShown && it.height > 0 }
        // If the wait times out, the failure message carries the texts found on screen.
        assertTrue("no placeholder: " + StartFollower.texts(houseMain.window.decorView), StartFollower.waitFor(30_000) { placeholder() != null })
        // single() throws unless exactly one fragment is visible; that fragment's view is what
        // Placement checks.
        Placement.check(houseMain.supportFragmentManager.fragments.single { it.isVisible }.requireView())
    }
}
