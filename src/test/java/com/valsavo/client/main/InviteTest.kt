package com.valsavo.client.main

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView
import com.valsavo.standin.CloudIotStandIn
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aNewInviteReachesTheServerAndShowsInTheList() {
        // Stays empty until the house-creation callback hands over the server's id for the new
        // house.
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { house = it }
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val share = settings.getString(StringsR.string.home_share_header)
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(share) }
        // The house settings' single-line row shows its word whole within the row's fixed height.
        val shareRow = MainSteps.viewWithText(settings.window.decorView, share) as TextView
        // The row's height must reach the laid-out height of its text, or the word is clipped.
        assertTrue("'$share' is cut to ${shareRow.height} px", shareRow.height > 0 && shareRow.height >= shareRow.layout.height)
        MainSteps.clickText(settings.window.decorView, share)
        val sharing = MainSteps.follow(settings, SharingActivity::class.java)
        val empty = sharing.getString(StringsR.string.empty_title_invites)
        // The empty-list title is expected before any invite exists, so the list later holds only
        // invites made here.
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.texts(sharing.window.decorView).contains(empty) })

        MainSteps.clickText(sharing.window.decorView, sharing.getString(StringsR.string.home_share_create_link))
        // The form appears only after the create-link click, so its name field is polled for
        // before it is filled.
        StartFollower.waitFor(15_000) { sharing.findViewById<EditText>(R.id.invite_name) != null }
        sharing.findViewById<EditText>(R.id.invite_name).setText("Nanny")
        // Reusable, extended and limited in time, each switch by its word; the limit opens the day picker.
        for (word in listOf(StringsR.string.home_share_reusable_title, StringsR.string.home_share_extended_title, StringsR.string.home_share_limited_title)) {
            MainSteps.viewWithText(sharing.window.decorView, sharing.getString(word))!!.performClick()
        }
        // The sheet is looked up afresh on each call; it is null until the fragment's dialog
        // exists.
        fun sheet() = (sharing.supportFragmentManager.findFragmentByTag("DayPickerBottomSheet") as? DialogFragment)?.dialog?.window?.decorView
        val today = "${sharing.getString(StringsR.string.home_share_valid)} ${sharing.getString(StringsR.string.today)}"
        assertTrue(StartFollower.waitFor(15_000) { sheet()?.let { MainSteps.viewWithText(it, today) } != null })
        // The wheel is turned three days on, as a scroll turns it; its button then names that day, and takes it.
        MainSteps.views(sheet()!!).filterIsInstance<NumberPickerView>().single().smoothScrollToValue(3, true)
        val through = sharing.getString(StringsR.string.home_share_valid_through)
        MainSteps.views(sheet()!!).filterIsInstance<TextView>().single { it.text.startsWith(through) }.performClick()
        MainSteps.clickText(sharing.window.decorView, sharing.getString(StringsR.string.home_share_create_link))

        // The server is polled because the invite is created asynchronously; single() on the next
        // line then requires exactly one invite.
        assertTrue(StartFollower.waitFor(30_000) { MainSteps.serverInvites(house).any { it["name"].asString == "Nanny" } })
        val invite = MainSteps.serverInvites(house).single()
        // A null tokens_left stands for an invite without a use limit.
        assertTrue("not reusable: $invite", invite["tokens_left"].isJsonNull)
        assertTrue("not extended: $invite", invite["extended"].asBoolean)
        val lifetime = Duration.between(Instant.parse(invite["created_at"].asString), Instant.parse(invite["expires_at"].asString))
        // A 24-hour window allows for any creation time; for example, an invite made at 10:00 that
        // ends at midnight three days on lasts 86 hours.
        assertTrue("not to the end of the third day: $invite", lifetime.toHours() in 71..95)
        assertTrue(StartFollower.texts(sharing.window.decorView).toString(),
            StartFollower.waitFor(30_000) { StartFollower.texts(sharing.window.decorView).contains("Nanny") })
        // The row says how long the link is valid, with no placeholder left unfilled.
        val valid = listOf(StringsR.string.link_valid, StringsR.string.link_valid_until).map { sharing.getString(it).lowercase() }
        fun texts() = StartFollower.texts(sharing.window.decorView)
        assertTrue(texts().toString(), StartFollower.waitFor(30_000) { texts().any { t -> valid.any { t.contains(it) } } })
        // A leftover "%1" would mean a format argument never filled.
        assertTrue(texts().toString(), texts().none { it.contains("%1") })
        Placement.check(sharing.window.decorView)

        // An invite made on another phone shows too; the line between the rows hides neither row.
        MainSteps.serverAddInvite(house, "Gardener")
        // The settings activity is still alive, so its share row starts a new sharing screen that
        // reloads the list from the server.
        MainSteps.clickText(settings.window.decorView, share)
        val again = MainSteps.follow(settings, SharingActivity::class.java)
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.texts(again.window.decorView).containsAll(listOf("Nanny", "Gardener")) })
        val list = MainSteps.views(again.window.decorView).filterIsInstance<RecyclerView>().single { it.isShown }
        // About 2 dp of changed rows are allowed per shown item; at density 2 with 4 rows, up to
        // 16 px.
        assertTrue("the dividers cover ${dividerRows(list)} px of the list", dividerRows(list) <= list.childCount * 2 * again.resources.displayMetrics.density)
        // The invites are left by their toolbar's back arrow.
        MainSteps.tapMiddle(MainSteps.backArrow(again.window.decorView, share))
        // Leaving is seen only through isFinishing, which the back arrow's finish() sets.
        assertTrue("the back arrow left the invites open", StartFollower.waitFor(5_000) { again.isFinishing })
    }

    /** How many pixel rows of [list] its dividers change: the list drawn with and without its item decorations. */
    private fun dividerRows(list: RecyclerView): Int {
        val with = MainSteps.drawn(list)
        // All decorations are collected first, because removing them while indexing would shift
        // the indices.
        val decorations = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
        decorations.forEach { list.removeItemDecoration(it) }
        val without = MainSteps.drawn(list)
        // They are added back in their old order, so the list draws as before once the count is
        // made.
        decorations.forEach { list.addItemDecoration(it) }
        // A pixel row counts once if any of its pixels differs; y * width + x matches the stride
        // that drawn() uses with getPixels.
        return (0 until list.height).count { y -> (0 until list.width).any { x -> with[y * list.width + x] != without[y * list.width + x] } }
    }
}
