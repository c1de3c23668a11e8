/*
 * Resolves AboutCameraViewModel through Koin whenever the resolver is invoked. Each call builds or
 * fetches the view model in the store of the owner from ownerProducer, using the fragment's Koin
 * scope and the given qualifier and parameters.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AboutCameraViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AboutCameraViewModel {

    override fun invoke(): AboutCameraViewModel {
        // Extras come from extrasProducer if it is set, otherwise from the fragment's default
        // creation extras.
        return resolveViewModel(
            AboutCameraViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
