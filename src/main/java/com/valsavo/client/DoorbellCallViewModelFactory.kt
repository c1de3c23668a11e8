/*
 * Creates DoorbellCallViewModel for Koin. The CameraInfo and the house id come from the parameters
 * passed at the call site, and the seven services it uses are resolved from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor

/**
 * As a Function2 over Scope and ParametersHolder, it has the same shape as a Koin definition
 * lambda with a Scope receiver, so the object itself can be registered as the definition.
 */
object DoorbellCallViewModelFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel> {
    /**
     * Parameters are fetched by type, so the caller must pass a CameraInfo and a String.
     * preferencesRepository takes its type from the constructor parameter, and any scope type
     * without a registered definition makes its get call fail.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel =
            com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel(
                cameraInfo = definitionParameters.get<com.fenrofen.sdk.bean.CameraInfo>(),
                houseId = definitionParameters.get<String>(),
                liveInteractor = scope.get<com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor>(),
                fenrofenDeviceInteractor = scope.get<com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor>(),
                fenrofenRepository = scope.get<com.valsavo.client.repositories.devices.camera.FenrofenCamRepository>(),
                networkStatusTracker = scope.get<com.valsavo.client.utils.connection.NetworkStatusTracker>(),

                sleepModeInteractor = scope.get<FenrofenSleepModeInteractor>(),
                fenrofenCallInteractor = scope.get<com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor>(),
                preferencesRepository = scope.get(),
            )
}
