package com.valsavo.client.scenarios

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.standin.CloudIotStandIn
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScenarioEditorTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    /**
     * The port is read on every access from the preferences file named by
     * ApiConstants.SERVERS_PREFS, so each call takes the value stored at that moment; the value is
     * 0 while the api_port key is absent.
     */
    private val port get() = RuntimeEnvironment.getApplication()
        .getSharedPreferences(ApiConstants.SERVERS_PREFS, Context.MODE_PRIVATE).getInt("api_port", 0)

    /** A request to the stand-in as another client of the account (the user's other phone) makes it. */
    private fun call(path: String, body: RequestBody?, token: String? = null, method: String = "POST"): JsonObject {
        // GET calls pass a null body, which OkHttp requires for that method.
        val request = Request.Builder().url("http://127.0.0.1:$port/$path").method(method, body)
        // Without a token no Authorization header is sent, as for the sign-in requests.
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use {
            val json = JsonParser.parseString(it.body!!.string())
            // A reply that is a JSON array, such as the scripts list, is wrapped under the key
            // "list" so that every call returns a JsonObject.
            return if (json.isJsonObject) json.asJsonObject else JsonObject().apply { add("list", json) }
        }
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /**
     * Depth-first search for a visible TextView whose text equals text exactly. A view that is not
     * visible cuts off its whole subtree, and the first match in child order wins.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row (the nearest clickable view) that shows [text], then lets the screen settle. */
    private fun tap(root: View, text: String) {
        MainSteps.clickText(root, text)
        StartFollower.waitFor(1_000) { false }
    }

    /** Taps the plus button of the editor's block whose hint is [hint]. */
    private fun tapAdd(root: View, hint: String) {
        // Fails with the screen's texts when the hint is not on screen, instead of clicking
        // nothing.
        var row = find(root, hint) ?: error("no '$hint' in " + StartFollower.texts(root))
        // Climbs from the hint's text view to the ancestor that is a direct child of a
        // RecyclerView; that ancestor is the block's row, which holds its add button.
        while (row.parent !is RecyclerView) row = row.parent as View
        val add = row.findViewById<android.widget.ImageView>(R.id.add_button_iv)
        // A plus button that shows no icon fails the test before it is clicked.
        check(add.drawable != null) { "the plus of '$hint' shows no icon" }
        add.performClick()
        StartFollower.waitFor(1_000) { false }
    }

    @Test
    fun aManualScenarioThatTurnsARelayOnIsMadeInTheEditorAndSavedToTheServer() {
        val email = "user@example.com"
        // The account already has a house with a Wi-Fi relay in the hall (made on the user's other phone).
        call("api/v1/code_requests", json("""{"email":"$email"}"""))
        val iot = call("oauth/token", FormBody.Builder().add("grant_type", "password").add("email", email)
            .add("code", CloudIotStandIn.store().lastCode(email)).build())["access_token"].asString
        // The IoT token is traded at v5/oauth/iot for the cloud token that the house and device
        // calls send.
        val cloud = call("v5/oauth/iot", json("""{"token":"Bearer $iot"}"""))["access_token"].asString
        val houseId = call("v6/houses", json("""{"name":"Home"}"""), cloud)["id"].asString
        val relayId = call("v6/houses/$houseId/devices", json("""{"natural_id":"r100","class":"wifi","type":"wifi_relay_1_v3",
            "name":"Hall relay","room":"Hall","online":true,"state":{"relay:on[0]":false}}"""), cloud)["id"].asString

        val main = StartFollower.signedInMain(email)
        // The relay reports its state; the server pushes it on the events socket and the tile comes online.
        StartFollower.waitFor(15_000) {
            // The relay state is sent again on every poll, as a PATCH with the cloud token, until
            // the relay's name shows and the unavailable text is gone.
            call("v5/houses/$houseId/devices/$relayId/state", json("""{"state":{"relay:on[0]":false}}"""), cloud, "PATCH")
            StartFollower.texts(main.window.decorView).let { "Hall relay" in it && main.getString(StringsR.string.unavailable) !in it }
        }

        // Toolbar "+" -> "Add automatization" opens the editor.
        val toolbar = main.binding.demoClose2!!.toolbar
        // The add item is waited for so that performIdentifierAction has an item to act on.
        StartFollower.waitFor(15_000) { toolbar.menu.findItem(R.id.add_devices) != null }
        toolbar.menu.performIdentifierAction(R.id.add_devices, 0)
        StartFollower.waitFor(1_000) { false }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(StringsR.string.add_automatization))
        // The tap only asks to start ScenarioActivity, and Robolectric does not launch started
        // activities itself. So the test builds the activity from the intent that
        // StartFollower.started returns and runs it through setup.
        val editor = Robolectric.buildActivity(ScenarioActivity::class.java, StartFollower.started(main, ScenarioActivity::class.java)).setup().get()
        val root = editor.window.decorView
        // The condition block's label showing marks the editor as built.
        StartFollower.waitFor(15_000) { find(root, editor.getString(StringsR.string.if_script_label)) != null }
        // The new scenario's name field asks for a name; no "Delete timer" shows.
        assertEquals(editor.getString(StringsR.string.name), root.findViewById<TextInputLayout>(R.id.scenario_name_til).hint.toString())
        assertTrue(editor.getString(StringsR.string.delete_timer) !in StartFollower.texts(root))
        Placement.check(root)
        // Checks the editor's back arrow together with the new-scenario title.
        MainSteps.backArrow(root, editor.getString(StringsR.string.new_scenario))

        // Condition: manual launch. Action: the hall relay turns on.
        tapAdd(root, editor.getString(StringsR.string.if_script_label))
        tap(root, editor.getString(StringsR.string.script_manual_start_hint))
        tapAdd(root, editor.getString(StringsR.string.scenario_action_subheader))
        tap(root, editor.getString(StringsR.string.device_status))
        Placement.check(root)
        tap(root, "Hall")
        tap(root, "Hall relay")
        tap(root, editor.getString(StringsR.string.turn_on))
        root.findViewById<View>(R.id.save_button).performClick()
        // Waits until the relay row and the name field are both on screen before the first save.
        StartFollower.waitFor(15_000) { find(root, "Hall relay") != null && root.findViewById<EditText>(R.id.scenario_name_et) != null }
        // Saving with no name says why and saves nothing.
        root.findViewById<View>(R.id.save_button).performClick()
        // The second save click above has no name filled in, so the empty-name message is expected
        // in a showing dialog.
        val noName = editor.getString(StringsR.string.scenario_name_no_empty)
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.let { it.isShowing && find(it.window!!.decorView, noName) != null } == true }
        val message = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue("no empty-name message: " + StartFollower.texts(message), find(message, noName) != null)
        // The refused save must leave the server with no scripts; the array reply arrives wrapped
        // under "list".
        assertEquals(0, call("v6/houses/$houseId/scripts", null, cloud, "GET")["list"].asJsonArray.size())
        tap(message, editor.getString(StringsR.string.action_ok))
        root.findViewById<EditText>(R.id.scenario_name_et).setText("Hall light")
        root.findViewById<View>(R.id.save_button).performClick()
        // The editor finishing is the sign that the named save succeeded.
        StartFollower.waitFor(30_000) { editor.isFinishing }

        assertTrue("the editor stays open: " + StartFollower.texts(root), editor.isFinishing)
        val scripts = call("v6/houses/$houseId/scripts", null, cloud, "GET")["list"].asJsonArray
        assertEquals(scripts.toString(), 1, scripts.size())
        val script = scripts[0].asJsonObject
        assertEquals("Hall light", script["name"].asString)
        assertEquals("user.button", script["conditions"].asJsonArray[0].asJsonObject["type"].asString)
        val action = script["actions"].asJsonArray[0].asJsonObject
        assertEquals(listOf("switch", "r100", "on"), listOf(action["type"].asString, action["device"].asString, action["action"].asString))

        // The scenarios tab shows the new scenario's tile as it opens, with no scroll.
        main.binding.smartHomeMainBottomSheet!!.navView.findViewById<View>(R.id.navigation_scenarios).performClick()
        assertTrue("no Hall light on screen: " + StartFollower.texts(main.window.decorView), StartFollower.waitFor(30_000) {
            // The check passes only when the tile lies inside the list's visible area, since
            // nothing scrolls the list here.
            StartFollower.tileNamed(main, "Hall light")?.let { MainSteps.withinShown(main.findViewById(R.id.scenarios), it) } == true
        })
    }
}
