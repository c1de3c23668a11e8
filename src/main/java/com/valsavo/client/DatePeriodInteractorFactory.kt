/*
 * Gives Koin a definition that builds a new DatePeriodInteractor with no dependencies, ignoring
 * the scope and any passed parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.statistic.period.DatePeriodInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatePeriodInteractorFactory : Function2<Scope, ParametersHolder, DatePeriodInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DatePeriodInteractor {
        return DatePeriodInteractor()
    }
}
