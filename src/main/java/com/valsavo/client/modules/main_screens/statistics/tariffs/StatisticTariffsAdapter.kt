/*
 * Shows StatisticTariff rows in a RecyclerView and passes taps on the period, price and delete
 * areas to three listeners as indexes into the data list, not adapter positions. setData replaces
 * the list and the custom flag, and together they pick the layout. More than one tariff gives
 * swipeable period rows. A single tariff gives a price-only row, with a header row before it when
 * custom is true. getItemCount, getItemViewType and toDataPosition must agree on that header
 * offset, so each bound row and each callback refers to the same tariff.
 */
package com.valsavo.client.modules.main_screens.statistics.tariffs

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.modules.house.tariffs.TariffCurrencyHelper
import com.valsavo.client.strings.R
import com.valsavo.client.ui.view.swipereveallayout.SwipeRevealLayout
import com.valsavo.client.ui.view.swipereveallayout.ViewBinderHelper
import com.valsavo.client.utils.NumericUtils
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.utils.inflate

import java.util.Locale

class StatisticTariffsAdapter constructor(
    private val onPeriodClickListener: OnItemClickListener,
    private val onPriceClickListener: OnItemClickListener,
    private val onRemoveClickListener: OnItemClickListener
) : RecyclerView.Adapter<StatisticTariffsAdapter.SimpleViewHolder>(){

    /**
     * Bound to each swipe row in onBindViewHolder under a per-tariff key; init configures it with
     * setOpenOnlyOne(true).
     */
    private val viewBinder = ViewBinderHelper()
    /**
     * Filled only by setData, which copies the given elements into this list rather than keeping
     * the caller's list.
     */
    private var tariffs = mutableListOf<StatisticTariff>()
    /**
     * Set only by setData; it adds the header row when exactly one tariff is shown, and it unlocks
     * dragging on multi-tariff rows.
     */
    private var custom: Boolean = false

    init {
        viewBinder.setOpenOnlyOne(true)
    }

    // A single custom tariff is preceded by a header row, which shifts adapter positions by one.
    private fun toDataPosition(position: Int): Int {
        // With one tariff and custom true, position 1 maps to index 0 and the header at position 0
        // maps to -1. onBindViewHolder never reads index -1 because the header holder is neither
        // item type.
        return position - if (tariffs.size == 1 && custom) 1 else 0
    }

    open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * ItemViewHolder extends this class, so the price binding in onBindViewHolder also runs for
     * multi-tariff rows.
     */
    open class SingleItemViewHolder(itemView: View) : SimpleViewHolder(itemView) {
        var priceLayout: LinearLayout = itemView.findViewById(com.valsavo.client.R.id.priceLayout)
        var tvPrice: TextView = itemView.findViewById(com.valsavo.client.R.id.tvPrice)
    }

    class ItemViewHolder constructor(itemView: View) : SingleItemViewHolder(itemView) {
        var periodLayout: LinearLayout = itemView.findViewById(com.valsavo.client.R.id.periodLayout)
        var tvTitleStartPeriod: TextView = itemView.findViewById(com.valsavo.client.R.id.tvTitleStartPeriod)
        var tvStartPeriod: TextView = itemView.findViewById(com.valsavo.client.R.id.tvStartPeriod)
        var swipeLayout: SwipeRevealLayout = itemView.findViewById(com.valsavo.client.R.id.swipeRevealLayout)
        var deleteLayout: FrameLayout = itemView.findViewById(com.valsavo.client.R.id.deleteLayout)
    }

    /**
     * One tariff with custom true gives 2 rows, a header and the item; every other case gives the
     * list size, including 0.
     */
    override fun getItemCount(): Int {
        return if (tariffs.size == 1) {
            if (custom) {
                tariffs.size + 1
            } else {
                tariffs.size
            }
        } else {
            tariffs.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // List size is checked first, so with 3 tariffs every position is TYPE_MANY_ITEM and no
        // header appears, even when custom is true.
        if (tariffs.size > 1) {
            return TYPE_MANY_ITEM
        } else {
            return if (position == 0 && custom) {
                TYPE_HEADER
            } else {
                TYPE_SINGLE_ITEM
            }
        }
    }

    fun setData(data: List<StatisticTariff>, custom: Boolean) {
        tariffs.clear()
        tariffs.addAll(data)
        this.custom = custom
        // A full refresh is used because both the rows and the layout mode can change in one call.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val dataPosition = toDataPosition(position)
        if (holder is SingleItemViewHolder) {
            // The formatted price has its dots replaced by commas, and the currency symbol is
            // appended after a space.
            holder.tvPrice.text = NumericUtils.formatValueForUi(tariffs[dataPosition].price)
                .replace(".", ",") + " " + TariffCurrencyHelper.getTariffCurrencySymbol(ValsavoApplication.context)
            holder.priceLayout.setOnClickListener {
                // The position is read from adapterPosition when the click happens, not taken from
                // the dataPosition captured at bind time, so a row that has been moved or recycled
                // reports its current index.
                onPriceClickListener.onItemClick(toDataPosition((holder as SingleItemViewHolder).adapterPosition))
            }
        }
        if (holder is ItemViewHolder) {
            // The swipe-state key is the tariff's hashCode, so tariffs with equal hashes share one
            // open or closed state.
            viewBinder.bind(holder.swipeLayout, tariffs[dataPosition].hashCode().toString())
            holder.tvTitleStartPeriod.text = tariffs[dataPosition].title
            // Locale.US fixes how start and end are formatted, whatever the device locale.
            holder.tvStartPeriod.text = String.format(
                Locale.US,
                ValsavoApplication.context.getString(R.string.tariffs_period),
                tariffs[dataPosition].start,
                tariffs[dataPosition].end
            )
            holder.periodLayout.setOnClickListener {
                onPeriodClickListener.onItemClick(toDataPosition((holder as ItemViewHolder).adapterPosition))
            }
            // Dragging is locked when custom is false, so the delete area can only be reached for
            // custom tariffs.
            holder.swipeLayout.setLockDrag(!custom)
            holder.deleteLayout.setOnClickListener {
                onRemoveClickListener.onItemClick(toDataPosition((holder as ItemViewHolder).adapterPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return when (viewType) {
            TYPE_HEADER -> SimpleViewHolder(parent.inflate(com.valsavo.client.R.layout.statistics_settings_single_header))
            TYPE_SINGLE_ITEM -> SingleItemViewHolder(parent.inflate(com.valsavo.client.R.layout.statistics_settings_single_item))
            else -> ItemViewHolder(parent.inflate(com.valsavo.client.R.layout.statistics_settings_item))
        }
    }

    companion object {
        private const val TYPE_HEADER = 1
        private const val TYPE_SINGLE_ITEM = 2
        private const val TYPE_MANY_ITEM = 3
    }

}
