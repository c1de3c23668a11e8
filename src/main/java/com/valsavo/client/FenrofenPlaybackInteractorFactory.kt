package com.valsavo.client

/**
 * Requests the FenrofenVideoStateRepository interface rather than the Impl type that
 * FenrofenVideoStateRepositoryFactory returns. The registration must bind that interface.
 */
object FenrofenPlaybackInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPlaybackInteractor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPlaybackInteractor =
            com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPlaybackInteractor(
                scope.get<com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository>()
            )
}
