/*
 * Builds a TAHControlViewModel through Koin when invoked. The instance is kept in the
 * ViewModelStore of whatever owner ownerProducer returns, and its dependencies come from the
 * fragment's Koin scope.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TAHControlViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * Explicit extras win; without extrasProducer, the fragment's default creation extras are
     * used. The parameters lambda is passed on as it is, not evaluated here.
     */
    override fun invoke(): TAHControlViewModel =
        resolveViewModel(
            TAHControlViewModel::class, ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
        )

}
