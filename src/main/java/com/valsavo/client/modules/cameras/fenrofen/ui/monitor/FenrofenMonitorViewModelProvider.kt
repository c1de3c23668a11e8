/*
 * Resolves FenrofenMonitorViewModel through Koin for one activity, acting as a no-argument factory
 * function. Each call reads the activity's ViewModelStore, creation extras and Koin scope. The
 * view model is therefore kept in that store, and later calls return the stored instance instead
 * of building a new one.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FenrofenMonitorViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : Function0<FenrofenMonitorViewModel> {

    /**
     * The opt-in is required because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FenrofenMonitorViewModel {
        val store = activity.viewModelStore
        // A supplied extras producer fully replaces the activity's default creation extras; the
        // two are not merged.
        val defaultExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        return resolveViewModel(
            vmClass = FenrofenMonitorViewModel::class,
            viewModelStore = store,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
