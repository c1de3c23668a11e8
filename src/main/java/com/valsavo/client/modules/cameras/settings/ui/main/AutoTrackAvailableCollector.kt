package com.valsavo.client.modules.cameras.settings.ui.main

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.strings.R
import com.valsavo.client.ui.ComplexItem
import kotlinx.coroutines.flow.Flow

class AutoTrackAvailableCollector(private val flow: Flow<Boolean>, private val fragment: CameraMainSettingsFragment) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() = with(fragment) {
        flow.collect {
            // securityItem is lateinit and may not be set up yet; skip the update then
            val settings: ComplexItem? = try {
                securityItem
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            settings?.apply {
                // Only Fenrofen and Yoosee cameras get a description. Other types are left unchanged.
                if (cameraType is CameraUIConverter.CameraType.Fenrofen) {
                    // A false value keeps the current second text, since nothing resets it.
                    if (it) {
                        securityItem.setSecondText(requireContext().getString(R.string.security_settings_fenrofen_desc2))
                    }
                } else if (cameraType is CameraUIConverter.CameraType.Yoosee) {
                    if (it) {
                        securityItem.setSecondText(requireContext().getString(R.string.security_settings_yoosee_desc2))
                    }
                }
            }
        }
    }
}
