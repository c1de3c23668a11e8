/*
 * Function object that inflates IntercomDeviceBinding under the given parent without attaching it,
 * leaving attachment to the RecyclerView.
 */
package com.valsavo.client.modules.devices

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsavo.client.databinding.IntercomDeviceBinding

object IntercomBindingInflater : (LayoutInflater, ViewGroup) -> IntercomDeviceBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup) =
        IntercomDeviceBinding.inflate(layoutInflater, parent, false)
}
