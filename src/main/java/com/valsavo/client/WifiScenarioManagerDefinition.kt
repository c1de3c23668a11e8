/*
 * Returns the WifiScenarioManager object itself rather than constructing one, so every call yields
 * that same instance typed as IWifiScenarioManager.
 */
package com.valsavo.client

import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.repositories.di.interfaces.IWifiScenarioManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val wifiScenarioManagerDefinition: (Scope, ParametersHolder) -> IWifiScenarioManager = { scope: Scope, parametersHolder: ParametersHolder ->
    WifiScenarioManager
}
