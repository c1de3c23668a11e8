/*
 * Handles a click on a complex-control row. In selection mode it flips the row's selector and
 * passes the new selected state to onItemClick; otherwise it passes false. The selector is read
 * from the holder's container view when the click happens.
 */
package com.valsavo.client.ui.adapter.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.models.UIListItem

internal class ComplexControlClickHandler(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceComplexControl>,
    private val onItemClick: (UIListItem, Boolean) -> Unit
) : (View) -> Unit {

    /**
     * Handles the click event on the item view.
     */
    override fun invoke(it: View) {
        if (isSelectionMode(mode)) {
            holder.containerView?.findViewById<View>(R.id.selector)!!.isSelected =
                !holder.containerView!!.findViewById<View>(R.id.selector).isSelected
        }

        // The selector is read after the flip, so a selector that was unselected before the click
        // reports true.
        onItemClick.invoke(
            holder.item, if (isSelectionMode(mode)) {
                holder.containerView!!.findViewById<View>(R.id.selector).isSelected
            } else {
                false
            }
        )

    }

}
