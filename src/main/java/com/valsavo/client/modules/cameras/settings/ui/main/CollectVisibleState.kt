/*
 * Keeps the hide item's icon and label in step with a Boolean flow: true shows the unavailable-eye
 * icon with the is-hidden text, and false shows the plain eye with the hide text.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.R
import kotlinx.coroutines.flow.Flow

internal suspend fun collectVisibleState(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    settingsFragment: CameraMainSettingsFragment
) {
    // Suspends until the lifecycle is destroyed, restarting collection whenever it reaches state
    // again.
    fragment.repeatOnLifecycle(state) {
        flow.collect { visible ->
            val iconId = if (visible) {
                R.drawable.ic_general_eye_unavailable_bold
            } else {
                R.drawable.ic_general_eye_bold
            }
            settingsFragment.hideItem.setImage(iconId)

            val text = when {
                visible -> settingsFragment.resources.getString(com.valsavo.client.strings.R.string.common_is_hidden)
                else -> settingsFragment.resources.getString(com.valsavo.client.strings.R.string.common_hide)
            }
            settingsFragment.hideItem.setMainText(text)
        }
    }
}
