/*
 * Checks that the code screen refuses a code that differs from the mailed one in every digit. The
 * test shows the incorrect-code message, starts no main screen and leaves the auth repository
 * unauthorized.
 */
package com.valsavo.client.settings

import android.widget.EditText
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class WrongCodeTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun wrongCodeIsRefusedOnTheCodeScreen() {
        val email = "user@example.com"
        val auth = StartFollower.codeScreen(email)
        // The user types the mailed code with every digit changed.
        val wrong = CloudIotStandIn.store().lastCode(email).map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        // Each digit d of the mailed code becomes (d + 1) mod 10, so "1290" becomes "2301" and no
        // position matches. The text is only set; no button is pressed.
        auth.findViewById<EditText>(R.id.etCode).setText(wrong)
        val refused = auth.getString(R.string.account_incorrect_code)
        // The result is kept so that a failed assert prints the texts then on screen.
        val shown = StartFollower.waitFor(40_000) { StartFollower.texts(auth.window.decorView).contains(refused) }
        assertTrue(StartFollower.texts(auth.window.decorView).toString(), shown)
        // Every intent the screen has started is drained from its shadow, and none may name
        // MainActivity.
        assertTrue(SettingsFollower.startedSoFar(auth).none { it.component?.className == MainActivity::class.java.name })
        assertFalse(GlobalContext.get().get<AuthApiRepository>().authorized)
    }
}
