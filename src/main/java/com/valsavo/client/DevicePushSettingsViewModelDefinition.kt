/*
 * Supplies a Koin definition function that builds DevicePushSettingsViewModel only from three
 * caller-passed strings and never reads the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting.DevicePushSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DevicePushSettingsViewModelDefinition : Function2<Scope, ParametersHolder, DevicePushSettingsViewModel> {
    /**
     * Callers must pass at least three values, in the order the constructor expects: index 0 feeds
     * its first argument, index 1 its second and index 2 its third.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DevicePushSettingsViewModel {
        // The three string parameters are taken by position
        return DevicePushSettingsViewModel(params.get<String>(0), params.get<String>(1), params.get<String>(2))
    }
}
