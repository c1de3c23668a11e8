package com.valsavo.client

/**
 * Builds FenrofenSirenInteractor from the FenrofenCapabilityInteractor in the scope. The parameters are
 * ignored, so no per-camera data reaches it.
 */
object FenrofenSirenInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.data.main.controls.FenrofenSirenInteractor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.data.main.controls.FenrofenSirenInteractor =
            com.valsavo.client.modules.cameras.fenrofen.data.main.controls.FenrofenSirenInteractor(
                scope.get<com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor>()
            )
}
