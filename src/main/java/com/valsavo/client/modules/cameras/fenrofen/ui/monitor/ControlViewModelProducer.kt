/*
 * Resolves a ControlViewModel through Koin for the given activity and binds it to that activity's
 * ViewModelStore. Calls with the same qualifier return the stored instance, not a new one.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsavo.client.modules.cameras.new_control.controls.ControlViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ControlViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): ViewModel {
        val classType = ControlViewModel::class
        // Extras supplied by the caller take priority. Otherwise the activity's default extras are
        // used, which carry its saved-state owner and intent arguments.
        val creationExtras: CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The activity's Koin scope supplies ControlViewModel's dependencies, and the optional
        // parameters are passed to its constructor.
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            classType,
            activity.viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
