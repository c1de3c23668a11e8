/*
 * Mirrors a stream of Teplolux modes onto the activity's mode buttons, collecting only while the
 * owner's lifecycle is at or above the given state.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxModeInteractor
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while the owner is at least in [minActiveState], mirroring the
 * mode via [TeploluxDeviceControlActivity.showManualModeButton]
 * / [TeploluxDeviceControlActivity.showAutoModeButton].
 */
internal suspend fun launchModeCollect(
    owner: AppCompatActivity,
    minActiveState: Lifecycle.State,
    flow: Flow<TeploluxModeInteractor.TeploluxMode>,
    activity: TeploluxDeviceControlActivity,
) {
    // Collection is cancelled when the owner drops below minActiveState and restarts on re-entry,
    // so the flow is collected again each time.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect { mode ->
            if (mode is TeploluxModeInteractor.TeploluxMode.Manual) {
                activity.showManualModeButton()
            } else if (mode is TeploluxModeInteractor.TeploluxMode.Auto) {
                // Modes other than Manual and Auto leave the buttons unchanged.
                activity.showAutoModeButton()
            }
        }
    }
}
