package com.valsavo.client.main

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.mobile.FavoriteMainFragment
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class FavoritesEditTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aDeviceAddedToFavoritesShowsOnTheFavoritesTabAndLeavesItWhenRemoved() {
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { houseId ->
            house = houseId
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f5", "Kettle", "Kitchen")
            MainSteps.serverAddRelay(houseId, "a0b1c2d3e4f6", "Lamp", "Kitchen")
        }
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Kettle") != null })
        main.findViewById<BottomNavigationView>(R.id.nav_view).findViewById<View>(R.id.navigation_favorites).performClick()
        fun favorites() = main.supportFragmentManager.fragments.firstOrNull { it is FavoriteMainFragment && it.isVisible }?.view
        StartFollower.waitFor(15_000) { favorites() != null }

        // "+" sheet: "add to favourites" opens the edit screen on its favourites lists.
        fun openEdit(): EntitiesEditActivity {
            val add = main.getString(StringsR.string.favorite_bottom_menu_add_in_favorite)
            MainSteps.clickText(MainSteps.openAddSheet(main, add), add)
            return MainSteps.follow(main, EntitiesEditActivity::class.java)
        }

        val edit = openEdit()
        MainSteps.behind(main) {
            MainSteps.tapInEntitiesEdit(edit, "Kettle")
            assertTrue(StartFollower.waitFor(30_000) { MainSteps.serverDevices(house).single { it["name"].asString == "Kettle" }["favorite"].asBoolean })
            edit.finish()
        }
        assertTrue(StartFollower.texts(main.window.decorView).toString(), StartFollower.waitFor(30_000) { favorites()?.let { StartFollower.texts(it).contains("Kettle") } == true })
        assertTrue(favorites()?.let { !StartFollower.texts(it).contains("Lamp") } == true)

        val again = openEdit()
        MainSteps.behind(main) {
            MainSteps.tapInEntitiesEdit(again, "Kettle")
            assertTrue(StartFollower.waitFor(30_000) { !MainSteps.serverDevices(house).single { it["name"].asString == "Kettle" }["favorite"].asBoolean })
            again.finish()
        }
        assertTrue(StartFollower.waitFor(30_000) { favorites()?.let { !StartFollower.texts(it).contains("Kettle") } == true })
    }
}
