/*
 * Inflates the shared device sorting row layout for non-controllable devices, giving the parent
 * only for layout params and leaving attachment to the adapter.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemDeviceSortingBinding

internal object DeviceNonControllableBindingFactory : (
    LayoutInflater, ViewGroup,
) -> ItemDeviceSortingBinding {

    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup,
    ): ItemDeviceSortingBinding =
        ItemDeviceSortingBinding.inflate(layoutInflater, parent, false)

}
