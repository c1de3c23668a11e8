package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor

object DoorbellCallViewModelFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel> {
    /**
     * Only CameraInfo and the String intent come from the caller's parameters, matched by type.
     * Everything else, including the untyped preferences lookup, resolves from the scope.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel =
            com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel(
                deviceInfo = definitionParameters.get<com.fenrofen.sdk.bean.CameraInfo>(),
                intent = definitionParameters.get<String>(),
                fenrofenLiveInteractor = scope.get<com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor>(),
                fenrofenCameraInteractor = scope.get<com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor>(),
                camRepository = scope.get<com.valsavo.client.repositories.devices.camera.FenrofenCamRepository>(),
                networkStatusTracker = scope.get<com.valsavo.client.utils.connection.NetworkStatusTracker>(),

                sleepModeInteractor = scope.get<FenrofenSleepModeInteractor>(),
                fenrofenCalls = scope.get<com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor>(),
                preferences = scope.get(),
            )
}
