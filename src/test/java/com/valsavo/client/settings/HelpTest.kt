package com.valsavo.client.settings

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.valsavo.client.Placement
import com.valsavo.client.R
import com.valsavo.client.SignInTestApplication
import com.valsavo.client.StartFollower
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.modules.settings.app.faq.FaqWebFragment
import com.valsavo.client.modules.settings.app.feedback.FeedbackActivity
import com.valsavo.client.modules.settings.app.help.HelpAppSettingsActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.standin.CloudIotStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = SignInTestApplication::class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpTest {

    @After
    fun tearDown() {
        stopKoin()
        CloudIotStandIn.stop()
    }

    @Test
    fun helpOpensFaqPagesAndSendsFeedback() {
        StartFollower.online()
        val settings = SettingsFollower.appSettings(StartFollower.signedInMain())
        // The help row, by its word.
        SettingsFollower.row(settings, settings.getString(StringsR.string.help_me)).performClick()
        val helpScreen = SettingsFollower.open(settings, HelpAppSettingsActivity::class.java)

        // FAQ: the directory list, then the search finds a device whose instruction page opens.
        SettingsFollower.row(helpScreen, helpScreen.getString(StringsR.string.menu_settings_help)).performClick()
        val faq = SettingsFollower.open(helpScreen, FaqActivity::class.java)
        val security = faq.getString(StringsR.string.category_security_control)
        // The category list must be loaded before anything is tapped; waitFor gets 15 000 ms for
        // the security category's text to appear.
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(faq.window.decorView).contains(security) })
        // A directory opened before a search, once the search is cleared, opens again with its devices (the list scrolled
        // on to them, as a user does).
        val smoke = faq.getString(StringsR.string.smoke_sensor_KRSD02)
        // The first EditText in the FAQ view tree is taken as the search field, and the test
        // relies on setText alone to drive the search.
        val search = MainSteps.views(faq.window.decorView).filterIsInstance<EditText>().first()
        val shown = { StartFollower.texts(faq.window.decorView) }
        SettingsFollower.row(faq, security).performClick()
        // With ||, scrollOn runs only on a check that misses the smoke sensor's text, so the list
        // is moved on until the device comes into view.
        assertTrue(StartFollower.waitFor(15_000) { smoke in shown() || MainSteps.scrollOn(faq.window.decorView) })
        // Typing a search and clearing it straight away must return the list to its directories,
        // and the security directory must open again with its devices.
        search.setText("krsd02")
        search.setText("")
        assertTrue(StartFollower.waitFor(15_000) { security in shown() || MainSteps.scrollOn(faq.window.decorView) })
        SettingsFollower.row(faq, security).performClick()
        assertTrue(StartFollower.waitFor(15_000) { smoke in shown() || MainSteps.scrollOn(faq.window.decorView) })
        search.setText("krsd02")
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(faq.window.decorView).contains(smoke) })
        SettingsFollower.row(faq, smoke).performClick()
        // Tapping a device replaces the fragment tagged FaqActivity.TAG with a FaqWebFragment,
        // which holds the instruction page.
        assertTrue(StartFollower.waitFor(15_000) { faq.supportFragmentManager.findFragmentByTag(FaqActivity.TAG) is FaqWebFragment })
        // Back on the list, the search finds the RV-3429 camera, whose own instruction page opens.
        faq.onBackPressedDispatcher.onBackPressed()
        // The back press must bring the directory list back, shown by its security category,
        // before the next search is typed.
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(faq.window.decorView).contains(security) })
        MainSteps.views(faq.window.decorView).filterIsInstance<EditText>().first().setText("3429")
        val camera = faq.getString(StringsR.string.ip_camera_rv_3429)
        assertTrue(StartFollower.waitFor(15_000) { StartFollower.texts(faq.window.decorView).contains(camera) })
        SettingsFollower.row(faq, camera).performClick()
        // Returns the URL last loaded into the first WebView on screen, or null while there is no
        // WebView.
        val faqPage = { MainSteps.views(faq.window.decorView).filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl } }
        // The failure message carries the last loaded URL, so a wrong page shows which one was
        // loaded.
        assertTrue("${faqPage()}", StartFollower.waitFor(15_000) { faqPage()?.contains("rv-3429") == true })

        // Feedback: "write to support" opens the feedback form; its page's "send" hands the form to the app, which
        // sends it to the feedback server (the stand-in, by the servers setting).
        SettingsFollower.row(helpScreen, helpScreen.getString(StringsR.string.mail_support_title)).performClick()
        // The feedback form is opened from the help screen, which stayed open under the FAQ.
        val feedback = SettingsFollower.open(helpScreen, FeedbackActivity::class.java)
        Placement.check(feedback.window.decorView)
        // The toolbar's back arrow is looked up by the form's title now, before sending, and is
        // tapped only at the end.
        val back = MainSteps.backArrow(feedback.window.decorView, feedback.getString(StringsR.string.mail_support_title))
        // Robolectric's WebView shadow returns the object the activity registered under
        // "interactManager"; calling onFeedbackInfoReady on it stands in for the page's script.
        val page = shadowOf(feedback.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("interactManager")
        (page as FeedbackActivity.FeedbackJavaScriptInterface).onFeedbackInfoReady("Anna", "anna@example.com", "The hall lamp is slow")
        assertTrue(StartFollower.waitFor(30_000) { CloudIotStandIn.store().feedback().isNotEmpty() })
        assertEquals("The hall lamp is slow", CloudIotStandIn.store().feedback().single()["text"].asString)
        // The toolbar's back arrow leaves the form.
        MainSteps.tapMiddle(back)
        assertTrue(feedback.isFinishing)
    }
}

