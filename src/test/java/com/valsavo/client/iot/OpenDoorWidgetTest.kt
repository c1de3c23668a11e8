package com.valsavo.client.iot

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.widget.configure.GreenWidgetOpenDoorConfigureActivity
import com.valsavo.client.modules.widget.provider.GreenWidgetOpenDoor
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home-screen "open door" widget: its configure screen picks an intercom, and the widget's button opens that door. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenDoorWidgetTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun theConfiguredWidgetsButtonSendsTheUnlock() {
        val relayId = Intercoms.houseWithIntercom(plan = "standard")
        val main = StartFollower.signedInMain()

        // The launcher binds a new widget to the provider, then opens the provider's configure screen for its id.
        val widgets = shadowOf(AppWidgetManager.getInstance(main))
        val widgetId = widgets.createWidget(GreenWidgetOpenDoor::class.java, R.layout.widget_open_door)
        val configure = Robolectric.buildActivity(GreenWidgetOpenDoorConfigureActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        StartFollower.waitFor(40_000) { StartFollower.tileNamed(configure, "Entrance 1") != null }
        val row = StartFollower.tileNamed(configure, "Entrance 1")
        assertNotNull("no intercom to pick: " + StartFollower.texts(configure.window.decorView), row)
        Placement.check(configure.window.decorView)
        SettingsFollower.row(configure, "Entrance 1").performClick()
        assertTrue(configure.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)

        val widget = widgets.getViewFor(widgetId)
        assertEquals("Entrance 1", widget.findViewById<TextView>(R.id.intercom_name_widget).text.toString())
        widget.findViewById<View>(R.id.btn_widget_unlock).performClick()
        StartFollower.waitFor(30_000) { CloudIotStandIn.store().unlockRequests().isNotEmpty() }
        assertEquals(listOf(relayId), CloudIotStandIn.store().unlockRequests())
    }
}
