package com.valsavo.client

/**
 * Returns the Impl type, but consumers request FenrofenVideoStateRepository, so the registration must
 * also bind that interface.
 */
object FenrofenVideoStateRepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.data.FenrofenVideoStateRepositoryImpl> {
    override fun invoke(
        scope: org.koin.core.scope.Scope, definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.data.FenrofenVideoStateRepositoryImpl = com.valsavo.client.modules.cameras.fenrofen.data.FenrofenVideoStateRepositoryImpl()
}
