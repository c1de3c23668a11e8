package com.valsavo.client.cameras

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.google.gson.JsonObject
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.cameras.fenrofen.CameraProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import timber.log.Timber
import java.util.WeakHashMap

/** Steps shared by the Fenrofen camera tests. */
object FenrofenSteps {

    /** Set once sign-in's restart of the vendor connection has finished (the app logs each of its steps). */
    @Volatile
    private var restartFinished = false

    /** How many times a monitor has started its live video (the app logs "StartLive"). */
    @Volatile
    private var liveStarts = 0

    init {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.contains("forceRestartConnection - finish")) restartFinished = true
                if (tag == "Fenrofen" && message == "StartLive") liveStarts++
                // A camera opened after another ends the last session's event loop, whose teardown runs on another
                // thread; on a busy phone it runs late. Here it is held until the new session starts its live video.
                if (message.startsWith("eventChannel.consumeAsFlow().onCompletion")) {
                    val seen = liveStarts
                    val until = System.currentTimeMillis() + 5_000
                    while (liveStarts == seen && System.currentTimeMillis() < until) Thread.sleep(1)
                }
            }
        })
    }

    /**
     * A house "Home" of [email] holds the Fenrofen camera [id] named [name] in [room]; the camera is also in the
     * camera vendor's account ([account] sets more of its fields), whose device list the app matches the tile against.
     * Returns the house id.
     */
    fun houseWithCamera(email: String, id: String, name: String, room: String, account: CameraInfo.() -> Unit = {}): String {
        val houseId = CloudIotStandIn.addHouse(email, "Home")
        addCamera(houseId, id, name, room, account)
        return houseId
    }

    /** The house [houseId] holds one more Fenrofen camera [id], as [houseWithCamera] sets it up. */
    fun addCamera(houseId: String, id: String, name: String, room: String, account: CameraInfo.() -> Unit = {}) {
        CloudIotStandIn.addDevice(houseId, JsonObject().apply {
            addProperty("natural_id", id)
            addProperty("class", "cam")
            addProperty("type", DeviceType.FenrofenCamera.toString())
            addProperty("name", name)
            addProperty("room", room)
        })
        FenrofenUser.getInstance().addAccountCamera(CameraInfo().apply {
            deviceID = id
            deviceName = name
            account()
        })
    }

    /** Taps the camera tile [name] on the cameras tab; the proxy opens the monitor, which is returned. */
    fun openMonitor(main: MainActivity, name: String): FenrofenMonitorActivity {
        // Sign-in restarts the vendor connection (FenrofenAuthRedirectInteractor.forceRestartConnection): over about
        // 3.3 s of fixed waits it stops the current camera link and logs out. A user opens the camera after that; a
        // link made within it would be stopped.
        StartFollower.waitFor(30_000) { restartFinished }
        main.findViewById<View>(R.id.navigation_cameras).performClick()
        val shown = StartFollower.waitFor(30_000) { StartFollower.tileNamed(main, name) != null }
        assertTrue("no camera tile: " + StartFollower.texts(main.window.decorView), shown)
        StartFollower.tileNamed(main, name)!!.performClick()
        val proxyIntent = StartFollower.started(main, CameraProxyFenrofenActivity::class.java)
        assertNotNull("tapping the camera opened nothing", proxyIntent)
        val proxy = Robolectric.buildActivity(CameraProxyFenrofenActivity::class.java, proxyIntent).setup().get()
        val monitorIntent = StartFollower.started(proxy, FenrofenMonitorActivity::class.java)
        assertNotNull("the vendor's camera list gave no monitor", monitorIntent)
        // The proxy, a blank splash screen, closes once it has opened the monitor.
        assertTrue("the proxy stays under the monitor", StartFollower.waitFor(5_000) { proxy.isFinishing })
        return Robolectric.buildActivity(FenrofenMonitorActivity::class.java, monitorIntent).setup().also { monitors[it.get()] = it }.get()
    }

    /** The monitors [openMonitor] opened, to take one through its end as the system does. */
    private val monitors = WeakHashMap<FenrofenMonitorActivity, ActivityController<FenrofenMonitorActivity>>()

    /** The user leaves [monitor] by its toolbar's back arrow; the system then destroys it. */
    fun close(monitor: FenrofenMonitorActivity) {
        val toolbar = monitor.findViewById<Toolbar>(R.id.toolbar)
        MainSteps.tapMiddle(MainSteps.views(toolbar).filterIsInstance<ImageButton>().single { it.isShown && it.drawable === toolbar.navigationIcon })
        assertTrue(monitor.isFinishing)
        monitors.remove(monitor)!!.pause().stop().destroy()
    }

    /**
     * Opens the monitor of the camera [name] and, once it has connected, its settings
     * (before that the toolbar item opens nothing). Returns the monitor and the settings dialog's view.
     */
    fun monitorSettings(main: MainActivity, name: String): Pair<FenrofenMonitorActivity, () -> View?> {
        val monitor = openMonitor(main, name)

        val toolbar = monitor.findViewById<Toolbar>(R.id.toolbar)
        val settings = {
            (monitor.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as? DialogFragment)
                ?.dialog?.window?.decorView
        }
        val opened = StartFollower.waitFor(40_000) {
            toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
            StartFollower.waitFor(500) { settings()?.let { StartFollower.texts(it).contains("Safe and sensers") } == true }
        }
        assertTrue("no settings", opened)
        return monitor to settings
    }
}
