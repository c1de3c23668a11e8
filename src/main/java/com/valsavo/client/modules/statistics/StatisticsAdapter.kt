/*
 * Shows one row per device in a statistics list: name, icon, total consumption and cost,
 * per-tariff sums and a bar chart. The adapter keeps the list, a display mode and a tariff rate
 * string, and pushes all three into each ViewHolder on bind. A mode change in setData makes the
 * following binds reset each holder's chart mode, up to and including the last position. Each
 * holder remembers the mode chosen inside its chart until it is rebound or detached. Chart
 * callbacks then rewrite the totals from the selected statistics.
 */
package com.valsavo.client.modules.statistics

import android.annotation.SuppressLint
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.databinding.StatisticListItemBinding
import com.valsavo.client.modules.house.tariffs.TariffCurrencyHelper
import com.valsavo.client.utils.NumericUtils
import com.valsavo.client.utils.inflate

class StatisticsAdapter : RecyclerView.Adapter<StatisticsAdapter.ViewHolder>() {

    private val items = mutableListOf<StatisticDeviceItem>()
    private var mode = ""
    private var rate = "one rate"
    /**
     * Set by setData when the mode differs from the previous one. It stays true until the item at
     * the last index is bound, so with an empty list it stays set until the next setData.
     */
    private var modeChanged = false

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<StatisticDeviceItem>, mode: String, rate: String) {
        this.rate = rate
        modeChanged = this.mode != mode
        this.mode = mode
        this.items.clear()
        this.items.addAll(data)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (modeChanged) {
            holder.resetMode(mode)
            // For a single item, position 0 is lastIndex, so the flag clears after that one bind.
            modeChanged = position != items.lastIndex
        }
        holder.bind(items[position], mode, position == items.size - 1, rate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            parent.inflate(R.layout.statistic_list_item),
            mode
        )

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // A recycled holder drops the mode the user picked in its chart and returns to the adapter
        // mode.
        holder.resetMode(mode)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * mode is the adapter mode when the holder was created and only seeds currentMode.
     */
    class ViewHolder(itemView: View, val mode: String) : RecyclerView.ViewHolder(itemView) {
        private var item: StatisticDeviceItem? = null
        val binding by viewBinding<StatisticListItemBinding>()
        /**
         * Changed by the chart listener and by resetMode; setMode reads it on every bind.
         */
        private var currentMode = mode
        private var rate = "one rate"
        /**
         * Shown with the currency symbol when a nonzero price formats to "0 ".
         */
        private val fallbackPrice = "0,01 "

        private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleEnd(detector: ScaleGestureDetector) {
                // A pinch whose span shrank on either axis by the end of the gesture returns the
                // chart to its previous zoom level.
                if (detector.currentSpanX < detector.previousSpanX || detector.currentSpanY < detector.previousSpanY) {
                    binding.statisticBarChart.scaleToPreviousLevel()
                }
                super.onScaleEnd(detector)
            }
        }

        private val scaleDetector = ScaleGestureDetector(itemView.context, scaleListener)

        private fun updatePriceVisibility(visible: Boolean, updateChart: Boolean) {
            binding.tariffPriceContainer.isVisible = visible
            if (visible) {
                // Скрываем otherSum в двухтарифном режиме
                binding.otherSum.isVisible = !(rate == "double rate" && rate != "one rate")
            }
            // With updateChart false the chart visibility is left as it was, so callers set it
            // themselves.
            if (updateChart) {
                binding.statisticBarChart.isVisible = visible
            }
        }

        private fun formatPrices(statistic: StatisticDeviceItem): Triple<String, String, String> {
            val day = statistic.pricesByTariff.first.formatPrice()
            val night = statistic.pricesByTariff.second.formatPrice()
            val peak = statistic.pricesByTariff.third.formatPrice()
            // Returned as (night, peak, day). updatePriceViews maps third to maxSum, second to
            // otherSum and first to minSum, the same fields bindStatistics uses.
            return Triple(night, peak, day)
        }

        private fun Double.formatPrice(): String {
            // An exact zero skips NumericUtils and prints "0" with the symbol.
            return when(this) {
                0.0 -> "0 ${TariffCurrencyHelper.getTariffCurrencySymbol(itemView.context)}"
                else -> {
                    val formatted = NumericUtils.formatValueToK(this)
                    if (formatted != "0 ") {
                        "$formatted${TariffCurrencyHelper.getTariffCurrencySymbol(itemView.context)}"
                    } else {
                        "$fallbackPrice${TariffCurrencyHelper.getTariffCurrencySymbol(itemView.context)}"
                    }
                }
            }
        }

        /**
         * Called from the chart listener with the chosen statistics. It overwrites the cost,
         * consumption and sum texts that bind set from the item.
         */
        private fun bindStatistics(stat: List<DeviceStatistic>) {
            var totalPrice = 0.0
            var totalConsumption = 0.0
            var day = 0.0
            var night = 0.0
            var peak = 0.0

            stat.forEach {
                totalPrice += it.prices.sum()
                totalConsumption += it.statModel?.consumptions ?: 0.0
                // Each prices list needs at least two entries; index 0 is day, 1 is night and the
                // last is peak. For [1,2,3] and [4,5,6], the total is 21, day 5, night 7 and peak
                // 9. With only two entries, peak equals night.
                day += it.prices.first()
                night += it.prices[1]
                peak += it.prices.last()
            }

            binding.tvCost.text = totalPrice.formatPrice()
            binding.tvConsumption.text =
                "${NumericUtils.formatValueToK(totalConsumption)}${itemView.context.getString(com.valsavo.client.strings.R.string.W_h)}"

            binding.maxSum.text = day.formatPrice()
            binding.minSum.text = night.formatPrice()
            binding.otherSum.text = peak.formatPrice()
        }

        private fun updatePriceViews(isSingleRate: Boolean) {
            when {
                // The bang assumes bind has already stored the item.
                item!!.isTsuDevice -> {
                    updatePriceVisibility(false, true)
                }
                // A single rate hides the tariff sums but keeps the chart shown.
                isSingleRate -> {
                    updatePriceVisibility(false, false)
                    binding.statisticBarChart.isVisible = true
                }
                else -> {
                    updatePriceVisibility(true, true)
                    val statPrices = formatPrices(item!!)
                    binding.maxSum.text = statPrices.third
                    binding.otherSum.text = statPrices.second
                    binding.minSum.text = statPrices.first
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: StatisticDeviceItem, mode: String, isLast: Boolean, rate: String) {
            this.item = item
            this.rate = rate

            binding.icon.load(item.icon)
            binding.tvName.text = item.name

            binding.secondName.isVisible = !item.secondName.isNullOrEmpty()
            if (binding.secondName.isVisible) {
                binding.secondName.text = item.secondName
            }

            val layout = ConstraintSet()
            layout.clone(binding.mainContainer)
            // Bias 0 keeps consumption at the top under the second name, and bias 1 moves it to
            // the bottom when there is no second name.
            layout.setVerticalBias(
                R.id.tvConsumption,
                if (binding.secondName.isVisible) 0.0f else 1.0f
            )

            layout.applyTo(binding.mainContainer)

            binding.tvConsumption.text =
                "${NumericUtils.formatValueToK(item.consumption)}${itemView.context.getString(com.valsavo.client.strings.R.string.W_h)}"
            binding.tvCost.text = item.price.formatPrice()
            binding.itemDivider.divider.isVisible = !isLast

            // Any missing statistic, non-positive price or consumption, or Tsu device hides both
            // the sums and the chart.
            if (item.statistic == null || item.price <= 0 || item.consumption <= 0 || item.isTsuDevice) {
                updatePriceVisibility(false, true)
            } else {
                updatePriceViews(rate == "one rate")
                // The adapter mode is passed first, then the holder's currentMode, which can
                // differ after a chart interaction.
                binding.statisticBarChart.updateMode(mode)
                binding.statisticBarChart.setMode(currentMode, rate == "one rate")
                binding.statisticBarChart.updateData(item.statistic, false)
                binding.statisticBarChart.setListener(
                    { currentMode = it },
                    { bindStatistics(it) }
                )
            }

            binding.rootLn.setOnTouchListener { _, event ->
                scaleDetector.onTouchEvent(event)
                // Returning true consumes every touch on the row, so only the scale detector
                // handles it.
                true
            }
        }

        fun resetMode(mode: String) {
            currentMode = mode
            // The rate comes from the last bind; before any bind it is "one rate".
            binding.statisticBarChart.setMode(mode, rate == "one rate")
        }
    }
}
