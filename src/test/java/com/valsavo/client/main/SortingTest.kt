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
import org.robolectric.RobolectricTestRunner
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
    fun draggingADeviceInTheSortingScreenReordersTheMainScreen() {
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f5", "Kettle", "Kitchen")
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f6", "Lamp", "Kitchen")
        }
        fun order() = StartFollower.texts(main.window.decorView).filter { it == "Kettle" || it == "Lamp" }
        assertTrue(StartFollower.waitFor(30_000) { order().size == 2 })
        val before = order()

        MainSteps.openMainMenu(main).findViewById<View>(R.id.elements_edit).performClick()
        val sorting = MainSteps.follow(main, EntitiesSortingActivity::class.java)
        val page = sorting.supportFragmentManager.fragments.single().childFragmentManager.fragments.first { it is DevicesSortingPageFragment }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_items)
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.texts(list).containsAll(before) })
        // The room's row shows the handle that a user long-presses to drag the room.
        val handle = MainSteps.itemNamed(list, "Kitchen").findViewById<ImageView>(R.id.iv_drag_handler)
        assertTrue(handle.drawable != null && handle.height > 0)

        // The user drags the first device onto the second: the list's own drag callback moves it and, on release, saves.
        val drag = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
        val first = list.findContainingViewHolder(MainSteps.itemNamed(list, before[0]))!!
        val second = list.findContainingViewHolder(MainSteps.itemNamed(list, before[1]))!!
        assertTrue(callback.onMove(list, first, second))
        callback.clearView(list, first)

        sorting.finish()
        assertTrue("order kept: " + order(), StartFollower.waitFor(30_000) { order() == before.reversed() })
        // A move within the room keeps both devices in it, on the main screen and, once the new positions reach it, on the server.
        fun position(name: String) = MainSteps.serverDevices(house).first { it["name"].asString == name }["custom_data"]?.asJsonObject?.get("global_position")?.asInt
        assertTrue(StartFollower.waitFor(30_000) { position(before[0]) == 1 && position(before[1]) == 0 })
        assertEquals(listOf("Kitchen", "Kitchen"), MainSteps.serverDevices(house).map { it["room"].asString })
        assertTrue(StartFollower.texts(main.window.decorView).contains("Kitchen"))
    }
}
