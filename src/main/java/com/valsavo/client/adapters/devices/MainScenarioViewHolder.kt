/*
 * Binds a favourite scenario row: it sets the name in the circe_regular font, picks the inactive
 * icon of the DeviceView mapped from the stored dvValue, and passes the scenario id to the
 * supplied callbacks on tap and long press. It also stores the expand flags that the expandable
 * list reads and writes through ExpandableItemViewHolder.
 */
package com.valsavo.client.adapters.devices

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.valsavo.client.R
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.room.entities.FavoriteScenarioEntity

class MainScenarioViewHolder(
    itemView: View,
    val longClickListener: ((String) -> Unit),
    val clickListener: ((String) -> Unit)
) : AbstractDraggableItemViewHolder(itemView), ExpandableItemViewHolder {

    /**
     * Raw expand-state flags set by the list; they start at 0.
     */
    private var isExpanded: Int = 0


    fun bind(favoriteScenario: FavoriteScenarioEntity) {
        itemView.findViewById<TextView>(R.id.scenarioName).typeface =
            ResourcesCompat.getFont(itemView.context, R.font.circe_regular)
        itemView.findViewById<TextView>(R.id.scenarioName).text = favoriteScenario.scenarioName
        val deviceIcon = itemView.findViewById<ImageView>(R.id.scenarioImg)
        val deviceView = DeviceView.fromInt(favoriteScenario.dvValue)
        deviceIcon.setImageResource(deviceView.resNoActive)

        // A null scenarioId makes the tap do nothing.
        itemView.setOnClickListener {
            favoriteScenario.scenarioId?.let { scenarioId -> clickListener.invoke(scenarioId) }
        }
        itemView.setOnLongClickListener {
            favoriteScenario.scenarioId?.let { scenarioId -> longClickListener.invoke(scenarioId) }
            // Returning true marks the long press as handled even when scenarioId is null, so no
            // plain click follows it.
            true
        }
    }

    override fun getExpandStateFlags() = isExpanded

    override fun setExpandStateFlags(flags: Int) {
        isExpanded = flags
    }

    /**
     * Builds a new ExpandableItemState on each call, carrying the current flags.
     */
    override fun getExpandState(): ExpandableItemState = ExpandableItemState().also { it.flags = isExpanded }
}
