/*
 * Supplies Koin with the FenrofenCallInteractor that DoorbellCallViewModelFactory requests from
 * the scope.
 */
package com.valsavo.client

/**
 * Builds on FenrofenCamRepository, the same dependency FenrofenPreferencesRepositoryImpl uses. The
 * parameters are ignored.
 */
object FenrofenCallInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor> {
    /**
     * Each invocation constructs a new interactor around whatever FenrofenCamRepository the scope
     * resolves at that moment.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor =
            com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor(
                scope.get<com.valsavo.client.repositories.devices.camera.FenrofenCamRepository>()
            )
}
