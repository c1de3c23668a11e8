package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenWatchStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraLoadedHandler(
    private val model: FenrofenMonitorViewModel
) {

    /**
     * Alarm loading and live start run in separate coroutines, so a slow one does not delay the
     * other; analytics is logged without waiting. The live start is dispatched, not run at once:
     * the camera can load while the screen is still creating the model, before it hands over the
     * video surface that the live needs (without it the live, and so the connection, never starts).
     */
    fun onCameraLoaded(camera: FenrofenCamEntity) {
        model.viewModelScope.launch {
            AvailableAlarmLoader(model).loadAvailableAlarm()
        }
        model.viewModelScope.launch(Dispatchers.Main) {
            LiveStarter(model).startLiveStream()
        }
        FirebaseAnalytics.logFenrofenWatchStream(camera.model)
    }
}
