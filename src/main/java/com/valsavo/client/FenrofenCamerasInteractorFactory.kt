/*
 * Koin definition for FenrofenCamerasInteractor, which needs nothing from the scope or the
 * parameters.
 */
package com.valsavo.client

object FenrofenCamerasInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor> {
    /**
     * Each invocation returns a fresh instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor = com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor()
}
