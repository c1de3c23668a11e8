/*
 * Resolves MainSettingsViewModel through Koin for a fragment, using the caller's qualifier,
 * parameters and store owner.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainSettingsViewModelResolver(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) :
    () -> MainSettingsViewModel {
    /**
     * ownerProducer runs on each invoke, so its ViewModelStore decides which instance is shared;
     * extras fall back to the fragment's defaults when extrasProducer is null.
     */
    override fun invoke(): MainSettingsViewModel =
        resolveViewModel(MainSettingsViewModel::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier,
                         fragment.getKoinScope(), parameters)
}
