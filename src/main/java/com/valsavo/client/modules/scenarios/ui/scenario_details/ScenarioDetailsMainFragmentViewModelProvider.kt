/*
 * Builds the scenario details main view model through Koin from the owner, creation extras and
 * parameters handed in at construction. Each call resolves against the fragment's Koin scope.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ScenarioDetailsMainViewModel] for the fragment through Koin.
 */
class ScenarioDetailsMainFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is produced on each call, so the view model lives as long as that owner's
        // store.
        val owner = ownerProducer()
        val store = owner as ViewModelStoreOwner
        // Without an extras producer, the fragment's default creation extras are used.
        val extrasWithArguments = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        // An instance already held in this store under the same key is returned instead of a new
        // one.
        return resolveViewModel(
            ScenarioDetailsMainViewModel::class,
            store.viewModelStore,
            extras = extrasWithArguments,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
