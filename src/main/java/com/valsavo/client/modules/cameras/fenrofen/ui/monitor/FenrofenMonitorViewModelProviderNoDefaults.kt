/*
 * Resolves FenrofenMonitorViewModel through Koin, storing it in the activity's ViewModelStore. It
 * uses the activity's Koin scope, an optional qualifier and optional parameters, so the instance
 * is tied to that activity's lifecycle.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FenrofenMonitorViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> FenrofenMonitorViewModel {
    override fun invoke(): FenrofenMonitorViewModel {
        val state = activity.viewModelStore
        // A supplied extras producer takes priority; without one, the activity's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Resolution happens on each invoke, so call it only after the activity can give its store
        // and scope.
        return resolveViewModel(FenrofenMonitorViewModel::class, state, null, extras, qualifier, scope, parameters)
    }
}
