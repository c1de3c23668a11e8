/*
 * Fills one meter row from the holder's UIDeviceMeter item: it sets the name, icon, state text,
 * colours, an optional parameter text, the low-charge badge and the edit-mode selector, and
 * attaches click and long-click listeners. Every view is found through containerView with a
 * non-null assertion, so the layout must contain each of these ids. The edit-mode block runs last,
 * so it hides the badge and parameter views even if earlier steps showed them.
 */
package com.valsavo.client.ui.adapter.delegate

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.ui.adapter.entity.global.UIDeviceMeter
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.utils.setOnClickListenerWithDelay

class DeviceMeterBinder(
    private val holder: AdapterDelegateLayoutContainerViewHolder<UIDeviceMeter>,
    private val mode: DeviceViewMode,
    private val onItemClick: (UIListItem?, Boolean) -> Unit,
    private val onItemLongClick: (UIListItem, View) -> Unit
) {

    fun bind(payloads: List<Any?>): Unit = with(holder) {
        containerView?.findViewById<MaterialTextView>(R.id.deviceName)!!.text = item.name
        containerView?.findViewById<ImageView>(R.id.deviceIcon)!!.setImageResource(item.getIcon())
        
        // An unavailable item shows the unavailable string instead of its subtitle. The typeface
        // is reset on each bind because a recycled holder keeps settings from its previous item.
        containerView?.findViewById<MaterialTextView>(R.id.stateView)!!.text = if (item.isUnavailable()) getString(R.string.unavailable) else item.getInactiveSubtitle()
        containerView?.findViewById<MaterialTextView>(R.id.stateView)!!.setTypeface(null, Typeface.NORMAL)

        // The badge appears only for a low-battery item that is not a water, heat or electro
        // meter, and it is tinted with the icon colour. For example, a MeterWater item with low
        // battery shows no badge.
        if (item.isLowBattery() && item.getDeviceType() != DeviceType.MeterWater && item.getDeviceType() != DeviceType.MeterHeat && item.getDeviceType() != DeviceType.MeterElectro) {
            containerView?.findViewById<ImageView>(R.id.lowCharge)!!.visibility = View.VISIBLE
            containerView?.findViewById<ImageView>(R.id.lowCharge)!!.setColorFilter(item.getIconColor(context))
        } else {
            containerView?.findViewById<ImageView>(R.id.lowCharge)!!.visibility = View.GONE
        }

        // The parameter text is shown only when the item has addition text and the mode is not an
        // edit mode. getAdditionText is called again to fill the text.
        if (item.getAdditionText() != null && !isEditMode(mode)) {
            containerView?.findViewById<TextView>(R.id.param)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.param)!!.text = item.getAdditionText()
            containerView?.findViewById<TextView>(R.id.param)!!.setTextColor(item.getIconColor(context))
        } else {
            containerView?.findViewById<TextView>(R.id.param)!!.visibility = View.GONE
        }

        containerView?.findViewById<MaterialTextView>(R.id.deviceName)!!.setTextColor(item.getNameColor(context))
        // Emoji icons keep their own colours, so their filter is cleared. Without clearing, a
        // reused ImageView could keep the tint from an earlier item.
        if (!item.isEmojiIcon()) containerView?.findViewById<ImageView>(R.id.deviceIcon)!!.setColorFilter(item.getIconColor(context))
        else containerView?.findViewById<ImageView>(R.id.deviceIcon)!!.colorFilter = null
        containerView?.findViewById<MaterialTextView>(R.id.stateView)!!.setTextColor(item.getStateColor(context))
        containerView?.findViewById<MaterialCardView>(R.id.cell)!!.setCardBackgroundColor(item.getBackgroundColor(context))

        // A new DeviceMeterClickHandler is built on every bind from the same mode, holder and
        // onItemClick.
        containerView?.findViewById<MaterialCardView>(R.id.cell)!!.setOnClickListenerWithDelay(
            onClick = DeviceMeterClickHandler(mode, holder, onItemClick)
        )

        // This passes the whole itemView, not the card. Returning true marks the long press as
        // consumed, so no ordinary click follows it.
        containerView?.findViewById<MaterialCardView>(R.id.cell)!!.setOnLongClickListener { view ->
            onItemLongClick(holder.item, holder.itemView)
            true
        }

        // In edit mode this overrides the badge and parameter results above. The mode decides
        // which item flag marks the selector as selected, and any other edit mode leaves it
        // unselected.
        if (isEditMode(mode)) {
            containerView?.findViewById<View>(R.id.selector)!!.visibility = View.VISIBLE
            containerView?.findViewById<ImageView>(R.id.lowCharge)!!.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.param)!!.visibility = View.GONE
            containerView?.findViewById<View>(R.id.selector)!!.isSelected = when (mode) {
                DeviceViewMode.VISIBILITY_EDIT -> item.isHidden()
                DeviceViewMode.FAVORITE_EDIT -> item.isFavorite()
                DeviceViewMode.GROUP_EDIT -> item.isGrouped()
                else -> false
            }
        } else {
            containerView?.findViewById<View>(R.id.selector)!!.visibility = View.GONE
        }
    }

}
