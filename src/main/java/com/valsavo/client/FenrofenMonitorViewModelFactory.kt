/*
 * Creates FenrofenMonitorViewModel for Koin from four caller-supplied parameters and eight
 * services resolved from the scope. The parameters are the camera, an Int house id, a
 * PlaybackInterfaceHolder and a StartInterfaceHolder. The services include the live and playback
 * interactors, which both depend on the same video state repository type.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPlaybackInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the same Function2 shape as the doorbell factory, so it can be registered directly as a
 * definition.
 */
object FenrofenMonitorViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorViewModel> {
    /**
     * Unlike DoorbellCallViewModel, this reads houseId as an Int, so the caller must pass an Int
     * here. The last three scope.get calls take their types from the constructor parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenMonitorViewModel =
        FenrofenMonitorViewModel(
            cameraInfo = params.get<com.fenrofen.sdk.bean.CameraInfo>(),
            houseId = params.get<Int>(),
            liveInteractor = scope.get<com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor>(),
            fenrofenDeviceInteractor = scope.get<com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor>(),
            fenrofenRepository = scope.get<com.valsavo.client.repositories.devices.camera.FenrofenCamRepository>(),
            networkStatusTracker = scope.get<com.valsavo.client.utils.connection.NetworkStatusTracker>(),
            onPlaybackHolder = params.get<com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder>(),
            onStartHolder = params.get<com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder>(),
            playbackInteractor = scope.get<FenrofenPlaybackInteractor>(),
            preferencesRepository = scope.get(),
            repositoryCurrentState = scope.get(),
            sleepModeInteractor = scope.get()
        )
}
