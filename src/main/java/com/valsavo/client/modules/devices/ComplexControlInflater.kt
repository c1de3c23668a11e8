/*
 * Supplies the view-binding factory for the device list cell used by complex controls. It inflates
 * the layout unattached and exposes one shared instance.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal class ComplexControlInflater : (LayoutInflater, ViewGroup) -> ItemDeviceNewBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemDeviceNewBinding {
        return ItemDeviceNewBinding.inflate(inflater, parent, false)
    }

    companion object {
        val complexControlInflater = ComplexControlInflater()
    }
}
