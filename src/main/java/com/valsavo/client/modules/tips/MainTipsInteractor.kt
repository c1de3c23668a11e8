/*
 * Keeps an ordered queue of tip-showing lambdas and stores, per tip, whether it has been shown.
 * Callers build lambdas with the ValsavoTips extension factories, pass them to setAvailableTips,
 * then start the queue with showFirst. Each lambda removes the queue head and configures its tip
 * through setParameters. It also hands over a callback that saves its shown flag and runs the next
 * queued lambda with false, so the tips chain until the queue is empty. The needToShow functions
 * return the negated flags, which stay true until a tip's callback runs, or become true again
 * after clearTipsPreference.
 */
package com.valsavo.client.modules.tips

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.tips.shapes.CircleShape
import com.valsavo.client.modules.tips.shapes.RoundRectShape
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

object MainTipsInteractor {

    /**
     * runCatching absorbs the NoSuchElementException from an empty list, so a tip lambda that runs
     * after the queue has emptied still configures its tip instead of throwing.
     */
    private fun removeFirstTip() = runCatching {
        availableTips.removeFirst()
    }

    /**
     * Removes every key in the tips preferences file, so all seven needToShow functions return
     * true again. apply() updates the in-memory values at once and writes to disk asynchronously.
     */
    fun clearTipsPreference() {
        getPrefs().edit().clear().apply()
    }

    /**
     * A single queue is shared by all tip lambdas, and its head is the next one to run. Because it
     * lives in an object, it lasts as long as the process.
     */
    private val availableTips: ArrayList<(Boolean) -> Unit> = ArrayList()

    // Invokes the next queued tip; returns false when the queue is empty or the tip fails.
    private fun tryHideFirstTip(): Boolean = runCatching { availableTips.first()(false) }.isSuccess

    /**
     * Returns a lambda instead of showing the tip now. The Boolean it receives is true from
     * showFirst and false from tryHideFirstTip, and it is forwarded unchanged to setParameters.
     * The lambda drops the queue head before configuring, which assumes the running lambda is that
     * head. This holds when showFirst or tryHideFirstTip invoked it. The horizontal position is
     * mirrored for RTL: "left" normally, "right" in RTL.
     */
    fun ValsavoTips.addTip(tipsShowingEndedCallback: (() -> Unit)? = null): (Boolean) -> Unit = {
        removeFirstTip()
        setParameters(
            R.id.add_devices,
            CircleShape(AndroidUtils.pxf(ValsavoApplication.context, ThemeR.dimen.after_pre_big_padding)),
            ValsavoApplication.context.getString(StringsR.string.add_project_object_title),
            ValsavoApplication.context.getString(StringsR.string.add_device_tip_desk),
            { isAddingTipShown = true; tryHideFirstTip() }, "top",
            if (AndroidUtils.isRTL) "right" else "left",
            it,
            tipsShowingEndedCallback,
        )
    }

    /**
     * Replaces the whole queue and discards tips left over from an earlier run. List order becomes
     * show order, and addAll copies the elements, so later changes to the caller's list do not
     * reach the queue.
     */
    fun setAvailableTips(list: List<(Boolean) -> Unit>) {
        availableTips.clear()
        availableTips.addAll(list)
    }

    /**
     * An empty queue, for example after setAvailableTips(emptyList()), makes this throw, because
     * it does not wrap the call in runCatching as tryHideFirstTip does.
     */
    @Throws(NoSuchElementException::class)
    fun showFirst() {
        availableTips.first()(true)
    }

    /**
     * Follows the same flow as addTip, but with "bottom" and "top" positions that stay the same in
     * RTL layouts.
     */
    fun ValsavoTips.homeTip(tipsShowingEndedCallback: (() -> Unit)? = null): (Boolean) -> Unit = {
        removeFirstTip()
        setParameters(
            R.id.navigation_main,
            CircleShape(AndroidUtils.pxf(ValsavoApplication.context, ThemeR.dimen.after_pre_big_padding)),
            ValsavoApplication.context.getString(StringsR.string.common_home_name),
            ValsavoApplication.context.getString(StringsR.string.home_tip_desk),
            { isMainTipShown = true; tryHideFirstTip() }, "bottom", "top",
            it,
            tipsShowingEndedCallback,
        )
    }

    /**
     * Uses "right" normally and mirrors to "left" in RTL, which is the opposite of addTip's
     * horizontal order.
     */
    fun ValsavoTips.favoriteTip(tipsShowingEndedCallback: (() -> Unit)? = null): (Boolean) -> Unit = {
        removeFirstTip()
        setParameters(
            R.id.navigation_favorites,
            CircleShape(AndroidUtils.pxf(ValsavoApplication.context, ThemeR.dimen.after_pre_big_padding)),
            ValsavoApplication.context.getString(StringsR.string.favorites),
            ValsavoApplication.context.getString(StringsR.string.favorite_tip_desk),
            { isFavoriteTipShown = true; tryHideFirstTip() }, "bottom",
            if (AndroidUtils.isRTL) "left" else "right",
            it,
            tipsShowingEndedCallback,
        )
    }

    /**
     * Uses the same positions as favoriteTip, and its callback sets the flag read by
     * needToShowScenarioTip.
     */
    fun ValsavoTips.scenarioTip(tipsShowingEndedCallback: (() -> Unit)? = null): (Boolean) -> Unit = {
        removeFirstTip()
        setParameters(
            R.id.navigation_scenarios,
            CircleShape(AndroidUtils.pxf(ValsavoApplication.context, ThemeR.dimen.after_pre_big_padding)),
            ValsavoApplication.context.getString(StringsR.string.scenarios),
            ValsavoApplication.context.getString(StringsR.string.scenarios_tip_desk),
            { isScenarioTipShown = true; tryHideFirstTip() }, "bottom",
            if (AndroidUtils.isRTL) "left" else "right",
            it,
            tipsShowingEndedCallback,
        )
    }

