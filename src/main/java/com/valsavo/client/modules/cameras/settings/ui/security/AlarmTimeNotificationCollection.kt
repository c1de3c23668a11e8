/*
 * Shows the alarm time setting on the alarmTimeNotification item while the lifecycle is at least
 * minActiveState, and collects afresh each time it gets back there.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.Flow
import java.util.Locale

internal suspend fun SecuritySettingsFragment.collectAlarmTimeNotification(
    minActiveState: Lifecycle.State,
    flow: Flow<UiSettingState<*>>,
) = repeatOnLifecycle(minActiveState) {
    flow.collect {
        // A null valueState updates only the layout and keeps the previous text and listener. A
        // value of 5 is shown as 5, a space and the minute label.
        it.setupShowLayoutByState(alarmTimeNotification)
        (it.valueState as Int?)?.let { value ->
            alarmTimeNotification.setSecondText(
                String.format(Locale.US, "%d %s", value, getString(R.string.smartcamera_record_min))
            )
            // The listener is replaced on each emission, so the dialog opens with the latest
            // value.
            alarmTimeNotification.setOnClickListener { showAlarmTimeDialog(value) }
        }
    }
}
