/*
 * Creates a WaterMetersInteractor for Koin, filling both constructor arguments through
 * scope.get(), which infers each type from its parameter; supplied parameters are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.statistic.local.WaterMetersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WaterMetersInteractorFactory : Function2<Scope, ParametersHolder, WaterMetersInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): WaterMetersInteractor {
        return WaterMetersInteractor(
            scope.get(),
            scope.get(),
        )
    }
}
