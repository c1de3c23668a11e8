/*
 * Supplies a DeviceEditListViewModel on demand, resolved through Koin and stored in the
 * ViewModelStore of whichever owner the producer returns. Nothing is looked up until invoke runs,
 * so construction costs nothing and the owner, extras and parameters reflect the state at first
 * use.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceEditListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {

    /**
     * Resolves the view model from the owner's store, falling back to the
     * fragment's default creation extras when none are produced.
     */
    override fun invoke(): ViewModel {
        // The owner is produced at call time, so it may be an owner other than this fragment, and
        // its store decides which instance is shared.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions are looked up in the fragment's Koin scope. The qualifier picks among
        // several definitions, and the parameters are handed to the one chosen.
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            DeviceEditListViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
