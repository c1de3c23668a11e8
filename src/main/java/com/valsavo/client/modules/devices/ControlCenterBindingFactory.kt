/*
 * Supplies the view binding for control center rows by inflating the same ItemDeviceNewBinding
 * layout as complex switches, without attaching it to the parent.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal object ControlCenterBindingFactory : (LayoutInflater, ViewGroup) -> ItemDeviceNewBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemDeviceNewBinding =
        ItemDeviceNewBinding.inflate(layoutInflater, root, false)
}
