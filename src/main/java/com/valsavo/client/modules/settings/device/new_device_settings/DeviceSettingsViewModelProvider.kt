/*
 * Resolves DeviceSettingsViewModel through Koin against the activity's viewModelStore, so repeated
 * calls for the same activity return the stored instance and it outlives configuration changes;
 * the activity's Koin scope backs the lookup.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeviceSettingsViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> DeviceSettingsViewModel {
    
    override fun invoke(): DeviceSettingsViewModel {
        return resolveViewModel(
            DeviceSettingsViewModel::class,
            activity.viewModelStore,
            
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
