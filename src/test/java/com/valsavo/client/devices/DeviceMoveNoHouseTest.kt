/*
 * Checks that the move/copy page offers no house when the camera already sits in every house of
 * the account. The test seeds two houses and puts the camera in both through openCameraTransition,
 * which leaves the test on the Share page. It then waits until that page shows its no-houses
 * placeholder with the progress spinner hidden, and checks that the content area stays hidden.
 */
package com.valsavo.client.devices

import android.view.View
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.cameras.YooseeCamera
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class DeviceMoveNoHouseTest {

    /**
     * Runs after each test and stops Koin's global context and CloudIotStandIn, so the next test's
     * app can start its own.
     */
    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aHouseThatHoldsTheCameraAlreadyIsNotOffered() {
        // Both houses of the account hold the camera: neither is a house to move it to.
        val home = CloudIotStandIn.addHouse(YooseeCamera.EMAIL, "Apartment")
        val dacha = CloudIotStandIn.addHouse(YooseeCamera.EMAIL, "Dacha")
        // The page is a lambda, not a view: each call looks the fragment up again and returns null
        // until it has a view.
        val (_, page) = openCameraTransition(home, dacha)

        assertTrue("no placeholder: " + page()?.let { StartFollower.texts(it) }, StartFollower.waitFor(30_000) {
            page()?.let {
                // Both conditions must hold: the placeholder alone could show before loading ends,
                // so the progress view must also be gone.
                it.findViewById<View>(R.id.placeholder_no_houses).visibility == View.VISIBLE && it.findViewById<View>(R.id.progress).visibility == View.GONE
            } == true
        })
        // The `!!` cannot fail here, because the wait above only passed once page() returned a
        // view.
        assertEquals(View.GONE, page()!!.findViewById<View>(R.id.content).visibility)
    }
}
