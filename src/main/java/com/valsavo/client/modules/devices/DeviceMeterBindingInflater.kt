/*
 * Inflates the meter row binding from the given inflater and parent; attachToRoot is false, so the
 * list attaches the view rather than inflate.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemDeviceMeterBinding

object DeviceMeterBindingInflater :
    Function2<LayoutInflater, ViewGroup, ItemDeviceMeterBinding> {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): ItemDeviceMeterBinding =
        ItemDeviceMeterBinding.inflate(layoutInflater, root, false)
}
