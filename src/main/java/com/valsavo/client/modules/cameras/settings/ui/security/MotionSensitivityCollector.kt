/*
 * Shows the motion sensitivity setting as a text label and sets its click handler from a settings
 * flow collected while the fragment is at least minActiveState. Each value first updates the
 * layout of the motion switch and the sensitivity item. It then shows either a loading text or the
 * sensitivityLabels entry chosen by the integer value.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.strings.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the motion sensitivity state: shows a loading text while loading, otherwise shows
 * the sensitivity label, clamping values above 2 and writing the clamped value back.
 */
class MotionSensitivityCollector(coroutineScope: CoroutineScope, fragment: com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsFragment) : FlowCollector<Any?> {
    private val scope = coroutineScope
    private val fragment = fragment
    override suspend fun emit(value: Any?) {
        val uiState = value as UiSettingState<*>

        uiState.setupShowLayoutByState(fragment.motionSwitchItem)
        uiState.setupShowLayoutByState(fragment.motionSensitivityItem)

        // A loading state leaves the click listener and alpha from the last non-loading value in
        // place.
        if (uiState is UiSettingState.Loading) {
            fragment.motionSensitivityItem.setSecondText(fragment.resources.getString(R.string.common_loading_action))
        } else {
            val state = uiState.valueState as Int? ?: return

            // Holds the value shown, and is handed to the click listener as a mutable holder.
            val currentSensitivity = Ref.IntRef().apply { element = state }

            // If sensitivity is greater than the size of select buttons,
            // set max value of the select buttons.
            if (state > 2) {
                fragment.viewModel.setMotionSensitivity(2)
                currentSensitivity.element = 2
            }

            fragment.motionSensitivityItem.setSecondText(
                fragment.sensitivityLabels[currentSensitivity.element])

            // A new listener replaces the previous one on every non-loading emission.
            fragment.motionSensitivityItem.setOnClickListener(
                MotionSensitivityClickListener(fragment, currentSensitivity)
            )

            // Copies the motion switch's alpha, so the sensitivity item is dimmed or shown exactly
            // like the switch.
            fragment.motionSensitivityItem.alpha = fragment.motionSwitchItem.alpha
        }
    }
}

suspend fun collectMotionSensitivity(
    Fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    settings: com.valsavo.client.modules.cameras.settings.ui.security.SecuritySettingsFragment,
) {
    Fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(MotionSensitivityCollector(this, settings))
    }
}
