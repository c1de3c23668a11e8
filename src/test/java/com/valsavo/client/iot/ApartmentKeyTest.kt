/*
 * Seeds CloudIotStandIn with a house for the account and an apartment key for building "b-1", room
 * "12", signs in, and starts SetKeyActivity with those two extras. Typing the key and tapping the
 * add button must start MainActivity. That start must carry the apartment's house id as its
 * "house" extra. The HouseManager that Koin resolves must then report a house named after the
 * apartment's address as the active one.
 */
package com.valsavo.client.iot

import android.content.Intent
import android.widget.EditText
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.iot.add_apartment.setkey.SetKeyActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.standin.CloudIotStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode

/** Apartment binding: the intercom key of an apartment binds it, and its house becomes the active one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApartmentKeyTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, so it is stopped after each test to let the next test's
        // application start its own. CloudIotStandIn is stopped with it so that no seeded data
        // carries over.
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theApartmentKeyBindsTheApartmentAndOpensItsHouse() {
        val email = "user@example.com"
        CloudIotStandIn.store().addHouse(email, "Home")
        // The returned JSON object holds the "house_id" given to the apartment, which is read back
        // below to check the extra that MainActivity receives.
        val apartment = CloudIotStandIn.store().addApartmentKey("b-1", "12", "1 234 567 890", "Lenina 1, apt 12")
        val main = StartFollower.signedInMain(email)

        // The screen the map starts for the chosen building and apartment (AddApartmentWithMapActivity.toSetKey): the
        // map stand-in shows no buildings to tap.
        val setKey = Robolectric.buildActivity(SetKeyActivity::class.java,
            Intent(main, SetKeyActivity::class.java).putExtra("building_uid", "b-1").putExtra("room", "12")).setup().get()
        // The typed key is the stored one with its spaces left out.
        setKey.findViewById<EditText>(R.id.key).setText("1234567890")
        Placement.check(setKey.window.decorView)
        setKey.findViewById<android.view.View>(R.id.add_button).performClick()

        // This is null when SetKeyActivity started no MainActivity, so the assertion message lists
        // the texts the key screen showed at that point.
        val back = StartFollower.started(setKey, MainActivity::class.java)
        assertNotNull("no main screen after binding: " + StartFollower.texts(setKey.window.decorView), back)
        val houseId = apartment.get("house_id").asString
        assertEquals(houseId, back!!.getStringExtra("house"))
        // getActiveHouse suspends, so runBlocking holds the test thread until the active house is
        // read.
        val active = runBlocking { GlobalContext.get().get<HouseManager>().getActiveHouse() }
        assertEquals("Lenina 1, apt 12", active?.name)
    }
}
