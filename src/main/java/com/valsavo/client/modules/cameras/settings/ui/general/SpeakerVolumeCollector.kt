package com.valsavo.client.modules.cameras.settings.ui.general

import android.view.View
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.flow.FlowCollector

class SpeakerVolumeCollector(private val settings: GeneralSettingsFragment) : FlowCollector<UiSettingState<*>> {
    /**
     * A null valueState leaves text and progress unchanged; a non-null value that is not an Int
     * fails the cast.
     */
    override suspend fun emit(value: UiSettingState<*>) {
        //Display or hide element according to the settings state which is being loaded
        value.setupShowLayoutByState(settings.speakerVolumeItem)
        (value.valueState as Int?)?.apply {
            // Only Fenrofen cameras get the percent text, but every camera type gets the progress.
            if (settings.cameraType is CameraUIConverter.CameraType.Fenrofen) {
                // In right-to-left layouts the sign goes first, so 40 shows as "% 40" instead of
                // "40 %".
                if(ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    settings.speakerVolumeItem.setSecondText("% $this")
                else
                    settings.speakerVolumeItem.setSecondText("$this %")
            }
            //Setup current volume level
            settings.speakerVolumeItem.setProgress(this)
        }
    }
}
