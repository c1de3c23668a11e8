/*
 * Resolves VoiceMailSettingsViewModel through Koin and stores it in the ViewModelStore of the
 * owner from ownerProducer, which defaults to the fragment. Owners that share a store get the same
 * instance.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("INVISIBLE_MEMBER")
private fun Fragment.resolveVoiceMailSettingsViewModel(
    qualifier: Qualifier?,
    ownerProducer: () -> ViewModelStoreOwner = { this },
    extrasProducer: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?,
): VoiceMailSettingsViewModel {
    val viewModelStore = ownerProducer().viewModelStore
    // Extras from the caller take priority. Without them, the fragment's default creation extras
    // are used.
    val extras = extrasProducer?.invoke() ?: this.defaultViewModelCreationExtras
    // The view model is resolved in the fragment's Koin scope, with the given qualifier and
    // parameters.
    return resolveViewModel(
        VoiceMailSettingsViewModel::class,
        viewModelStore,
        null,
        extras,
        qualifier,
        getKoinScope(),
        parameters,
    )
}
