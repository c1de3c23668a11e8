/*
 * The presenter keeps the last loaded statistics and a state code in its own fields, so a view
 * that binds again is redrawn from them without a reload. Control runs from bind or a period
 * choice to setStatisticPeriod, which starts one collecting job. Each emission passes through
 * updateStatisticPeriodText and applyStatistic. Every path ends in showState, which draws all
 * blocks from those fields. A load error or an empty result only switches the state code and
 * leaves the old list and totals in place.
 */
package com.valsavo.client.modules.main_screens.statistics

import androidx.core.content.ContextCompat
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.DeviceStatisticInteractor
import com.valsavo.client.modules.statistics.DeviceStatistic
import com.valsavo.client.modules.statistics.StatisticDeviceItem
import com.valsavo.client.ui.view.charting.data.PieData
import com.valsavo.client.ui.view.charting.data.PieDataSet
import com.valsavo.client.ui.view.charting.data.PieEntry
import com.valsavo.client.ui.view.charting.highlight.Highlight
import com.valsavo.client.utils.NumericUtils.roundValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Electricity statistics of the active house for a period: the devices' consumption and cost,
 * the list and the tariff pie. The interactor's flow emits again when the house or the tariffs
 * change, so the screen follows them.
 */
class StatisticsPresenter : BasePresenter<StatisticsView>() {

    /**
     * Created by the presenter itself. It supplies the saved period type, the statistics flow and
     * the TSU update.
     */
    private val deviceStatisticInteractor = DeviceStatisticInteractor()

    /**
     * Cleared and refilled in place on every non-empty emission. The same instance is handed to
     * the view by setStatisticList.
     */
    private val deviceList = ArrayList<StatisticDeviceItem>()
    private var totalConsumption: Double = 0.0
    private var totalCost: Double = 0.0
    private var rate = DeviceStatisticInteractor.ONE_RATE
    private var mode = DAY_MODE
    private var periodText: String? = null
    /**
     * Starts as STATE_NO_DEVICE, so a view bound before any data arrives sees the empty
     * placeholder.
     */
    private var state = STATE_NO_DEVICE

    /**
     * Stays null until the first period is set, which is how bind tells its first call from later
     * ones.
     */
    private var period: Pair<Int, Int>? = null
    private var statisticJob: Job? = null

    override fun bind(view: StatisticsView) {
        super.bind(view)
        // The first bind loads the saved period type; later binds show what is already loaded.
        if (period == null) setStatisticPeriodByType(deviceStatisticInteractor.getStatisticType())
        // Also runs when no load was started, for example for a saved type other than 0, 1 or 2,
        // which leaves the initial no-device state on screen.
        showState()
        // Launched on every bind, not only the first, and not stored in statisticJob, so
        // cancelling a period load does not stop it.
        presenterScope.launch { deviceStatisticInteractor.updateTsuStatistic() }
    }

    /** 0 is today, 1 the last 7 days, 2 the last 30 days; other types change nothing. */
    fun setStatisticPeriodByType(type: Int) {
        // For type 0 both ends are the same instant now. The other spans count whole days back
        // from now, so 6 days back plus today makes 7. Example: now = 3,000,000 gives type 1 from
        // = 3,000,000 − 518,400 = 2,481,600 and type 2 from = 3,000,000 − 2,505,600 = 494,400.
        val now = getCurrentTimeInSeconds()
        when (type) {
            0 -> setStatisticPeriod(now, now)
            1 -> setStatisticPeriod((now - TimeUnit.DAYS.toSeconds(6)).toInt(), now)
            2 -> setStatisticPeriod((now - TimeUnit.DAYS.toSeconds(29)).toInt(), now)
        }
    }

