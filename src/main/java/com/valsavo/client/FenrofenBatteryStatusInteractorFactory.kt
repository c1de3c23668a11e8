package com.valsavo.client

/**
 * Takes no dependencies, so it resolves even when no other Fenrofen definition is registered.
 */
object FenrofenBatteryStatusInteractorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenBatteryStatusInteractor> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        definitionParameters: org.koin.core.parameter.ParametersHolder
    ): com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenBatteryStatusInteractor =
            com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenBatteryStatusInteractor()
}
