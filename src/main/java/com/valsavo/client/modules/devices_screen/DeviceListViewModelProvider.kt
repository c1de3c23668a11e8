/*
 * Resolves DeviceListViewModel through Koin's Android ViewModel support, tied to the
 * ViewModelStoreOwner that it was given.
 */
package com.valsavo.client.modules.devices_screen

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceListViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeviceListViewModel {
    /**
     * The owner's ViewModelStore holds the instance, so later calls for the same owner and
     * qualifier return the view model already stored there.
     */
    override fun invoke(): DeviceListViewModel =
        owner.getViewModel(qualifier, DeviceListViewModel::class, parameters)
}
