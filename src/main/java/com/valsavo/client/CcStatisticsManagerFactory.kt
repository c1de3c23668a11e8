/*
 * Binds StatisticsManager to the statManager property of the ControlCenterManager resolved from
 * the Koin scope; no StatisticsManager is constructed here.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.statistics.statisticsManager.StatisticsManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CcStatisticsManagerFactory : Function2<Scope, ParametersHolder, StatisticsManager> {
  override fun invoke(scope: Scope, param: ParametersHolder): StatisticsManager{
    return scope.get<ControlCenterManager>().statManager
  }
}
