/*
 * Acts as a factory function that resolves ChooseThemeViewModel through Koin. The view model is
 * stored in the given activity's ViewModelStore, so repeated calls on the same activity return the
 * stored instance rather than creating a new one.
 */
package com.valsavo.client.modules.settings.app.theme

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChooseThemeViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?, private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        // Extras come from extrasProducer when it is supplied and from the activity's default
        // creation extras otherwise. Dependencies resolve from the activity's Koin scope.
        return resolveViewModel(
            ChooseThemeViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            key = null,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
