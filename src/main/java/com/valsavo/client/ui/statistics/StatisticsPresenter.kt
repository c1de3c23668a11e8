/*
 * Loads device energy statistics for a time interval, turns them into list items, totals and a
 * tariff pie chart, and pushes the results to a StatisticsView through Rx relays. A chosen
 * interval flows from statisticPeriodFromToSubject into getStatistic, which fills the shared
 * deviceList and totals and then moves stateSubject to a display state. The view subscriptions
 * created on bind read that state and the filter selection and redraw placeholders, chart and list
 * on the main thread. Data subscriptions and the house-change receiver are set up once in init,
 * while view subscriptions are added on every bind.
 */
package com.valsavo.client.ui.statistics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Pair

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.exceptions.StatisticEmpty
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.interactors.DeviceStatisticInteractor
import com.valsavo.client.model.entity.DeviceStatistic
import com.valsavo.client.model.entity.StatisticDeviceItem
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.utils.AndroidUtils.log
import com.valsavo.client.utils.NumericUtils.roundValue

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class StatisticsPresenter : BasePresenter<StatisticsView>() {

    /**
     * Replaced by the tariff from each successful load and passed to every setStatisticList call.
     */
    private var rate = "one rate"
    /**
     * Rebuilt on each successful load and read by filterList, the pie chart and the filter
     * subscriber; all of these run on the main thread.
     */
    private val deviceList = ArrayList<StatisticDeviceItem>()
    private var totalConsumption: Double = 0.0
    private var totalCost: Double = 0.0

    /**
     * Becomes true after the first successful load. From then on, failed retries keep the
     * statistic screen and show only a one-time error message instead of the error placeholder.
     */
    private var contentShown: Boolean = false

    private val deviceStatisticInteractor = DeviceStatisticInteractor()

    /**
     * Sentinel meaning no device is selected. The filter subscriber detects it through isEmpty,
     * and it is restored after a house change or when the selected item disappears.
     */
    private val defaultNoFilterValue =
            Pair(StatisticDeviceItem("", "", 0, 0, 0.0, null, 0.0, Triple(0.0, 0.0, 0.0)),
                    DEFAULT_NO_HIGHLIGHT)
    /**
     * A BehaviorRelay, so a newly bound view immediately gets the last screen state.
     */
    private val stateSubject = BehaviorRelay.createDefault(STATE_NO_DEVICE)
    private val errorMessageSubject = PublishRelay.create<Int>()
    private val modeStateSubj = BehaviorRelay.createDefault(DAY_MODE)
    private val houseChangedSubj = PublishRelay.create<Boolean>()

    /**
     * Holds the selected list item together with the chart highlight that the view should keep.
     */
    private val filterListSubject = BehaviorRelay
            .createDefault<Pair<StatisticDeviceItem, Highlight>>(defaultNoFilterValue)

    private val statisticPeriodTextSubject = BehaviorRelay.create<String>()
    /**
     * Epoch-second interval (from, to). Every new value triggers getStatistic through
     * subscribeFromToStatisticData.
     */
    private val statisticPeriodFromToSubject = BehaviorRelay.create<Pair<Int, Int>>()

    /**
     * Holds only the current statistic request, so starting a new one can cancel the previous one.
     */
    private val statisticCompositeDisposable = CompositeDisposable()

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
                context: Context,
                intent: Intent
        ) {
            // Each of the next three steps leads to a getStatistic call posted to the main thread.
            // Because getStatistic clears statisticCompositeDisposable first, only the last posted
            // request stays alive.
            houseChangedSubj.accept(true)
            filterListSubject.accept(defaultNoFilterValue)
            setStatisticPeriodType(deviceStatisticInteractor.getStatisticType())
        }
    }

    init {
        // Runs before the receiver is registered, so the house-change subscription exists before
        // any "change_house" broadcast can arrive.
        subscribeData()
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
                .registerReceiver(receiver, IntentFilter("change_house"))
    }

    override fun bind(view: StatisticsView) {
        super.bind(view)
        // View subscriptions are created on every bind, and the relays replay their latest values
        // to the new view.
        subscribeView()
        deviceStatisticInteractor.updateTsuStatistic()
    }

    private fun subscribeData() {
        subscribeFromToStatisticData()
        subscribeHouseChanges()
    }

    private fun subscribeView() {
        subscribeStateSubject()
        subscribeStatisticPeriodText()
        subscribeErrorMessage()
        subscribeFilteredListSubject()
        subscribeModeSubj()
    }

    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_STATISTIC = 2
        private const val STATE_NO_DEVICE = 3
        private const val STATE_ERROR = 4

        /**
         * A data set index of -1, so the chart keeps no highlighted slice.
         */
        val DEFAULT_NO_HIGHLIGHT = Highlight(0F,
                0F, -1)

        private const val DAY_MODE = "daily"
        private const val WEEK_MODE = "weekly"
        private const val MONTH_MODE = "monthly"
        private const val CUSTOM_MODE = "custom"

        /**
         * Milliseconds to wait on the IO thread between retry attempts.
         */
        private const val RETRY_WHEN_ERROR_DELAY: Long = 3000
    }

    private fun getStatistic(interval: Pair<Int, Int>) {
        // Cancels any request still running, so an older interval cannot overwrite deviceList
        // after a newer one is chosen.
        statisticCompositeDisposable.clear()
        val disposable = deviceStatisticInteractor.getStatistic(
                interval.first,
                interval.second
        )
                .subscribeOn(Schedulers.io())
                // Retries endlessly, pausing between attempts, unless the statistic is empty
                .retry{ tries, throwable ->
                    if (throwable is StatisticEmpty) return@retry false
                    // tries counts failures from 1, so the toast appears only on the first failure
                    // while content is already on screen.
                    if (tries == 1 && contentShown)
                        errorMessageSubject.accept(R.string.no_internet_connection)
                    stateSubject.accept(if (contentShown) STATE_STATISTIC else STATE_ERROR)
                    log(throwable)
                    // Blocks the IO thread that delivered the error before the source is
                    // resubscribed.
                    Thread.sleep(RETRY_WHEN_ERROR_DELAY)
                    true
                }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { stateSubject.accept(STATE_LOADING) }
            .doOnNext {
                // Runs before the subscribe consumer, so modeStateSubj already holds this
                // interval's mode when setStatisticList reads it below.
                updateStatisticPeriodText(interval.first, interval.second)
            }
            .subscribe ({ (deviceStats, tsuList, tariff) ->
                if (deviceStats.isEmpty() && tsuList.isEmpty()) {
                    stateSubject.accept(STATE_NO_DEVICE)
                    return@subscribe
                }
                // Starts from empty so that totals and list reflect only this response.
                deviceList.clear()
                totalConsumption = 0.0
                totalCost = 0.0
                val colors =
                        ValsavoApplication.mContext.resources?.getIntArray(R.array.pie_colors)
                deviceStats.iterator().forEach {
                    var prices = 0.0;
                    var nightPrices = 0.0;
                    var peakPrices = 0.0;
                    var halfPeakPrices = 0.0;
                    // Each DeviceStatistic's values are summed and rounded, then the rounded sums
                    // are added up.
                    val consumption = it.value.sumByDouble {stats ->
                        roundValue(stats.values.sum())
                    }
                    // prices needs at least one element. For prices [1,2,3] and [4,5,6] this gives
                    // total 21, night 5, half-peak 7 and peak 9.
                    prices = it.value.sumByDouble { it.prices.sum() }
                    nightPrices = it.value.sumByDouble { it.prices.first() }
                    halfPeakPrices = it.value.sumByDouble { it.prices[1] }
                    peakPrices = it.value.sumByDouble { it.prices.last() }
                    totalConsumption += consumption
                    totalCost += prices
                    // The icon resolves to 0 if the key's img matches no DeviceView.
                    val device = DeviceView.fromString(it.key.img)

                    // Colors repeat once every palette entry has been used
                    val color = if (deviceList.size < (colors?.size ?: 1))
                        // For a palette of 5 and deviceList.size 7, the else branch computes 7 -
                        // 7/5*5 = 2, the same as 7 % 5. With no palette, color falls back to 1.
                        colors?.get(deviceList.size)
                    else
                        colors?.get(deviceList.size - deviceList.size / (colors?.size ?: 1)
                        * (colors?.size ?: 1))
                    val item = StatisticDeviceItem(
                            it.key.id,
                            it.key.name,
                            device?.statisticResNoActive ?: 0,
                            color ?: 1,
                            consumption,
                            it.value,
                            prices,
                            Triple(nightPrices, halfPeakPrices, peakPrices)
                    )
                    // For Relay2 keys, the displayed name and icon come from relay-specific fields
                    // when advanced is 0 or 2. Any other value keeps the key's own name and img.
                    if (it.key is Relay2) {
                        val relay = it.key as Relay2
                        if (relay.advanced == 0) {
                            item.name = relay.name0 ?: ""
                            val drawableDevice = DeviceView.fromString(relay.img0)
                            item.icon = drawableDevice?.statisticResNoActive ?: 0
                            item.secondName = relay.name1
                        } else if (relay.advanced == 2) {
                            item.name = relay.name_roller
                            val drawableDevice = DeviceView.fromString(relay.img_roller)
                            item.icon = drawableDevice?.statisticResNoActive ?: 0
                        }
                    }


                    deviceList.add(item)
                }
                // Items from tsuList are appended after the devices, so their palette index
                // continues from deviceList.size.
                tsuList.iterator().forEach {
                    totalConsumption += roundValue(it.value)
                    totalCost += it.price
                    // Wrapped in a single DeviceStatistic that carries only prices, so the pie
                    // chart can sum prices[0..2] the same way for both kinds of item.
                    val item = StatisticDeviceItem(
                            it.deviceId,
                            it.deviceName,
                            it.deviceIcon,
                            colors?.let{ palette -> palette[deviceList.size % palette.size] } ?: 0,
                            roundValue(it.value),
                            listOf(
                                    DeviceStatistic(
                                            0,
                                            mutableListOf()
                                    ).apply {
                                        prices = it.prices
                                    }
                            ),
                            it.price,
                            Triple(0.0,0.0,0.0)
                    )
                    item.isTsuDevice = true
                    deviceList.add(item)
                }
                // The state change is emitted after the list is complete, because the
                // STATE_STATISTIC handler reads deviceList and the totals.
                contentShown = true
                rate = tariff
                view?.setStatisticList(deviceList, modeStateSubj.value as String, rate)
                stateSubject.accept(STATE_STATISTIC)
            }, {
                // StatisticEmpty is the one error the retry predicate passes through, so an empty
                // result ends in the no-device placeholder.
                if (it is StatisticEmpty) {
                    stateSubject.accept(STATE_NO_DEVICE)
                    log(it)
                } else {
                    stateSubject.accept(STATE_ERROR)
                    log(it)
                    errorMessageSubject.accept(R.string.no_internet_connection)
                }
            })
        disposable.addTo(statisticCompositeDisposable)
    }

    private fun subscribeHouseChanges() {
        houseChangedSubj
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ changed ->
                    if (changed) {
                        // Relies on statisticPeriodFromToSubject already holding an interval; the
                        // subscription in subscribeFromToStatisticData emits one as soon as it is
                        // created.
                        getStatistic(statisticPeriodFromToSubject.value!!)
                    }
                }, { log(it) })
                .addTo(dataCompositeDisposable)
    }

    private fun subscribeFromToStatisticData() {
        // LATEST drops intermediate intervals if several arrive before the main thread handles
        // them.
        val disposable = statisticPeriodFromToSubject.toFlowable(BackpressureStrategy.LATEST)
                .doOnSubscribe {setStatisticPeriodType(deviceStatisticInteractor.getStatisticType()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ fromTo ->
                    getStatistic(fromTo)
                }, { log(it) })
        disposable.addTo(dataCompositeDisposable)
    }

    /**
     * Type 0 is a single instant, "now"; 1 goes back 6 days (518400 s); 2 goes back 29 days
     * (2505600 s). For now = 1000000 and type 1, the interval is (481600, 1000000). Any other type
     * emits nothing.
     */
    fun setStatisticPeriodType(type: Int) {
        when (type) {
            0 -> {
                setStatisticPeriod(getCurrentTimeInSeconds())
            }
            1 -> {
                setStatisticPeriod(
                        (getCurrentTimeInSeconds() - TimeUnit.DAYS.toSeconds(6)).toInt(),
                        getCurrentTimeInSeconds()
                )
            }
            2 -> {
                setStatisticPeriod(
                        (getCurrentTimeInSeconds() - TimeUnit.DAYS.toSeconds(29)).toInt(),
                        getCurrentTimeInSeconds()
                )
            }
        }
    }

    private fun setStatisticPeriod(period: Int) {
        // A zero-length interval, from equal to to, which updateStatisticPeriodText formats as a
        // single date for custom periods.
        setStatisticPeriod(period, period)
    }

    fun setStatisticPeriod(from: Int, to: Int) {
        statisticPeriodFromToSubject.accept(Pair(from, to))
    }

    private fun subscribeStatisticPeriodText() {
        val disposable = statisticPeriodTextSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ text -> view?.setPeriodText(text) })
        disposable.addTo(viewCompositeDisposable)
    }

    /**
     * The saved period type takes priority. The from/to values are used only when it is none of 0,
     * 1 or 2.
     */
    private fun updateStatisticPeriodText(from: Int, to: Int) {
        if (deviceStatisticInteractor.getStatisticType() == 0) {
            statisticPeriodTextSubject.accept(string(R.string.for_day))
            modeStateSubj.accept(DAY_MODE)
        } else if (deviceStatisticInteractor.getStatisticType() == 1) {
            statisticPeriodTextSubject.accept(string(R.string.for_7_days))
            modeStateSubj.accept(WEEK_MODE)
        } else if (deviceStatisticInteractor.getStatisticType() == 2) {
            statisticPeriodTextSubject.accept(string(R.string.for_30_days))
            modeStateSubj.accept(MONTH_MODE)
        } else if (from == to) {
            statisticPeriodTextSubject.accept(
                    getStringFromDate(Date(from * 1000L))
            )
            modeStateSubj.accept(CUSTOM_MODE)
        } else {
            statisticPeriodTextSubject.accept(
                    ValsavoApplication.mContext.getString(
                            R.string.wifi_relay_statistic_period,
                            getStringFromDate(Date(from * 1000L)),
                            getStringFromDate(Date(to * 1000L))
                    )
            )
            modeStateSubj.accept(CUSTOM_MODE)
        }
    }

    fun calendarClicked() =
        view?.showPeriodPickerDialog(deviceStatisticInteractor.getStatisticType())

    /**
     * A negative index clears the selection. Any other index must be below deviceList.size.
     */
    fun filterList(index: Int, highlight: Highlight) {
        filterListSubject.accept(
                if (index >= 0)
                    Pair(deviceList[index], highlight)
                else
                    defaultNoFilterValue
        )
    }

    private fun prepareAndShowPieChart(pieItems: List<StatisticDeviceItem>) {
        // This compares the interactor's tariff plan, not the rate field set by the last load.
        // With "one rate", three empty slices are sent along with the extra true argument.
        if (deviceStatisticInteractor.getTariffPlan() == "one rate") {
            val list:MutableList<PieEntry> = mutableListOf(
                    PieEntry(0f),
                    PieEntry(0f),
                    PieEntry(0f)
            )
            val pieDataSet = PieDataSet(list as List<PieEntry>?, null)
            view?.updateHeaderChart(PieData(pieDataSet), true)
        } else {
            // Slots 0 to 2 sum prices[0..2] across every statistic of every item, so each
            // statistic needs at least three prices. For [500,1000,1500] and [500,0,500], the
            // slices are 1.0, 1.0 and 2.0.
            val prices: Array<Double> = arrayOf(0.0, 0.0, 0.0)
            pieItems.forEach {
                it.statistic?.forEach { stats ->
                    for (i in 0..2) {
                        prices[i] += (stats.prices[i]) / 1000
                    }
                }
            }
            val pieEntries: ArrayList<PieEntry> = ArrayList()
            // Colors match the price slots by position: red for slot 0, blue for slot 1 and orange
            // for slot 2.
            val colors: MutableList<Int> =
                    mutableListOf(
                            ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_red),
                            ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_blue),
                            ContextCompat.getColor(ValsavoApplication.mContext, R.color.pie_color_orange)
                    )
            prices.forEach {
                pieEntries.add(PieEntry(it.toFloat()))
            }
            val pieDataSet = PieDataSet(pieEntries as List<PieEntry>?, null)
            pieDataSet.setDrawValues(false)
            pieDataSet.sliceSpace = 3f
            pieDataSet.colors = colors
            view?.updateHeaderChart(PieData(pieDataSet))
        }
    }

    private fun subscribeErrorMessage() {
        val disposable = errorMessageSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showError(it) })
        disposable.addTo(viewCompositeDisposable)
    }

    private fun subscribeStateSubject() {
        val disposable = stateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // All four areas are hidden first, so only the one chosen by the state below
                    // ends up visible.
                    view?.showLoading(false)
                    view?.showEmptyPlaceholder(false)
                    view?.showStatistic(false)
                    view?.showErrorPlaceholder(false)
                    when (it) {
                        STATE_LOADING -> {
                            view?.showLoading(true)
                        }
                        STATE_STATISTIC -> {
                            // The chart and totals are recomputed from deviceList each time this
                            // state arrives, including on a rebind.
                            prepareAndShowPieChart(deviceList)
                            view?.setConsumption(totalConsumption)
                            view?.setCost(totalCost)
                            view?.showStatistic(true)
                        }
                        STATE_NO_DEVICE -> {
                            view?.showEmptyPlaceholder(true)
                        }
                        STATE_ERROR -> {
                            view?.showErrorPlaceholder(true)
                        }
                    }
                })
        disposable.addTo(viewCompositeDisposable)
    }

    private fun subscribeFilteredListSubject() {
        // Reacts to both a new selection and a state change, but ignores both unless the screen
        // shows statistics.
        val disposable = Observables.combineLatest(stateSubject, filterListSubject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (state, data) ->
                    if (state != STATE_STATISTIC) return@subscribe
                    when {
                        data.first.isEmpty -> {
                            view?.setPiePercent(100, ContextCompat.getColor(ValsavoApplication.getContext(), R.color.black),
                                    data.second)
                            view?.setStatisticList(deviceList, modeStateSubj.value as String, rate)
                        }
                        // After a reload, the selected item may no longer equal any item in the
                        // new list. Resetting the filter sends the sentinel back through this
                        // subscriber, which then shows the full list.
                        !deviceList.contains(data.first) -> {
                            filterList(-1, DEFAULT_NO_HIGHLIGHT)
                        }
                        else -> {
                            val selectedValue = deviceList.find { it == data.first }!!
                            // With zero total consumption the share is split evenly using integer
                            // division, so three devices give 33.
                            if (totalConsumption == 0.0)
                                view?.setPiePercent((100 / deviceList.size),
                                        selectedValue.color, data.second)
                            else
                                view?.setPiePercent((100 * (roundValue(selectedValue.consumption / totalConsumption))).toInt(),
                                        selectedValue.color, data.second)
                            // With a selection active, the list shows only the selected item.
                            view?.setStatisticList(listOf(selectedValue), modeStateSubj.value as String, rate)
                        }
                    }
                }, { log(it) })
        disposable.addTo(viewCompositeDisposable)
    }

    private fun subscribeModeSubj() {
        val disposable = modeStateSubj
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { log(it) })
        disposable.addTo(viewCompositeDisposable)
    }

    private fun getCurrentTimeInSeconds(): Int {
        // Epoch milliseconds are divided down to whole seconds to match the interval format.
        return (Date().time / 1000).toInt()
    }

    private fun getStringFromDate(date: Date): String {
        // Formats dates as day.month.two-digit-year with a Russian locale.
        val simpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale("ru"))
        return simpleDateFormat.format(date)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // Stops any running or retrying statistic request. The receiver registered in init is also
        // released here.
        statisticCompositeDisposable.clear()
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
                .unregisterReceiver(receiver)
    }

    fun statisticsGotVisible() {
        // The first-open dialog is skipped in demo mode.
        if (!HouseManager.DEMO && deviceStatisticInteractor.isFirstOpen()) {
            view?.showFirstOpenDialog()
        }
    }
}
