/*
 * Gets TeploluxControlViewModel through Koin and keeps it in the activity's ViewModelStore. Later
 * calls on the same activity can reuse the stored instance, so it survives configuration changes
 * instead of being rebuilt.
 */
package com.valsavo.client.modules.devices.control.teplolux

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TeploluxControlViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) {
    operator fun invoke(): TeploluxControlViewModel {
        val store = activity.viewModelStore
        // Extras from the caller's producer take precedence, and without a producer the activity's
        // default creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null argument is the store key, so Koin derives one from the class and qualifier.
        // The dependencies come from the activity's Koin scope.
        return resolveViewModel(
            TeploluxControlViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
