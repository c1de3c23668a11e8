package com.valsavo.client.scenarios

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.main_screens.notifications.NotificationsFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * In the feed, a long press on an event starts selection mode with that event selected; a tap selects another;
 * the delete button, confirmed, removes both from the feed and from the server and leaves selection mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsSelectionDeleteTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun selectedEventsAreDeletedFromTheFeedAndTheServer() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        store.addEvent(houseId, "sensor_pir", JsonObject(), "Motion in the hall")
        store.addEvent(houseId, "sensor_smoke", JsonObject(), "Smoke in the kitchen")
        // Only the third event's id is kept, because it is the one that must survive the delete;
        // the final assert compares it with the server's list.
        val kept = store.addEvent(houseId, "sensor_binary", JsonObject(), "Front door opened").get("id").asString
        val main = StartFollower.signedInMain(email)
        main.binding.smartHomeMainBottomSheet!!.navView.findViewById<View>(R.id.navigation_notifications).performClick()
        // A wait whose condition is always false serves as a fixed pause, letting the tab switch
        // settle before the fragment is looked up.
        StartFollower.waitFor(3_000) { false }
        val feed = main.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
        fun shown() = StartFollower.texts(feed.requireView())
        // All three rows must be shown before the steps below, since they find rows by their text.
        StartFollower.waitFor(15_000) { "Motion in the hall" in shown() && "Smoke in the kitchen" in shown() && "Front door opened" in shown() }
        assertTrue(shown().toString(), "Front door opened" in shown())

        // Long press starts selection mode with the pressed event; a tap on another selects it too.
        val list = feed.binding.recyclerView
        // performLongClick returns whether a listener handled the press, so this assert fails if
        // the row does not react to a long press at all.
        assertTrue(MainSteps.itemNamed(list, "Motion in the hall").performLongClick())
        StartFollower.waitFor(2_000) { false }
        MainSteps.itemNamed(list, "Smoke in the kitchen").performClick()
        StartFollower.waitFor(2_000) { false }
        // A row counts as checked when it holds an image drawing ic_check_state_on; imageShowing
        // gives null when no such image is there.
        fun checked(name: String) = MainSteps.imageShowing(MainSteps.itemNamed(list, name), R.drawable.ic_check_state_on) != null
        assertTrue(checked("Motion in the hall") && checked("Smoke in the kitchen"))
        assertFalse(checked("Front door opened"))
        // A selected row shows its checked mark alone: it lies over the unchecked one.
        val row = MainSteps.itemNamed(list, "Motion in the hall")
        val unchecked = MainSteps.imageShowing(row, R.drawable.ic_check_state_off)!!
        val seen = MainSteps.drawn(row)
        // The unchecked mark is hidden and the row's drawing is compared before and after. An
        // identical drawing proves the checked mark fully covered it, because any visible pixel of
        // the unchecked mark would change the drawing.
        unchecked.visibility = View.INVISIBLE
        assertTrue("the unchecked mark shows beside the checked one", seen.contentEquals(MainSteps.drawn(row)))
        unchecked.visibility = View.VISIBLE
        Placement.check(feed.requireView())

        // Delete, confirmed with OK.
        feed.binding.selectDeleteButton.performClick()
        // Runs the main looper's queued work so that the confirmation dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait covers both the feed dropping a deleted row and the server holding one event,
        // since the screen and the server can update at different moments.
        StartFollower.waitFor(30_000) { "Motion in the hall" !in shown() && MainSteps.serverEvents(houseId).size == 1 }
        assertFalse(shown().toString(), "Motion in the hall" in shown() || "Smoke in the kitchen" in shown())
        assertTrue(shown().toString(), "Front door opened" in shown())
        assertEquals(listOf(kept), MainSteps.serverEvents(houseId).map { it.get("id").asString })
        // Deleting must also end selection mode, which is read from the view model's state.
        assertFalse(feed.viewModel.isInSelectionMode.value)
    }
}
