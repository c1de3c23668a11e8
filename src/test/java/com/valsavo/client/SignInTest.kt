package com.valsavo.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ViewAnimator
import androidx.work.Configuration
import androidx.work.WorkManager
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.standin.CloudIotStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's start (BaseValsavoApplication) with the servers setting pointed at the local stand-in before it runs,
 * as ApiConstants reads that setting once, when the graph first builds it. WorkManager is initialised here as the
 * startup provider of a real build's merged manifest does.
 */
class SignInTestApplication : BaseValsavoApplication() {
    override fun onCreate() {
        val port = CloudIotStandIn.start(0)
        getSharedPreferences(ApiConstants.SERVERS_PREFS, Context.MODE_PRIVATE).edit()
            .putString("scheme", "http")
            .putString("server_cloud", "127.0.0.1")
            .putInt("api_port", port)
            .putString("server_iot", "http://127.0.0.1:$port/")
            .commit()
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class)
class SignInTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun emailCodeSignsInAndOpensMainScreen() {
        val email = "user@example.com"
        StartFollower.grantRuntimePermissions()
        StartFollower.startFirebase()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.signIn).performClick()
        val authIntent = started(intro, AuthActivity::class.java)
        assertNotNull("sign in started no AuthActivity", authIntent)

        val auth = Robolectric.buildActivity(AuthActivity::class.java, authIntent).setup().get()
        auth.findViewById<View>(R.id.sign_in_with_email_button).performClick()
        StartFollower.waitFor(20_000) { auth.findViewById<ViewAnimator>(R.id.contentAnimator).displayedChild == 1 }
        auth.findViewById<EditText>(R.id.email).setText(email)
        val request = auth.findViewById<View>(R.id.requestCodeButton)
        assertTrue("request code stays disabled", StartFollower.waitFor(20_000) { request.isEnabled })
        request.performClick()

        // The stand-in sends the code by "e-mail": the user reads it there and types it into the code screen.
        val codeScreen = StartFollower.waitFor(20_000) { CloudIotStandIn.store().lastCode(email) != null && auth.findViewById<EditText>(R.id.etCode) != null }
        assertTrue("no code screen: " + StartFollower.texts(auth.window.decorView), codeScreen)
        auth.findViewById<EditText>(R.id.etCode).setText(CloudIotStandIn.store().lastCode(email))

        val next = started(auth, MainActivity::class.java)
        assertNotNull("code entry started no MainActivity: " + StartFollower.texts(auth.window.decorView), next)
        // The app keeps a cloud token that the server accepts as this account's.
        val authApi = GlobalContext.get().get<AuthApiRepository>()
        assertTrue(authApi.authorized)
        val port = GlobalContext.get().get<ApiConstants>().API_PORT
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:$port/v5/user").header("Authorization", authApi.getAuthHeader()).build()
        ).execute().use { response ->
            assertEquals(200, response.code)
            assertTrue(response.body!!.string().contains(email))
        }
    }

    /** The intent of the first activity of [type] that [activity] starts (others, like the hint picker, pass). */
    private fun started(activity: Activity, type: Class<out Activity>): Intent? {
        var found: Intent? = null
        StartFollower.waitFor(20_000) {
            val shadow = shadowOf(activity)
            var next = shadow.nextStartedActivity
            while (next != null && found == null) {
                if (next.component?.className == type.name) found = next
                next = shadow.nextStartedActivity
            }
            found != null
        }
        return found
    }
}
