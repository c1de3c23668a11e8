/*
 * Wires PIN code storage, its interactor and the privacy-related view models into a Koin module;
 * the view models take caller-supplied parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.app.confidentiality.ConfidentialityViewModel
import com.valsavo.client.modules.settings.app.confidentiality.pincode.PinCodeViewModel
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeInteractor
import com.valsavo.client.modules.settings.app.confidentiality.pincode.util.PinCodeEncrypted
import com.valsavo.client.modules.settings.app.security.SecuritySettingsAppViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

internal class DiPinCodeModule : (Module) -> Unit {
    override fun invoke(koinModule: Module): Unit = koinModule.run {
        // androidContext() only works when Koin was started with an Android context; otherwise
        // building this singleton throws.
        single { PinCodeEncrypted(androidContext()) }
        single { PinCodeInteractor(get()) }
        // Both params.get() values must be passed by the caller when requesting the view model,
        // while the last argument comes from the graph.
        factory { params -> PinCodeViewModel(params.get(), params.get(), get()) }
        factory { params -> SecuritySettingsAppViewModel(params.get()) }
        factory { params -> ConfidentialityViewModel(params.get()) }
    }
}
