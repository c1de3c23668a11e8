/*
 * Builds a MeterStatisticInteractor for Koin from three dependencies resolved from the scope; any
 * parameters passed in are ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.statistic.local.MeterStatisticInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MeterStatisticInteractorFactory : Function2<Scope, ParametersHolder, MeterStatisticInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MeterStatisticInteractor {
        // Each scope.get() takes its type from the constructor parameter in that position, and
        // fails if that type has no definition.
        return MeterStatisticInteractor(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
