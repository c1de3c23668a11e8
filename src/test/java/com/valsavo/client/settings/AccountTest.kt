/*
 * Walks the account screen of a signed-in user against CloudIotStandIn. It opens the screen from
 * App settings, checks that the email is shown and sets an avatar from a gallery pick. It then
 * reopens the screen to see the avatar loaded back, and signs out. The gallery is faked by
 * answering the app's activity-for-result with a file URI to a freshly written PNG. Sign-out is
 * checked in three places: Intro opens, the auth repository is no longer authorized, and the IoT
 * API's token is invalid.
 */
package com.valsavo.client.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.settings.app.account.compose.AccountSettingsComposeActivity
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class AccountTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun accountScreenShowsEmailTakesAnAvatarAndSignsOut() {
        val email = "account@example.com"
        val main = StartFollower.signedInMain(email)
        // Each call starts from the same main activity's settings, so the account screen can be
        // opened a second time after the first one is finished.
        fun openAccount(): AccountSettingsComposeActivity {
            val settings = SettingsFollower.appSettings(main)
            SettingsFollower.row(settings, email).performClick()
            return SettingsFollower.open(settings, AccountSettingsComposeActivity::class.java)
        }
        var account = openAccount()
        var decor = SettingsFollower.decor(account)
        // Reads decor on each call, so after decor is reassigned below it sees the reopened
        // screen.
        fun shows(text: String) = SettingsFollower.composeTexts(decor).contains(text)
        assertTrue(SettingsFollower.composeTexts(decor).toString(), StartFollower.waitFor(15_000) { shows(email) })

        // A photo from the gallery becomes the avatar: the app uploads it, and the server keeps it.
        SettingsFollower.composeClickDescribed(decor, "choose avatar")
        var sheet: View? = null
        StartFollower.waitFor(15_000) {
            // The sheet is looked up by its fragment tag on every poll, since its view exists only
            // once the fragment is created after the tap.
            sheet = account.supportFragmentManager.findFragmentByTag("ChooseAvatarStorageFragment")?.view
            sheet != null
        }
        // The camera choice is only checked for being offered; the gallery is the path taken.
        assertNotNull(MainSteps.viewWithText(sheet!!, account.getString(StringsR.string.user_avatar_pick_image_camera)))
        MainSteps.clickText(sheet!!, account.getString(StringsR.string.user_avatar_pick_image_gallery))
        // A blank 64 by 64 RGB image written as PNG to a temporary file.
        val photo = File.createTempFile("photo", ".png").apply { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Answers the very intent the app started for a result, with RESULT_OK and the file's URI,
        // as a gallery would.
        shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue("the server keeps no avatar", StartFollower.waitFor(30_000) { CloudIotStandIn.store().avatar(email) != null })

        // Opened again, the settings load the avatar that the server gives back and keep it as the account's.
        account.finish()
        account = openAccount()
        decor = SettingsFollower.decor(account)
        // The avatar is checked through the repository's cached copy rather than through the
        // screen's pixels.
        assertTrue("no avatar shown back", StartFollower.waitFor(30_000) { UserSettingsRepository.cachedAvatar() != null })

        // "Sign out", then "Sign out" again in the dialog that asks.
        val signOut = account.getString(StringsR.string.sign_out)
        SettingsFollower.composeClick(decor, signOut)
        assertTrue(StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog's button carries the same words, so this click searches the dialog's window
        // and not the screen's.
        SettingsFollower.composeClick(ShadowDialog.getLatestDialog().window!!.decorView, signOut)

        assertNotNull("sign-out opened no Intro", StartFollower.started(account, IntroActivity::class.java))
        // Both the app's auth repository and the IoT API's token are checked, since each keeps its
        // own signed-in state.
        assertFalse(GlobalContext.get().get<AuthApiRepository>().authorized)
        assertFalse(IOTApi.isAccessTokenValid())
    }
}
