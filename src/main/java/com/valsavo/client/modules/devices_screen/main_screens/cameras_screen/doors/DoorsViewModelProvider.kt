/*
 * Resolves a DoorsViewModel through Koin each time it is invoked, acting as a function object that
 * can be passed wherever a () -> DoorsViewModel is expected.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DoorsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DoorsViewModel {

    override fun invoke(): DoorsViewModel {
        val owner: ViewModelStoreOwner = ownerProducer()
        // Without an extras producer, the fragment's default creation extras are used.
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, while the ViewModelStore comes from
        // ownerProducer, which may be a different owner.
        val scope: Scope = fragment.getKoinScope()

        return resolveViewModel(
            DoorsViewModel::class,
            owner.viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
