/*
 * Builds the doorbell call view model on demand through Koin, tied to the activity's view model
 * store so it is retained across configuration changes. It implements a no-argument function so it
 * can be passed wherever a view model producer lambda is expected.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DoorbellCallViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<DoorbellCallViewModel> {
    /**
     * Must run only after the activity is attached, because it reads the view model store and the
     * Koin scope from the activity.
     */
    override fun invoke(): DoorbellCallViewModel {
        val store = activity.viewModelStore
        // Extras from the caller's producer take priority, and without a producer the activity's
        // default creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        return resolveViewModel(
            DoorbellCallViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
