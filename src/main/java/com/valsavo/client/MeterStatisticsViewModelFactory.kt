/*
 * Gives Koin a definition that creates a new MeterStatisticsViewModel with no injected
 * dependencies; scope and parameters go unused.
 */
package com.valsavo.client

import com.valsavo.client.modules.main_screens.statistics.new_statistics.MeterStatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, T> matches Koin's definition signature, so this
 * object can be passed wherever a definition lambda is expected.
 */
internal object MeterStatisticsViewModelFactory : Function2<Scope, ParametersHolder, MeterStatisticsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): MeterStatisticsViewModel {
        return MeterStatisticsViewModel()
    }
}
