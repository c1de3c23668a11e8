package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.FlowCollector

class TimeZoneCollector(private val settings: GeneralSettingsFragment) : FlowCollector<UiSettingState<*>> {
    override suspend fun emit(value: UiSettingState<*>) {
        //Display or hide element according to the settings state which is being loaded
        value.setupShowLayoutByState(settings.timeZoneItem)
        // The listener is replaced on every emission, so a click uses the latest state.
        settings.timeZoneItem.setOnClickListener(TimeZoneClickListener(value, settings))
    }
}