    /**
     * Uses addTip's horizontal order, "left" normally and "right" in RTL.
     */
    fun ValsavoTips.eventsTip(tipsShowingEndedCallback: (() -> Unit)? = null): (Boolean) -> Unit = {
        removeFirstTip()
        setParameters(
            R.id.navigation_notifications,
            CircleShape(AndroidUtils.pxf(ValsavoApplication.context, ThemeR.dimen.after_pre_big_padding)),
            ValsavoApplication.context.getString(StringsR.string.event_notice),
            ValsavoApplication.context.getString(StringsR.string.events_tip_desk),
            { isEventsTipShown = true; tryHideFirstTip() }, "bottom",
            if (AndroidUtils.isRTL) "right" else "left",
            it,
            tipsShowingEndedCallback,
        )
    }

    /**
     * Its callback sets isCamerasTipShown, which needToShowCamerasIntercomsTip reads, so the names
     * differ but the flag is the same.
     */
    fun ValsavoTips.camerasTip(tipsShowingEndedCallback: (() -> Unit)? = null): (Boolean) -> Unit = {
        removeFirstTip()
        setParameters(
            R.id.navigation_cameras,
            CircleShape(AndroidUtils.pxf(ValsavoApplication.context, ThemeR.dimen.after_pre_big_padding)),
            ValsavoApplication.context.getString(StringsR.string.doors_cameras_tip_header),
            ValsavoApplication.context.getString(StringsR.string.cameras_doors_tip_desk),
            { isCamerasTipShown = true; tryHideFirstTip() }, "bottom",
            if (AndroidUtils.isRTL) "right" else "left",
            it,
            tipsShowingEndedCallback,
        )
    }

    /**
     * This is the only factory that passes a RoundRectShape rather than a CircleShape. Its
     * callback sets isStatisticTipShown, which needToShowStatisticTip reads.
     */
    fun ValsavoTips.bottomSheetTip(tipsShowingEndedCallback: (() -> Unit)? = null): (Boolean) -> Unit = {
        removeFirstTip()
        setParameters(
            R.id.smart_home_main_bottom_sheet,
            RoundRectShape(
                AndroidUtils.pxf(ValsavoApplication.context, ThemeR.dimen.spacing_3xl)
            ),
            ValsavoApplication.context.getString(StringsR.string.statistics_tab),
            ValsavoApplication.context.getString(StringsR.string.statistics_tip_desk),
            { isStatisticTipShown = true; tryHideFirstTip() }, "bottom", "top",
            it,
            tipsShowingEndedCallback,
        )
    }

    /**
     * Called on every flag read and write. Android returns the same cached SharedPreferences
     * instance for a given name within a process, so the repeated calls share one state.
     */
    private fun getPrefs(): SharedPreferences =
        ValsavoApplication.context.getSharedPreferences("show_tips_preferences", MODE_PRIVATE)

    /**
     * Each flag is backed by one Boolean key in that file and reads false when the key is missing.
     * The key names differ from the property names; here "adding" backs isAddingTipShown.
     */
    private var isAddingTipShown: Boolean
        get() = getPrefs().getBoolean("adding", false)
        set(value) = getPrefs().edit()
            .putBoolean("adding", value)
            .apply()

    private var isScenarioTipShown: Boolean
        get() = getPrefs().getBoolean("scenario", false)
        set(value) = getPrefs().edit()
            .putBoolean("scenario", value)
            .apply()

    private var isMainTipShown: Boolean
        get() = getPrefs().getBoolean("main", false)
        set(value) = getPrefs().edit()
            .putBoolean("main", value)
            .apply()

    private var isEventsTipShown: Boolean
        get() = getPrefs().getBoolean("events", false)
        set(value) = getPrefs().edit()
            .putBoolean("events", value)
            .apply()

    private var isFavoriteTipShown: Boolean
        get() = getPrefs().getBoolean("favorite", false)
        set(value) = getPrefs().edit()
            .putBoolean("favorite", value)
            .apply()


    /**
     * The "statistic" key is written only by bottomSheetTip's callback.
     */
    private var isStatisticTipShown: Boolean
        get() = getPrefs().getBoolean("statistic", false)
        set(value) = getPrefs().edit()
            .putBoolean("statistic", value)
            .apply()

    /**
     * The "cameras" key is written only by camerasTip's callback.
     */
    private var isCamerasTipShown: Boolean
        get() = getPrefs().getBoolean("cameras", false)
        set(value) = getPrefs().edit()
            .putBoolean("cameras", value)
            .apply()

    /**
     * Each function returns the negation of its flag. On a fresh install, or after
     * clearTipsPreference, all of them return true.
     */
    fun needToShowScenarioTip(): Boolean = !isScenarioTipShown
    fun needToShowMainTip(): Boolean = !isMainTipShown
    fun needToShowFavoriteTip(): Boolean = !isFavoriteTipShown
    fun needToShowStatisticTip(): Boolean = !isStatisticTipShown
    fun needToShowCamerasIntercomsTip(): Boolean = !isCamerasTipShown
    fun needToShowEventsTip(): Boolean = !isEventsTipShown
    fun needToShowAddTip(): Boolean = !isAddingTipShown

    const val TIPS_TRIGGER_KEY = "TIPS_TRIGGER_KEY"
}
