/*
 * A factory called on demand that resolves SecuritySettingsViewModel through Koin. It uses the
 * view-model store of a supplied owner, the fragment's Koin scope, and an optional qualifier and
 * parameters.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

    internal class SecuritySettingsViewModelResolver(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val ownerProducer: () -> ViewModelStoreOwner,
        private val extrasProducer: (() -> CreationExtras)?,
        private val parameters: ParametersDefinition?,
    ) : () -> ViewModel {

        override fun invoke(): ViewModel {
            // The owner is produced only at call time, so the store comes from whatever owner the
            // producer returns then, for example the fragment itself through
            // FragmentOwnerProducer.
            val viewModelStore = ownerProducer().viewModelStore
            // Without an extras producer, the fragment's default creation extras are used.
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            return resolveViewModel(
                SecuritySettingsViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parameters
            )
        }
    }
