/*
 * Supplies FenrofenReceivePlaybackInteractor for Koin. It wraps the FenrofenCameraInteractor from
 * the scope and ignores the parameters.
 */
package com.valsavo.client

/**
 * Ends a dependency chain: FenrofenCameraInteractor, FenrofenSirenInteractor and
 * FenrofenCapabilityInteractor must all resolve in this scope.
 */
object FenrofenReceivePlaybackInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenReceivePlaybackInteractor> {
    /**
     * If any link of the camera, siren and capability chain has no definition in the scope, this
     * get call fails.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenReceivePlaybackInteractor =
            com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenReceivePlaybackInteractor(
                scope.get<com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor>()
            )
}
