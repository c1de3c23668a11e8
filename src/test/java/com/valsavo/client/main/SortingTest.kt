package com.valsavo.client.main

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.iot.Intercoms
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile.FavoriteMainFragment
import com.valsavo.client.modules.entities_sorting.ui.cameras.CamerasSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.devices.DevicesSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.favorites.FavoritesSortingPageFragment
import com.valsavo.client.modules.entities_sorting.ui.root.EntitiesSortingActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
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
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SortingTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    /** Opens the sorting screen from [main]'s menu on its [page]; returns it and the page's list, which must list [shown] of [names] in that order. */
    private fun sorting(main: MainActivity, page: Class<out Fragment>, names: List<String>, shown: List<String>): Pair<ActivityController<EntitiesSortingActivity>, RecyclerView> {
        MainSteps.openMainMenu(main).findViewById<View>(R.id.elements_edit).performClick()
        val sorting = Robolectric.buildActivity(EntitiesSortingActivity::class.java,
            StartFollower.started(main, EntitiesSortingActivity::class.java)!!).setup()
        val fragment = sorting.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.first { page.isInstance(it) }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_items)
        fun listed() = StartFollower.texts(list).filter { it in names }
        val listedAsShown = StartFollower.waitFor(30_000) { listed() == shown }
        assertTrue("sorting screen: " + listed() + ", not " + shown, listedAsShown)
        return sorting to list
    }

    /** The user leaves the sorting screen by its toolbar's back arrow; the system then destroys it. */
    private fun close(sorting: ActivityController<EntitiesSortingActivity>) {
        val screen = sorting.get()
        MainSteps.tapMiddle(MainSteps.backArrow(screen.window.decorView, screen.getString(com.valsavo.client.strings.R.string.elements_order_control_title)))
        assertTrue(screen.isFinishing)
        sorting.pause().stop().destroy()
    }

    /** On [list], the user drags [from] onto [to]: the list's own drag callback moves it and, on release, saves. */
    private fun drag(list: RecyclerView, from: String, to: String) {
        val drag = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
        val dragged = list.findContainingViewHolder(MainSteps.itemNamed(list, from))!!
        assertTrue(callback.onMove(list, dragged, list.findContainingViewHolder(MainSteps.itemNamed(list, to))!!))
        callback.clearView(list, dragged)
    }

    @Test
    fun draggingDevicesInTheSortingScreenReordersTheMainScreenAndTheFavourites() {
        var house = ""
        val names = listOf("Kettle", "Lamp", "Fan")
        // Two favourite doors of the house, the server listing them not by name.
        val doors = listOf("Side gate", "Entrance 1")
        val relays = mutableMapOf<String, JsonObject>()
        // Two favourite IoT cameras, to which the server gives no order yet.
        val cameras = listOf("Porch camera", "Yard camera")
        val cameraDevices = mutableMapOf<String, JsonObject>()
        // All are favourites, with one of another room: the favourites tab and page list them together.
        val favourites = doors + names + "Heater"
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            names.forEachIndexed { i, name -> MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f$i", name, "Kitchen", favorite = true) }
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f9", "Heater", "Hall", favorite = true)
            doors.forEach { relays[it] = CloudIotStandIn.store().addRelay(houseId, Intercoms.relay(it, favorite = true)) }
            cameras.forEachIndexed { i, name -> cameraDevices[name] = CloudIotStandIn.store().addIotDevice(houseId, JsonParser.parseString(
                """{"model_type": "Cameras::Device", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
                   "natural_id": ${560 + i}, "sh_room_id": null, "type": "camera", "webrtc_supported": true,
                   "state": {"status": "online", "live_snapshot_url": null, "rtsp_url": "rtsp://127.0.0.1:8554/cam$i"},
                   "parameters": {"name": "$name", "is_hidden": false, "is_favorite": true}}"""
            ).asJsonObject) }
        }
        fun order() = StartFollower.texts(main.window.decorView).filter { it in names }
        assertTrue(StartFollower.waitFor(30_000) { order().size == 3 })
        // The favourites as the tab lists them: the doors' snapshot tiles fill a phone's width, so a user scrolls down for the rest.
        fun tab(): List<String> {
            val list = main.supportFragmentManager.fragments.firstOrNull { it is FavoriteMainFragment && it.isVisible }?.view
                ?.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
            while (list.canScrollVertically(-1)) list.scrollBy(0, -list.height)
            val shown = StartFollower.texts(list).toMutableList()
            while (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2).also { shown += StartFollower.texts(list) }
            return shown.distinct().filter { it in favourites }
        }
        fun bottomTab(id: Int) = main.findViewById<BottomNavigationView>(R.id.nav_view).findViewById<View>(id).performClick()

        // Before any drag no favourite has a position of its own, and their rooms do not list them by name: the favourites
        // tab and the sorting screen's favourites page still list them in one order.
        bottomTab(R.id.navigation_favorites)
        assertTrue("tab: " + tab(), StartFollower.waitFor(30_000) { tab().size == 6 })
        close(sorting(main, FavoritesSortingPageFragment::class.java, favourites, tab()).first)
        bottomTab(R.id.navigation_main)
        assertTrue(StartFollower.waitFor(30_000) { order().size == 3 })
        Placement.check(main.supportFragmentManager.fragments.single { it.isVisible }.requireView())
        val before = order()
        fun position(name: String, key: String = "global_position") =
            MainSteps.serverDevices(house).first { it["name"].asString == name }["custom_data"]?.asJsonObject?.get(key)?.asInt

        /** On the sorting screen, which lists [shown], the user drags [from] onto [to]; then closes the screen. */
        fun drag(shown: List<String>, from: String, to: String) {
            val (sorting, list) = sorting(main, DevicesSortingPageFragment::class.java, names, shown)
            if (shown == before) Placement.check(sorting.get().window.decorView) // the first time it opens
            // The room's row shows the handle that a user long-presses to drag the room.
            val handle = MainSteps.itemNamed(list, "Kitchen").findViewById<ImageView>(R.id.iv_drag_handler)
            assertTrue(handle.drawable != null && handle.height > 0)
            drag(list, from, to)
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
        assertEquals(listOf("Kitchen", "Kitchen", "Kitchen"), MainSteps.serverDevices(house).filter { it["name"].asString in names }.map { it["room"].asString })
        assertTrue(StartFollower.texts(main.window.decorView).contains("Kitchen"))
        // The reopened sorting screen shows the same order.
        close(sorting(main, DevicesSortingPageFragment::class.java, names, second).first)

        // On the favourites page the last favourite device goes before the one above it, and the second door before the
        // first: the servers, the favourites tab and the reopened page keep that order.
        bottomTab(R.id.navigation_favorites)
        assertTrue("tab: " + tab(), StartFollower.waitFor(30_000) { tab().size == 6 })
        Placement.check(main.supportFragmentManager.fragments.single { it.isVisible }.requireView())
        val shown = tab()
        val (gates, devices) = shown.partition { it in doors }
        val movedDevices = listOf(devices[0], devices[1], devices[3], devices[2])
        val movedDoors = listOf(gates[1], gates[0])
        val moved = movedDoors + movedDevices
        val (sorting, list) = sorting(main, FavoritesSortingPageFragment::class.java, favourites, shown)
        drag(list, devices[3], devices[2])
        drag(list, gates[1], gates[0])
        close(sorting)
        assertTrue("server: " + movedDevices.map { position(it, "favorite_position") },
            StartFollower.waitFor(30_000) { movedDevices.map { position(it, "favorite_position") } == listOf(0, 1, 2, 3) })
        // A door's favourite order is its place among the doors.
        fun doorOrder(door: String) = relays.getValue(door).getAsJsonObject("user_settings")["favorite_order"]?.asInt
        assertTrue("doors: " + movedDoors.map { doorOrder(it) }, StartFollower.waitFor(30_000) { movedDoors.map { doorOrder(it) } == listOf(0, 1) })
        assertTrue("tab: " + tab(), StartFollower.waitFor(30_000) { tab() == moved })
        close(sorting(main, FavoritesSortingPageFragment::class.java, favourites, moved).first)
        // An order that the reopened page took for new would be uploaded as it opened.
        StartFollower.waitFor(2_000) { false }
        assertEquals(listOf(0, 1, 2, 3), movedDevices.map { position(it, "favorite_position") })
        assertEquals(listOf(0, 1), movedDoors.map { doorOrder(it) })
        assertEquals(moved, tab())

        // On the favourites page the second camera goes before the first, and on the cameras page too: the server and the
        // reopened pages keep each order apart.
        fun cameraOrder(camera: String, key: String) = synchronized(CloudIotStandIn.store()) {
            cameraDevices.getValue(camera).getAsJsonObject("parameters").getAsJsonObject("device_order")?.get(key)?.asInt
        }
        val swapped = cameras.reversed()
        sorting(main, FavoritesSortingPageFragment::class.java, cameras, cameras).let { (sorting, list) ->
            drag(list, cameras[1], cameras[0])
            close(sorting)
        }
        assertTrue("cameras: " + swapped.map { cameraOrder(it, "favorite_order") },
            StartFollower.waitFor(30_000) { swapped.map { cameraOrder(it, "favorite_order") } == listOf(0, 1) })
        close(sorting(main, FavoritesSortingPageFragment::class.java, cameras, swapped).first)
        sorting(main, CamerasSortingPageFragment::class.java, cameras, cameras).let { (sorting, list) ->
            drag(list, cameras[1], cameras[0])
            close(sorting)
        }
        assertTrue("cameras: " + swapped.map { cameraOrder(it, "room_order") },
            StartFollower.waitFor(30_000) { swapped.map { cameraOrder(it, "room_order") } == listOf(0, 1) })
        close(sorting(main, CamerasSortingPageFragment::class.java, cameras, swapped).first)
        close(sorting(main, FavoritesSortingPageFragment::class.java, cameras, swapped).first)
    }
}
