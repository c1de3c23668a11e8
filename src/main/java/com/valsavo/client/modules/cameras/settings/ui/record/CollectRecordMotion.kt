/*
 * Collects states for the motion-recording setting while the lifecycle is at least minActiveState.
 * Each state goes to the fragment, and a non-null Boolean value is reflected in the motion item.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.Flow

suspend fun Fragment.collectRecordMotion(minActiveState: Lifecycle.State, flow: Flow<UiSettingState<*>>, fragment: RecordSettingsFragment) {
    repeatOnLifecycle(minActiveState) {
        flow.collect { state ->
            fragment.applyRecordState(state)
            // A null value leaves the item unchanged, and a non-Boolean value makes the cast
            // throw.
            val motionValue = state.valueState as Boolean?
            if (motionValue != null) {
                fragment.recordMotionItem.checked = motionValue
                // the item is only clickable for Gaozhi cameras
                if (fragment.cameraType is CameraUIConverter.CameraType.Gaozhi) {
                    // A new listener captures this emission's value and replaces the previous one.
                    // For other camera types no listener is set here, so any listener attached
                    // earlier stays in place.
                    fragment.recordMotionItem.setOnClickListener(MotionToggleClickListener(motionValue, fragment))
                }
            }
        }
    }
}
