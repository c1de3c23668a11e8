/*
 * Tracks the online status of a group of Wi-Fi devices and reports it to an IStateListener as one
 * of the three STATE_* codes. Subclasses set deviceIds, which loads devices from DeviceManager and
 * rebuilds onlineMap. After subscribeChanges, each onChange for a tracked id updates that id's
 * entry and schedules a delayed notification; unsubscribe removes the registration and cancels any
 * pending notification.
 */
package com.valsavo.client.interactors.wifi

import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.common.Utils
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.utils.DeviceManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class WifiDeviceStateInteractor(
    private var stateListener: IStateListener?
) : Utils.ITextMessageListener {

    companion object {
        const val COMMAND_ON_LAMP = "lamp:on[0]"
        const val COMMAND_COLOR_R = "lamp:R[0]"
        const val COMMAND_COLOR_G = "lamp:G[0]"
        const val COMMAND_COLOR_B = "lamp:B[0]"
        const val COMMAND_COLOR_W = "lamp:W[0]"
        const val COMMAND_BRIGHTNESS = "lamp:brightness[0]"
        const val COMMAND_SCENARIO = "scenarios:name"
        const val COMMAND_SCENARIO_RUN = "scenarios:run"

        const val COMMAND_BRIGHT_OUTLET_ON = "rgb:level[1]"
        const val COMMAND_BRIGHT_OUTLET_OFF = "rgb:level[0]"

        const val COMMAND_ON_RELAY_1 = "relay:on[0]"
        const val COMMAND_ON_RELAY_2 = "relay:on[1]"
        const val COMMAND_ON_RELAY_3 = "relay:on[2]"
        const val COMMAND_ON_RELAY_4 = "relay:on[3]"

        const val COMMAND_TIMER_ON = "tmr:on[%d]"
        const val COMMAND_TIMER_OFF = "tmr:off[%d]"

        const val IS_ONLINE = "online"
        const val ONLINE_STATE_SHOW_DELAY = 800L
    }

    protected var deviceIds: List<String> = emptyList()
        set(value) {
            field = value
            // deviceIds is read here, so the field must already hold the new value; setting ids
            // also reloads devices and rebuilds the online map.
            devices = DeviceManager.getDevices(deviceIds)
        }
    protected var devices: List<WifiDevice?> = emptyList()
        set(value) {
            field = value
            // Every assignment rebuilds onlineMap with one entry per id in deviceIds, false when
            // the device is missing or null; an empty device list leaves the map empty and skips
            // the immediate listener call.
            onlineMap.clear()
            if (devices.isEmpty()) return
            for (devId in deviceIds) {
                onlineMap[devId] = devices.find { it?.deviceId == devId }?.isOnline ?: false
            }
            stateListener?.onlineChange(getOnlineStateFromMap())
        }
    protected val onlineMap: HashMap<String, Boolean> = hashMapOf()
    private val disposable = CompositeDisposable()

    override fun onChange(devId: String?, currentState: MutableMap<String, Any>) {
        // Ids not in onlineMap, null included, are ignored; since deviceIds holds no nulls, devId
        // is non-null past this check.
        if (!onlineMap.containsKey(devId)) return

        // This refresh rewrites onlineMap from DeviceManager, so wasOnline reflects
        // DeviceManager's current view.
        devices = DeviceManager.getDevices(deviceIds)
        val wasOnline = onlineMap[devId!!] as Boolean
        if (currentState.containsKey(IS_ONLINE)) {
            onlineMap[devId] = currentState[IS_ONLINE] as Boolean
        } else {
            // A message without an "online" entry counts as the device being online.
            onlineMap[devId] = true
        }
        if (!wasOnline && onlineMap[devId] == true) {
            deviceAppearedOnline(devId)
        }
        // Clearing cancels any pending timer, so messages arriving within 800 ms of each other
        // produce one delayed notification, from the last of them.
        disposable.clear()
        // The delay runs on the io scheduler, and the listener is called on the main thread.
        Single.timer(ONLINE_STATE_SHOW_DELAY,  TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stateListener?.onlineChange(getOnlineStateFromMap())
            }, {
                AndroidUtils.log(it)
            }).addTo(disposable)
    }

    open fun subscribeChanges() {
        DeviceManager.subscribeTextMessage(this)
    }

    open fun unsubscribe() {
        DeviceManager.unsubscribeTextMessage(this)
        disposable.clear()
    }

    abstract fun changePower(isOn: Boolean)

    // Maps the number of devices reported online to one of the STATE_* values
    private fun getOnlineStateFromMap(): Int {
        val count = if (onlineMap.isNotEmpty())
            onlineMap.filterValues { it }.size
        else 0
        // With three tracked ids and two online, a count of 2 is neither 0 nor 3, giving
        // STATE_ONLINE_PART; an empty map gives STATE_OFFLINE.
        return when {
            count == 0 -> IStateListener.STATE_OFFLINE
            count == onlineMap.size -> IStateListener.STATE_ONLINE
            else -> IStateListener.STATE_ONLINE_PART
        }
    }

    /**
     * Called only on an offline-to-online transition seen in onChange; it does nothing by default.
     */
    open fun deviceAppearedOnline(devId: String) { }
}
