/*
 * Inflates a new ItemDeviceNewBinding row from the given inflater and parent view.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.ItemDeviceNewBinding

internal object NonControllableBindingFactory : Function2<LayoutInflater, ViewGroup, ItemDeviceNewBinding> {
    /**
     * Passing false keeps the view out of root; root only supplies its layout parameters.
     */
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup) =
        ItemDeviceNewBinding.inflate(layoutInflater, root, false)
}
