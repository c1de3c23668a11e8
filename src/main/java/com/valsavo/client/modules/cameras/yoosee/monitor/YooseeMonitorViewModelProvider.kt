/*
 * Resolves the activity's YooseeMonitorViewModel through Koin on each call. The view model is
 * stored in the activity's ViewModelStore, so repeated calls against the same store return the
 * same instance.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class YooseeMonitorViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> YooseeMonitorViewModel {
    override fun invoke(): YooseeMonitorViewModel {
        val store = activity.viewModelStore
        // Extras from the producer take priority. If there is no producer or it returns null, the
        // activity's default creation extras are used.
        val extras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The null argument is the key, so the view model is stored under the default key for its
        // class. The scope and qualifier pick the Koin definition.
        return resolveViewModel(
            YooseeMonitorViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
