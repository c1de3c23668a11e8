package com.valsavo.client.main

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile.FavoriteMainFragment
import com.valsavo.standin.CloudIotStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/**
 * The same fixed 360×640 dp screen and native graphics as the other layout-checked tests; the tab
 * labels' line breaks checked below depend on that width.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoritesEditTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    /**
     * Another client of the same account groups the relays [names] into the group [name] in [room] on the cloud server;
     * [customData] adds to the group's custom data (its places in the room and among the favourites).
     */
    private fun serverAddGroup(houseId: String, name: String, room: String, names: List<String>, customData: JsonObject.() -> Unit = {}) {
        // Ids are collected by name from the server's device list: a name with no device is left
        // out without error, and two devices sharing a name both join.
        val ids = JsonArray().apply { MainSteps.serverDevices(houseId).filter { it["name"].asString in names }.forEach { add(it["id"]) } }
        // custom_data repeats room and type before customData runs, so the lambda can add
        // positions and could also overwrite those two keys.
        val group = JsonObject().apply {
            addProperty("name", name)
            addProperty("type", "wifi_relay_1_v3")
            addProperty("icon", "")
            addProperty("room", room)
            add("custom_data", JsonObject().apply { addProperty("room", room); addProperty("type", "wifi_relay_1_v3"); customData() })
            add("devices_ids", ids)
        }
        // The request goes to the API port the app is configured with, on loopback, with the
        // signed-in app's auth header, so the group belongs to the same account.
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        // execute blocks until the reply; use closes the response, and check throws with the
        // status code unless it is 200.
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/v6/houses/$houseId/devices_groups")
                .header("Authorization", GlobalContext.get().get<AuthApiRepository>().getAuthHeader())
                .post(group.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.code == 200) { "group not added: " + it.code } }
    }

    @Test
    fun aDeviceAddedToFavoritesShowsOnTheFavoritesTabAndLeavesItWhenRemoved() {
        // Filled inside the setup lambda, so later server lookups by name can use the house id.
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f5", "Kettle", "Kitchen")
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f6", "Lamp", "Kitchen")
            // Two more relays in a group: the edit screen has all five tabs.
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f7", "Fan 1", "Hall")
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f8", "Fan 2", "Hall")
            // Another group in the hall: there it comes before the fans, among the favourites after them.
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f9", "Lamp 1", "Hall")
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4fa", "Lamp 2", "Hall")
            // Positions: Lamps has global_position 0 and Fans 1, so the groups tab expects Lamps
            // then Fans; among the favourites, Fans at 0 comes before Lamps at 1.
            serverAddGroup(houseId, "Fans", "Hall", listOf("Fan 1", "Fan 2")) { addProperty("global_position", 1); addProperty("favorite_position", 0) }
            serverAddGroup(houseId, "Lamps", "Hall", listOf("Lamp 1", "Lamp 2")) { addProperty("global_position", 0); addProperty("favorite_position", 1) }
            // A door and a camera of the house.
            CloudIotStandIn.store().addRelay(houseId, JsonParser.parseString(
                """{"intercom_id": 7, "name": "Entrance 1", "live_snapshot_url": null, "rtsp_url": null,
                   "intercom_settings": {"notify": true}, "is_face_detection": false, "geo_unit_id": 3,
                   "geo_unit_short_name": "Street 1", "sip_account_proxy": null, "sip_account_ex_user": null,
                   "status": "online", "user_settings": {"custom_name": null, "is_favorite": false, "is_hidden": false},
                   "webrtc_supported": false}"""
            ).asJsonObject)
            // The camera, named "Yard camera" by its parameters, is the item picked on page 1 of
            // the edit screen in the second pass.
            CloudIotStandIn.store().addIotDevice(houseId, JsonParser.parseString(
                """{"model_type": "Cameras::Device", "created_at": "2026-01-01T00:00:00Z", "updated_at": "2026-01-01T00:00:00Z",
                   "natural_id": 555, "sh_room_id": null, "type": "camera", "webrtc_supported": true,
                   "state": {"status": "online", "live_snapshot_url": null, "rtsp_url": "rtsp://127.0.0.1:8554/yard"},
                   "parameters": {"name": "Yard camera", "is_hidden": false, "is_favorite": false}}"""
            ).asJsonObject)
        }
        // The kettle's tile shows that the house's devices have loaded before the favourites tab
        // is opened.
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") != null })
        main.findViewById<BottomNavigationView>(R.id.nav_view).findViewById<View>(R.id.navigation_favorites).performClick()
        // Looked up on each call, yielding the visible FavoriteMainFragment's view or null, so
        // every wait below sees the fragment that is currently shown.
        fun favorites() = main.supportFragmentManager.fragments.firstOrNull { it is FavoriteMainFragment && it.isVisible }?.view
        StartFollower.waitFor(15_000) { favorites() != null }

        // "+" sheet: "add to favourites" opens the edit screen on its favourites lists.
        fun openEdit(): EntitiesEditActivity {
            // The same string is the label that opens the sheet and the text clicked in it.
            val add = main.getString(StringsR.string.favorite_bottom_menu_add_in_favorite)
            MainSteps.clickText(MainSteps.openAddSheet(main, add), add)
            return MainSteps.follow(main, EntitiesEditActivity::class.java)
        }

        val edit = openEdit()
        MainSteps.behind(main) {
            MainSteps.tapInEntitiesEdit(edit, "Kettle")
            // single throws unless exactly one server device is named Kettle; the wait ends once
            // its favorite flag is true.
            assertTrue(StartFollower.waitFor(30_000) { MainSteps.serverDevices(house).single { it["name"].asString == "Kettle" }["favorite"].asBoolean })
            // Each tab's word stands whole: a label breaks, if at all, between words.
            val tabs = edit.findViewById<TabLayout>(R.id.tabs)
            // Each tab's custom view must hold an R.id.text label; !! fails the test on a tab
            // without one.
            val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text) }
            assertEquals(5, labels.size)
            for (label in labels) for (line in 0 until label.layout.lineCount - 1) {
                assertTrue("tab \"${label.text}\" breaks a word", label.text[label.layout.getLineEnd(line) - 1].isWhitespace())
            }
            Placement.check(edit.window.decorView)
            // The groups tab lists the hall's groups in their order in the hall.
            tabs.getTabAt(labels.indexOfFirst { it.text.toString() == edit.getString(StringsR.string.groups) })!!.view.performClick()
            // Keeps only the two group names, in the order StartFollower.texts returns them; the
            // wait needs both before the order is compared.
            fun groups() = StartFollower.texts(edit.window.decorView).filter { it == "Lamps" || it == "Fans" }
            assertTrue("groups: " + groups(), StartFollower.waitFor(30_000) { groups().size == 2 })
            assertEquals(listOf("Lamps", "Fans"), groups())
            // The toolbar's back arrow leaves the screen.
            MainSteps.tapMiddle(MainSteps.backArrow(edit.window.decorView, edit.getString(StringsR.string.favorites)))
            // Finishing is checked at once after the tap, with no wait.
            assertTrue(edit.isFinishing)
        }
        assertTrue(StartFollower.texts(main.window.decorView).toString(), StartFollower.waitFor(30_000) { favorites()?.let { StartFollower.texts(it).contains("Kettle") } == true })
        // texts is compared by whole entries, so "Lamp 1" and "Lamps" do not match: only the
        // kitchen relay "Lamp", never favourited, would fail this.
        assertTrue(favorites()?.let { !StartFollower.texts(it).contains("Lamp") } == true)
        Placement.check(favorites()!!)

        // The favourite leaves; the door and the camera, chosen on their own pages, come in.
        val again = openEdit()
        MainSteps.behind(main) {
            // A second tap on the kettle clears its favourite flag; page 1 holds the camera and
            // page 2 the intercom.
            MainSteps.tapInEntitiesEdit(again, "Kettle")
            MainSteps.tapInEntitiesEdit(again, "Yard camera", page = 1)
            MainSteps.tapInEntitiesEdit(again, "Entrance 1", page = 2)
            // Only the kettle's flag is awaited on the server; the camera and the intercom are
            // checked on the favourites tab afterwards.
            assertTrue(StartFollower.waitFor(30_000) { !MainSteps.serverDevices(house).single { it["name"].asString == "Kettle" }["favorite"].asBoolean })
            // This time the screen is closed with finish, not the back arrow.
            again.finish()
        }
        // The kettle must leave the visible favourites view before the new items are awaited.
        assertTrue(StartFollower.waitFor(30_000) { favorites()?.let { !StartFollower.texts(it).contains("Kettle") } == true })
        // containsAll needs both the intercom and the camera on the tab, in any order.
        assertTrue(StartFollower.texts(main.window.decorView).toString(),
            StartFollower.waitFor(30_000) { favorites()?.let { StartFollower.texts(it).containsAll(listOf("Entrance 1", "Yard camera")) } == true })
    }
}
