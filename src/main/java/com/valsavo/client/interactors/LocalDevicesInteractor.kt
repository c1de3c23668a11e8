/*
 * Merges two live discovery sources into one list of LocalDevice pushed through a relay: Wi-Fi
 * devices reported by WifiDeviceManager, and unknown controllers reported by the connector's
 * search. Subscribing to subscribeLocalDevices clears the cached lists, then starts the controller
 * search, the Wi-Fi search and a two-second cleaner that drops Wi-Fi devices not reported for
 * eight seconds. Each of these handles results on the main thread, and every change re-emits the
 * whole merged list. Ending the stream clears the shared composite, which cancels the searches and
 * unregisters their callbacks.
 */
package com.valsavo.client.interactors

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jakewharton.rxrelay2.PublishRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.entity.LocalDevice
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.modules.connector.IConnector
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.activities.WifiDeviceSearchResultActivity
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.services.WifiDeviceManager
import com.valsavo.libnetjv.wrapers.ControllerInfo

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class LocalDevicesInteractor {

    private var context: Context? = null
    private var isGrantLocation = false
    var pinListener: IConnector.PasswordRequestListener? = null
    var readyListener: (() -> Unit)? = null
    /**
     * True from sendPin(pin) until wrongPin(). While it is set, the search listener does not
     * remove known controllers that are outside the house.
     */
    internal var sendPin = false

    companion object{
        private const val TIMEOUT_MS = 8_000L
    }

    /**
     * foundTime is the wall-clock millisecond of the latest report for this device, and the
     * cleaner compares it against TIMEOUT_MS. The hash depends only on the device id.
     */
    data class WifiFoundDevice(val device: WifiDevice, val foundTime: Long) {
        override fun hashCode(): Int {
            return device.deviceId.hashCode()
        }
    }

    class NamedTsuInfo(val info: ControllerInfo){
        override fun toString(): String {
            // A controller with a null or empty name is shown under the localized default project
            // name.
            if (info.name.isNullOrEmpty()) {
                return ValsavoApplication.getContext().getString(R.string.project_default_name)
            }
            return info.name
        }
    }

    fun grantLocation() {
        isGrantLocation = true
    }

    fun wrongPin() {
        sendPin = false
    }

    fun sendPin(pin: String) {
        // The flag is raised before the password goes out, so search results that arrive while the
        // pin is pending do not trigger removals.
        sendPin = true
        valsavoManager.connector.sendPassword(pin)
    }

    /**
     * The activity is kept in the context field. Every selection is logged with source "local".
     * Wi-Fi devices open the search result screen with "ip" and "type" extras, and TSU devices are
     * connected by id. Any other family is only logged.
     */
    fun select(context: Activity, device: LocalDevice) {
        this.context = context
        analyticsInteractor.logDeviceAddEvent(device.title, device.type, "local")
        if (device.family.isInFamily(DeviceTypeFamily.WIFI_DEVICE)) {
            context.startActivity(
                Intent(context, WifiDeviceSearchResultActivity::class.java)
                    .putExtra("ip", device.ip)
                    .putExtra("type", device.type))

        } else if (device.family.isInFamily(DeviceTypeFamily.TSU)) {
            valsavoManager.connector.connectImmediately(device.id)
        }
    }

    /**
     * Keyed by deviceId, so a repeated report replaces the entry and refreshes foundTime. A re-put
     * keeps the key's original position, so the list order stays stable.
     */
    private val wifiData = LinkedHashMap<String, WifiFoundDevice>()
    /**
     * Snapshot of wifiData.values, rebuilt after every change. The cleaner iterates this copy
     * while removing from the map, so the map is never modified during its own iteration.
     */
    private val wifiList = ArrayList<WifiFoundDevice>()
    private val tsuList = ArrayList<NamedTsuInfo>()
    /**
     * The relay neither replays nor terminates, so a subscriber receives only lists merged after
     * it subscribed.
     */
    private val relay: PublishRelay<List<LocalDevice>> = PublishRelay.create()
    /**
     * Holds every search subscription created on subscribe, and is cleared in doFinally.
     */
    internal val composite = CompositeDisposable()
    private val broadcastManager = LocalBroadcastManager.getInstance(ValsavoApplication.mContext)
    internal val valsavoManager = ValsavoManager.getInstance()
    internal val houseManager = HouseManager.getInstance()
    internal val wifiManager = WifiDeviceManager.getInstance()


    private val analyticsInteractor = AnalyticsInteractor()

    /**
     * The doOnSubscribe blocks run in order, so the caches are emptied before any search can add
     * to them. The searches register themselves in composite instead of returning their
     * Disposables to the caller.
     */
    fun subscribeLocalDevices(): Observable<List<LocalDevice>> {
        return relay
            .doOnSubscribe {
                clearData()
            }
            .doOnSubscribe {
                subscribeTsuSearch()
            }
            .doOnSubscribe {
                subscribeWiFiSearch()
            }
            .doOnSubscribe {
                subscribeWiFiCleaner()
            }
            .doFinally { composite.clear() }

    }

    private fun clearData() {
        wifiData.clear()
        wifiList.clear()
        tsuList.clear()
    }

    /**
     * Each device the manager discovers is forwarded to the emitter. Disposing sets the discovery
     * callback back to null.
     */
    private val wifiSearch: Observable<WifiDevice> = Observable.create { emitter: ObservableEmitter<WifiDevice> ->
        wifiManager.setWifiDiscoverCallback(WifiDeviceManager.WifiDiscoverCallback { emitter.onNext(it) })
        emitter.setCancellable {
            wifiManager.setWifiDiscoverCallback(null)
        }
    }

    private fun subscribeWiFiSearch(): Disposable = wifiSearch
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ it ->
            wifiData[it.deviceId]= WifiFoundDevice(it, System.currentTimeMillis())
            wifiList.clear()
            wifiList.addAll(wifiData.values)
            mergeDevices()
        }, { AndroidUtils.log(it) })
        .addTo(composite)

    /**
     * Ticks every two seconds after an initial two-second delay. A device last reported at
     * t=10,000 is dropped on the first tick after t=18,000, so it disappears between eight and ten
     * seconds after its last report.
     */
    private fun subscribeWiFiCleaner(): Disposable = Flowable
        .interval(2, 2, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            val wifiOldCount = wifiData.size
            val now = System.currentTimeMillis()

            wifiList.forEach {
                if (it.foundTime + TIMEOUT_MS < now) {
                    wifiData.remove(it.device.deviceId)
                }
            }

            // The list is re-merged only when the entry count changed, which avoids emitting an
            // identical list on every tick.
            if (wifiOldCount != wifiData.size) {
                wifiList.clear()
                wifiList.addAll(wifiData.values)
                mergeDevices()
            }
        }, {
            AndroidUtils.log(it)
        })
        .addTo(composite)

    /**
     * knownTsu is computed once per subscription from the house's controller ids after
     * cleanControllerId.
     */
    private val tsuSearch: Observable<List<NamedTsuInfo>> = Observable.create { emitter: ObservableEmitter<List<NamedTsuInfo>> ->
        val knownTsu = houseManager.controllers.map { HouseManager.cleanControllerId(it.controllerId) }

        val isReady = ControllerConnectionManager.IOnReady {
            readyListener?.invoke()
        }

        valsavoManager.connector.setSearchControllersListener { known, unknown ->

            val knownIds = known.list.map { it.info.id }

            // forget known controllers that don't belong to the house, unless a pin is being sent
            knownIds.forEach { id ->
                if (!sendPin && !knownTsu.contains(id)) {
                    // A self-removing observer: it deletes itself from composite when it finishes,
                    // so the composite does not grow with each removal. While the removal is
                    // pending, clearing composite disposes it.
                    val task = object : DisposableCompletableObserver() {
                        override fun onComplete() { composite.delete(this) }
                        override fun onError(e: Throwable) { composite.delete(this); AndroidUtils.log(e) }
                    }
                    composite.add(task)
                    Completable.fromAction { valsavoManager.removeControllerNative_(id) }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(task)
                }
            }

            val unknownTsu = unknown.list.map { NamedTsuInfo(it) }
            // Every callback delivers the full unknown list, which then replaces tsuList
            // completely.
            unknownTsu.let { emitter.onNext(it) }
        }

        // The ready listener invokes readyListener. The cancellable below undoes each of these
        // setup steps.
        valsavoManager.controllerConnectionManager.registerOnReadyListener(isReady)

        valsavoManager.connector.setPasswordRequestListener(pinListener)

        valsavoManager.connector.startSearch()
        valsavoManager.setProcessEvent(true)

        // Teardown unregisters the ready listener, clears both connector listeners, stops the
        // search and turns event processing off.
        emitter.setCancellable {
            valsavoManager.controllerConnectionManager.unregisterOnReadyListener(isReady)
            valsavoManager.connector.setSearchControllersListener (null)
            valsavoManager.connector.setPasswordRequestListener(null)
            valsavoManager.connector.stopSearch()
            valsavoManager.setProcessEvent(false)
        }
    }

    private fun subscribeTsuSearch() {
        // don't search if controller already attached
        if (houseManager.activeHouse.isControllerAttached()) return

        tsuSearch
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tsuList.clear()
                tsuList.addAll(it)
                mergeDevices()
            }, {
                AndroidUtils.log(it)
            })
            .addTo(composite)
    }

    private fun mergeDevices() {
        val result = ArrayList<LocalDevice>()

        // Controllers come first and then Wi-Fi devices. Controllers use type "tsu" and their
        // local IP address.
        result.addAll(tsuList.map { LocalDevice(it.toString(), it.info.id, "tsu", it.info.localIpAddress, DeviceTypeFamily.TSU) })
        result.addAll(wifiList.map {
            val type = it.device.deviceType
            val title = getWiFiTitle(type)
            LocalDevice(title, it.device.deviceId, it.device.deviceType, it.device.deviceIp, DeviceTypeFamily.WIFI_DEVICE)
        })

        // A fresh list is built on every merge, so subscribers may keep a reference to it without
        // it changing later.
        relay.accept(result)
    }

    private fun getWiFiTitle(deviceType: String): String {

        // Maps device type strings to localized titles, with several hardware versions sharing one
        // title. Any unlisted type gets the unknown default name.
        return when(deviceType) {
            "wifi_wallswitch_1_v1" -> ValsavoApplication.getContext().getString(R.string.stupid_switch)
            "wifi_wallswitch_1_v2" -> ValsavoApplication.getContext().getString(R.string.stupid_switch)
            "wifi_wallswitch_2_v1" -> ValsavoApplication.getContext().getString(R.string.double_switch)
            "wifi_wallswitch_2_v2" -> ValsavoApplication.getContext().getString(R.string.double_switch)
            "wifi_wallswitch_3_v1" -> ValsavoApplication.getContext().getString(R.string.triple_switch)
            "wifi_lamprgb_1_v1" -> ValsavoApplication.getContext().getString(R.string.rgb_lamp)
            "wifi_rps_1_v1" -> ValsavoApplication.getContext().getString(R.string.wifi_socket)
            "wifi_rps_1_v2" -> ValsavoApplication.getContext().getString(R.string.wifi_socket)
            "wifi_dongle_1_v1" -> ValsavoApplication.getContext().getString(R.string.control_module_default_name)
            "wifi_relay_1_v3" -> ValsavoApplication.getContext().getString(R.string.control_block_1_default_name)
            "wifi_relay_2_v2" -> ValsavoApplication.getContext().getString(R.string.control_block_2_default_name)
            "wifi_rps_1" -> ValsavoApplication.getContext().getString(R.string.wifi_socket)
            "wifi_powerstrip_3_v1" -> ValsavoApplication.getContext().getString(R.string.power_strip)
            "wifi_striprgb_1_v1" -> ValsavoApplication.getContext().getString(R.string.wifi_striprgb_defautl_name)
            else -> ValsavoApplication.getContext().getString(R.string.unkown_default_name)
        }
    }
}
