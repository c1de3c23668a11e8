package com.valsavo.client.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditFragment
import com.valsavo.client.modules.house.AddHouseActivity
import com.valsavo.client.modules.iot.settings.IotSettingsActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.settings.SettingsFollower
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.WeakHashMap

/** Steps of the main-screen jobs that several tests take the same way the user does. */
object MainSteps {

    /** The controllers of the main screens built here, to take a main screen through its lifecycle as the system does. */
    private val mains = WeakHashMap<Activity, ActivityController<MainActivity>>()

    /** [main] is stopped while [front] covers it, as the system stops an activity that another one covers, and comes back after. */
    fun behind(main: MainActivity, front: () -> Unit) {
        val controller = mains.getValue(main)
        controller.pause().stop()
        try { front() } finally { controller.restart().resume() }
    }

    /** Names a house on AddHouseActivity ([look] sees it first), creates it and goes on to the main screen ("start" button). */
    fun createHouse(intent: android.content.Intent, name: String, created: (houseId: String) -> Unit = {}, look: (View) -> Unit = {}): MainActivity {
        val add = Robolectric.buildActivity(AddHouseActivity::class.java, intent).setup().get()
        look(add.window.decorView)
        add.findViewById<EditText>(R.id.houseName).setText(name)
        add.findViewById<View>(R.id.topAction).performClick()
        val created = add.getString(com.valsavo.client.strings.R.string.house_created_install)
        check(StartFollower.waitFor(40_000) { add.findViewById<TextView>(R.id.topAction).text.toString() == created }) {
            "house not created: " + StartFollower.texts(add.window.decorView)
        }
        created(serverHouses().map { it.asJsonObject }.first { it["name"].asString == name }["id"].asString)
        add.findViewById<View>(R.id.downAction).performClick()
        val next = StartFollower.started(add, MainActivity::class.java) ?: error("no main screen after the house")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { mains[it.get()] = it }.get()
        StartFollower.waitFor(2_000) { false }
        return main
    }

    /** A new account signs in, is sent to AddHouseActivity and creates its first house [name]. */
    fun firstHouseMain(name: String, email: String = "user@example.com", created: (houseId: String) -> Unit = {}): MainActivity {
        val next = StartFollower.signIn(email).second ?: error("sign-in started no MainActivity")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val add = StartFollower.started(main, AddHouseActivity::class.java) ?: error("no house, but no AddHouseActivity")
        return createHouse(add, name, created)
    }

