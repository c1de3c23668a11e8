/*
 * Shows a list of tariffs as RecyclerView rows and reports row taps back through three listeners,
 * each receiving the item's index in the data list. setData replaces the list and the custom flag,
 * and the flag shapes both the row layout and whether rows can be swiped. With more than one
 * tariff, every row is a swipeable period-and-price row. With exactly one tariff, only a price row
 * is shown, preceded by a header row when custom is true. getPositionInData converts adapter
 * positions back to data indexes.
 */
package com.valsavo.client.ui.statistics.tariffs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.model.entity.StatisticTariff
import com.valsavo.client.utils.NumericUtils

class StatisticTariffsAdapter(private val onPeriodClickListener: OnItemClickListener,
                              private val onPriceClickListener: OnItemClickListener,
                              private val onRemoveClickListener: OnItemClickListener) :
        RecyclerView.Adapter<StatisticTariffsAdapter.SimpleViewHolder>() {

    private var data: MutableList<StatisticTariff> = mutableListOf()
    private val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()
    /**
     * When true, a lone tariff gets a header row above it, and rows can be swiped open to reveal
     * the delete area.
     */
    private var custom = false

    init {
        // Opening one swipe row closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    /**
     * Copies the items into the adapter's own list and redraws every row.
     */
    fun setData(data: List<StatisticTariff>, custom: Boolean) {
        this.data.clear()
        this.data.addAll(data)
        this.custom = custom
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return when (viewType) {
            TYPE_SINGLE_ITEM -> {
                val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.statistics_settings_single_item, parent, false)
                SingleItemViewHolder(v)
            }
            TYPE_HEADER -> {
                val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.statistics_settings_single_header, parent, false)
                SimpleViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context)
                        .inflate(R.layout.statistics_settings_item, parent, false)
                ItemViewHolder(v)
            }
        }
    }

    /**
     * Example: one tariff with custom true gives 2 rows (header, then price row); one tariff with
     * custom false gives 1; five tariffs give 5 whatever the flag; an empty list gives 0.
     */
    override fun getItemCount(): Int {
        return if (data.size == 1 && custom) {
            data.size + 1
        } else {
            data.size
        }
    }

    /**
     * The size check comes first, so a header can only appear when there is exactly one tariff.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            data.size > 1 -> {
                TYPE_MANY_ITEM
            }
            position == 0 && custom -> {
                TYPE_HEADER
            }
            else -> {
                TYPE_SINGLE_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // For the header row this is -1, but nothing below reads it, because a plain
        // SimpleViewHolder matches neither branch.
        val positionInData = getPositionInData(position)
        // ItemViewHolder extends SingleItemViewHolder, so multi-item rows run this price block and
        // the block below.
        if (holder is SingleItemViewHolder) {
            holder.tvPrice.text = NumericUtils.formatValueForUi(data[positionInData].price)
                    .replace(".", ",") + " " + ValsavoApplication.mContext.getString(R.string.ruble)
            holder.priceLayout.setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after rows shift.
                onPriceClickListener.onItemClick(getPositionInData(holder.adapterPosition))
            }
        }
        if (holder is ItemViewHolder) {
            // The swipe state is keyed by the item's hashCode, so the open or closed state follows
            // that value rather than the row position.
            viewBinderHelper.bind(holder.swipeLayout, data[positionInData].hashCode().toString())
            holder.tvTitleStartPeriod.text = data[positionInData].title
            holder.tvStartPeriod.text = ValsavoApplication.mContext.getString(R.string.tariffs_period, data[positionInData].start,
                    data[positionInData].end)
            holder.periodLayout.setOnClickListener {
                onPeriodClickListener.onItemClick(getPositionInData(holder.adapterPosition))
            }
            // Swiping, and therefore reaching the delete area, is only possible in custom mode.
            holder.swipeLayout.setLockDrag(!custom)
            holder.deleteLayout.setOnClickListener {
                onRemoveClickListener.onItemClick(getPositionInData(holder.adapterPosition))
            }
        }
    }

    /**
     * Removes the header's offset; for example, adapter position 1 in single custom mode maps to
     * data index 0.
     */
    private fun getPositionInData(position: Int): Int {
        return position -
                if (data.size == 1 && custom) {
                    1
                } else {
                    0
                }
    }

    open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    open class SingleItemViewHolder(itemView: View) : SimpleViewHolder(itemView) {
        var priceLayout: LinearLayout = itemView.findViewById(R.id.priceLayout)
        var tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
    }

    class ItemViewHolder(itemView: View) : SingleItemViewHolder(itemView) {
        var periodLayout: LinearLayout = itemView.findViewById(R.id.periodLayout)
        var tvTitleStartPeriod: TextView = itemView.findViewById(R.id.tvTitleStartPeriod)
        var tvStartPeriod: TextView = itemView.findViewById(R.id.tvStartPeriod)
        var swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipeRevealLayout)
        var deleteLayout: FrameLayout = itemView.findViewById(R.id.deleteLayout)
    }

    companion object {
        private const val TYPE_MANY_ITEM = 3
        private const val TYPE_SINGLE_ITEM = 2
        private const val TYPE_HEADER = 1
    }
}
