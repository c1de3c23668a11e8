package com.valsavo.client.cc

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.standin.CloudIotStandIn
import com.valsavo.standin.netnative.NetNativeStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/** The control center's cloud sync: the cloud accounts that it records its cameras to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class ControlCenterCloudSyncTest : ControlCenterTest() {

    @Test
    fun cloudSyncListsTheControllersAccountAndRemovesItFromTheController() {
        CloudIotStandIn.addHouse(EMAIL, "Home")
        val main = StartFollower.signedInMain(EMAIL)
        ControlCenters.add(main, "cc-hall-1", "Hall controller", "4321")
        val controller = NetNativeStandIn.controller("cc-hall-1")!!
        // Two tokens of the same service; removing the first must leave the second, which the
        // final checks rely on.
        controller.addToken("yandex", "alice@yandex.ru", "secret-token")
        controller.addToken("yandex", "bob@yandex.ru", "other-token")
        val sheet = ControlCenters.openSettings(main, "Hall controller")

        // Cloud sync lists the accounts that the controller answers.
        MainSteps.clickText(sheet, main.getString(StringsR.string.settings_cc_cloud_sync))
        assertTrue("no account: " + StartFollower.texts(sheet),
            StartFollower.waitFor(30_000) { StartFollower.texts(sheet).containsAll(listOf("alice@yandex.ru", "bob@yandex.ru")) })

        // A long press on one asks to remove it; confirmed, the controller no longer holds it and the list shows only the other.
        rowWithText(sheet, "alice@yandex.ru").performLongClick()
        // A pause with a never-true condition so the confirmation dialog shows before the latest
        // dialog is read.
        StartFollower.waitFor(200) { false }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The controller must hold exactly one token, the second account's login; the message
        // prints what it still holds.
        assertTrue("the controller keeps " + controller.tokens(), StartFollower.waitFor(30_000) { controller.tokens().map { it.login } == listOf("bob@yandex.ru") })
        assertTrue("the list shows " + StartFollower.texts(sheet), StartFollower.waitFor(15_000) {
            StartFollower.texts(sheet).let { !it.contains("alice@yandex.ru") && it.contains("bob@yandex.ru") }
        })
    }

    /**
     * Searches within the cloud_list RecyclerView rather than the whole sheet, so a row is matched
     * among the list's items.
     */
    private fun rowWithText(root: View, text: String): View =
        MainSteps.itemNamed(root.findViewById<RecyclerView>(R.id.cloud_list), text)

    private companion object {
        const val EMAIL = "user@example.com"
    }
}
