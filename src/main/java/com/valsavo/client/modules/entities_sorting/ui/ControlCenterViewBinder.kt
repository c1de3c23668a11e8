/*
 * Inflates the device-sorting row binding for control-center rows without attaching it to the
 * parent, leaving attachment to the list.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemDeviceSortingBinding

internal object ControlCenterViewBinder : (LayoutInflater, ViewGroup) -> ItemDeviceSortingBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemDeviceSortingBinding =
        ItemDeviceSortingBinding.inflate(layoutInflater, parent, false)
}
