/*
 * Resolves the wireless chime settings view model through Koin, using the store of the owner that
 * ownerProducer returns and the fragment's Koin scope, and passes the qualifier and parameters
 * through.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ResolveViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenWirelessChimeSettingsViewModel {
    override operator fun invoke(): FenrofenWirelessChimeSettingsViewModel {
        // ownerProducer is called on each invocation, so the store comes from whichever owner it
        // returns at that time.
        val viewModelStore = ownerProducer().viewModelStore
        return resolveViewModel(
            FenrofenWirelessChimeSettingsViewModel::class,
            viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
