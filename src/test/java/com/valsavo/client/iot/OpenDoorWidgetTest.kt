package com.valsavo.client.iot

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.widget.configure.GreenWidgetOpenDoorConfigureActivity
import com.valsavo.client.modules.widget.provider.GreenWidgetOpenDoor
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.client.ui.custom.expandable_item_indicator.ExpandableItemIndicator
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

        // A finger on the intercom's section header folds the section and a second one opens it again, the arrow
        // turning each time (while the screen is drawn); open again, the arrow is the one the open section showed at first.
        fun arrow() = MainSteps.views(configure.window.decorView).filterIsInstance<ExpandableItemIndicator>().single()
        fun arrowShown() = shadowOf(MainSteps.views(arrow()).filterIsInstance<ImageView>().single().drawable).createdFromResId
        fun header(): View { var v: View = arrow(); while (v.parent !is RecyclerView) v = v.parent as View; return v }
        // the turning arrow is drawn from no resource; once it stops, the picture of the state it reached shows
        fun turned() = assertTrue("the arrow did not stop turning",
            StartFollower.waitFor(5_000) { MainSteps.drawn(configure.window.decorView); arrowShown() != -1 })
        val openArrow = arrowShown()
        MainSteps.tapMiddle(header())
        assertTrue("the section did not fold", StartFollower.waitFor(10_000) { StartFollower.tileNamed(configure, "Entrance 1") == null })
        turned()
        MainSteps.tapMiddle(header())
        assertTrue("the section did not open", StartFollower.waitFor(10_000) { StartFollower.tileNamed(configure, "Entrance 1") != null })
        turned()
        assertEquals("the open section's arrow", configure.resources.getResourceEntryName(openArrow),
            configure.resources.getResourceEntryName(arrowShown()))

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
