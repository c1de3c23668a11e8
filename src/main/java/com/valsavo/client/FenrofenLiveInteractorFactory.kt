/*
 * Supplies FenrofenLiveInteractor, which both DoorbellCallViewModelFactory and
 * FenrofenMonitorViewModelFactory request from the scope.
 */
package com.valsavo.client

/**
 * Resolves the same FenrofenVideoStateRepository type as FenrofenPlaybackInteractor, and takes it from
 * the same scope.
 */
object FenrofenLiveInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor> {
    /**
     * Asks for the FenrofenVideoStateRepository interface, so the Impl built by
     * FenrofenVideoStateRepositoryFactory is found only if it is registered under that interface.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor =
            com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor(
                scope.get<com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository>()
            )
}
