/*
 * Drives an outlet screen, for either a single Wi-Fi outlet or a group selected by isGroup. The
 * interactor chosen in init pushes device changes into the listener. The listener writes power,
 * voltage and the off/on brightness pair into three BehaviorRelays. bind subscribes the view to
 * those relays on the main thread, so each view setter first gets the default value and then every
 * later change. User actions go the other way, from the send methods to the interactor; bind
 * starts the interactor's change feed and unbind stops it.
 */
package com.valsavo.client.wifiDevices.outlet

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.interactors.wifi.IOutletStateListener
import com.valsavo.client.interactors.wifi.IWifiOutletCommandsSender
import com.valsavo.client.interactors.wifi.WiFiDeviceColorInteractor
import com.valsavo.client.interactors.wifi.WifiDeviceStateInteractor
import com.valsavo.client.interactors.wifi.WifiGroupStateInteractor
import com.valsavo.client.interactors.wifi.WifiOutletStateInteractor
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.ui.control.BaseControlPresenter
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class OutletPresenter(private val id: String, private val isGroup: Boolean = false) : BaseControlPresenter<OutletView>() {
    private val wiFiDeviceColorInteractor = WiFiDeviceColorInteractor()
    private val groupmentInteractor = GroupmentInteractor()

    private val isOnState = BehaviorRelay.createDefault<Boolean>(false)
    private val voltageState = BehaviorRelay.createDefault<Float>(0f)
    /**
     * Holds brightness as (off-mode, on-mode); each brightness callback replaces one half and
     * keeps the other.
     */
    private val brightnessState = BehaviorRelay.createDefault<Pair<Int, Int>>(0 to 0)

    private val stateListener = object : IOutletStateListener {
        override fun onStateChangeAfter(stateMap: MutableMap<String, Any>) {
            super.onStateChangeAfter(stateMap)
        }

        override fun onPowerChange(isOn: Boolean) {
            isOnState.accept(isOn)
        }

        override fun onVoltageChange(voltage: Float) {
            voltageState.accept(voltage)
        }

        override fun onBrightChangeInOffMode(bright: Int) {
            // With state (10, 20), an off-mode value of 5 gives (5, 20); the non-null assertion
            // holds because the relay was created with a default.
            val secondValue = brightnessState.value!!.second
            brightnessState.accept(bright to secondValue)
        }

        override fun onBrightChangeInOnMode(bright: Int) {
            val firstValue = brightnessState.value!!.first
            brightnessState.accept(firstValue to bright)
        }

        override fun onlineChange(onlineState: Int) {
            onlineStateSubject.accept(onlineState)
        }
    }

    private val outletInteractor: WifiDeviceStateInteractor

    init {
        // For a group, checkStates results go to diffGroupState, kept in dataCompositeDisposable
        // rather than the view disposables used in bind.
        outletInteractor = if (isGroup) {
            WifiGroupStateInteractor(id, stateListener).apply {
                checkStates().subscribe({
                    diffGroupState.accept(it)
                }, { AndroidUtils.log(it) })
                        .addTo(dataCompositeDisposable)
            }
        } else {
            WifiOutletStateInteractor(id, stateListener)
        }

    }

    override fun bind(view: OutletView) {
        super.bind(view)
        outletInteractor.subscribeChanges()
        subscribePower()
        subscribeColors()
        subscribeBrightness()

        val device = WiFiEntityRepository.getDevice(id)
        val groupment = groupmentInteractor.getGroupment(id)
        // Groups take their name from the groupment and single outlets from the repository; if the
        // lookup finds nothing, the name is empty.
        val name = if (isGroup) groupment?.name ?: "" else device?.name ?: ""
        this.view?.setName(name)
    }

    override fun unbind() {
        super.unbind()
        outletInteractor.unsubscribe()
    }

    /**
     * Does nothing in demo mode; the cast throws ClassCastException unless the interactor
     * implements IWifiOutletCommandsSender.
     */
    fun sendBrightInOffMode(bright: Int) {
        if (HouseManager.DEMO) return
        (outletInteractor as IWifiOutletCommandsSender).changeBrightInOffMode(bright)
    }

    fun sendBrightInOnMode(bright: Int) {
        if (HouseManager.DEMO) return
        (outletInteractor as IWifiOutletCommandsSender).changeBrightInOnMode(bright)
    }

    /**
     * Unlike the brightness senders, this is not skipped in demo mode.
     */
    fun sendSwitchPower(isOn: Boolean) {
        outletInteractor.changePower(isOn)
    }

    private fun subscribePower() {
        isOnState.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.setPower(it)
                }, { AndroidUtils.log(it) })
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeColors() {
        // Both relays have defaults, so this fires once on subscribe and again on each power or
        // voltage change; the voltage also goes to setPact.
        Observables.combineLatest(isOnState, voltageState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val outletDeviceColor = wiFiDeviceColorInteractor.getOutletDeviceColor(view?.context, it.first, it.second)
                    view?.setColors(outletDeviceColor)
                    view?.setPact(it.second)
                }, { AndroidUtils.log(it) })
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeBrightness() {
        Observables.combineLatest(brightnessState, isOnState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the brightness for the current power mode is shown: with (5, 20) and
                    // power on, the view gets 20.
                    if (it.second) {
                        view?.setBrightInOnMode(it.first.second)
                    } else {
                        view?.setBrightInOffMode(it.first.first)
                    }
                }, { AndroidUtils.log(it) })
                .addTo(viewCompositeDisposable)
    }
}
