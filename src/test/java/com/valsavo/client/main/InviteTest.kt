package com.valsavo.client.main

import android.view.View
import android.widget.EditText
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsavo.client.strings.R as StringsR

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class InviteTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun aNewInviteReachesTheServerAndShowsInTheList() {
        var house = ""
        val main = MainSteps.firstHouseMain("Dacha") { house = it }
        MainSteps.openMainMenu(main).findViewById<View>(R.id.settings_project).performClick()
        val settings = MainSteps.follow(main, HouseSettingsActivity::class.java)
        val share = settings.getString(StringsR.string.home_share_header)
        StartFollower.waitFor(15_000) { StartFollower.texts(settings.window.decorView).contains(share) }
        MainSteps.clickText(settings.window.decorView, share)
        val sharing = MainSteps.follow(settings, SharingActivity::class.java)
        val empty = sharing.getString(StringsR.string.empty_title_invites)
        assertTrue(StartFollower.waitFor(30_000) { StartFollower.texts(sharing.window.decorView).contains(empty) })

        MainSteps.clickText(sharing.window.decorView, sharing.getString(StringsR.string.home_share_create_link))
        StartFollower.waitFor(15_000) { sharing.findViewById<EditText>(R.id.invite_name) != null }
        sharing.findViewById<EditText>(R.id.invite_name).setText("Nanny")
        MainSteps.clickText(sharing.window.decorView, sharing.getString(StringsR.string.home_share_create_link))

        assertTrue(StartFollower.waitFor(30_000) { MainSteps.serverInvites(house).any { it["name"].asString == "Nanny" } })
        assertTrue(StartFollower.texts(sharing.window.decorView).toString(),
            StartFollower.waitFor(30_000) { StartFollower.texts(sharing.window.decorView).contains("Nanny") })
        // The row says how long the link is valid, with no placeholder left unfilled.
        val valid = listOf(StringsR.string.link_valid, StringsR.string.link_valid_until).map { sharing.getString(it).lowercase() }
        fun texts() = StartFollower.texts(sharing.window.decorView)
        assertTrue(texts().toString(), StartFollower.waitFor(30_000) { texts().any { t -> valid.any { t.contains(it) } } })
        assertTrue(texts().toString(), texts().none { it.contains("%1") })
    }
}
