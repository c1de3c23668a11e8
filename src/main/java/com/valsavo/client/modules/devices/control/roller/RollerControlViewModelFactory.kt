/*
 * Creates or fetches the RollerControlViewModel through Koin. It uses the view model store of
 * whatever owner ownerProducer returns, together with the fragment's Koin scope. Creation extras
 * come from extrasProducer when one is given, and otherwise from the fragment's defaults.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RollerControlViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> RollerControlViewModel) {
    override fun invoke(): RollerControlViewModel {
        // The owner is produced at call time, so whichever owner it returns decides which store,
        // and so which shared instance, is used.
        val store = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // The null key leaves the entry keyed by the view model class alone, so repeated calls
        // against the same store return the existing instance.
        return resolveViewModel(
            RollerControlViewModel::class,
            store,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
