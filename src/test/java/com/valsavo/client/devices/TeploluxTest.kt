package com.valsavo.client.devices

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.devices.DeviceSettingsActivity
import com.valsavo.client.modules.devices.teplolux.TeploluxDevicesActivity
import com.valsavo.client.modules.devices.teplolux.auth_teplolux.AuthTeploluxActivity
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import androidx.appcompat.view.menu.ActionMenuItemView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valsavo.client.Placement
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.client.strings.R as StringsR

/**
 * The app account that owns the house; LOGIN below is the separate Teplolux account the floor
 * lives in.
 */
private const val EMAIL = "owner@example.com"
private const val LOGIN = "heating@example.com"

/** A warm floor of a Teplolux account, as the account's server lists it. */
private fun warmFloor(naturalId: String, name: String) = JsonObject().apply {
    addProperty("natural_id", naturalId)
    addProperty("name", name)
    addProperty("type", "equation")
    // The cloud ids derive from the natural id, so warmFloor("sst-0002", …) gives the device id
    // "7sst-0002"; every floor built here sits in house "41".
    addProperty("sst_cloud_device_id", "7$naturalId")
    addProperty("sst_cloud_house_id", "41")
    addProperty("online", true)
    addProperty("power_on", false)
    addProperty("mode", "manual")
    // Starting values that the temperature calls overwrite later: manual 24 becomes 27, comfort 26
    // becomes 25 and economy 18 becomes 17, while the air limit of 30 is expected to stay
    // unchanged.
    addProperty("manual:temperature", 24)
    addProperty("air:selected", false)
    addProperty("air:temperature_correction", 0)
    addProperty("air:temperature_current", 21)
    addProperty("air:temperature_limit", 30)
    addProperty("chart:temperature_comfort", 26)
    addProperty("chart:temperature_economical", 18)
    // Writes eight keys: for both vacation and workday, range 0 runs from 07:00:00 to 09:00:00 and
    // range 1 from 18:00:00 to 23:00:00.
    for (range in listOf("vacation", "workday")) for (i in 0..1) {
        addProperty("chart:${range}_time_range:from[$i]", if (i == 0) "07:00:00" else "18:00:00")
        addProperty("chart:${range}_time_range:to[$i]", if (i == 0) "09:00:00" else "23:00:00")
    }
    addProperty("floor:detector_type", "0")
    addProperty("floor:selected", true)
    addProperty("floor:temperature_current", 22)
    addProperty("load_power", 1500)
    addProperty("self_training", false)
}

/** [email] signs in and opens the wizard's Teplolux thermostat; with no account linked its device list asks for the login. */
private fun teploluxLogin(email: String): Triple<MainActivity, TeploluxDevicesActivity, Intent> {
    val main = StartFollower.signedInMain(email)
    // "+", "Add device", then climate, warm floors, the Teplolux thermostat.
    MainSteps.clickText(MainSteps.openAddSheet(main, main.getString(StringsR.string.title_add_device)), main.getString(StringsR.string.title_add_device))
    val wizard = MainSteps.follow(main, AddNewDeviceActivity::class.java)
    fun tap(text: String) = DeviceSheets.tapWizardPage(wizard, text)
    tap(wizard.getString(StringsR.string.climate))
    tap(wizard.getString(StringsR.string.add_device_category_termo))
    tap(wizard.getString(StringsR.string.add_device_device_tp_equation))
    val devices = MainSteps.follow(wizard, TeploluxDevicesActivity::class.java)
    // The device list starts the login screen itself when no account is linked. Its intent is
    // returned so the caller can build that screen and later hand its result back.
    val auth = StartFollower.started(devices, AuthTeploluxActivity::class.java)
    assertNotNull("the device list asked for no login", auth)
    return Triple(main, devices, auth!!)
}

