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
import com.valsavo.client.main.MainSteps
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
import org.robolectric.annotation.GraphicsMode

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
            .putString("server_feedback", "http://127.0.0.1:$port/")
            .putString("server_iot_webrtc_ws", "ws://127.0.0.1:$port/webrtc")
            .commit()
        // WorkManager runs work only in the app's default process, on a device the one named by the package (the
        // host's application info leaves that name unset).
        WorkManager.initialize(this, Configuration.Builder().setDefaultProcessName(packageName).build())
        super.onCreate()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun emailCodeSignsInAndOpensMainScreen() {
        val email = "user@example.com"
        val auth = StartFollower.codeScreen(email)
        // The code page takes the e-mail page's place.
        Placement.check(auth.window.decorView)
        MainSteps.backArrow(auth.window.decorView, auth.getString(com.valsavo.client.strings.R.string.application_Login_header))
        auth.findViewById<EditText>(R.id.etCode).setText(CloudIotStandIn.store().lastCode(email))
        val next = StartFollower.started(auth, MainActivity::class.java)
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
}
