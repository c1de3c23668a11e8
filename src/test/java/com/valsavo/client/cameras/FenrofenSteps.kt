package com.valsavo.client.cameras

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.cameras.fenrofen.CameraProxyFenrofenActivity
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** Steps shared by the Fenrofen camera tests. */
object FenrofenSteps {

    /**
     * Opens the camera tile [name] on the cameras tab and, once the monitor has connected, its settings
     * (before that the toolbar item opens nothing). Returns the monitor and the settings dialog's view.
     */
    fun monitorSettings(main: MainActivity, name: String): Pair<FenrofenMonitorActivity, () -> View?> {
        main.findViewById<View>(R.id.navigation_cameras).performClick()
        check(StartFollower.waitFor(10_000) { StartFollower.tileNamed(main, name) != null })
        StartFollower.tileNamed(main, name)!!.performClick()
        val proxy = Robolectric.buildActivity(
            CameraProxyFenrofenActivity::class.java, StartFollower.started(main, CameraProxyFenrofenActivity::class.java)
        ).setup().get()
        val monitor = Robolectric.buildActivity(
            FenrofenMonitorActivity::class.java, StartFollower.started(proxy, FenrofenMonitorActivity::class.java)
        ).setup().get()

        val toolbar = monitor.findViewById<Toolbar>(R.id.toolbar)
        val settings = {
            (monitor.supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment") as? DialogFragment)
                ?.dialog?.window?.decorView
        }
        val opened = StartFollower.waitFor(20_000) {
            toolbar.menu.performIdentifierAction(R.id.menu_settings, 0)
            StartFollower.waitFor(500) { settings()?.let { StartFollower.texts(it).contains("Safe and sensers") } == true }
        }
        assertTrue("no settings", opened)
        return monitor to settings
    }
}