    /** Loads the period from..to (epoch seconds); a newer period cancels the running load. */
    fun setStatisticPeriod(from: Int, to: Int) {
        // The period is stored before loading, so bind sees it as set even while this first load
        // runs or after it fails.
        period = from to to
        statisticJob?.cancel()
        state = STATE_LOADING
        showState()
        // Every emission is applied in turn. After an upstream error the catch ends this flow and
        // nothing retries until a new period is set.
        statisticJob = presenterScope.launch {
            deviceStatisticInteractor.getStatistic(from, to).catch {
                Timber.e(it)
                state = STATE_ERROR
                showState()
            }.collect { data ->
                updateStatisticPeriodText(from, to)
                applyStatistic(data)
            }
        }
    }

    /**
     * The dialog opens on the stored type, the same one the period label uses.
     */
    fun calendarClicked() =
        view?.showPeriodPickerDialog(deviceStatisticInteractor.getStatisticType())

    /** The cost texts carry the currency symbol, so they are shown again. */
    fun changeMoneyCurrency() = showState()

    /**
     * Both totals and the list start from zero, so an emission replaces the previous one rather
     * than adding to it. When both lists are empty, only the state changes.
     */
    private fun applyStatistic(data: DeviceStatisticInteractor.StatisticsData) {
        if (data.devicesStatistic.isEmpty() && data.tsuDevicesStatistic.isEmpty()) {
            state = STATE_NO_DEVICE
            showState()
            return
        }
        deviceList.clear()
        totalConsumption = 0.0
        totalCost = 0.0
        // Colours are taken cyclically by the item's future index: with 5 colours the sixth item
        // (list size 5) gets colours[0] again.
        val colors = ValsavoApplication.context.resources.getIntArray(R.array.pie_colors)
        data.devicesStatistic.forEach { (device, statistics) ->
            val consumption = statistics.sumOf { roundValue(it.values.sum()) }
            val prices = statistics.sumOf { it.prices.sum() }
            totalConsumption += consumption
            totalCost += prices
            // The Triple takes each entry's first, second and last price. Every prices list
            // therefore needs at least two entries, and with exactly two the second and the last
            // are the same one.
            deviceList.add(
                StatisticDeviceItem(
                    device?.naturalId ?: "",
                    device?.name ?: "",
                    device?.deviceView?.statisticResNoActive ?: 0,
                    colors[deviceList.size % colors.size],
                    consumption,
                    statistics,
                    prices,
                    Triple(
                        statistics.sumOf { it.prices.first() },
                        statistics.sumOf { it.prices[1] },
                        statistics.sumOf { it.prices.last() }
                    )
                )
            )
        }
        // A TSU device brings one value and one price. The value is rounded once and used both in
        // the total and in the item. Its prices go into a one-entry DeviceStatistic so
        // showPieChart reads them like any other device.
        data.tsuDevicesStatistic.forEach {
            totalConsumption += roundValue(it.value)
            totalCost += it.price
            deviceList.add(
                StatisticDeviceItem(
                    it.deviceId,
                    it.deviceName,
                    it.deviceIcon,
                    colors[deviceList.size % colors.size],
                    roundValue(it.value),
                    listOf(DeviceStatistic(0, mutableListOf()).apply { prices = it.prices }),
                    it.price,
                    Triple(0.0, 0.0, 0.0)
                ).apply { isTsuDevice = true }
            )
        }
        rate = data.tariff
        state = STATE_STATISTIC
        showState()
    }

    /** Hides every block, then shows the one of the current state. */
    private fun showState() {
        // Without a view nothing is drawn, but state and data stay and the next bind shows them.
        val v = view ?: return
        v.showLoading(false)
        v.showEmptyPlaceholder(false)
        v.showStatistic(false)
        v.showErrorPlaceholder(false)
        // Set in every state. It is null until the first emission.
        v.setPeriodText(periodText)
        when (state) {
            STATE_LOADING -> v.showLoading(true)
            STATE_NO_DEVICE -> v.showEmptyPlaceholder(true)
            STATE_ERROR -> v.showErrorPlaceholder(true)
            STATE_STATISTIC -> {
                v.setStatisticList(deviceList, mode, rate)
                showPieChart()
                // The pie centre starts at 100 percent in black, with DEFAULT_NO_HIGHLIGHT.
                v.setPiePercent(100, ContextCompat.getColor(ValsavoApplication.context, R.color.black), DEFAULT_NO_HIGHLIGHT)
                v.setConsumption(totalConsumption)
                v.setCost(totalCost)
                v.showStatistic(true)
            }
        }
    }

