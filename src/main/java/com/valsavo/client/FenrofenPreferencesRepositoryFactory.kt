package com.valsavo.client

/**
 * Declared to return the FenrofenPreferencesRepository interface, so callers see only that type. The
 * FenrofenCamRepository-backed implementation stays hidden from them.
 */
object FenrofenPreferencesRepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository =
            com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPreferencesRepositoryImpl(
                scope.get<com.valsavo.client.repositories.devices.camera.FenrofenCamRepository>()
            )
}
