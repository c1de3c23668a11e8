package com.valsavo.client.iot

import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Intercoms of the IoT server on the doors page; a tap opens the door. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntercomOpenDoorTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun tappingTheIntercomWithAPlanSendsTheUnlock() {
        val relayId = Intercoms.houseWithIntercom(plan = "standard")
        val main = Intercoms.doorsPage()
        // The intercom's tile (its snapshot) shows the lock of its open button.
        val lock = MainSteps.imageShowing(StartFollower.tileNamed(main, "Entrance 1")!!, R.drawable.dashboard_intercom_lock)
        assertNotNull("the intercom tile shows no lock", lock)
        // single throws unless exactly one fragment is visible; Placement then checks the layout
        // of that fragment's view.
        Placement.check(main.supportFragmentManager.fragments.single { it.isVisible }.requireView())
        MainSteps.tapMiddle(lock!!)

        // Polls for up to 30 s without asserting, so a timeout shows up as a failed comparison on
        // the next line.
        StartFollower.waitFor(30_000) { CloudIotStandIn.store().unlockRequests().isNotEmpty() }
        // Exactly one request, carrying this relay's id; a repeated unlock would make a list of
        // two and fail.
        assertEquals(listOf(relayId), CloudIotStandIn.store().unlockRequests())
        // Gives the app 2 s to start the plans screen; null means it started none.
        assertNull("a paid house was sent to the plans", StartFollower.started(main, SubscriptionActivity::class.java, 2_000))
    }
}
