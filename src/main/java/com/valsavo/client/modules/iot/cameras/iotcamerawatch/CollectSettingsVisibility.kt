/*
 * Collects a boolean flow and, on each true value, attaches the settings button's press effect and
 * click handler.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.view.View
import com.valsavo.client.utils.imgPressView
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.flow.Flow

internal suspend fun IOTCameraWatchActivity.collectSettingsVisibility(flow: Flow<Boolean>) {
    flow.collect { boolean ->
        if (boolean) {
            if (isTablet()) binding.settingsButton.visibility =
                View.VISIBLE

            binding.settingsButton.setOnTouchListener(imgPressView())
            binding.settingsButton.setOnClickListener(SettingsClickListener(this))
        }
    }
}
