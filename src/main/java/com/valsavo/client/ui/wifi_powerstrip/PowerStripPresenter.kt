/*
 * Drives a screen that switches the relay channels of one Wi-Fi device or, when isGroup is set, of
 * a group. The constructor picks a state interactor by isGroup and hands it stateListener, whose
 * callbacks write the btn and waitBtn fields and push into three relays. subscribeView observes
 * those relays on the main thread and redraws the view. bind must run before commands are useful,
 * because it resets the wait flags, reloads entities, subscribes the view and starts the
 * interactor's change stream; unbind stops that stream. Each turn call marks channels as awaited
 * and shows loading until the listener reports them.
 */
package com.valsavo.client.ui.wifi_powerstrip

import android.content.Intent

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.interactors.wifi.IMultikStateListener
import com.valsavo.client.interactors.wifi.IWifiMultikCommandsSender
import com.valsavo.client.interactors.wifi.WiFiDeviceColorInteractor
import com.valsavo.client.interactors.wifi.WifiDeviceStateInteractor
import com.valsavo.client.interactors.wifi.WifiGroupStateInteractor
import com.valsavo.client.interactors.wifi.WifiMultikStateInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.room.entities.GroupmentEntity
import com.valsavo.client.ui.control.BaseControlPresenter
import com.valsavo.client.wifiDevices.localModels.devices.IRelay3
import com.valsavo.client.wifiDevices.localModels.devices.IRelay4
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.wifiDevices.utils.DeviceManager
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

public class PowerStripPresenter(private val id: String, private val isGroup: Boolean = false) : BaseControlPresenter<PowerStripView>() {

    /**
     * Seeded with true, so the value!! reads in the command methods and the listener never meet an
     * empty relay.
     */
    private val hasConnection = BehaviorRelay.createDefault<Boolean>(true)
    private val loading = BehaviorRelay.createDefault<Boolean>(false)
    /**
     * The emitted value is ignored, and any emission just triggers showButtons on the main thread.
     */
    private val btnUpdater = PublishRelay.create<Int>()

    lateinit var deviceView: DeviceView
        private set

    private var btn1: Boolean = false
    private var btn2: Boolean = false
    private var btn3: Boolean = false
    private var btn4: Boolean = false
    /**
     * Derived from the entity type in initView; 0 means an unrecognised type.
     */
    private var nbButtons: Int = 0

    /**
     * A channel's flag is set when a command is sent and cleared when that channel reports;
     * onStateChangeAfter turns their OR into the loading state.
     */
    private var waitBtn1: Boolean = false
    private var waitBtn2: Boolean = false
    private var waitBtn3: Boolean = false
    private var waitBtn4: Boolean = false

    /**
     * Third and fourth channel changes only set this flag, so they are redrawn once in
     * onStateChangeAfter instead of per callback.
     */
    private var changeButtons: Boolean = false

    private val stateListener: IMultikStateListener = object : IMultikStateListener {

        override fun onPowerFirstChange(isOn: Boolean) {
            btn1 = isOn
            waitBtn1 = false
            btnUpdater.accept(1)
        }

        override fun onPowerSecondChange(isOn: Boolean) {
            btn2 = isOn
            waitBtn2 = false
            btnUpdater.accept(1)
        }

        override fun onPowerThirdChange(isOn: Boolean) {
            btn3 = isOn
            waitBtn3 = false
            changeButtons = true
        }

        override fun onPowerFourthChange(isOn: Boolean) {
            btn4 = isOn
            waitBtn4 = false
            changeButtons = true
        }


        override fun onlineChange(onlineState: Int) {
            onlineStateSubject.accept(onlineState)
            // state 3 means the device is unreachable
            hasConnection.accept(onlineState != 3)
            // Clearing the waits here means the next onStateChangeAfter computes loading as false,
            // since no reply is expected from an unreachable device.
            if (onlineState == 3) {
                waitBtn1 = false
                waitBtn2 = false
                waitBtn3 = false
                waitBtn4 = false
            }
        }

        override fun onStateChangeAfter(stateMap: Map<String, Any>) {
            super.onStateChangeAfter(stateMap)

            // Any state update proves the device is reachable again, so a false connection flag is
            // restored.
            if (!hasConnection.value!!) {
                hasConnection.accept(true)
            }
            loading.accept(waitBtn1 || waitBtn2 || waitBtn3 || waitBtn4)
            if (changeButtons)
            {
                btnUpdater.accept(1)
                changeButtons = false
            }
        }
    }


    private var entity: WifiDevicesEntity? = null
    private var groupment: GroupmentEntity? = null
    private var relay: WifiRele? = null

