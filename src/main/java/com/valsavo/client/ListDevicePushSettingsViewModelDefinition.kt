/*
 * Supplies Koin with a definition function that builds ListDevicePushSettingsViewModel from a
 * HouseManager resolved out of the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.house.house_settings_flow.push_settings.list_device.ListDevicePushSettingsViewModel
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListDevicePushSettingsViewModelDefinition : Function2<Scope, ParametersHolder, ListDevicePushSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ListDevicePushSettingsViewModel {
        // Params are not read, and creation fails if HouseManager cannot be resolved from this
        // scope.
        return ListDevicePushSettingsViewModel(scope.get<HouseManager>())
    }
}