/** Types the Teplolux [login] and [password] and taps "Sign in". */
private fun signInTeplolux(auth: AuthTeploluxActivity, login: String, password: String) {
    val signIn = auth.findViewById<android.view.View>(R.id.signInBtn)
    auth.findViewById<EditText>(R.id.login_input).setText(login)
    auth.findViewById<EditText>(R.id.pswdET).setText(password)
    // The click waits until the button reports itself enabled after both fields are set.
    assertTrue("sign-in stays disabled", StartFollower.waitFor(30_000) { signIn.isEnabled })
    signIn.performClick()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TeploluxTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theWizardsTeploluxLogsInWithTheAccountsOwnLoginAndItsWarmFloorAddedSwitchesOnFromItsTile() {
        val houseId = CloudIotStandIn.addHouse(EMAIL, "Home")
        CloudIotStandIn.addSstAccount(LOGIN, "warm-2024", JsonArray().apply { add(warmFloor("sst-0002", "Hall floor")) })
        val (main, devices, authIntent) = teploluxLogin(EMAIL)
        val auth = Robolectric.buildActivity(AuthTeploluxActivity::class.java, authIntent).setup().get()
        // A wrong password is refused and the login screen stays.
        signInTeplolux(auth, LOGIN, "warm-2023")
        val refused = auth.getString(StringsR.string.incorrect_login_or_password)
        assertTrue("a wrong password shows: " + StartFollower.texts(auth.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.texts(auth.window.decorView).contains(refused) })
        assertFalse(auth.isFinishing)

        // The right password links the account; the result goes back to the list, which shows its warm floor.
        signInTeplolux(auth, LOGIN, "warm-2024")
        assertTrue("the right password is refused: " + StartFollower.texts(auth.window.decorView), StartFollower.waitFor(30_000) { auth.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        // Activities built separately by Robolectric are not linked to each other, so the OK
        // result is handed to the device list by hand, as its onActivityResult would receive it.
        shadowOf(devices).receiveResult(authIntent, Activity.RESULT_OK, null)

        // The warm floor picked and "Next": it joins the house (on the server too) and its settings open.
        assertTrue("the list shows: " + StartFollower.texts(devices.window.decorView),
            StartFollower.waitFor(30_000) { StartFollower.tileNamed(devices, "Hall floor") != null })
        StartFollower.tileNamed(devices, "Hall floor")!!.performClick()
        // The list and its "Next" below it, on their own.
        Placement.check(devices.window.decorView)
        val next = SettingsFollower.row(devices, devices.getString(StringsR.string.common_next))
        assertTrue("next stays disabled", StartFollower.waitFor(15_000) { next.isEnabled })
        val picked = StartFollower.tileNamed(devices, "Hall floor")!!
        // A picked row must show ic_check and must not show ic_check_state_off, so a row showing
        // both icons fails.
        assertTrue("the picked floor shows no check", MainSteps.imageShowing(picked, R.drawable.ic_check) != null && MainSteps.imageShowing(picked, R.drawable.ic_check_state_off) == null)
        next.performClick()
        val settings = MainSteps.follow(devices, DeviceSettingsActivity::class.java)
        assertTrue("the server has no warm floor", StartFollower.waitFor(30_000) { CloudIotStandIn.device(houseId, "sst-0002") != null })
        // Its settings stand below the toolbar, whose "Ready" saves them and goes back to the main screen.
        assertTrue(StartFollower.waitFor(15_000) { "Hall floor" in StartFollower.texts(settings.window.decorView) })
        Placement.check(settings.window.decorView)
        // The Ready item is matched by its text or by its content description, so the lookup holds
        // whether the toolbar draws its title or only its icon. first throws if neither is
        // present.
        val ready = MainSteps.views(settings.window.decorView).first { it is ActionMenuItemView && (it.text.toString() == "Ready" || it.contentDescription == "Ready") }
        DeviceSheets.finger(ready, 0.5f, 0.5f)
        assertNotNull("Ready did not save the settings", StartFollower.started(settings, MainActivity::class.java))

        // Its tile on the main screen switches it on at the Teplolux account.
        assertTrue("no warm floor tile", StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, "Hall floor") != null })
        StartFollower.tileNamed(main, "Hall floor")!!.performClick()
        // The tile tap is checked at the Teplolux account rather than in the house, through its
        // power_on flag, which warmFloor set to false.
        assertTrue("the account keeps " + CloudIotStandIn.sstDevice(LOGIN, "sst-0002"),
            StartFollower.waitFor(30_000) { CloudIotStandIn.sstDevice(LOGIN, "sst-0002")!!["power_on"].asBoolean })

        // A manual setpoint, then comfort and economy temperatures, reach the account under their own keys.
        val temperatures = GlobalContext.get().get<TeploluxTemperatureInteractor>()
        // runBlocking lets each suspend call finish before the account is read, so the asserts see
        // the written values at once, with no polling.
        runBlocking { temperatures.setTemperature("sst-0002", TeploluxTemperatureInteractor.TeploluxTemperature.Manual(27)) }
        assertEquals(27, CloudIotStandIn.sstDevice(LOGIN, "sst-0002")!!["manual:temperature"].asInt)
        runBlocking { temperatures.setTemperature("sst-0002", TeploluxTemperatureInteractor.TeploluxTemperature.Auto(econom = 17, comfort = 25)) }
        val floor = CloudIotStandIn.sstDevice(LOGIN, "sst-0002")!!
        // Auto(econom = 17, comfort = 25) must write 25 to comfort and 17 to economical, and must
        // leave the air limit at warmFloor's 30.
        assertEquals(listOf(25, 17, 30), listOf(floor["chart:temperature_comfort"].asInt, floor["chart:temperature_economical"].asInt, floor["air:temperature_limit"].asInt))
    }
}
