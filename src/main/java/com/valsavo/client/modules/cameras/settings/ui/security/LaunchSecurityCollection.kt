/*
 * Mirrors a Boolean protection setting onto the alarm and alarm-notification items while the
 * fragment is at least in the given lifecycle state; collection stops and restarts with the
 * lifecycle.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

private suspend inline fun SecuritySettingsFragment.launchSecurityCollection(
    fragment: Fragment,
    state: Lifecycle.State,
    flow: Flow<UiSettingState<Boolean>>,
) {
    fragment.repeatOnLifecycle(state) {
        flow.collect {
            // Null values are skipped, so both items keep their previous state.
            it.valueState?.let { isActive ->
                alarmItem.changeActiveState(isActive) {
                    // The second text follows the same value: true picks the protection-alarm
                    // string, false picks the alarm-off string.
                    it.setSecondText(
                        resources.getString(
                            when {
                                isActive -> R.string.camera_setting_protection_alarm
                                else -> R.string.camera_setting_protection_alarm_off_gaodzi
                            }
                        )
                    )
                }
                alarmNotification.changeActiveState(isActive)
            }
        }
    }
}
