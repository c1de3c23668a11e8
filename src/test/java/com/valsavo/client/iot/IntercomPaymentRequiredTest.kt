package com.valsavo.client.iot

import com.valsavo.client.SignInTestApplication
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opening a door of a house without a plan: the IoT server answers "Payment required" and the app opens the plans. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class IntercomPaymentRequiredTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun tappingTheIntercomWithoutAPlanOpensThePlans() {
        val relayId = Intercoms.houseWithIntercom(plan = null)
        val main = Intercoms.doorsPage()
        // The open button of the intercom's tile (its snapshot) shows the lock of a door without a plan.
        MainSteps.tapMiddle(MainSteps.imageShowing(StartFollower.tileNamed(main, "Entrance 1")!!, R.drawable.dashboard_intercom_lock_disabled)!!)

        assertNotNull("no plans screen", StartFollower.started(main, SubscriptionActivity::class.java))
        assertEquals(listOf(relayId), CloudIotStandIn.store().unlockRequests())
    }
}