    private val deviceColorInteractor = WiFiDeviceColorInteractor()
    private val groupInteractor = GroupmentInteractor()
    private val multikInteractor: WifiDeviceStateInteractor

    /**
     * For groups, checkStates results go to diffGroupState and are tied to dataCompositeDisposable
     * rather than the view disposable, so they outlive bind and unbind.
     */
    init {
        multikInteractor = if (!isGroup) {
            WifiMultikStateInteractor(id, stateListener)
        } else {
            WifiGroupStateInteractor(id, stateListener)
                    .apply {
                        this.checkStates()
                                .subscribe({ isOffline ->
                                    diffGroupState.accept(isOffline)
                                }, AndroidUtils::log)
                                .addTo(dataCompositeDisposable)
                    }
        }
        updateEntities()
    }

    /**
     * A group has no entity of its own: the interactor's pattern id selects one member device, and
     * that device's id looks up the entity used for type, image and help. The casts to WifiRele?
     * yield null when no device is found.
     */
    private fun updateEntities() {
        if (isGroup) {
            groupment = groupInteractor.getGroupment(id)
            relay = DeviceManager.getDevice((multikInteractor as WifiGroupStateInteractor).getPatternId()) as WifiRele?
            relay?.let {
                entity = WiFiEntityRepository.getDevice(it.getDeviceId())
            }
        } else {
            relay = DeviceManager.getDevice(id) as WifiRele?
            entity = WiFiEntityRepository.getDevice(id)
        }
    }

    /**
     * Maps the entity type to a help key; a null entity or any unlisted type gives "main".
     */
    fun getDeviceHelp(): String {
        return when (entity?.type) {
            "wifi_powerstrip_3_v1" -> "wifi_powerstrip"
            "wifi_wallswitch_1_v1", "wifi_wallswitch_1_v2" -> "wifi_switch_1ch"
            "wifi_wallswitch_2_v1", "wifi_wallswitch_2_v2" -> "wifi_switch_2ch"
            else -> "main"
        }
    }



    override fun bind(view: PowerStripView) {
        super.bind(view)
        // Waits left over from an earlier binding would otherwise keep loading on with no reply
        // coming.
        waitBtn1 = false
        waitBtn2 = false
        waitBtn3 = false
        waitBtn4 = false
        loading.accept(false)
        initView()
        subscribeView()
        multikInteractor.subscribeChanges()
    }

    override fun unbind() {
        super.unbind()
        multikInteractor.unsubscribe()
    }

    private fun initView() {
        updateEntities()
        // A group's image wins over the entity image; an unparsable or missing value falls back to
        // UNKNOWN_DEVICE.
        deviceView = DeviceView.fromString(groupment?.image ?: entity?.img)
                ?: DeviceView.UNKNOWN_DEVICE
        // The powerstrip type maps to 4 although its name ends in 3; "wifi_wallswitch_1_v2" gives
        // 1 through the prefix match.
        nbButtons = when {
            entity?.type?.startsWith("wifi_wallswitch_1") == true -> 1
            entity?.type?.startsWith("wifi_wallswitch_2") == true -> 2
            entity?.type == "wifi_wallswitch_3_v1" -> 3
            entity?.type == "wifi_powerstrip_3_v1" -> 4
            else -> 0
        }

        // Starts offline when the relay is missing, so commands are ignored until a connection is
        // reported.
        hasConnection.accept(relay?.isOnline() ?: false)
        view?.showTitle(getDeviceName())
        view?.showButtons(nbButtons)
        updateBtns()
    }

    /**
     * Re-reads all four channel states from the relay; channels 3 and 4 count as off unless the
     * relay implements IRelay3 or IRelay4.
     */
    private fun updateBtns() {
        btn1 = relay?.isPowerRelay() ?: false
        btn2 = relay?.isPowerRelay2() ?: false
        btn3 = (relay is IRelay3 && (relay as IRelay3).isPowerRelay3)
        btn4 = (relay is IRelay4 && (relay as IRelay4).isPowerRelay4)
        showButtons()
    }


    private fun showButtons() {
        view?.showOnButtons(btn1, btn2, btn3, btn4, nbButtons)
        val atLeastOneIsOn = btn1 || btn2 || btn3 || btn4
        // The colour reflects only whether any channel is on, e.g. btn1 false and btn3 true still
        // gives the on colour.
        view?.setColors(deviceColorInteractor.getTwoStateDeviceColor(view?.context, atLeastOneIsOn))
    }

