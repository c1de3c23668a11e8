/*
 * Drives a control screen for one channel of a Wi-Fi relay, or for a group of relays, and shows
 * its power, voltage and usage statistics. The state interactor reports changes through the
 * listener into behavior relays, and view subscriptions made at bind render their latest values on
 * the main thread. A statistics load starts whenever a (from, to) pair in seconds is pushed. The
 * result goes to the chart relay, which also updates the total and clears the loading flag. Data
 * subscriptions live in dataCompositeDisposable from construction, while view subscriptions are
 * added to viewCompositeDisposable on each bind.
 */
package com.valsavo.client.wifiDevices.relay

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.interactors.DeviceStatisticInteractor
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.interactors.wifi.IRelayStateListener
import com.valsavo.client.interactors.wifi.WiFiDeviceColorInteractor
import com.valsavo.client.interactors.wifi.WifiDeviceStateInteractor
import com.valsavo.client.interactors.wifi.WifiGroupStateInteractor
import com.valsavo.client.interactors.wifi.WifiRelayStateInteractor
import com.valsavo.client.model.entity.DeviceStatistic
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.ui.control.BaseControlPresenter
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class RelayControlPresenter(private val id: String, channelStr: String?, private var isGroup: Boolean = false) : BaseControlPresenter<RelayControlView>() {
    companion object {
        private const val STATE_ACTIVE = 1
        private const val STATE_INACTIVE = 2

        private const val STATISTIC_STATE_LOADING = 1
        private const val STATISTIC_STATE_NORMAL = 2

        private const val STATE_LOADING = 3
    }

    /**
     * Last power state reported by the listener. It starts false, so a click before any report
     * requests power on.
     */
    private var powerIsOn = false

    /**
     * A channelStr of "0" selects channel 2. Any other value, including null, selects channel 1.
     */
    private val channel = if ("0" == channelStr) 2 else 1
    private val isSecondChannel = (channel == 2)
    private val groupInteractor = GroupmentInteractor()
    private val wiFiDeviceColorInteractor = WiFiDeviceColorInteractor()
    private val deviceStatisticInteractor = DeviceStatisticInteractor()
    private val wiFiStateInteractor: WifiDeviceStateInteractor


    /**
     * Has no initial value, so subscribeState renders nothing until the first power report, while
     * voltage already defaults to 0f.
     */
    private val stateSubject = BehaviorRelay.create<Int>()
    private val voltageSubject = BehaviorRelay.createDefault<Float>(0f)
    private val statisticPeriodTextSubject = BehaviorRelay.create<String>()
    /**
     * Each (from, to) pair, in epoch seconds, triggers updateStatisticData through
     * subscribeFromToStatisticData.
     */
    private val statisticPeriodFromToSubject = BehaviorRelay.create<Pair<Int, Int>>()
    private val statisticChartData = BehaviorRelay.create<List<DeviceStatistic>>()
    private val statisticStateSubject = BehaviorRelay.create<Int>()


    /**
     * Shared with whichever state interactor is built below. It turns the power boolean into
     * STATE_ACTIVE or STATE_INACTIVE for stateSubject.
     */
    private val stateListener: IRelayStateListener = object: IRelayStateListener {
        override fun onlineChange(onlineState: Int) {
            onlineStateSubject.accept(onlineState)
        }

        override fun onPowerChange(isOn: Boolean) {
            powerIsOn = isOn
            stateSubject.accept(if (isOn) STATE_ACTIVE else STATE_INACTIVE)
        }

        override fun onVoltageChange(voltage: Float) {
            voltageSubject.accept(voltage)
        }
    }

    init {
        // A single device gets a channel-specific relay interactor, and a group gets a group
        // interactor whose state differences are fed to diffGroupState.
        wiFiStateInteractor = if (!isGroup)
            WifiRelayStateInteractor(
                id,
                channel,
                true,
                stateListener,
            )
        else
            WifiGroupStateInteractor(id, stateListener).also {
                // Added to dataCompositeDisposable, so this subscription outlives unbind.
                it.checkStates()
                    .subscribe({
                        diffGroupState.accept(it)
                    }, AndroidUtils::log)
                    .addTo(dataCompositeDisposable)
            }
        // Starts statistic loading at construction, before any view is bound. The behavior relays
        // keep the results and replay them when the view subscribes in bind.
        subscribeData()
    }

    private fun subscribeData() {
        subscribeFromToStatisticData()
    }

    override fun bind(view: RelayControlView) {
        super.bind(view)
        subscribeView()
        // State changes from the interactor flow only between bind and unbind, which stops them
        // again.
        wiFiStateInteractor.subscribeChanges()
    }


    override fun unbind() {
        super.unbind()
        wiFiStateInteractor.unsubscribe()
    }


    private fun subscribeView() {
        subscribeState()
        subscribeStatisticPeriodText()
        subscribeChartData()
        subscribeStatisticState()

        // Refills the name and image on every bind, from the group or from the device repository.
        init()
    }

    private fun init() {
        if (isGroup) {
            val groupment = groupInteractor.getGroupment(id)
            if (groupment != null) {
                view?.setName(groupment.name)
                view?.updateImg(
                    DeviceView.fromString(groupment.image)?.resNoActive ?: DeviceView.RELAY.resNoActive
                )
            }
        } else {
            val device = WiFiEntityRepository.getDevice(id)
            if (device == null)
                return

            // On the second channel the device must be a Relay2. The first channel uses name0 when
            // it is a Relay2, and otherwise falls back to the device's own name.
            view?.setName(
                if (isSecondChannel) {
                    (device as Relay2).name1 ?: ""
                }else {
                    (device as? Relay2)?.name0 ?: device.name
                }
            )
            if (isSecondChannel) {
                view?.updateImg(
                    DeviceView.fromString((device as Relay2).img1)?.resNoActive ?: DeviceView.RELAY.resNoActive
                )
            } else {
                view?.updateImg(RealDevice(device).deviceView.resNoActive)
            }
        }
    }


    private fun subscribeStatisticState() {
        statisticStateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The flag is true only while a load is in progress.
                view?.setStatisticLoading(it == STATISTIC_STATE_LOADING)
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeChartData() {
        // LATEST keeps only the newest list if the main thread falls behind.
        statisticChartData.toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.updateStatisticData(it)
                updateStatisticAmount(it)
                // Clears the loading flag once the new data is drawn.
                statisticStateSubject.accept(STATISTIC_STATE_NORMAL)
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeStatisticPeriodText() {
        statisticPeriodTextSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.setRelayStatisticPeriodDate(it)
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeState() {
        // Emits only once both relays have a value. Each voltage change then re-renders the
        // current power state.
        Observables.combineLatest(
            stateSubject,
            voltageSubject
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (status, voltage) ->
                when (status) {
                    // A loading state leaves the view unchanged.
                    STATE_LOADING -> {
                        return@subscribe
                    }
                    STATE_ACTIVE -> {
                        view?.setPower(true)
                        wiFiDeviceColorInteractor.getOutletDeviceColor(view?.context, true, voltage)
                            .also {
                                view?.setColors(it)
                            }
                        view?.setVoltage(voltage)
                    }
                    STATE_INACTIVE -> {
                        view?.setPower(false)
                        // When off, colours are computed with zero voltage and the voltage text is
                        // not updated.
                        wiFiDeviceColorInteractor.getOutletDeviceColor(view?.context, false, 0f)
                            .also { view?.setColors(it) }
                        return@subscribe
                    }
                }
            }
            .addTo(viewCompositeDisposable)
    }

    private fun subscribeFromToStatisticData() {
        statisticPeriodFromToSubject.toFlowable(BackpressureStrategy.LATEST)
            .doOnSubscribe({
                // Seeds the first period from the stored statistic type at subscription, so the
                // first load starts immediately. For a custom type it only asks the view, if one
                // is bound, to show the custom-period dialog.
                setStatisticPeriodType(deviceStatisticInteractor.getStatisticType())
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateStatisticData(it)
            }, AndroidUtils::log)
            .addTo(dataCompositeDisposable)
    }

    /**
     * For a group, each member's statistics are fetched and collected into one list, then
     * flattened and grouped by day. Each day's values are summed index by index, so [1,2] and
     * [3,4] on day 5 give [4,6]; a later item needs at least as many values as the first. An empty
     * group yields an empty list.
     */
    private fun updateStatisticData(periodFromToData: Pair<Int, Int>) {
        (if(isGroup)
            Observable.fromIterable(groupInteractor.getDevicesOfGroup(id))
                .flatMap { device ->
                    deviceStatisticInteractor.getStatistic(device.deviceID, periodFromToData.first, periodFromToData.second)
                        .toObservable()
                }
                .toList()
                // Sums the statistics of all devices in the group per day
                .map{ stats ->
                    stats
                        .flatten()
                        .groupBy { it.day }
                        .values
                        .map { it.reduce { acc, item ->
                            DeviceStatistic(
                                item.day,
                                acc.values.mapIndexed { index, value -> value + item.values[index] }.toMutableList()
                            )
                        } }
                }
        else
            deviceStatisticInteractor.getStatistic(id, periodFromToData.first, periodFromToData.second))
            .doOnSubscribe({
                // The spinner is shown before the request starts.
                statisticStateSubject.accept(STATISTIC_STATE_LOADING)
            })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess({
                // The period text changes only on success, so a failed load keeps the previous
                // text.
                updateStatisticPeriodText(periodFromToData.first, periodFromToData.second)
            })
            .subscribe({
                statisticChartData.accept(it)
            }, {
                // On failure the chart keeps its last data, and the loading flag is reset so the
                // spinner stops.
                view?.showNetworkError()
                statisticStateSubject.accept(STATISTIC_STATE_NORMAL)
                AndroidUtils.log(it)
            })
            .addTo(dataCompositeDisposable)
    }


    fun powerClicked() {
        // Requests the opposite of the last reported state; powerIsOn itself changes only when the
        // listener reports back.
        wiFiStateInteractor.changePower(!powerIsOn)
    }

    fun timerClicked() {
        view?.openTimers()
    }


    fun chooseStatisticPeriodButtonClicked() {
        view?.showChooseStatisticPeriodDialog(deviceStatisticInteractor.getStatisticType())
    }

    fun setStatisticPeriodType(type: Int) {
        // Type 0 is today, 1 covers 6 days back plus today, and 2 covers 29 days back plus today.
        // For example, with now = 1,000,000 s, type 1 gives from = 1,000,000 − 518,400 = 481,600.
        when(type) {
            0 -> {
                // Today is passed as a single instant, with both from and to set to now.
                setStatisticPeriod(getCurrentTimeInSeconds())
            }
            1 -> {
                setStatisticPeriod((getCurrentTimeInSeconds() - TimeUnit.DAYS.toSeconds(6)).toInt(), getCurrentTimeInSeconds())
            }
            2 -> {
                setStatisticPeriod((getCurrentTimeInSeconds() - TimeUnit.DAYS.toSeconds(29)).toInt(), getCurrentTimeInSeconds())
            }
            else -> {
                view?.showDialogToSelectCustomStatisticPeriod()
            }
        }
    }


    private fun updateStatisticAmount(statisticChartData: List<DeviceStatistic>) {
        // Sums only the positive values. For example, [2, -1, 0, 3] gives 5.
        var amount = 0.0
        statisticChartData.forEach {
            it.values.forEach {
                if (it <= 0) {
                    // Skips just this value and continues with the next one.
                    return@forEach
                }
                amount += it.toDouble()
            }
        }
        view?.updateStatisticAmount(amount)
    }

    /**
     * Builds a period whose start and end are the same moment.
     */
    private fun setStatisticPeriod(period: Int) {
        setStatisticPeriod(period, period)
    }

    fun setStatisticPeriod(from: Int, to: Int) {
        statisticPeriodFromToSubject.accept(
            Pair(from, to)
        )
    }

    private fun updateStatisticPeriodText(from: Int, to: Int) {
        // The label follows the stored statistic type rather than from and to. Only a custom type
        // shows the two dates, converted from seconds to milliseconds.
        if (deviceStatisticInteractor.getStatisticType() == 0) {
            statisticPeriodTextSubject.accept(string(R.string.for_day))
            return
        } else if (deviceStatisticInteractor.getStatisticType() == 1) {
            statisticPeriodTextSubject.accept(string(R.string.for_7_days))
            return
        } else if (deviceStatisticInteractor.getStatisticType() == 2) {
            statisticPeriodTextSubject.accept(string(R.string.for_30_days))
            return
        }
        statisticPeriodTextSubject.accept(ValsavoApplication.mContext.getString(R.string.wifi_relay_statistic_period,
            getStringFromDate(Date(from * 1000L)),
            getStringFromDate(Date(to * 1000L))))
    }

    private fun getStringFromDate(date: Date): String{
        // Formats the day and the full month name in the default locale.
        return SimpleDateFormat("d MMMM").format(date)
    }

    private fun getCurrentTimeInSeconds(): Int {
        // Epoch seconds truncated to Int.
        return (Date().time / 1000).toInt()
    }

    fun infoButtonClicked() {
        // Looks the device up in the active house. Nothing is shown unless it is a Relay2.
        val relay = HouseManager.getInstance().activeHouse?.getWifiDevice(id) as? Relay2
        if (relay != null) {
            view?.showSecondChannelInfoDialog(relay.name, relay.name1 ?: "")
        }
    }
}
