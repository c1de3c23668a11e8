package com.valsavo.client

/**
 * Depends on FenrofenSirenInteractor, which in turn needs FenrofenCapabilityInteractor, so both must
 * resolve in this scope.
 */
object FenrofenCameraInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor =
            com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor(
                scope.get<com.valsavo.client.modules.cameras.fenrofen.data.main.controls.FenrofenSirenInteractor>()
            )
}
