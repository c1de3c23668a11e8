package com.valsavo.client.main

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.entities_sorting.ui.devices.DevicesSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class SortingTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun draggingDevicesInTheSortingScreenReordersTheMainScreen() {
        var house = ""
        val names = listOf("Kettle", "Lamp", "Fan")
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            names.forEachIndexed { i, name -> MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f$i", name, "Kitchen") }
        }
        fun order() = StartFollower.texts(main.window.decorView).filter { it in names }
        assertTrue(StartFollower.waitFor(30_000) { order().size == 3 })
        val before = order()
        fun position(name: String) = MainSteps.serverDevices(house).first { it["name"].asString == name }["custom_data"]?.asJsonObject?.get("global_position")?.asInt

        /** Opens the sorting screen; returns it and its devices list, which must list [shown] in that order. */
        fun sorting(shown: List<String>): Pair<ActivityController<EntitiesSortingActivity>, RecyclerView> {
            MainSteps.openMainMenu(main).findViewById<View>(R.id.elements_edit).performClick()
            val sorting = Robolectric.buildActivity(EntitiesSortingActivity::class.java,
                StartFollower.started(main, EntitiesSortingActivity::class.java)!!).setup()
            val page = sorting.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.first { it is DevicesSortingPageFragment }
            val list = page.requireView().findViewById<RecyclerView>(R.id.rv_items)
            fun listed() = StartFollower.texts(list).filter { it in names }
            assertTrue("sorting screen: " + listed(), StartFollower.waitFor(30_000) { listed() == shown })
            return sorting to list
        }

        /** The user leaves the sorting screen, which the system then destroys. */
        fun close(sorting: ActivityController<EntitiesSortingActivity>) {
            sorting.get().finish()
            sorting.pause().stop().destroy()
        }

        /** On the sorting screen, which lists [shown], the user drags [from] onto [to]; then closes the screen. */
        fun drag(shown: List<String>, from: String, to: String) {
            val (sorting, list) = sorting(shown)
            // The room's row shows the handle that a user long-presses to drag the room.
            val handle = MainSteps.itemNamed(list, "Kitchen").findViewById<ImageView>(R.id.iv_drag_handler)
            assertTrue(handle.drawable != null && handle.height > 0)

            // The user drags [from] onto [to]: the list's own drag callback moves it and, on release, saves.
            val drag = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
            val dragged = list.findContainingViewHolder(MainSteps.itemNamed(list, from))!!
            assertTrue(callback.onMove(list, dragged, list.findContainingViewHolder(MainSteps.itemNamed(list, to))!!))
            callback.clearView(list, dragged)
            close(sorting)
        }

        // The first device goes after the second; the main screen, the reopened sorting screen and the server keep that order.
        val first = listOf(before[1], before[0], before[2])
        drag(before, before[0], before[1])
        assertTrue("order: " + order(), StartFollower.waitFor(30_000) { order() == first })
        assertTrue("server: " + first.map { position(it) }, StartFollower.waitFor(30_000) { position(first[0]) == 0 && position(first[1]) == 1 })

        // Then the last device goes before the (now) second one.
        val second = listOf(first[0], first[2], first[1])
        drag(first, first[2], first[1])
        assertTrue("order: " + order(), StartFollower.waitFor(30_000) { order() == second })
        assertTrue("server: " + second.map { position(it) }, StartFollower.waitFor(30_000) { second.map { position(it) } == listOf(0, 1, 2) })
        // A move within the room keeps the devices in it, on the main screen and on the server.
        assertEquals(listOf("Kitchen", "Kitchen", "Kitchen"), MainSteps.serverDevices(house).map { it["room"].asString })
        assertTrue(StartFollower.texts(main.window.decorView).contains("Kitchen"))
        // The reopened sorting screen shows the same order.
        close(sorting(second).first)
    }
}
