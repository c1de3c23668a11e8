/*
 * Resolves a VideoSettingsViewModel through Koin whenever it is invoked, returning it as a plain
 * ViewModel. Each call asks ownerProducer for the store owner, so the view model lives in
 * whichever owner that producer returns. Creation extras come from the producer if one is given,
 * otherwise from the fragment's defaults.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The resolved class is always VideoSettingsViewModel, regardless of what a caller expects.
     */
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        // The key is null, so Koin picks the store key by itself. The fragment's Koin scope
        // supplies dependencies, and the optional qualifier and parameters are passed through
        // unchanged.
        return resolveViewModel(
            VideoSettingsViewModel::class,
            owner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
