/*
 * Moves a camera from its settings and checks the result in three places, one after another. The
 * test seeds two houses with the camera in the first only and reaches the Share page through
 * openCameraTransition. It picks the other house and taps move. It then polls the server records,
 * the app's active house together with the camera repository, and the main screen's header and
 * tile. openCameraTransition is internal to this package and is also used by
 * DeviceMoveNoHouseTest.
 */
package com.valsavo.client.devices

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.cameras.YooseeCamera
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class DeviceMoveTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aCameraMovedFromItsSettingsLeavesItsHouseForTheOther() {
        // The account has two houses; the camera is in the one the app opens with (the first by name).
        val home = CloudIotStandIn.addHouse(YooseeCamera.EMAIL, "Apartment")
        val dacha = CloudIotStandIn.addHouse(YooseeCamera.EMAIL, "Dacha")
        // Only home gets the camera, so Dacha is the one house the page should list.
        val (main, page) = openCameraTransition(home)
        // The settings' "Share" opens the move/copy page, which lists the other house.
        assertTrue("no house to move to: " + page()?.let { StartFollower.texts(it) },
            StartFollower.waitFor(30_000) { page()?.let { StartFollower.texts(it).contains("Dacha") } == true })
        MainSteps.clickText(page()!!, "Dacha")
        // Waiting for the check icon confirms the pick registered; tapping move before it shows
        // could send no target.
        assertTrue("the chosen house shows no check", StartFollower.waitFor(5_000) { MainSteps.imageShowing(page()!!, R.drawable.ic_check_state_on) != null })
        page()!!.findViewById<View>(R.id.btn_move).performClick()

        // Reads the camera's record in the given house from CloudIotStandIn afresh on each call,
        // so the polling below sees changes.
        fun onServer(houseId: String) = CloudIotStandIn.device(houseId, YooseeCamera.ID)
        assertTrue("the server keeps " + onServer(home) + " / " + onServer(dacha), StartFollower.waitFor(30_000) {
            // `== false` needs a home record whose deleted_at is present and not JSON null. `!=
            // false` holds when the Dacha record's deleted_at is JSON null, absent, or when there
            // is no record at all.
            onServer(home)?.get("deleted_at")?.isJsonNull == false && onServer(dacha)?.get("deleted_at")?.isJsonNull != false
        })
        // This is the HouseManager the running app resolves from Koin, so the test reads the app's
        // own state.
        val houseManager = GlobalContext.get().get<HouseManager>()
        val moved = StartFollower.waitFor(30_000) {
            runBlocking {
                val active = houseManager.getActiveHouse()
                // Both must hold: the active house has switched to Dacha, and the repository finds
                // the camera under that house's id.
                active?.name == "Dacha" && YooseeRepository.getCameraByNaturalId(YooseeCamera.ID, active.id) != null
            }
        }
        assertTrue("the app's active house and camera: " + runBlocking { houseManager.getActiveHouse()?.name }, moved)
        // The main screen behind the live view now shows the other house with the camera on its cameras tab.
        assertTrue("main shows: " + StartFollower.texts(main.window.decorView), StartFollower.waitFor(30_000) {
            // If houseTitle is null, `?.text.toString()` yields "null", so the condition stays
            // false and does not throw.
            main.binding.houseTitle?.text.toString() == "Dacha" && StartFollower.tileNamed(main, YooseeCamera.NAME) != null
        })
    }
}

/** A Yoosee camera (added by another client) in each of [houseIds]; the owner signs in, opens its settings and "Share" there. */
internal fun openCameraTransition(vararg houseIds: String): Pair<MainActivity, () -> View?> {
    // Every given house gets the same record, with the same natural_id, so the camera counts as
    // being in each of them.
    for (houseId in houseIds) {
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", YooseeCamera.ID)
            addProperty("class", "cam")
            addProperty("type", DeviceType.ChinaCloudCamera.toString())
            addProperty("name", YooseeCamera.NAME)
            addProperty("room", "Porch")
        })
    }
    // Sign-in comes after seeding, so the app's first load already sees the camera.
    val main = StartFollower.signedInMain(YooseeCamera.EMAIL)
    main.findViewById<View>(R.id.navigation_cameras).performClick()
    // check throws IllegalStateException with the screen's texts if no camera tile shows within 30
    // s.
    check(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, YooseeCamera.NAME) != null }) {
        "no camera tile: " + StartFollower.texts(main.window.decorView)
    }
    val monitor = YooseeCamera.openLiveView(main)
    val settings = YooseeCamera.openSettings(monitor)

    // The Share label is read from the strings module, so the tap matches the text the settings
    // actually show.
    MainSteps.clickText(settings, monitor.getString(com.valsavo.client.strings.R.string.common_share))
    // The settings sheet is found by its tag in the live view's fragment manager; the cast throws
    // if it is missing.
    val sheet = monitor.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as DialogFragment
    // The transition page sits in the sheet's child fragment manager and may get its view later,
    // so a lookup is returned instead of a view.
    return main to { sheet.childFragmentManager.findFragmentByTag("DeviceTransitionFragment")?.view }
}
