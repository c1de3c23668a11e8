/*
 * Renders houses as RecyclerView rows that follow a fixed "add house" row at adapter position 0.
 * Each data item pairs a House with a flag. A row is clickable only when that flag is false and
 * the house can take devices. Adapter positions are shifted by one before indexing data, so the
 * click listener reports an index into data.
 */
package com.valsavo.client.modules.rcp03.adding_to_house

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.base.entities_utils.canAddDevices
import com.valsavo.client.database.entities.House
import com.valsavo.client.strings.R
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.utils.inflate

class IccSelectHouseAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val onAddClickListener: View.OnClickListener
) : RecyclerView.Adapter<IccSelectHouseAdapter.HouseViewHolder>() {

    class HouseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These fields are nullable because the add-house row uses this same holder, and its views
         * are never looked up again after binding.
         */
        var houseName: TextView? = null
        var tvUnavailable: TextView? = null
        var arrowView: View? = null

        init {
            houseName = itemView.findViewById<View>(com.valsavo.client.R.id.iccHouseName) as TextView?
            tvUnavailable = itemView.findViewById<View>(com.valsavo.client.R.id.tvUnavailable) as TextView?
            arrowView = itemView.findViewById(com.valsavo.client.R.id.selectableArrow)
        }
    }

    /**
     * When the Boolean is true, the house is shown as unavailable and the row gets the in-house
     * text from the string resource.
     */
    var data: List<Pair<House, Boolean>> = emptyList()

    override fun getItemCount(): Int {
        // An empty list still yields one row, the add-house item.
        return data.size + 1 // +1 for add new house item
    }

    override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
        if (position == 0) {
            holder.itemView.setOnClickListener {
                onAddItemClick(it)
            }
            return
        }

        // For example, adapter position 3 maps to data[2], and that index is what the click
        // reports.
        val pos = position - 1

        holder.houseName?.text = data[pos].first.name
        if (isHouseUnavailable(pos)) {
            holder.arrowView?.visibility = View.GONE
            holder.tvUnavailable?.visibility = View.VISIBLE
            // Holders are recycled, so the listener is cleared here. Otherwise a reused view would
            // still fire the click for the house it showed before.
            holder.itemView.setOnClickListener(null)
            if (data[pos].second) {
                holder.tvUnavailable?.setText(R.string.there_is_cс_in_house)
            } else {
                // This house is unavailable only because canAddDevices() is false. The text is
                // cleared so a recycled holder does not keep an earlier message.
                holder.tvUnavailable?.text = ""
            }
        } else {
            holder.arrowView?.visibility = View.VISIBLE
            holder.tvUnavailable?.visibility = View.GONE
            holder.itemView.setOnClickListener {
                onHouseItemClick(pos, it)
            }
        }
    }

    private fun onHouseItemClick(position: Int, view: View) {
        onItemClickListener.onItemClick(position)
    }

    private fun onAddItemClick(view: View) {
        onAddClickListener.onClick(view)
    }

    private fun isHouseUnavailable(position: Int): Boolean {
        // A house is unavailable when the flag is set or when canAddDevices() returns false.
        // Either condition alone is enough.
        return data[position].second || !data[position].first.canAddDevices()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
        val layout = if (viewType == ITEM_HOUSE) {
            com.valsavo.client.R.layout.item_icc_house
        } else {
            com.valsavo.client.R.layout.item_icc_house_add
        }
        return HouseViewHolder(parent.inflate(layout))
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the add row, and onCreateViewHolder inflates the matching layout for
        // each type.
        return if (position == 0) ITEM_ADD_HOUSE else ITEM_HOUSE
    }

    companion object {
        private const val ITEM_HOUSE = 1
        private const val ITEM_ADD_HOUSE = 2
    }
}
