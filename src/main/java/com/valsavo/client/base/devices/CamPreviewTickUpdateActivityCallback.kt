/*
 * Starts and stops the camera preview tick updates in step with the main activity's start and stop
 * callbacks. A MainActivity start is recorded and resumes updates: on phones always, on tablets
 * only when the cameras, favorites or doors screen reports itself visible. A stop cancels updates
 * only for the activity last recorded as started. update() re-checks visibility of those screens
 * on tablets and does nothing on phones.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import android.content.Context
import com.valsavo.client.Di
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras.CamerasMainFragment
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors.DoorsMainFragment
import com.valsavo.client.modules.devices_screen.main_screens.favorites_screen.tablet.FavoriteMainFragmentSW
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.preview.CamPreviewTickUpdateInteractor
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.lifecycle.EmptyActivityLifecycleCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CamPreviewTickUpdateActivityCallback : EmptyActivityLifecycleCallback() {

    private val interactor: CamPreviewTickUpdateInteractor by Di.inject()
    // The main screen last started: a main screen that stops after a newer one has started is ignored.
    private var startedActivity: Activity? = null

    override fun onActivityStarted(activity: Activity) {
        if (activity !is MainActivity) {
            return
        }
        startedActivity = activity
        // Context is resolved through a throwaway Koin component
        if ((object : KoinComponent {
                val value: Context by inject()
            }).value.isTablet()
        ) {
            // On a tablet, if none of the three screens is visible, nothing is resumed and updates
            // stay as they were.
            if (CamerasMainFragment.isVisible || FavoriteMainFragmentSW.isVisible() || DoorsMainFragment.isVisible()) {
                interactor.resumePreviewUpdate()
            }
        } else {
            interactor.resumePreviewUpdate()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is MainActivity || activity !== startedActivity) {
            return
        }
        // Cleared so that a repeated stop with no start in between returns early instead of
        // cancelling again.
        startedActivity = null
        interactor.cancelPreviewUpdate()
    }

    /**
     * Unlike the start callback, this also cancels on tablets when no preview screen is visible.
     */
    fun update() {
        if ((object : KoinComponent {
                val value: Context by inject()
            }).value.isTablet()
        ) {
            if (!CamerasMainFragment.isVisible && !FavoriteMainFragmentSW.isVisible() && !DoorsMainFragment.isVisible()) {
                interactor.cancelPreviewUpdate()
            } else {
                interactor.resumePreviewUpdate()
            }
        }
    }
}
