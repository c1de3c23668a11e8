/*
 * Handles a tap on a meter cell. In edit mode it flips the selector view's selected state, then
 * passes holder.item and the resulting state to onItemClick. Otherwise it passes false.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.ui.adapter.entity.global.UIDeviceMeter
import com.valsavo.client.base.devices.ui.models.UIListItem

class DeviceMeterClickListener(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceMeter>,
    private val onItemClick: (UIListItem, Boolean) -> Unit
) {
    fun handleClick(view: View) {
        if (isEditMode(mode)) {
            holder.containerView.findViewById<View>(R.id.selector).isSelected =
                !holder.containerView.findViewById<View>(R.id.selector).isSelected
        }

        // This is read after the toggle, so the callback gets the state now shown.
        val isSelected = if (isEditMode(mode)) {
            holder.containerView.findViewById<View>(R.id.selector).isSelected
        } else {
            false
        }
        onItemClick(holder.item, isSelected)
    }
}
