package com.valsavo.client

import android.app.Activity
import android.content.Intent
import com.valsavo.client.modules.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): the manifest's Application, then the launcher activity, following the activities
 * that each one starts; prints the screen it reaches. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        StartFollower.grantRuntimePermissions()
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
