/*
 * A function object that resolves CamerasViewModel through Koin into the ViewModelStore of the
 * owner from ownerProducer. It uses the fragment's Koin scope and the given qualifier and
 * parameters. ownerProducer and extrasProducer are called again on every invoke.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CamerasViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> CamerasViewModel) {
    override fun invoke(): CamerasViewModel =
        resolveViewModel(
            CamerasViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
}
