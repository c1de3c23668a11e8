package com.valsavo.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (README): the manifest's Application, then the launcher activity, following the activities
 * that each one starts; prints the screen it reaches. Run: mvn -q test -Dtest=StartApp
 * With -Dstandin=PORT (0: a free port) it first starts the cloud/IoT server stand-in and points the app's `servers`
 * settings at it, as a user would in the settings, before the launcher runs.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun start() {
        StartFollower.grantRuntimePermissions()
        System.getProperty("standin")?.let { wanted ->
            val port = CloudIotStandIn.start(wanted.toInt())
            RuntimeEnvironment.getApplication().getSharedPreferences(ApiConstants.SERVERS_PREFS, Context.MODE_PRIVATE).edit()
                .putString("scheme", "http").putString("server_cloud", "127.0.0.1").putInt("api_port", port)
                .putString("server_iot", "http://127.0.0.1:$port/").putString("server_feedback", "http://127.0.0.1:$port/")
                .putString("server_iot_webrtc_ws", "ws://127.0.0.1:$port/webrtc").commit()
            println("stand-in on 127.0.0.1:$port")
        }
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valsavo.client", SplashActivity::class.java.name)
        var activity: Activity? = null
        var steps = 0
        while (intent != null && steps++ < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("started ${type.name}")
            intent = StartFollower.nextStarted(activity, 5_000)
        }
        val shown = activity!!
        println("screen: ${shown.javaClass.name}")
        StartFollower.texts(shown.window.decorView).forEach { println("  text: $it") }
    }
}
