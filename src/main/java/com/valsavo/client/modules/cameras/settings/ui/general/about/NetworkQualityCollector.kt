/*
 * Applies each emitted UiSettingState to the fragment's signal strength row:
 * setupShowLayoutByState receives the row, then a non-null Int value becomes both a percent label
 * and the icon chosen by wifiIconRes.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.view.View
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NetworkQualityCollector<T>(
    private val scope: CoroutineScope,
    private val fragment: AboutCameraFragment
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        value as UiSettingState<*>
        value.setupShowLayoutByState(fragment.signalStrengthItem)

        // Null leaves the existing label and icon unchanged; a non-Int value throws.
        val qualityInt = value.valueState as Int?
        qualityInt?.let {
            // Direction comes from the application context's configuration, so in right-to-left
            // layouts the sign leads: 70 shows "%70" instead of "70%".
            if (ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                fragment.signalStrengthItem.setDescriptionImage("%" + qualityInt)
            } else {
                fragment.signalStrengthItem.setDescriptionImage("$qualityInt%")
            }
            fragment.signalStrengthItem.setImage(fragment.wifiIconRes(qualityInt))
        }
    }
}