    /** One slice per tariff zone (night, half-peak, peak); a single-rate plan hides the pie. */
    private fun showPieChart() {
        // A single-rate plan still sends three zero entries with the extra true flag, not an empty
        // chart.
        if (rate == DeviceStatisticInteractor.ONE_RATE) {
            view?.updateHeaderChart(PieData(PieDataSet(listOf(PieEntry(0f), PieEntry(0f), PieEntry(0f)), null)), true)
            return
        }
        // Indexes 0..2 need at least three prices in every entry. Dividing all prices by 1000
        // scales every slice alike, so the shares stay the same: 300, 600 and 100 give 0.3, 0.6
        // and 0.1, which is 30, 60 and 10 percent.
        val prices = arrayOf(0.0, 0.0, 0.0)
        deviceList.forEach { item ->
            item.statistic?.forEach { stats -> for (i in 0..2) prices[i] += stats.prices[i] / 1000 }
        }
        val pieDataSet = PieDataSet(prices.map { PieEntry(it.toFloat()) }, null)
        pieDataSet.setDrawValues(false)
        pieDataSet.sliceSpace = 3f
        // Colours follow the price index: 0 red, 1 blue, 2 orange.
        pieDataSet.colors = listOf(R.color.pie_color_red, R.color.pie_color_blue, R.color.pie_color_orange)
            .map { ContextCompat.getColor(ValsavoApplication.context, it) }
        view?.updateHeaderChart(PieData(pieDataSet))
    }

    /** A preset type names its period; a custom one shows its dates. */
    private fun updateStatisticPeriodText(from: Int, to: Int) {
        // mode is set together with the text and is passed to setStatisticList on the next
        // showState.
        when (deviceStatisticInteractor.getStatisticType()) {
            0 -> { periodText = string(com.valsavo.client.strings.R.string.for_day); mode = DAY_MODE }
            1 -> { periodText = string(com.valsavo.client.strings.R.string.for_7_days); mode = WEEK_MODE }
            2 -> { periodText = string(com.valsavo.client.strings.R.string.for_30_days); mode = MONTH_MODE }
            else -> {
                // The seconds are multiplied as Long. In Int, from * 1000 would overflow for any
                // value above 2,147,483.
                periodText = if (from == to) getStringFromDate(Date(from * 1000L))
                else ValsavoApplication.context.getString(
                    com.valsavo.client.strings.R.string.wifi_relay_statistic_period,
                    getStringFromDate(Date(from * 1000L)),
                    getStringFromDate(Date(to * 1000L))
                )
                mode = CUSTOM_MODE
            }
        }
    }

    /**
     * Milliseconds are divided before toInt, so the result fits an Int.
     */
    private fun getCurrentTimeInSeconds(): Int = (Date().time / 1000).toInt()

    /**
     * A new formatter is made on each call: day, month and two-digit year separated by dots, in
     * the device's default time zone.
     */
    private fun getStringFromDate(date: Date): String =
        SimpleDateFormat("dd.MM.yy", Locale("ru")).format(date)

    override fun destroyPresenter() {
        // The load job is cancelled before the base class tears down.
        statisticJob?.cancel()
        super.destroyPresenter()
    }

    companion object {
        /**
         * Exactly one state is current, and showState shows only its block.
         */
        private const val STATE_LOADING = 1
        private const val STATE_STATISTIC = 2
        private const val STATE_NO_DEVICE = 3
        private const val STATE_ERROR = 4

        /**
         * Passed to the view together with the list in setStatisticList.
         */
        private const val DAY_MODE = "daily"
        private const val WEEK_MODE = "weekly"
        private const val MONTH_MODE = "monthly"
        private const val CUSTOM_MODE = "custom"

        /**
         * Shared by every setPiePercent call made from showState.
         */
        val DEFAULT_NO_HIGHLIGHT = Highlight(0f, 0f, -1)
    }
}
