package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

private suspend fun launchVoiceMuteCollection(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
    controlFragment: ControlFragment
) {
    with(controlFragment) {

        // Runs only while the fragment is at least minActiveState, restarting on each return.
        fragment.repeatOnLifecycle(minActiveState) {
            flow.collect {
                // The layout is set up before the null check, so states without a value still
                // update laySound.
                it.setupClickableLayoutByState(binding.buttonsLay.laySound)
                val mute = it.valueState as Boolean? ?: return@collect
            }
        }
    }
}
