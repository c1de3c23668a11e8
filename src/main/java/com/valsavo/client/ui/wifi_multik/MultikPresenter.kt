/*
 * Turns relay state reports into view updates, and power clicks into commands, for one relay
 * channel or a relay group. The state interactor chosen in init sends power changes through
 * stateListener into stateSubject. subscribeState turns each value into power and color calls on
 * the main thread. bind attaches the view, subscribes to the state and then starts the
 * interactor's updates; unbind stops them.
 */
package com.valsavo.client.ui.wifi_multik

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.house.model.WallSwitch2Entity
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.interactors.wifi.IRelayStateListener
import com.valsavo.client.interactors.wifi.WiFiDeviceColorInteractor
import com.valsavo.client.interactors.wifi.WifiDeviceStateInteractor
import com.valsavo.client.interactors.wifi.WifiGroupStateInteractor
import com.valsavo.client.interactors.wifi.WifiRelayStateInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.ui.control.BaseControlPresenter
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class MultikPresenter(private val id: String, channelStr: String?, private var isGroup: Boolean = false) :
    BaseControlPresenter<MultikView>() {

    /**
     * Set in init from channelStr: "0" gives 2, and any other value, null included, gives 1.
     */
    private val channel: Int
    /**
     * True only when channel is 2, that is when channelStr was "0". It selects the second-channel
     * name and image in init.
     */
    private val isSecondChannel: Boolean

    companion object {
        private const val STATE_ACTIVE = 1
        private const val STATE_INACTIVE = 2
    }

    private val groupInteractor = GroupmentInteractor()
    private val wiFiDeviceColorInteractor = WiFiDeviceColorInteractor()
    private val wiFiStateInteractor: WifiDeviceStateInteractor
    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so a view that binds again
     * gets the last power state at once.
     */
    private val stateSubject: BehaviorRelay<Int> = BehaviorRelay.create()

    /**
     * Last state the interactor reported. It starts false, so a click before any report asks to
     * switch on.
     */
    private var powerIsOn = false

    private val stateListener = object : IRelayStateListener {
        override fun onPowerChange(isOn: Boolean) {
            powerIsOn = isOn
            stateSubject.accept(if (isOn) STATE_ACTIVE else STATE_INACTIVE)
        }

        // Online state goes to the base class's onlineStateSubject; voltage changes are ignored.
        override fun onlineChange(onlineState: Int) {
            onlineStateSubject.accept(onlineState)
        }

        override fun onVoltageChange(voltage: Float) {
        }
    }

    init {
        channel = if (channelStr == "0") 2 else 1
        isSecondChannel = ("$channel" == "2")
        if (!this.isGroup) {
            wiFiStateInteractor = WifiRelayStateInteractor(id, channel, false, stateListener)
        } else {
            val groupStateInteractor = WifiGroupStateInteractor(id, stateListener)
            // Group-state differences go to diffGroupState and errors are logged. The disposable
            // is added to dataCompositeDisposable, not to the view's disposable set.
            val disposable = groupStateInteractor.checkStates()
                .subscribe(
                    {
                        diffGroupState.accept(it)
                    },
                    AndroidUtils::log
                )
            disposable.addTo(dataCompositeDisposable)
            wiFiStateInteractor = groupStateInteractor
        }
    }

    //********************************************bind******************************************
    override fun bind(view: MultikView) {
        super.bind(view)
        // The state subscription is in place before subscribeChanges starts delivering updates.
        subscribeView()
        wiFiStateInteractor.subscribeChanges()
    }

    override fun unbind() {
        super.unbind()
        wiFiStateInteractor.unsubscribe()
    }
    //*******************************************************************************************

    private fun subscribeView(){
        subscribeState()
        init()
    }

    private fun init(){
        if (isGroup){
            // If the group is not found, neither name nor image is set. An unknown image string
            // falls back to the relay icon.
            val groupment = groupInteractor.getGroupment(id)
            if (groupment != null){
                view?.setName(groupment.name)
                view?.updateImg(
                    DeviceView.fromString(groupment.image)?.resNoActive
                        ?: DeviceView.RELAY.resNoActive
                )
            }
        } else {
            val device = WiFiEntityRepository.getDevice(id)
            if (device != null){
                // For the second channel the device must be a WallSwitch2Entity (the cast throws
                // otherwise), and a null name1 gives an empty title. For the first channel, name0
                // is used when the device is a WallSwitch2Entity with name0 set, otherwise
                // device.name.
                view?.setName(
                    if (isSecondChannel)
                        (device as WallSwitch2Entity).name1?:""
                    else
                        (device as? WallSwitch2Entity)?.name0
                            ?: device.name
                )

                if (isSecondChannel){
                    view?.updateImg(
                        DeviceView.fromString((device as WallSwitch2Entity).img1)?.resNoActive
                            ?: DeviceView.WALL_SWITCH_2.resNoActive
                    )
                } else {
                    // Images always use the resNoActive resource, whatever the power state.
                    view?.updateImg(RealDevice(device).deviceView.resNoActive)
                }
            }
        }
    }

    private fun subscribeState(){
        // Each state sets the power button and the two-state colors on the main thread. The
        // disposable goes into viewCompositeDisposable with the view's subscriptions.
        val disposable = stateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    STATE_INACTIVE -> {
                        view?.setPower(false)
                        val map = wiFiDeviceColorInteractor.getTwoStateDeviceColor(view?.getContext(),false)
                        view?.setColors(map)
                    }
                    STATE_ACTIVE -> {
                        view?.setPower(true)
                        val map = wiFiDeviceColorInteractor.getTwoStateDeviceColor(view?.getContext(),true)
                        view?.setColors(map)
                    }
                }

            }
        disposable.addTo(viewCompositeDisposable)
    }

    fun powerClicked(){
        wiFiStateInteractor.changePower(!powerIsOn)
    }

    fun timerClicked(){
        view?.openTimers()
    }

}
