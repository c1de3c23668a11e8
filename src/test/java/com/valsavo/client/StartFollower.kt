package com.valsavo.client

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.authorization.auth.AuthActivity
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.settings.SettingsFollower
import com.valsavo.standin.CloudIotStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import com.valsavo.client.strings.R as StringsR

/** Waits for the activity that [activity] starts, running the main looper while background work finishes. */
object StartFollower {

    /**
     * What the app threw where a test would only see a print: in a coroutine, a background thread or a task that a
     * library runs. On a phone each one is a crash, so every wait below fails the test with it.
     */
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> crashes.add(IllegalStateException("the app crashed on ${thread.name}", e)) }
    }

    /** Fails with the first crash that the app had since the last check. */
    fun checkNoCrash() {
        val first = synchronized(crashes) { crashes.firstOrNull().also { crashes.clear() } }
        if (first != null) throw first
    }

    /** The user answers the splash screen's permission request with "allow". */
    fun grantRuntimePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    /** A default FirebaseApp, as the build host's google-services step gives a real build (a local placeholder project). */
    fun startFirebase() {
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build()
            )
        }
    }

    /** The user has been through the main screen's first-run tips tour before (TipsStoriesTest takes the tour). */
    fun tipsSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("show_tips_preferences", Context.MODE_PRIVATE).edit().apply {
            for (tip in listOf("adding", "scenario", "main", "events", "favorite", "statistic", "cameras")) putBoolean(tip, true)
        }.commit()
    }

    /**
     * The phone is online on Wi-Fi, its network validated (Robolectric's reports none connected), so that work
     * which needs a network runs; called before the app first schedules such work.
     */
    fun online() {
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        connectivity.setNetworkCapabilities(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetwork, capabilities)
    }

    /** Runs the main looper, its clock following the wall clock, until [done] or [timeoutMs] passes. */
    fun waitFor(timeoutMs: Long, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            checkNoCrash()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    fun nextStarted(activity: Activity, timeoutMs: Long = 30_000): Intent? {
        val deadline = System.currentTimeMillis() + timeoutMs
        val shadow = shadowOf(activity)
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            checkNoCrash()
            shadow.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** The texts that a screen shows, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The intent of the first activity of [type] that [activity] starts (others, like the hint picker, pass). */
    fun started(activity: Activity, type: Class<out Activity>, timeoutMs: Long = 30_000): Intent? {
        var found: Intent? = null
        waitFor(timeoutMs) {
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

    /** Intro's "Demo" button: the demo house is filled and MainActivity starts; returns that intent. */
    fun demoMainIntent(): Intent? {
        grantRuntimePermissions()
        startFirebase()
        tipsSeen()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.btn_demo).performClick()
        return nextStarted(intro, 20_000)
    }

    /** The demo's main screen, started as Intro's "Demo" button starts it. */
    fun demoMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, demoMainIntent()!!).setup().get()
        nextStarted(main, 2_000)
        return main
    }

    /**
     * Signs in with an e-mail code from Intro, started from the launcher (the app runs SignInTestApplication, pointed at the cloud/IoT stand-in):
     * the stand-in "mails" the code and the user types it. Returns the AuthActivity and what it started next.
     */
    fun signIn(email: String): Pair<AuthActivity, Intent?> {
        val auth = codeScreen(email)
        auth.findViewById<EditText>(R.id.etCode).setText(CloudIotStandIn.store().lastCode(email))
        return auth to started(auth, MainActivity::class.java)
    }

    /** The user opens the app from the launcher: the splash screen starts Intro for a signed-out user. */
    private fun launcherIntro(): IntroActivity {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = started(splash, IntroActivity::class.java) ?: error("the splash screen started no Intro")
        return Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
    }

    /** Intro's sign-in, from the launcher: the sign-in screen, on its phone page. */
    fun authScreen(): AuthActivity {
        grantRuntimePermissions()
        startFirebase()
        tipsSeen()
        val intro = launcherIntro()
        intro.findViewById<View>(R.id.signIn).performClick()
        val authIntent = started(intro, AuthActivity::class.java) ?: error("sign in started no AuthActivity")
        return Robolectric.buildActivity(AuthActivity::class.java, authIntent).setup().get()
    }

    /** Intro's sign-in, from the launcher, up to the code screen: the e-mail typed and a code requested (the stand-in has "mailed" it). */
    fun codeScreen(email: String): AuthActivity {
        val auth = authScreen()
        auth.findViewById<View>(R.id.sign_in_with_email_button).performClick()
        waitFor(40_000) { auth.findViewById<ViewAnimator>(R.id.contentAnimator).displayedChild == 1 }
        auth.findViewById<EditText>(R.id.email).setText(email)
        val request = auth.findViewById<View>(R.id.requestCodeButton)
        check(waitFor(40_000) { request.isEnabled }) { "request code stays disabled" }
        request.performClick()
        val codeScreen = waitFor(40_000) { CloudIotStandIn.store().lastCode(email) != null && auth.findViewById<EditText>(R.id.etCode) != null }
        check(codeScreen) { "no code screen: " + texts(auth.window.decorView) }
        return auth
    }

    /**
     * On the sign-in screen's phone page (code +7), the user types [number], asks for a code by the button's word and types
     * the code that the stand-in "texted" to +7[number]. Returns what sign-in started next.
     */
    fun phoneSignIn(auth: AuthActivity, number: String): Intent? {
        val phone = "+7$number"
        auth.findViewById<EditText>(R.id.etPhone).setText(number)
        val request = SettingsFollower.row(auth, auth.getString(StringsR.string.get_code))
        check(waitFor(40_000) { request.isEnabled }) { "request code stays disabled" }
        request.performClick()
        check(waitFor(40_000) { CloudIotStandIn.store().lastCode(phone) != null && auth.findViewById<EditText>(R.id.etCode) != null }) {
            "no code for $phone: " + texts(auth.window.decorView)
        }
        auth.findViewById<EditText>(R.id.etCode).setText(CloudIotStandIn.store().lastCode(phone))
        return started(auth, MainActivity::class.java)
    }

    /** Signs in (see [signIn]) and starts the main screen. */
    fun signedInMain(email: String = "user@example.com"): MainActivity = signedInMainController(email).get()

    /** [signedInMain]'s controller, for a test that ends that main screen later. */
    fun signedInMainController(email: String = "user@example.com"): ActivityController<MainActivity> {
        val next = signIn(email).second ?: error("sign-in started no MainActivity")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        nextStarted(main.get(), 2_000)
        return main
    }

    /**
     * The list item (the view an adapter hands its click handler) that shows the text [name]. A tile past the main
     * screen's edge is not laid out: when none shows, the page's list is scrolled on (from its end, back to the top), as
     * a user looks for it, so a wait that asks again finds it.
     */
    fun tileNamed(activity: Activity, name: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == name -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: run {
            activity.findViewById<View>(R.id.contentFrame)?.let { MainSteps.scrollOn(it) }
            return null
        }
        while (view.parent !is RecyclerView) view = view.parent as? View ?: return null
        return view
    }
}
