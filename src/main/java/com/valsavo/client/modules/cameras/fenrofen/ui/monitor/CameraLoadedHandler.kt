package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenWatchStream
import kotlinx.coroutines.launch

class CameraLoadedHandler(
    private val model: FenrofenMonitorViewModel
) {

    /**
     * Alarm loading and live start run in separate coroutines, so a slow one does not delay the
     * other; analytics is logged without waiting.
     */
    fun onCameraLoaded(camera: FenrofenCamEntity) {
        model.viewModelScope.launch {
            AvailableAlarmLoader(model).loadAvailableAlarm()
        }
        model.viewModelScope.launch {
            LiveStarter(model).startLiveStream()
        }
        FirebaseAnalytics.logFenrofenWatchStream(camera.model)
    }
}
