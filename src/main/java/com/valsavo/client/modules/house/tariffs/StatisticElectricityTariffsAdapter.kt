/*
 * Shows electricity tariff zones in a RecyclerView, with one row per StatisticTariff in data. Each
 * row's title is numbered from its position, and its price is followed by the stored currency
 * symbol. When isOwnerHouse is true, rows get arrow icons, a tap handler that reports the shown
 * price and position through itemClick, and a swipe-to-reveal delete action; otherwise dragging is
 * locked. Deleting removes the entry locally, then sends a copy of the remaining list to the
 * repository on an IO coroutine. addElement and updateElement change data, and each change is
 * followed by a full notifyDataSetChanged.
 */
package com.valsavo.client.modules.house.tariffs

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.databinding.StatisticsSettingsManuallyItemBinding
import com.valsavo.client.repositories.devices.iot.devices.StatisticElectricityTariffRepository
import com.valsavo.client.strings.R
import com.valsavo.client.ui.view.swipereveallayout.SwipeRevealLayout
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.inflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatisticElectricityTariffsAdapter(
    private val itemClick: (String, Int) -> Unit
) :
    RecyclerView.Adapter<StatisticElectricityTariffsAdapter.ItemViewHolder>() {

    /**
     * Backing list for the rows; indexes in it are the positions used by every click, update and
     * delete. Assigning it or isOwnerHouse does not notify the adapter, so set both before binding
     * or refresh afterwards.
     */
    var data: MutableList<StatisticTariff> = mutableListOf()
    var isOwnerHouse = false

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding by viewBinding(StatisticsSettingsManuallyItemBinding::class.java)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(com.valsavo.client.R.layout.statistics_settings_manually_item))
    }

    @SuppressLint("SetTextI18n", "RecyclerView")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // For position 0 the title is the timezone_rate string followed by " 1", so zones are
        // numbered from one.
        holder.binding.tvTittleZone.text =
            ValsavoApplication.context.getString(R.string.timezone_rate) + " " + (position + 1)
        holder.binding.tvStartPeriod.text = data[position].start
        holder.binding.tvPrice.text = "${data[position].price}"
        holder.binding.fourthText.text = " " +
                TariffCurrencyHelper.getTariffCurrencySymbol(ValsavoApplication.context)
        if (isOwnerHouse) {
            holder.binding.tvStartPeriod.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                com.valsavo.client.R.drawable.ic_arrow_right,
                0
            )
            holder.binding.fourthText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                com.valsavo.client.R.drawable.ic_arrow_right,
                0
            )
            holder.binding.deleteLayout.setOnClickListener { view ->
                onDeleteClick(position, view)
            }
            // With a single tariff left the row cannot be swiped open, so the delete action stays
            // out of reach and this path always leaves at least one entry.
            if (data.size == 1) holder.binding.swipeRevealLayout.setLockDrag(true)
            else holder.binding.swipeRevealLayout.setLockDrag(false)
            holder.binding.mainLayout.setOnClickListener { view ->
                onItemClick(holder, position, view)
            }
            // Closed without animation so a recycled view does not keep the open state of the row
            // it showed before.
            holder.binding.swipeRevealLayout.close(true)
            holder.binding.swipeRevealLayout.setSwipeListener(object :
                SwipeRevealLayout.SwipeListener {
                // Rebinding runs onBindViewHolder, whose close(true) shuts any other row that was
                // left open.
                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                    // Rebind every other row while this one is being swiped
                    for (item in data.withIndex()) {
                        if (item.index != position) notifyItemChanged(item.index)
                    }
                }

                override fun onOpened(view: SwipeRevealLayout?) {
                }

                override fun onClosed(view: SwipeRevealLayout?) {
                }

            })
        } else {
            holder.binding.swipeRevealLayout.setLockDrag(true)
        }
    }

    private fun onDeleteClick(position: Int, view: View) {
        removeElement(position)
        // The copy is taken after removal, so the coroutine sends a snapshot that later edits to
        // data cannot change.
        val tariffs = data.toMutableList()
        applicationScope.launch {
            withContext(dispatcherIO) {
                // Launched on the application scope without awaiting a result, so the row is
                // already gone from the list whether or not the server update completes.
                StatisticElectricityTariffRepository.updateElectricityTariffsOnServer(
                    "electricity_custom",
                    tariffs
                )
            }
        }
    }

    /**
     * Passes the price text as currently displayed, not the StatisticTariff, together with the
     * position a caller can hand back to updateElement.
     */
    private fun onItemClick(holder: ItemViewHolder, position: Int, view: View) {
        itemClick(
            holder.binding.tvPrice.text.toString(), position
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun addElement(element: StatisticTariff) {
        data.add(element)
        notifyDataSetChanged()
    }

    fun updateElement(adapterPosition: Int, tariff: StatisticTariff) {
        // Replaces in place, so adapterPosition must lie in 0 until data.size, or the list throws
        // IndexOutOfBoundsException.
        data[adapterPosition] = tariff
        notifyDataSetChanged()
    }

    private fun removeElement(adapterPosition: Int) {
        data.removeAt(adapterPosition)
        notifyDataSetChanged()
    }

}
