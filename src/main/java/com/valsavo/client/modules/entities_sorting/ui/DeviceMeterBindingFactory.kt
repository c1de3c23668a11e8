/*
 * Inflates the shared device sorting row layout for meters, passing the parent for layout params
 * and false so the adapter attaches the view.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemDeviceMeterSortingBinding

internal object DeviceMeterBindingFactory : (
    LayoutInflater, ViewGroup,
) -> ItemDeviceMeterSortingBinding {

    override fun invoke(
        layoutInflater: LayoutInflater, parent: ViewGroup,
    ): ItemDeviceMeterSortingBinding =
        ItemDeviceMeterSortingBinding.inflate(layoutInflater, parent, false)

}
