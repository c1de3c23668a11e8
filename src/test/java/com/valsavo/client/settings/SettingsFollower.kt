package com.valsavo.client.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valsavo.client.R
import com.valsavo.client.StartFollower
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.main.MainSteps
import com.valsavo.client.modules.settings.app.AppSettingsActivity
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.valsavo.client.strings.R as StringsR

/** The ways into the app settings that a user takes, and taps on Compose screens. */
object SettingsFollower {

    /** The main screen's settings button (the toolbar's navigation icon), then "App settings" in its menu. */
    fun appSettings(main: MainActivity): AppSettingsActivity {
        val toolbar = main.findViewById<Toolbar>(R.id.demo_close2)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(R.id.app_settings).performClick()
        val intent = StartFollower.started(main, AppSettingsActivity::class.java) ?: error("no AppSettingsActivity")
        return Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
    }

    /** The Compose node that shows [text] (merged, as a user sees a button) in [root]'s windows. */
    fun composeNode(root: View, text: String): SemanticsNode? {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        return MainSteps.views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                n.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /** The texts that the Compose screens in [root]'s windows show. */
    fun composeTexts(root: View): List<String> {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        return MainSteps.views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
    }

    /** Taps the Compose node showing [text], as a click on it does. */
    fun composeClick(root: View, text: String) {
        val node = composeNode(root, text) ?: error("no clickable '$text' on " + root)
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the Compose node described as [description] (an image's content description), as a click on it does. */
    fun composeClickDescribed(root: View, description: String) {
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        MainSteps.views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .last { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true &&
                n.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun decor(activity: Activity): View = activity.window.decorView

    /** The intents [activity] has started so far (taken from its shadow). */
    fun startedSoFar(activity: Activity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()


    /** The row that shows [text]: the nearest view around that text which handles a tap. */
    fun row(activity: Activity, text: String): View = row(activity.window.decorView, text)

    /** The row that shows [text] under [root] (a dialog's or sheet's window). */
    fun row(root: View, text: String): View =
        row(MainSteps.viewWithText(root, text) as? TextView ?: error("no '$text' on " + StartFollower.texts(root)))

    /** The row around [label]: the nearest view around it which handles a tap. */
    fun row(label: TextView): View {
        var v: View = label
        while (!v.hasOnClickListeners()) v = v.parent as? View ?: error("'${label.text}' is in no tappable row")
        return v
    }

    /** Taps the digits of [pin] on the PIN pad. */
    fun type(screen: Activity, pin: String) {
        val pad = screen.findViewById<ViewGroup>(R.id.pin_code_pad)
        for (digit in pin) {
            (0 until pad.childCount).map { pad.getChildAt(it) }.map { (it as? ViewGroup)?.getChildAt(0) ?: it }
                .first { it is TextView && it.text.toString() == digit.toString() }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The screen of [type] that [from] started, built as the system builds it. */
    fun <T : Activity> open(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, StartFollower.started(from, type) ?: error("no ${type.simpleName}")).setup().get()

    /** The hub's "Subscriptions" row, a plan named [plan], the preselected address, "Next": the period screen. */
    fun planPeriod(settings: AppSettingsActivity, plan: String): SubscriptionActivity {
        val subscriptions = settings.getString(StringsR.string.subscriptions)
        check(StartFollower.waitFor(30_000) { subscriptions in StartFollower.texts(settings.window.decorView) }) { "no Subscriptions row" }
        row(settings, subscriptions).performClick()
        val screen = open(settings, SubscriptionActivity::class.java)
        val root = screen.window.decorView
        check(StartFollower.waitFor(30_000) { plan in StartFollower.texts(root) }) { "no plan $plan: " + StartFollower.texts(root) }
        MainSteps.clickText(root, plan)
        val next = screen.getString(StringsR.string.start_next)
        check(StartFollower.waitFor(30_000) { next in StartFollower.texts(root) }) { "no address screen" }
        MainSteps.clickText(root, next)
        check(StartFollower.waitFor(30_000) { screen.supportFragmentManager.findFragmentById(R.id.rootFr)?.tag == "ChoicePeriodFragment" })
        return screen
    }

    /** OK (the positive button) on the dialog just shown. */
    fun confirm() {
        StartFollower.waitFor(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
