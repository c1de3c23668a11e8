/*
 * Handles taps on a control-centre cell. In a selection mode it flips the selector's selected
 * state and reports the item with that new state; otherwise it reports false.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.ui.adapter.entity.global.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.models.UIListItem

internal class DeviceControlCenterClickHandler(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceControlCenter>,
    private val onItemClick: (UIListItem, Boolean) -> Unit
) : (View) -> Unit {

    private fun handleClick(it: View) {
        if (mode.isSelectionMode()) {
            holder.containerView.findViewById<View>(R.id.selector).isSelected =
                !holder.containerView.findViewById<View>(R.id.selector).isSelected
        }

        // The selector is read after the toggle, so the callback sees what is on screen; for
        // example, an unselected cell becomes selected and true is passed.
        onItemClick(holder.item, if (mode.isSelectionMode()) holder.containerView.findViewById<View>(R.id.selector).isSelected else false)
    }

    override fun invoke(view: View) {
        handleClick(view)
    }
}
