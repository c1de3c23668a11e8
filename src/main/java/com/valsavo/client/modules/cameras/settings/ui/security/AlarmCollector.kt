/*
 * Applies each alarm settings state to the fragment's alarm item and its time-notification row. A
 * non-null Boolean value sets the switch and the row's visibility.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AlarmCollector(
    private val scope: CoroutineScope,
    private val fragment: SecuritySettingsFragment
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        value.setupShowLayoutByState(fragment.alarmTimeNotification)
        value.setupShowLayoutByState(fragment.alarmItem)
        (value.valueState as Boolean?)?.let { alarmState ->
            val alarmNotificationState =
                alarmState && fragment.viewModel.alarmTimeNotificationAvailable.value == true
            fragment.setAlarmTimeNotificationVisibility(
                alarmNotificationState,
                AlarmAlphaSync(fragment)
            )
            fragment.alarmItem.checked = alarmState
        }
    }
}
