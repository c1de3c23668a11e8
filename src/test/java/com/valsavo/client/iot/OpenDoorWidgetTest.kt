package com.valsavo.client.iot

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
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
import com.valsavo.client.modules.widget.configure.YellowWidgetOpenDoorConfigureActivity
import com.valsavo.client.modules.widget.provider.GreenWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.PinkWidgetOpenDoor
import com.valsavo.client.modules.widget.provider.YellowWidgetOpenDoor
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAppWidgetManager

/** The home-screen "open door" widget: its configure screen picks an intercom, and the widget's button opens that door; a widget of another colour refreshes it with the door's new name. */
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
        val store = CloudIotStandIn.store()
        val houseId = store.addHouse("user@example.com", "Home").get("id").asString
        store.activateSubscription("user@example.com", houseId, "standard")
        val relay = store.addRelay(houseId, Intercoms.relay("Entrance 1"))
        val relayId = relay.get("id").asString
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

        // The door is renamed on the server. The user adds a yellow widget, whose list loads the new name, and picks the door.
        synchronized(store) { relay.addProperty("name", "Front door") }
        val yellowId = place(widgets, YellowWidgetOpenDoor::class.java)
        val yellow = Robolectric.buildActivity(YellowWidgetOpenDoorConfigureActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, yellowId)).setup().get()
        assertTrue(StartFollower.texts(yellow.window.decorView).toString(),
            StartFollower.waitFor(40_000) { StartFollower.tileNamed(yellow, "Front door") != null })
        SettingsFollower.row(yellow, "Front door").performClick()
        assertEquals("Front door", widgets.getViewFor(yellowId).findViewById<TextView>(R.id.intercom_name_widget).text.toString())
        // Then a pink one: the first widget of a colour refreshes every door widget, and the green one shows the new name.
        place(widgets, PinkWidgetOpenDoor::class.java)
        assertTrue("the green widget shows " + widgets.getViewFor(widgetId).findViewById<TextView>(R.id.intercom_name_widget).text, StartFollower.waitFor(15_000) {
            widgets.getViewFor(widgetId).findViewById<TextView>(R.id.intercom_name_widget).text.toString() == "Front door"
        })
    }

    /** The launcher binds a widget of [provider], the first of its colour, which Android enables (Robolectric enables only a test's first widget). */
    private fun place(widgets: ShadowAppWidgetManager, provider: Class<out AppWidgetProvider>): Int {
        val id = widgets.createWidget(provider, R.layout.widget_open_door)
        provider.getDeclaredConstructor().newInstance().onReceive(RuntimeEnvironment.getApplication(), Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        return id
    }
}
