/*
 * Shows the Wi-Fi networks that a remote device can see and lets the user send it credentials for
 * one of them. On creation it tracks the SSID the device reports into ssidRelay, starts a loop
 * that keeps asking the device to scan, and registers a listener that turns scan results into
 * wifiItemsRelay items. scanningRelay is true from a scan request until its results arrive, and
 * connect commands wait for it to be false. onDestroy removes the listener, releases the device
 * and asks it to clear its scan results.
 */
package com.valsavo.client.ui.wifi_list

import android.net.wifi.WifiManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.wifi.localModels.devices.WifiDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.WiFiNetworksRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class WifiDeviceWifiListPresenter(val deviceId: String) : BaseWifiListPresenter() {

    /**
     * Set by each scan result. It picks the poll interval in requestWifiItems: 12000 ms once a
     * non-empty list has arrived, otherwise 3000 ms.
     */
    private var hasScannedWifis = false

    private val wifiDeviceManager: WifiDeviceManager by Di.inject()

    private val wifiManager: WifiManager by Di.inject()

    private var scanningRelay = BehaviorRelay.createDefault<Boolean>(false)

    init {
        DeviceManager.observeDevice(deviceId)
                .mapNotNull { it["wifi:ssid"] as? String }
                .onEach {
                    // The platform wraps the SSID in double quotes, so they are removed before
                    // comparing. For example, "\"Home\"" becomes Home.
                    val currentSSID = wifiManager.connectionInfo?.ssid?.removeSurrounding("\"")
                    if (it != currentSSID) { // the device reports another network than the phone is connected to
                        wifiDeviceManager.onDeviceNetworkChanged(deviceId)
                    }
                }
                .onEach { ssidRelay.accept(it) }
                .launchIn(presenterScope)

        val device = findDevice()
        // Seeds the SSID from the cached device before any update arrives, or uses an empty string
        // when the device is not known.
        ssidRelay.accept(device?.ssid ?: "")

        requestWifiItems()

        wifiDeviceManager.setScannedWifisListener(deviceId, object : WifiDeviceManager.ScannedWifisListener {
            override fun onWifisFound(wifis: List<Triple<String, Int, Int>>) {
                hasScannedWifis = wifis.isNotEmpty()
                // Drops results with an empty SSID or the device's current SSID. It then appends
                // the current network once at the end, with its rssi (or -100 when that is null)
                // and a third value of 1.
                wifiItemsRelay.accept(wifis.map {
                    WifiItem(it.first, WifiDevice.signalLevel(it.second), it.third)
                }.filter { it.ssid != findDevice()?.ssid && it.ssid.isNotEmpty() }.toMutableList().apply {
                    if (findDevice() != null)
                        add(WifiItem(findDevice()?.ssid!!, WifiDevice.signalLevel(findDevice()?.rssi
                                ?: -100), 1))
                })
                scanningRelay.accept(false)
            }
        })
    }

    private fun sendConnectCommand(ssid: String, password: String, presenter: WifiDeviceWifiListPresenter, b: Boolean) {
        val data = mutableMapOf<String, Any>()
        data["wifi:ssid"] = ssid
        data["wifi:password"] = password
        data["wifi:accept"] = true

        appScope().launch {
            RequestManager.sendCommands(presenter.deviceId, data)
        }
    }

    private fun logError(it: Throwable) {
        AndroidUtils.log(it)
    }

    override fun connectToWifiItem(ssid: String, password: String, position: Int) {
        val presenter = this
        // Waits for the first false value that holds for 100 ms, so credentials are not sent while
        // a scan is running. If the relay is already false, the command goes out after 100 ms.
        scanningRelay
                .debounce(100, TimeUnit.MILLISECONDS)
                .filter { !it }
                .firstOrError()
                .subscribe({ sendConnectCommand(ssid, password, presenter, it) }, { logError(it) })
                .addTo(compositeDisposable)
    }

    private fun findDevice(): WifiDevice? {
        return DeviceManager.getDevice(deviceId)
    }

    /**
     * Copies the cached device into deviceState before the base refresh, then shows the result.
     */
    override fun refreshDevice() {
        findDevice()?.update(deviceState) // make updating inside
        super.refreshDevice()

        view?.showDeviceState(deviceState)
    }

    override fun updateWifiItem(ssid: String, position: Int) {
        view?.showWifiItem(position, ssid, WiFiNetworksRepository.find(ssid))
    }

    protected open fun requestWifiItems() {
        presenterScope.launch(Dispatchers.IO) {
            // Runs until the coroutine fails or is cancelled; delay then throws and the catch ends
            // the loop. While isConnecting is true no scan is requested, but the wait still
            // happens.
            while (true) {
                try {
                    if (!isConnecting) {
                        scanningRelay.accept(true)
                        val data = mutableMapOf<String, Any>()
                        data["wifi:scan:start"] = true

                        appScope().launch {
                            RequestManager.sendCommands(deviceId, data)
                        }
                    }
                    val time = if (hasScannedWifis) 12000L else 3000L // ms
                    delay(time)
                } catch (e: Throwable) {
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        wifiDeviceManager.removeScannedWifisListener(deviceId)
        wifiDeviceManager.release(deviceId)

        // Launched on appScope rather than presenterScope.
        appScope().launch {
            RequestManager.sendCommand(deviceId, "wifi:scan:clear", true)
        }
    }

    override fun getRequestTimeoutMillis() = 60000L
}
