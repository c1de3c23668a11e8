/*
 * Builds RecordSettingsViewModel on demand through Koin. It takes the ViewModelStore from the
 * supplied owner, chooses the creation extras and resolves the view model in the fragment's Koin
 * scope with the given qualifier and parameters. Because the instance lives in the owner's store,
 * a view model already held there is reused rather than created again.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [RecordSettingsViewModel] through the fragment's Koin scope.
 */
internal class RecordSettingsViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> RecordSettingsViewModel {

    override fun invoke(): RecordSettingsViewModel {
        // ownerProducer is called on each invoke, so the returned owner, for example the fragment
        // itself or a parent, decides which store keeps the view model.
        val owner = ownerProducer.invoke()
        val viewModelStore: ViewModelStore = owner.viewModelStore
        // Extras from extrasProducer take precedence; otherwise the fragment's
        // defaultViewModelCreationExtras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val ktClass = RecordSettingsViewModel::class
        // The Koin scope always comes from the fragment, not from the owner, so definitions
        // resolve against the fragment even when the store belongs to a parent.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ktClass,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
