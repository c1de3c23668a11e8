/*
 * Handles a click on a non-controllable device row. In edit mode it flips the selector's selected
 * state, then it reports the holder's item to onItemClick, passing the new selected state in edit
 * mode or false otherwise.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.ui.adapter.entity.global.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.models.UIListItem

class DeviceNonControllableClickHandler(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceNonControllable>,
    private val onItemClick: (UIListItem, Boolean) -> Unit
) {
    
    fun handleClick(view: View) {
        // В режиме редактирования нажатие переключает выделение
        if (isEditMode(mode)) {
            holder.containerView?.findViewById<View>(R.id.selector)!!.isSelected = !holder.containerView?.findViewById<View>(R.id.selector)!!.isSelected
        }
        
        // The flag is read after the toggle, so a selector that was unselected before the click
        // reports true.
        onItemClick(holder.item, if (isEditMode(mode)) holder.containerView?.findViewById<View>(R.id.selector)!!.isSelected else false)
    }
}
