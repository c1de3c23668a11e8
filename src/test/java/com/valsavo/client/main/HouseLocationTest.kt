package com.valsavo.client.main

import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.map.SetHomeLocationActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
class HouseLocationTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun thePhonesOwnLocationSavedOnTheMapReachesTheServer() {
        val email = "owner@example.com"
        val houseId = CloudIotStandIn.addHouse(email, "Country house")
        val main = StartFollower.signedInMain(email)

        // The phone knows where it is: a GPS fix.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 56.8389; longitude = 60.6057; accuracy = 5f }
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(fix)

        // The main screen's menu opens the house settings; the geolocation item opens the map.
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val title = settings.getString(StringsR.string.geolocation)
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(title) }
        MainSteps.clickText(settings.window.decorView, title)
        val map = MainSteps.follow(settings, SetHomeLocationActivity::class.java)

        // With no saved location the map goes to the phone's fix; the user saves it.
        val mapView = map.findViewById<com.yandex.mapkit.mapview.MapView>(R.id.map_view)
        assertTrue(StartFollower.waitFor(15_000) { mapView.map.cameraPosition.target.latitude == fix.latitude })
        // On the phone the map fills the window under the toolbar, with the pointer at its middle.
        val window = map.window.decorView
        val bar = MainSteps.backArrow(window, title).parent as View
        val under = IntArray(2).also { bar.getLocationInWindow(it) }[1] + bar.height
        val shown = Rect()
        assertTrue("the map lies at $shown in a ${window.width}x${window.height} window", mapView.getGlobalVisibleRect(shown) &&
            shown.top >= under && shown.width() == window.width && shown.height() * 10 >= (window.height - under) * 9)
        val pointer = MainSteps.imageShowing(window, R.drawable.map_object_selected)
        val pin = Rect().also { pointer?.getGlobalVisibleRect(it) }
        assertTrue("no pointer at the map's centre: $pin on $shown", pointer != null && pin.contains(shown.centerX(), shown.centerY()))
        // The search button opens the address search, whose field says what to type.
        MainSteps.tapMiddle(MainSteps.imageShowing(window, R.drawable.search_big)!!)
        val hint = map.getString(StringsR.string.find_your_address)
        fun hinted(v: View) = v.isShown && when (v) { is TextInputLayout -> v.hint; is EditText -> v.hint; else -> null }?.toString() == hint
        assertTrue(StartFollower.waitFor(5_000) { MainSteps.views(map.window.decorView).any { hinted(it) } })
        // The map, titled as the row that opened it, closes an opened search by its back arrow and stays open.
        MainSteps.tapMiddle(MainSteps.backArrow(map.window.decorView, title))
        assertTrue("the back arrow left the search open", StartFollower.waitFor(5_000) {
            MainSteps.views(map.window.decorView).none { hinted(it) } && MainSteps.imageShowing(map.window.decorView, R.drawable.search_big) != null
        })
        assertTrue(!map.isFinishing)
        val save = map.findViewById<View>(R.id.save_button)
        val saveShown = Rect()
        assertTrue("Save lies at $saveShown", save.isShown && save.getGlobalVisibleRect(saveShown) &&
            saveShown.height() == save.height && saveShown.bottom <= window.height)
        MainSteps.tapMiddle(save)

        assertTrue(StartFollower.waitFor(30_000) {
            CloudIotStandIn.house(houseId)["location"].let {
                it.isJsonObject && it.asJsonObject["lat"].asDouble == fix.latitude && it.asJsonObject["lng"].asDouble == fix.longitude
            }
        })
        // The map's back arrow leaves it, and the house settings' arrow leaves them.
        MainSteps.tapMiddle(MainSteps.backArrow(map.window.decorView, title))
        assertTrue("the back arrow left the map open", map.isFinishing)
        MainSteps.tapMiddle(MainSteps.backArrow(settings.window.decorView, settings.getString(StringsR.string.menu_settings_home)))
        assertTrue("the back arrow left the house settings open", settings.isFinishing)
    }
}