    private fun subscribeView() {
        // A BehaviorRelay replays its current value, so this runs immediately on bind as well as
        // on each change.
        hasConnection
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ hasConnection ->
                    view?.showNoConnection(!hasConnection)
                    if (hasConnection) {
                        // On reconnection the relay object is fetched again, so later reads use
                        // the device now held by DeviceManager.
                        relay =  if (isGroup) {
                            DeviceManager.getDevice((multikInteractor as WifiGroupStateInteractor).getPatternId()) as WifiRele?
                        } else {
                            DeviceManager.getDevice(id) as WifiRele?
                        }
                    }
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)

        loading
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isLoading ->
                    view?.showLoading(isLoading)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)


        btnUpdater
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showButtons()
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    fun getDeviceName(): String {
        // Falls back to an empty title when the entity or group could not be loaded.
        return (if (isGroup) groupment?.name else entity?.name) ?: ""
    }

    fun openTimers() {
        // Offline taps are ignored silently.
        if (!hasConnection.value!!) return
        val context = context()!!
        val intent = Intent(context, TimersActivity::class.java)
                .putExtra("id", id).putExtra("isGroupKey", isGroup)
        // Example: "wifi_wallswitch_2_v1" sends 2 channels and 15 timers; one-channel switches and
        // unknown types get no channel or timer extras.
        if (entity?.type?.startsWith("wifi_wallswitch_2") == true) {
            intent.putExtra("MAX_CHANNELS", 2)
            intent.putExtra("MAX_TIMERS", 15)
        } else if (entity?.type == "wifi_wallswitch_3_v1") {
            intent.putExtra("MAX_CHANNELS", 3)
            intent.putExtra("MAX_TIMERS", 15)

        } else if (entity?.type == "wifi_powerstrip_3_v1") {
            intent.putExtra("MAX_CHANNELS", 4)
            intent.putExtra("MAX_TIMERS", 30)

        }
        context()!!.startActivity(intent)
    }

    /**
     * Always sends the powerstrip limits of 4 channels and 30 timers, regardless of the entity
     * type.
     */
    fun openTimersWithFiltersForPowerStrip(filter: Int) {
        if (!hasConnection.value!!) return
        val context = context()!!
        val intent = Intent(context, TimersActivity::class.java)
                .putExtra("id", id).putExtra("isGroupKey", isGroup)

        intent.putExtra("MAX_CHANNELS", 4)
        intent.putExtra("MAX_TIMERS", 30)

        // Only filters 0 to 3 are forwarded; any other value opens the activity without a FILTER
        // extra.
        if (filter == 0)
            intent.putExtra("FILTER", 0)
        else if (filter == 1)
            intent.putExtra("FILTER", 1)
        else if (filter == 2)
            intent.putExtra("FILTER", 2)
        else if (filter == 3)
            intent.putExtra("FILTER", 3)

        context()!!.startActivity(intent)
    }


    fun turnAll(on: Boolean) {
        // Groups are excluded. Wait flags are set for every channel the device reports, so loading
        // stays on until each of them reports. One- and two-channel switches never report three and
        // four, three-channel ones never four.
        if (hasConnection.value!! && !isGroup) {
            waitBtn1 = true
            waitBtn2 = true
            // Worked values: nbButtons 2 gives waits 3 and 4 false; 3 gives wait 3 true and wait 4
            // false; 4 or the unknown 0 set both true.
            waitBtn3 = nbButtons !in 1..2
            waitBtn4 = nbButtons !in 1..3
            multikInteractor.changePower(on)
            loading.accept(true)
        }
    }

    fun turnFirst(on: Boolean) {
        if (!hasConnection.value!!) return
        waitBtn1 = true
        (multikInteractor as IWifiMultikCommandsSender).changePowerFirst(on)
        loading.accept(true)
    }

    /**
     * Delegates to turnFirst, so it sets the same wait flag and sends the same command.
     */
    fun turnTit(on: Boolean) {
        turnFirst(on)
    }

    fun turnSecond(on: Boolean) {
        if (!hasConnection.value!!) return
        waitBtn2 = true
        (multikInteractor as IWifiMultikCommandsSender).changePowerSecond(on)
        loading.accept(true)
    }

    fun turnThird(on: Boolean) {
        if (!hasConnection.value!!) return
        waitBtn3 = true
        (multikInteractor as IWifiMultikCommandsSender).changePowerThird(on)
        loading.accept(true)
    }

    fun turnFourth(on: Boolean) {
        if (!hasConnection.value!!) return
        waitBtn4 = true
        (multikInteractor as IWifiMultikCommandsSender).changePowerFourth(on)
        loading.accept(true)
    }

}