    /** [root] and every view below it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Scrolls the first shown vertical list under [root] on by half its height (from its end, back to the top), as a user looks
     * for an item past the edge; false, so a wait goes on.
     */
    fun scrollOn(root: View): Boolean {
        views(root).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.layoutManager?.canScrollVertically() == true }
            ?.let { if (it.canScrollVertically(1)) it.scrollBy(0, it.height / 2) else it.scrollToPosition(0) }
        return false
    }

    /**
     * The shown image under [root], with a size, whose picture is [drawable] (the art that the drawable's name stands for),
     * set from the resource or drawn from it into a bitmap (as an image loader hands it over).
     */
    fun imageShowing(root: View, drawable: Int): ImageView? {
        val art = TypedValue().also { root.resources.getValue(drawable, it, true) }.resourceId
        return views(root).filterIsInstance<ImageView>().firstOrNull {
            it.isShown && it.width > 0 && it.drawable?.let { d -> shadowOf(d).createdFromResId == art || drawnFrom(d, root, drawable) } == true
        }
    }

    /** The marks that [tile] shows a user ("lock", "group"): shown, with a size and a picture. */
    fun marksShown(tile: View): List<String> = listOf(R.id.lockIcon to "lock", R.id.groupIcon to "group").filter { (id, _) ->
        tile.findViewById<ImageView>(id)?.let { it.isShown && it.width > 0 && it.drawable != null } == true
    }.map { it.second }

    /** [shown] is a bitmap with the pixels of the picture [drawable] drawn at that bitmap's size. */
    private fun drawnFrom(shown: Drawable, root: View, drawable: Int): Boolean {
        val bitmap = (shown as? BitmapDrawable)?.bitmap ?: return false
        val picture = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        root.context.getDrawable(drawable)!!.apply { setBounds(0, 0, bitmap.width, bitmap.height) }.draw(Canvas(picture))
        return picture.sameAs(bitmap.copy(Bitmap.Config.ARGB_8888, false))
    }

    /** The shown view with the text [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the nearest clickable view that holds the text [text]. */
    fun clickText(root: View, text: String) {
        SettingsFollower.row(root, text).performClick()
    }

    /** The item view of [list] that shows the text [name]. */
    fun itemNamed(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { StartFollower.texts(it).contains(name) }

    /** [view] lies whole within the part of [list] that shows on screen, where the list now stands (no scroll). */
    fun withinShown(list: RecyclerView, view: View): Boolean {
        val shown = Rect()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return list.getGlobalVisibleRect(shown) && view.width > 0 && view.height > 0 &&
            shown.contains(Rect(at[0], at[1], at[0] + view.width, at[1] + view.height))
    }

    /** The toolbar's "+" opens the add sheet; returns its view once it shows [item]. */
    fun openAddSheet(main: MainActivity, item: String): View {
        main.binding.demoClose2!!.toolbar.menu.performIdentifierAction(R.id.add_devices, 0)
        StartFollower.waitFor(15_000) { main.supportFragmentManager.findFragmentByTag("AddBottomSheetDialog")?.view != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("AddBottomSheetDialog")!!.requireView()
        check(StartFollower.waitFor(15_000) { StartFollower.texts(sheet).contains(item) }) { "no \"$item\" in " + StartFollower.texts(sheet) }
        return sheet
    }

    /** Taps the row [name] on the hidden/favourites edit screen's [page] (0 devices, 1 cameras, 2 doors; a tap toggles its mark). */
    fun tapInEntitiesEdit(edit: EntitiesEditActivity, name: String, page: Int = 0) {
        fun list() = edit.supportFragmentManager.fragments.single().childFragmentManager.fragments
            .firstOrNull { it is EntitiesEditFragment && it.view != null && it.requireArguments().getInt("ENTITIES_TYPE_KEY") == page }
            ?.requireView()?.findViewById<RecyclerView>(R.id.entities_list)
        check(StartFollower.waitFor(30_000) { list()?.let { StartFollower.texts(it).contains(name) } == true }) {
            "no \"$name\" in " + StartFollower.texts(edit.window.decorView)
        }
        // The row's mark tells a chosen row from one not chosen.
        val row = itemNamed(list()!!, name)
        val before = drawn(row)
        clickText(list()!!, name)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        check(!before.contentEquals(drawn(row))) { "the row \"$name\" looks the same after the tap" }
    }

    /** The pixels that [view] draws (needs `@GraphicsMode(NATIVE)`). */
    fun drawn(view: View): IntArray {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }
    }

    /** The main screen's settings button (the toolbar's navigation icon) opens its menu; returns the menu's view. */
    fun openMainMenu(main: MainActivity): View {
        val toolbar = main.binding.demoClose2!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        StartFollower.waitFor(500) { false }
        return main.popupWindow!!.contentView
    }

    /**
     * The back arrow of the shown toolbar under [root] that shows the title [title]: its navigation button, shown with
     * the arrow icon (ic_new_design_arrow_back_24) and a size. Fails, naming what the toolbars show, when there is none.
     */
    fun backArrow(root: View, title: String): ImageButton {
        val bars = views(root).filterIsInstance<Toolbar>().filter { it.isShown }
        val bar = bars.firstOrNull { bar -> viewWithText(bar, title)?.let { it.isShown && it.width > 0 && it.height > 0 } == true }
            ?: error("no toolbar shows the title \"$title\": " + bars.map { StartFollower.texts(it) })
        // the arrow's resource, or the art it stands for
        val icon = com.valsavo.client.theme.R.drawable.ic_new_design_arrow_back_24
        val art = setOf(icon, TypedValue().also { root.resources.getValue(icon, it, true) }.resourceId)
        val arrow = views(bar).filterIsInstance<ImageButton>().firstOrNull {
            it.isShown && it.drawable != null && it.drawable === bar.navigationIcon && shadowOf(it.drawable).createdFromResId in art
        }
        check(arrow != null && arrow.width > 0 && arrow.height > 0) { "the toolbar \"$title\" shows no back arrow" }
        return arrow
    }

    /** A finger's tap on the middle of [view], through its window as a user's touch comes (a view over it takes it), then the screen settles. */
    fun tapMiddle(view: View) = DeviceSheets.finger(view, 0.5f, 0.5f)

    /** The account's houses as the cloud server holds them (deleted ones too). */
    fun serverHouses(): JsonArray {
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        return OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/v6/houses?include_deleted=true").header("Authorization", authApi.getAuthHeader()).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray }
    }

    /** A one-channel Wi-Fi relay as the cloud server lists it, online, switched [on] or off. */
    fun relay(naturalId: String, name: String, room: String, on: Boolean) = JsonObject().apply {
        addProperty("natural_id", naturalId)
        addProperty("class", "wifi")
        addProperty("type", "wifi_relay_1_v3")
        addProperty("channel", "0")
        addProperty("name", name)
        addProperty("room", room)
        addProperty("online", true)
        add("state", JsonObject().apply { addProperty("relay:on[0]", on) })
    }

    /** Another client of the same account adds a Wi-Fi relay [name] in [room] to the house on the cloud server, a [favorite] or not. */
    fun serverAddRelay(houseId: String, naturalId: String, name: String, room: String, favorite: Boolean = false) {
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        val device = relay(naturalId, name, room, on = true).apply { if (favorite) addProperty("favorite", true) }
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/v6/houses/$houseId/devices").header("Authorization", authApi.getAuthHeader())
                .post(device.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute().use { check(it.code == 200) { "device not added: " + it.code } }
    }

    /** The house's devices as the cloud server holds them. */
    fun serverDevices(houseId: String): List<JsonObject> {
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        return OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/v6/houses/$houseId/devices").header("Authorization", authApi.getAuthHeader()).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("devices").map { d -> d.asJsonObject } }
    }

    /** The house's guests as the cloud server lists them. */
    fun serverGuests(houseId: String): List<JsonObject> = serverGet("v5/houses/$houseId/guests").asJsonArray.map { it.asJsonObject }

    /** The house's invites as the cloud server lists them. */
    fun serverInvites(houseId: String): List<JsonObject> = serverGet("v5/houses/$houseId/invites").asJsonArray.map { it.asJsonObject }

    /** The house's events as the cloud server lists them, newest first. */
    fun serverEvents(houseId: String): List<JsonObject> = serverGet("v6/houses/$houseId/events").asJsonArray.map { it.asJsonObject }

    /** Another client of the same account makes an invite [name] to the house; returns the invite the server issued. */
    fun serverAddInvite(houseId: String, name: String): JsonObject {
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        val invite = JsonObject().apply { addProperty("name", name) }
        return OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/v5/houses/$houseId/invites/").header("Authorization", authApi.getAuthHeader())
                .post(invite.toString().toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun serverGet(path: String) = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1:${GlobalContext.get().get<ApiConstants>().API_PORT}/$path")
            .header("Authorization", GlobalContext.get().get<AuthApiRepository>().getAuthHeader()).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()) }

    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = StartFollower.started(from, type) ?: error("${type.simpleName} not started: " + StartFollower.texts(from.window.decorView))
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A finger on a watch screen's [settings] opens its settings, which cover it (it stops); back from them, the fullscreen button it shows, if any. */
    fun fullscreenButtonAfterSettings(watch: ActivityController<out Activity>, settings: View): ImageView? {
        tapMiddle(settings)
        watch.pause().stop()
        follow(watch.get(), IotSettingsActivity::class.java).finish()
        watch.restart().resume()
        StartFollower.waitFor(1_000) { false }
        val root = watch.get().window.decorView
        return imageShowing(root, R.drawable.ic_fullscreen) ?: imageShowing(root, R.drawable.ic_exit_fullscreen)
    }

    /** A finger on the main toolbar's item that the user knows by [word] (its icon's description), once it shows. */
    fun tapToolbarItem(main: MainActivity, word: String) {
        fun item() = views(main.binding.demoClose2!!.toolbar).firstOrNull { it.isShown && it.contentDescription?.toString() == word }
        check(StartFollower.waitFor(15_000) { item() != null }) { "no \"$word\" in the toolbar" }
        tapMiddle(item()!!)
    }

    /** A finger on the bottom bar's tab that the user knows by [word]; a tab not chosen shows its word only in its description. */
    fun tapBottomTab(main: Activity, word: String) =
        tapMiddle(views(main.findViewById(R.id.nav_view)).first { it.isShown && it.contentDescription == word })

    /**
     * The main screen of [controller] turned to [qualifiers] (Robolectric's "+land" or a full set): made anew, as Android does
     * it, and shown (Robolectric leaves the new window unattached without visible()).
     */
    fun turn(controller: ActivityController<MainActivity>, qualifiers: String): MainActivity {
        RuntimeEnvironment.setQualifiers(qualifiers)
        return controller.configurationChange().visible().get()
    }

    /** [main], built here, turned to [qualifiers] as [turn] does. */
    fun turn(main: MainActivity, qualifiers: String): MainActivity = turn(mains.getValue(main), qualifiers)
}
