/*
 * Hides the settings fragment's remove cell while the flow emits true and shows it on false,
 * collecting only while the lifecycle is at least the given state.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectDeleteButtonVisibility(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    settingsFragment: CameraMainSettingsFragment
) {
    // Collection restarts each time the lifecycle re-enters state.
    fragment.repeatOnLifecycle(state) {
        flow.collect { isShareOrGuest ->
            if (isShareOrGuest) {
                settingsFragment.removeCell.visibility = View.GONE
            } else {
                settingsFragment.removeCell.visibility = View.VISIBLE
            }
        }
    }
}
