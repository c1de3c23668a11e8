/*
 * Builds a DeviceAboutViewModel through Koin each time it is invoked, so it can serve as a lazy
 * initializer. The instance is held in the activity's ViewModelStore and resolved in the
 * activity's Koin scope.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DeviceAboutViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeviceAboutViewModel {
    override fun invoke(): DeviceAboutViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller's producer take precedence. Without a producer, the activity's
        // default creation extras are used.
        val creationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null argument is the store key, so a default key is used; qualifier and parameters
        // are passed through unchanged.
        return resolveViewModel(
            DeviceAboutViewModel::class,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
