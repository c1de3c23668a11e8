/*
 * Reacts to each emitted enable state of the wireless chime by updating the fragment's switch,
 * melody cell and volume cell. Each emission first applies the incoming state to all three views.
 * If the state carries a Boolean, the switch is set to it and the two dependent cells are
 * overridden. They show as loading when the value is false. They show as a success when it is true
 * and the melody state already holds a value.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Прослушка изменения статуса Wireless Chime
 */
class ChimeEnableCollector(
    private val scope: CoroutineScope,
    private val settings: WirelessChimeSettingsFragment
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        with(settings) {
            (value as UiSettingState<*>).let { state ->
                state.setupShowLayoutByState(wirelessSwitch)
                state.setupShowLayoutByState(melodyCell)
                state.setupShowLayoutByState(volumeCell)

                (state.valueState as Boolean?)?.let {
                    wirelessSwitch.checked = it
                    if (!it) {
                        UiSettingState.Loading.setupShowLayoutByState(melodyCell)
                        UiSettingState.Loading.setupShowLayoutByState(volumeCell)
                    } else {
                        // Until the melody flow has a value, the enabled cells keep the layout
                        // given by the incoming state.
                        val melody = viewModel.wirelessChimeMelody.value.valueState
                        if (melody != null) {
                            UiSettingState.Success(true).setupShowLayoutByState(melodyCell)
                            UiSettingState.Success(true).setupShowLayoutByState(volumeCell)
                        }
                    }
                }
            }
        }
    }
}
