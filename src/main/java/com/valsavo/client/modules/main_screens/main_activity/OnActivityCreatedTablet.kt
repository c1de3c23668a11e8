/*
 * Sets up MainActivity's tablet layout in a fixed sequence. It creates the notification badge,
 * builds and resets the toolbar, starts the time updates, wires the demo-close button and the left
 * navigation, and shows or hides demo-only controls. It then binds the security widget to the
 * active house's alarm state, calls tabLastSectionClick and subscribes to the intercom. Most steps
 * delegate to MainActivityTabletHandleCallback, and the badge is stored on that object before any
 * of its helpers are called.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import q.rorbin.badgeview.QBadgeView

internal object OnActivityCreatedTablet {
    /**
     * The flow collection and the demo-close handler run in separately launched coroutines, so
     * this function returns without waiting for them.
     */
    suspend fun onActivityCreated(activity: MainActivity) {
        MainActivityTabletHandleCallback.notificationBadge = QBadgeView(activity)

        MainActivityTabletHandleCallback.initToolbar(activity)
        MainActivityTabletHandleCallback.handleTabletDesign(activity)
        with(MainActivityTabletHandleCallback) { activity.resetToolbar() }

        MainActivityTabletHandleCallback.subscribeUpdateCurrentTime(activity)

        // Hidden at once so the button cannot be tapped again while stopDemoOnBack runs.
        // INVISIBLE keeps its space in the toolbar layout.
        activity.binding.mainTabletToolbar?.demoClose?.setOnClickListener {
            it.visibility = View.INVISIBLE
            activity.lifecycleScope.launch {
                activity.stopDemoOnBack()
            }
        }

        MainActivityTabletHandleCallback.initLeftNavigationButtons(activity)
        // In demo mode both close buttons are shown, and plus and settings are GONE, so they free
        // their layout space. Outside demo mode only the close buttons are hidden, and plus and
        // settings keep the visibility the layout gave them.
        if (HouseManager.DEMO) {
            activity.binding.demoClose2?.demoClose?.visibility = View.VISIBLE
            activity.binding.mainTabletToolbar?.demoClose?.visibility = View.VISIBLE
            activity.binding.mainTabletToolbar?.btnPlus?.let {
                it.visibility = View.GONE
            }
            activity.binding.mainTabletToolbar?.btnSetting?.let {
                it.visibility = View.GONE
            }
        } else {
            activity.binding.demoClose2?.demoClose?.visibility = View.GONE
            activity.binding.mainTabletToolbar?.demoClose?.visibility = View.GONE
        }

        // Null houses are dropped first. distinctUntilChangedBy then passes a house only when its
        // alarm flag differs from the last one, so the widget updates on alarm changes and not on
        // every emission.
        activity.houseManager.getActiveHouseFlow()
            .filterNotNull()
            .distinctUntilChangedBy { house -> house.isAlarmed() }
            .also {
                activity.lifecycleScope.launch {
                    // Collection restarts each time the activity reaches STARTED and is cancelled
                    // when it drops below STARTED, so the widget is not touched while stopped.
                    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        it.collect { house ->
                            activity.binding.leftNavigation?.securityWidget
                                ?.updateSecurityState(house.isAlarmed())
                        }
                    }
                }
            }

        activity.binding.leftNavigation?.securityWidget?.setCallback(
            SecurityDashboardCallback(activity))

        with(MainActivityTabletHandleCallback) { activity.tabLastSectionClick() }
        MainActivityTabletHandleCallback.subscribeIntercom(activity)
    }
}
