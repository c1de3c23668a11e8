package com.valsavo.client.scenarios

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.modules.scenarios.ui.scenario_details.ScenarioDetailsViewBottomSheet
import com.valsavo.standin.CloudIotStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

/** A scenario that the account already has is renamed in the editor (list -> details -> "Change"); the server and the list get the new name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScenarioEditTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    /** The house's scenarios as the cloud server holds them. */
    private fun serverScripts(houseId: String): JsonArray {
        // The port and the Authorization header come from the signed-in app's Koin objects, so the
        // request reads the server as this account sees it.
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        // The response body is parsed as a JSON array, and use closes the response once it has
        // been read.
        return OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/v6/houses/$houseId/scripts").header("Authorization", authApi.getAuthHeader()).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray }
    }

    @Test
    fun aRenamedScenarioIsSavedToTheServerAndListedUnderItsNewName() {
        val email = "user@example.com"
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse(email, "Home").get("id").asString
        // Made on the user's other phone: a manual scenario that turns the hall relay on.
        CloudIotStandIn.addDevice(houseId, JsonParser.parseString("""{"natural_id":"r100","class":"wifi","type":"wifi_relay_1_v3",
            "name":"Hall relay","room":"Hall","online":true,"state":{"relay:on[0]":false}}""").asJsonObject)
        // The server's id is kept so the test can check that saving the rename updates this
        // scenario rather than adding a new one.
        val scriptId = store.addScript(houseId, JsonParser.parseString("""{"kind":"cloud","junction":"and","name":"Hall light",
            "icon":"scenario_default","conditions":[{"type":"user.button"}],"actions":[{"type":"switch","device":"r100","action":"on"}]}""")
            .asJsonObject)["id"].asString
        val main = StartFollower.signedInMain(email)

        main.binding.smartHomeMainBottomSheet!!.navView.findViewById<View>(R.id.navigation_scenarios).performClick()
        /** Waits for the scenarios list (scrolled to its end, as the user does) to show the tile [name]. */
        fun listed(name: String): View? {
            StartFollower.waitFor(40_000) {
                // Scrolls to the last item on every poll so that a tile at the list's end gets
                // bound; with no adapter yet, position 0 is used.
                main.findViewById<RecyclerView>(R.id.scenarios)?.let { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
                StartFollower.tileNamed(main, name) != null
            }
            return StartFollower.tileNamed(main, name)
        }
        listed("Hall light")!!.performLongClick()
        // Returns null until the details sheet's fragment is added and its dialog has a window, so
        // it can be polled safely inside a wait.
        fun sheet() = (main.supportFragmentManager.findFragmentByTag("ScenarioDetailsViewBottomSheet") as? ScenarioDetailsViewBottomSheet)
            ?.dialog?.window?.decorView
        val change = main.getString(StringsR.string.common_change_action)
        // The "Change" text showing marks the sheet as filled in before the checks below run.
        StartFollower.waitFor(30_000) { sheet()?.let { change in StartFollower.texts(it) } == true }
        // The sheet's block headers show no "+", which would add nothing there.
        val conditions = main.getString(StringsR.string.common_condition_template)
        // The result of waitFor is asserted, so a sheet that never shows the condition header
        // fails here, with the sheet's texts as the message.
        assertTrue(StartFollower.texts(sheet()!!).toString(), StartFollower.waitFor(30_000) { conditions in StartFollower.texts(sheet()!!) })
        assertTrue("a \"+\" that adds nothing", MainSteps.imageShowing(sheet()!!, R.drawable.ic_add_circle_header_item) == null)
        Placement.check(sheet()!!)
        MainSteps.clickText(sheet()!!, change)

        // "Change" opens ScenarioActivity, and the test drives the activity that follow returns.
        val editor = MainSteps.follow(main, ScenarioActivity::class.java)
        val root = editor.window.decorView
        // Waits until the stored name has loaded into the field, so the setText below replaces the
        // loaded name.
        StartFollower.waitFor(30_000) { root.findViewById<EditText>(R.id.scenario_name_et)?.text?.toString() == "Hall light" }
        Placement.check(root)
        root.findViewById<EditText>(R.id.scenario_name_et).setText("Hall lamp")
        root.findViewById<View>(R.id.save_button).performClick()
        // A finishing editor means the save went through; the assert that follows prints the
        // editor's texts if it did not.
        StartFollower.waitFor(30_000) { editor.isFinishing }
        assertTrue("the editor stays open: " + StartFollower.texts(root), editor.isFinishing)

        val scripts = serverScripts(houseId)
        assertEquals(scripts.toString(), 1, scripts.size())
        val script = scripts[0].asJsonObject
        // The same id with the new name shows that the rename updated the existing scenario.
        assertEquals(listOf(scriptId, "Hall lamp"), listOf(script["id"].asString, script["name"].asString))
        val action = script["actions"].asJsonArray[0].asJsonObject
        // The action must come back from the server exactly as it was seeded.
        assertEquals(listOf("switch", "r100", "on"), listOf(action["type"].asString, action["device"].asString, action["action"].asString))
        // listed scrolls and waits again, so the renamed tile is found even if the list reloads
        // after the save.
        assertTrue(StartFollower.texts(main.window.decorView).toString(), listed("Hall lamp") != null)
    }
}
