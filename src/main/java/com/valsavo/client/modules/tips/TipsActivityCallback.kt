/*
 * Runs an onboarding tour over MainActivity's bottom navigation whenever that activity resumes
 * without a tips overlay already attached. Each such resume makes a new ValsavoTips, builds a list
 * of (Boolean) -> Unit steps, either the ones MainTipsInteractor says are due or all of them when
 * the activity was opened with the help trigger extra, and hands that list to the interactor. Each
 * step first switches to its tab, or opens the bottom sheet or waits for the toolbar menu, and
 * then runs its tip. After a two-second pause the interactor shows the first step and the overlay
 * appears. One shared end callback collapses the bottom sheet and then either sets
 * alreadyShowTutorial or rebuilds a back stack that ends on the help settings screen.
 */
package com.valsavo.client.modules.tips

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.core.app.TaskStackBuilder
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.main_screens.control.BottomNavigationController
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.AppSettingsActivity
import com.valsavo.client.modules.settings.app.help.HelpAppSettingsActivity
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class TipsActivityCallback : EmptyActivityLifecycleCallback() {

    /**
     * Set again on every resume that gets past the overlay check. The step lambdas read this field
     * when they run, not when they are built, so they always use the latest instance. Reading it
     * before the first qualifying resume throws.
     */
    private lateinit var valsavoTips: ValsavoTips

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)

        // Tips run only over MainActivity. A TipsFrameContainer already attached to the decor view
        // means a tour is on screen, so a repeat resume returns early instead of stacking a second
        // overlay and replacing valsavoTips.
        if (activity !is MainActivity) return

        // Only direct children of the decor view are searched for an existing TipsFrameContainer.
        val contentFrame = activity.window.decorView as ViewGroup
        val container = contentFrame.children.firstOrNull { it is TipsFrameContainer }
        if (container != null) return

        activity.run {
            val isTipsTriggeredFromHelp = intent.getBooleanExtra("TIPS_TRIGGER_KEY", false)

            valsavoTips = ValsavoTips(this)

            if (isTipsTriggeredFromHelp) {
                // The extra is removed once it has been read, so a later resume, for example after
                // coming back from another screen, goes by the interactor's checks instead of
                // repeating the full help tour.
                intent.removeExtra("TIPS_TRIGGER_KEY")
            }

            // The help-triggered path never sets alreadyShowTutorial. It collapses the sheet and
            // rebuilds the stack as MainActivity, then AppSettingsActivity, then
            // HelpAppSettingsActivity, so Back from Help leads to settings and then to the main
            // screen.
            val showingEndCallback: () -> Unit = if (isTipsTriggeredFromHelp) {
                {
                    collapseBottomSheet(this)
                    TaskStackBuilder.create(this).run {
                        addNextIntent(createMainActivityIntent(activity, activity))
                        addNextIntent(Intent(activity, AppSettingsActivity::class.java))
                        addNextIntent(Intent(activity, HelpAppSettingsActivity::class.java))
                        startActivities()
                    }
                }
            } else {
                {
                    collapseBottomSheet(this)
                    alreadyShowTutorial = true
                }
            }

            // The checks run in the activity's lifecycleScope, so destroying the activity cancels
            // them together with the two-second wait. The order of the adds below sets the tour
            // order: favorites, scenarios, main, events, cameras, add, statistics.
            lifecycleScope.launch(dispatcherIO) {
                val interactor = MainTipsInteractor

                val availableTips = mutableListOf<(Boolean) -> Unit>()

                if (isTipsTriggeredFromHelp || interactor.needToShowFavoriteTip()) {
                    availableTips.add(showFavoriteTip(showingEndCallback))
                }

                if (isTipsTriggeredFromHelp || interactor.needToShowScenarioTip()) {
                    availableTips.add(showScenarioTip(showingEndCallback))
                }

                if (isTipsTriggeredFromHelp || interactor.needToShowMainTip()) {
                    availableTips.add(showMainTip(showingEndCallback))
                }

                if (isTipsTriggeredFromHelp || interactor.needToShowEventsTip()) {
                    availableTips.add(showEventsTip(showingEndCallback))
                }

                if (isTipsTriggeredFromHelp || interactor.needToShowCamerasIntercomsTip()) {
                    availableTips.add(showCamerasTip(showingEndCallback))
                }

                // Even when triggered from help, the add tip is kept only when the active house
                // passes isExtendedGuestOrOwner.
                if (isTipsTriggeredFromHelp || interactor.needToShowAddTip()) {
                    val currentHouse = houseManager.requireActiveHouse()
                    val needToShow = currentHouse.isExtendedGuestOrOwner()
                    if (needToShow) {
                        availableTips.add(addTip(this@run, showingEndCallback))
                    }
                }
                // The savePosition argument is the opposite of the due check. A help-triggered run
                // whose statistics tip is not due passes true, and a due tip passes false.
                if (isTipsTriggeredFromHelp || interactor.needToShowStatisticTip()) {
                    availableTips.add(
                        openMainActivityBottomSheet(
                            this@run,
                            showingEndCallback,
                            !interactor.needToShowStatisticTip()
                        )
                    )
                }

                interactor.setAvailableTips(availableTips)

                // With no steps, the tutorial is marked as shown and the ValsavoTips made above is
                // never shown.
                if (availableTips.size == 0) {
                    alreadyShowTutorial = true
                    return@launch
                }

                delay(2_000L)

                withContext(Dispatchers.Main) {
                    // If showFirst throws, the overlay is not shown and the failure is only logged
                    // at info level.
                    runCatching { MainTipsInteractor.showFirst() }.also {
                        if (it.isSuccess) valsavoTips.show()
                    }.onFailure {
                        Timber.i("No need to show tips")
                    }
                }
            }
        }
    }



    /**
     * The returned step selects the main tab and then shows bottomSheetTip once the sheet is
     * expanded. If the sheet is already expanded, the tip runs at once. Otherwise a callback waits
     * for the expanded state and the sheet is told to expand. If the binding has no bottom sheet,
     * only the tab switch happens.
     */
    private fun openMainActivityBottomSheet(
        activity: MainActivity,
        tipsShowingEndedCallback: () -> Unit,
        savePosition: Boolean,
    ): ((Boolean) -> Unit) = { firstTip ->

        BottomNavigationController.selectTabByMenuItemId(R.id.navigation_main, savePosition)
        activity.binding.smartHomeMainBottomSheet?.root?.let {
            val behavior = BottomSheetBehavior.from(it)
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                with(MainTipsInteractor) { valsavoTips.bottomSheetTip(tipsShowingEndedCallback) }
                    .invoke(firstTip)
                return@let
            }
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState != BottomSheetBehavior.STATE_EXPANDED) return
                    with(MainTipsInteractor) { valsavoTips.bottomSheetTip(tipsShowingEndedCallback) }
                        .invoke(firstTip)
                    // The callback removes itself after the first expansion, so opening the sheet
                    // again later does not repeat the tip.
                    behavior.removeBottomSheetCallback(this)
                }
            })

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Each tab step selects its tab without saving the position and then invokes the matching
     * ValsavoTips function, resolved inside MainTipsInteractor's scope, passing along whether this
     * is the first tip.
     */
    private fun showCamerasTip(tipsShowingEndedCallback: () -> Unit): (Boolean) -> Unit =
        { firstTip ->
            BottomNavigationController.selectTabByMenuItemId(R.id.navigation_cameras, savePosition = false)
            with(MainTipsInteractor) { valsavoTips.camerasTip(tipsShowingEndedCallback) }.invoke(firstTip)
        }

    private fun showFavoriteTip(tipsShowingEndedCallback: () -> Unit): (Boolean) -> Unit =
        { firstTip ->
            BottomNavigationController.selectTabByMenuItemId(R.id.navigation_favorites, savePosition = false)
            with(MainTipsInteractor) { valsavoTips.favoriteTip(tipsShowingEndedCallback) }.invoke(firstTip)
        }

    private fun showMainTip(tipsShowingEndedCallback: () -> Unit): (Boolean) -> Unit =
        { firstTip ->
            BottomNavigationController.selectTabByMenuItemId(R.id.navigation_main, savePosition = false)
            with(MainTipsInteractor) { valsavoTips.homeTip(tipsShowingEndedCallback) }.invoke(firstTip)
        }

    private fun showScenarioTip(tipsShowingEndedCallback: () -> Unit): (Boolean) -> Unit =
        { firstTip ->
            BottomNavigationController.selectTabByMenuItemId(R.id.navigation_scenarios, savePosition = false)
            with(MainTipsInteractor) { valsavoTips.scenarioTip(tipsShowingEndedCallback) }.invoke(firstTip)
        }

    private fun showEventsTip(tipsShowingEndedCallback: () -> Unit): (Boolean) -> Unit =
        { firstTip ->
            BottomNavigationController.selectTabByMenuItemId(R.id.navigation_notifications, savePosition = false)
            with(MainTipsInteractor) { valsavoTips.eventsTip(tipsShowingEndedCallback) }.invoke(firstTip)
        }

    /**
     * The add step selects the main tab with savePosition true and then waits for the toolbar menu
     * to finish inflating before it touches the add devices view.
     */
    private fun addTip(
        activity: MainActivity,
        tipsShowingEndedCallback: () -> Unit
    ) : (Boolean) -> Unit = { isFirst ->
        val controller = BottomNavigationController
        controller.selectTabByMenuItemId(R.id.navigation_main, savePosition = true)
        controller.addCompleteInflateListener(object : BottomNavigationController.ToolbarMenuCallback {
            override fun completeInflate(menuResource: Int) {
                // Inflations of any other menu are ignored. The listener unregisters itself on the
                // first matching inflation, so the tip is scheduled only once.
                if (menuResource != R.menu.actionbar_menu) return
                controller.removeCompleteInflateListener(this)
                activity.lifecycleScope.launch {
                    // The job starts lazily, as a child of the enclosing lifecycleScope coroutine,
                    // so it does nothing until job.start() is called and is cancelled along with
                    // the activity.
                    val job = launch(coroutineContext, CoroutineStart.LAZY) {
                        // Polls every 50 ms on the main thread until the add devices view is laid
                        // out in the toolbar, so the tip reads it before the menu can change again.
                        while ((activity.window.decorView as? ViewGroup)?.findViewById<View>(R.id.add_devices)
                                ?.let { it.isAttachedToWindow && it.height > 0 } != true) {
                            delay(50)
                        }

                        with(MainTipsInteractor) { valsavoTips.addTip(tipsShowingEndedCallback) }
                            .invoke(isFirst)
                    }

                    // Start the tip only once the activity is resumed
                    activity.withStateAtLeast(Lifecycle.State.RESUMED) {
                        // withStateAtLeast suspends until the activity is at least RESUMED and
                        // then calls start on the lazy job.
                        job.start()
                    }
                }
            }
        })
    }

    /**
     * Does nothing when the binding has no bottom sheet.
     */
    private fun collapseBottomSheet(activity: MainActivity) {
        activity.binding.smartHomeMainBottomSheet?.root?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The intent is built when the tour ends, so TAB_TO_OPEN carries the position
     * BottomNavigationController reports at that moment, which is the tab the last step selected.
     */
    private fun createMainActivityIntent(activity: MainActivity, context: Context): Intent {
        return Intent(context, MainActivity::class.java).apply {
            val position = BottomNavigationController.getPosition()
            putExtra("TAB_TO_OPEN", position)
        }
    }
}
