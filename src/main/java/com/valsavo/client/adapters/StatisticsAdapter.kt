/*
 * Shows per-device statistics in a RecyclerView. Each row has a name, consumption, cost and, when
 * the data allows, a histogram with tariff price rows. setData decides whether to change rows in
 * place, narrow the list to one item, restore the rows around a single item, or replace
 * everything, and sends the matching fine-grained notifications. The adapter's mode and rate
 * strings reach each holder through bind. needResetState makes bound holders reset their chart
 * mode after a mode change. Each holder connects the chart's callbacks back to its own statMode
 * and its price labels.
 */
package com.valsavo.client.adapters

import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.model.entity.DeviceStatistic
import com.valsavo.client.model.entity.StatisticDeviceItem
import com.valsavo.client.utils.NumericUtils
import com.valsavo.client.widgets.charts.DeviceStatisticGistogram

class StatisticsAdapter
    : RecyclerView.Adapter<StatisticsAdapter.ViewHolder>() {

    private var mode: String = ""
    // Set by setData when the incoming mode differs from the stored one; onBindViewHolder clears
    // it only once the last position is bound.
    private var needResetState: Boolean = false
    private val devicesStat = mutableListOf<StatisticDeviceItem>()
    // Holders compare this against "one rate" to choose the single-rate layout.
    private var rate: String = "one rate"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.statistic_list_item,
            parent,
            false
        ), mode
    )

    override fun getItemCount(): Int = devicesStat.size

    // The equal-size branch is tested first, so a 1-to-1 update is an in-place change rather than
    // a filter. For example, 5 current and 1 new goes to filterData; 1 current and 4 new goes to
    // cancelFilterData; 0 current and 1 new falls to the full replacement.
    fun setData(data: MutableList<StatisticDeviceItem>, mode: String, rate: String) {
        this.rate = rate
        // Compared before the field is overwritten, otherwise the difference would be lost.
        needResetState = this.mode != mode
        this.mode = mode
        when {
            devicesStat.size == data.size -> changeData(data)
            (devicesStat.size > 1 && data.size == 1) -> filterData(data)
            (devicesStat.size == 1 && data.size > 1) -> cancelFilterData(data)
            else -> {
                devicesStat.clear()
                devicesStat.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    private fun changeData(data: MutableList<StatisticDeviceItem>) {
        devicesStat.clear()
        devicesStat.addAll(data)
        // The size is unchanged, so every position is reported as changed instead of inserted or
        // removed.
        notifyItemRangeChanged(0, data.size)
    }

    // Keeps only the item selected in data, removing the items before and after it
    private fun filterData(data: MutableList<StatisticDeviceItem>) {
        // Finds the first position holding an item equal to data[0]; when none matches, the list
        // and the notifications are left untouched.
        val indexOfItem = devicesStat.firstNotNullOfOrNull { if (data[0] == it) devicesStat.indexOf(it) else null} ?: -1
        if (indexOfItem == -1) return
        if (indexOfItem > 0) {
            // The sublist is a live view of devicesStat, so it is copied before removeAll mutates
            // the same list. For example, with 5 items and a match at index 2, indices 0–1 are
            // removed and reported as (0, 2).
            devicesStat.removeAll(ArrayList<StatisticDeviceItem>(devicesStat.subList(0, indexOfItem)))
            notifyItemRangeRemoved(0, indexOfItem)
        }
        val size = devicesStat.size
        // Continuing the example, 3 items remain; indices 1–2 are removed and reported as (1, 2),
        // leaving only the match at position 0.
        if (size > 1) {
            devicesStat.removeAll(ArrayList<StatisticDeviceItem>(devicesStat.subList(1, devicesStat.size)))
            notifyItemRangeRemoved(1, size - 1)
        }
    }

    // Restores the items around the single remaining one
    private fun cancelFilterData(data: MutableList<StatisticDeviceItem>) {
        // Locates the one remaining item inside the new list; if it is not there, the whole list
        // is replaced.
        val index = data.indexOf(devicesStat[0])
        if (index == -1) {
            devicesStat.clear()
            devicesStat.addAll(data)
            notifyDataSetChanged()
            return
        }
        if (index > 0) {
            // For example, with 5 new items and the remaining one at index 2, data[0..1] is
            // inserted at the front and reported as (0, 2).
            devicesStat.addAll(0, data.subList(0, index))
            notifyItemRangeInserted(0, index)
        }
        if (index < data.size) {
            // Continuing the example, data[3..4] is appended at position 3 with a count of 2. When
            // the remaining item is the last one, the sublist is empty and the count is 0.
            devicesStat.addAll(data.subList(index+1, data.size))
            notifyItemRangeInserted(index+1, data.size - index - 1)
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (needResetState) {
            holder.resetMode(this.mode)
            // Holders keep resetting to the adapter mode until the last position is bound.
            needResetState = position != devicesStat.lastIndex
        }
        holder.bind(
            item = devicesStat[position],
            mode = mode,
            isLastItem = position == devicesStat.size - 1,
            rate = rate
        )
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Returns a detached holder's chart to the adapter mode, so a mode picked inside the chart
        // does not survive reattachment.
        holder.resetMode(mode)
        super.onViewDetachedFromWindow(holder)
    }

    // mode is the adapter's mode when the holder was created and seeds statMode.
    class ViewHolder(itemView: View, val mode: String) : RecyclerView.ViewHolder(itemView) {

        private var item: StatisticDeviceItem? = null
        /**
         * Updated by the chart's mode callback and by resetMode, and passed back to the chart's
         * setMode on each bind.
         */
        private var statMode: String = mode
        private var rate: String = "one rate"
        /**
         * Shown in place of a non-zero price whose formatted text comes out as "0 ".
         */
        private val MIN_VISIBLE_PRICE = "0,01 "


        private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleEnd(detector: ScaleGestureDetector) {
                // When a pinch ends with the span shrinking on either axis, the chart steps back
                // one zoom level.
                if (detector.currentSpanX < detector.previousSpanX || detector.currentSpanY < detector.previousSpanY) {
                    (itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart)).scaleToPreviousLevel()
                }
                super.onScaleEnd(detector)
            }
        }

        private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(itemView.context, scaleListener)

        fun bind(
            item: StatisticDeviceItem,
            mode: String,
            isLastItem: Boolean,
            rate: String
        ) {
            // Kept for setPrices, getPrices, changeStatisticVisibility and resetMode, which run
            // after bind.
            this.item = item
            this.rate = rate

            itemView.findViewById<ImageView>(R.id.icon)
                .setImageResource(item.icon)
            itemView.findViewById<TextView>(R.id.tvName)
                .text = item.name
            itemView.findViewById<TextView>(R.id.secondName).apply {
                item.secondName.let {
                    if (!it.isNullOrEmpty()) {
                        this.text = it
                        this.isVisible = true
                    } else {
                        this.isVisible = false
                    }
                }
            }
            // The layout is cloned from the current container and reapplied. The name gets bias 0
            // when the second name is shown and 1 when it is hidden.
            val constraintSet = ConstraintSet()
            constraintSet.clone(itemView.findViewById<ConstraintLayout>(R.id.main_container))
            constraintSet.setVerticalBias(
                R.id.tvName,
                if (itemView.findViewById<TextView>(R.id.secondName).isVisible) 0f else 1f
            )
            constraintSet.applyTo(itemView.findViewById<ConstraintLayout>(R.id.main_container))

            val consumption = NumericUtils.formatValueToK(item.consumption)
                .plus(itemView.context.getString(R.string.W_h))
            itemView.findViewById<TextView>(R.id.tvConsumption)
                .text = consumption
            val price = handlePrice(item.price)
            itemView.findViewById<TextView>(R.id.tvCost)
                .text = price
            itemView.findViewById<View>(R.id.item_divider)
                .isVisible = !isLastItem
            item.statistic?.let { statisticInfo ->
                if (item.price > .0 && item.consumption > .0 && !item.isTsuDevice) {
                    setPrices(rate == "one rate")
                    (itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart)).updateMode(
                        mode
                    )
                    (itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart)).setMode(
                        statMode,
                        rate == "one rate"
                    )
                    itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart)
                        .updateData(statisticInfo, false)
                    // The first callback saves the chart's chosen mode into statMode; the second
                    // recomputes the cost and tariff labels from the statistics the chart passes
                    // back.
                    itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart)
                        .setListener({ statMode = it }, { this.redrawPrices(it) })
                } else {
                    changeStatisticVisibility(false, true)
                }
            } ?: changeStatisticVisibility(false, true)

            // Every touch on the row goes to the scale detector and is consumed by returning true.
            itemView.setOnTouchListener { _, event ->
                scaleDetector.onTouchEvent(event)
                return@setOnTouchListener true
            }


        }

        private fun setPrices(isSingle: Boolean) {
            // Requires bind to have set item first; a null item throws here.
            if (item!!.isTsuDevice) {
                changeStatisticVisibility(enabled = false, withBar = true)
            } else {
                if (isSingle) {
                    // With a single rate the tariff rows are hidden and the chart is shown.
                    changeStatisticVisibility(false, false)
                    itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart).isVisible = true
                } else {
                    // In the multi-rate case both the tariff container and the chart are shown
                    // before the labels are filled.
                    changeStatisticVisibility(true, true)
                    getPrices(item!!).also {
                        itemView.findViewById<TextView>(R.id.maxSum).text = it.third
                        itemView.findViewById<TextView>(R.id.otherSum).text = it.second
                        itemView.findViewById<TextView>(R.id.minSum).text = it.first
                    }

                }
            }
        }

        private fun changeStatisticVisibility(
            enabled: Boolean,
            withBar: Boolean
        ) {

            // enabled controls the tariff container; withBar additionally gives the chart the same
            // visibility. For example, (false, true) hides both, while (false, false) leaves the
            // chart as it was.
            itemView.findViewById<LinearLayout>(R.id.tariff_price_container).isVisible = enabled
            if (enabled) {
                // Across both branches, otherSum ends up hidden only when rate is "double rate".
                if (rate == "double rate" || rate == "one rate") {
                    itemView.findViewById<TextView>(R.id.otherSum)
                        .isVisible = rate == "one rate"
                } else {
                    itemView.findViewById<TextView>(R.id.otherSum).isVisible = true
                }
            }
            if (withBar) {
                itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart).isVisible =
                    enabled
            }
        }

        private fun getPrices(statistic: StatisticDeviceItem): Triple<String, String, String> {
            val maxPrice = handlePrice(statistic.pricesByTariff.first.toDouble())
            val median = handlePrice(statistic.pricesByTariff.second.toDouble())
            val minPrice = handlePrice(statistic.pricesByTariff.third.toDouble())
            // The triple holds pricesByTariff's second, third and first elements, in that order.
            return Triple(median, minPrice, maxPrice)
        }

        fun resetMode(mode: String) {
            statMode = mode
            // Both statMode and the chart go back to the given mode, with the single-rate flag
            // taken from the current rate.
            itemView.findViewById<DeviceStatisticGistogram>(R.id.statisticBarChart).setMode(
                mode,
                rate == "one rate"
            )
        }


        private fun redrawPrices(stat: List<DeviceStatistic>) {
            var price = .0
            var cons = .0
            var max = .0
            var second = .0
            var third = .0
            // Each prices list needs at least two elements for prices[1]; a missing statModel
            // counts as 0 consumption. For example, [1,2,3] and [4,5,6] give total 21, max 5,
            // second 7 and third 9.
            stat.forEach {
                price += it.prices.sum()
                val diff = (it.statModel?.consumptions ?: .0)
                cons += diff
                max += it.prices.first()
                second += it.prices[1]
                third += it.prices.last()
            }
            itemView.findViewById<TextView>(R.id.tvCost)
                .text = handlePrice(price)
            val consumption = NumericUtils.formatValueToK(cons)
                .plus(itemView.context.getString(R.string.W_h))
            itemView.findViewById<TextView>(R.id.tvConsumption)
                .text = consumption
            // max goes to maxSum, second to minSum and third to otherSum.
            itemView.findViewById<TextView>(R.id.maxSum)
                .text = handlePrice(max)
            itemView.findViewById<TextView>(R.id.minSum)
                .text = handlePrice(second)
            itemView.findViewById<TextView>(R.id.otherSum)
                .text = handlePrice(third)
        }

        private fun handlePrice(price: Double): String {
            // An exact zero is written directly as "0" plus the ruble sign; any other value is
            // formatted and then checked for the "0 " result.
            return if (price == .0) "0 ${itemView.context.getString(R.string.ruble)}"
            else NumericUtils.formatValueToK(price).let { formattedPrice ->
                if (formattedPrice == "0 ") "${MIN_VISIBLE_PRICE}${itemView.context.getString(R.string.ruble)}" else "$formattedPrice${
                    itemView.context.getString(R.string.ruble)
                }"
            }
        }
    }

}
