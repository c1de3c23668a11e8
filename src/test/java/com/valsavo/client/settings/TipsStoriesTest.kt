package com.valsavo.client.settings

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.devices.DeviceSheets
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.stories.StoriesActivity
import com.valsavo.client.modules.tips.MainTipsInteractor
import com.valsavo.client.modules.tips.TipsFrameContainer
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TipsStoriesTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun firstSignInShowsTheTipsTourThenTheHouseStory() {
        val email = "user@example.com"
        val houseId = CloudIotStandIn.store().addHouse(email, "Home").get("id").asString
        // A story of the house, its page's picture a file on the phone.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "story.png")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val page = JsonObject().apply {
            addProperty("id", "p1"); addProperty("title", "Welcome home"); addProperty("text", "Your house is ready")
            addProperty("image_url", picture.toURI().toString()); addProperty("viewed", false)
            addProperty("time_to_next", 10); addProperty("position", 1)
        }
        CloudIotStandIn.store().addStory(houseId, JsonObject().apply {
            addProperty("name", "Welcome"); addProperty("priority", 1); addProperty("silent", false)
            addProperty("created_at", "2024-01-01T10:00:00.000+0000"); add("viewed_at", null); add("image_url", null)
            add("pages", JsonArray().apply { add(page) })
        })

        val next = StartFollower.signIn(email).second ?: error("sign-in started no MainActivity")
        // The first sign-in on this phone: its tips tour has not been seen.
        MainTipsInteractor.clearTipsPreference()
        // Sign-in starts the house download without waiting for it; the stories are read from the houses it finds.
        val downloader = GlobalContext.get().get<HousesDownloader>()
        assertTrue("houses not downloaded", StartFollower.waitFor(40_000) {
            downloader.stateOfSync.value == HousesDownloader.StateOfSync.HousesSynchronized })
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        // The tips tour comes over the main screen; the user reads it through to its end.
        val decor = main.window.decorView as ViewGroup
        fun tour() = decor.children.filterIsInstance<TipsFrameContainer>().firstOrNull()
        assertTrue("no tips tour", StartFollower.waitFor(30_000) { tour()?.findViewById<TextView>(R.id.button)?.let { it.isShown && it.width > 0 } == true })
        // The tip's header and words above its "Next".
        Placement.check(tour()!!)
        // Each tip's "Next" is tapped by finger at its middle, as it shows over the screen.
        var addTip = false
        repeat(10) {
            val button = tour()?.findViewById<TextView>(R.id.button) ?: return@repeat
            assertTrue("the tip's button does not show", StartFollower.waitFor(10_000) { button.isShown && button.width > 0 })
            assertTrue("the tip's button shows no word", button.text.isNotBlank())
            if (StartFollower.texts(tour()!!).contains(main.getString(StringsR.string.add_project_object_title))) {
                // The add-device tip leaves the toolbar's "+" that it tells of in sight, over its cover.
                val plus = decor.findViewById<View>(R.id.add_devices)
                val at = IntArray(2).also { plus.getLocationInWindow(it) }
                assertEquals("the add-device tip hides the +", MainSteps.drawn(plus)[plus.height / 2 * plus.width + plus.width / 2],
                    MainSteps.drawn(decor)[(at[1] + plus.height / 2) * decor.width + at[0] + plus.width / 2])
                addTip = true
            }
            val tip = StartFollower.texts(tour()!!)
            DeviceSheets.finger(button, 0.5f, 0.5f)
            assertTrue("the tip $tip stays after a tap on its Next", StartFollower.waitFor(10_000) { tour()?.let { StartFollower.texts(it) } != tip })
        }
        assertTrue("no add-device tip", addTip)
        assertTrue("the tips tour did not end", tour() == null)

        // Then the house's story opens with its page.
        val stories = SettingsFollower.open(main, StoriesActivity::class.java)
        assertTrue(StartFollower.texts(stories.window.decorView).toString(),
            StartFollower.texts(stories.window.decorView).contains("Welcome home"))
        Placement.check(stories.window.decorView)

        // A tap on the story's right half goes on; past its only page the story closes.
        val storyView = stories.window.decorView
        val x = storyView.width * 3 / 4f
        val y = storyView.height / 2f
        val time = SystemClock.uptimeMillis()
        storyView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        storyView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue("a tap on the right half did not go past the last page", StartFollower.waitFor(5_000) { stories.isFinishing })
    }
}
