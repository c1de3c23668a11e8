/*
 * Renders the house picker with an add-house row fixed at adapter position 0, followed by one row
 * per house. A house row is clickable only when its flag is false and the house can add devices.
 * Clicks report the index into data, not the adapter position.
 */
package com.valsavo.client.ui.icc_select_house

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.house.model.House
import com.valsavo.client.utils.ui_utils.inflate

class IccSelectHouseAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val onAddClickListener: View.OnClickListener
) : RecyclerView.Adapter<IccSelectHouseAdapter.HouseViewHolder>() {

    companion object {
        private const val ITEM_HOUSE = 1
        private const val ITEM_ADD_HOUSE = 2
    }

    /**
     * Pairs of a house and a flag; a true flag makes the row unavailable and shows an explanatory
     * message.
     */
    var data: List<Pair<House, Boolean>> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
        return when (viewType) {
            ITEM_HOUSE -> {
                HouseViewHolder(parent.inflate(R.layout.item_icc_house))
            }
            else -> {
                HouseViewHolder(parent.inflate(R.layout.item_icc_house_add))
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still gives one row, the add button.
        return data.size + 1 // first item is the add house button
    }

    override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
        if (position == 0) {
            holder.itemView.setOnClickListener { view ->
                onAddClickListener.onClick(view)
            }
            return
        }

        // Shifts past the add row: adapter position 3 is data index 2, which is also the index the
        // click listener reports.
        val pos = position - 1

        holder.houseName?.text = data[pos].first.name

        if (!unavailable(pos)) {
            holder.arrowView?.visibility = View.VISIBLE
            holder.tvUnavailable?.visibility = View.GONE
            holder.itemView.setOnClickListener {
                onItemClickListener.onItemClick(pos)
            }
        } else {
            holder.arrowView?.visibility = View.GONE
            holder.tvUnavailable?.visibility = View.VISIBLE
            // Cleared because holders are recycled; otherwise a listener left from an earlier
            // available house would stay on this row.
            holder.itemView.setOnClickListener(null)
            if (data[pos].second) {
                holder.tvUnavailable?.setText(R.string.there_is_cс_in_house)
            } else {
                // Cleared for the same recycling reason when the house is unavailable only because
                // it cannot add devices.
                holder.tvUnavailable?.text = ""
            }
        }
    }

    private fun unavailable(position: Int) = data[position].second || !data[position].first.canAddDevices()

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ITEM_ADD_HOUSE
        } else {
            ITEM_HOUSE
        }
    }

    /**
     * Used for both layouts; findViewById returns null for any id a layout lacks, which the
     * nullable fields and safe calls allow for.
     */
    class HouseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var houseName: TextView? = null
        var arrowView: View? = null
        var tvUnavailable: TextView? = null

        init {
            houseName = itemView.findViewById(R.id.iccHouseName)
            tvUnavailable = itemView.findViewById(R.id.tvUnavailable)
            arrowView = itemView.findViewById(R.id.ivHouseArrow)
        }
    }
}
