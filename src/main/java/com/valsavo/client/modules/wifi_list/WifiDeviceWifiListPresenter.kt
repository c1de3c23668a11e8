/*
 * Runs the Wi‑Fi network picker for the one device named by naturalId. On creation it watches the
 * ssid the device reports, removes the device from WifiDeviceManager when that ssid differs from
 * the phone's current network, and passes every reported ssid to currentSsidRelay. It also starts
 * a loop that keeps asking the device to scan, and registers a listener that turns scan results
 * into WifiItems. savingState links the parts: the loop sets it true when a scan request goes out,
 * the listener sets it false, and connectToWifiItem waits for false before sending credentials.
 */
package com.valsavo.client.modules.wifi_list

import android.net.wifi.WifiManager
import com.valsavo.client.Di
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.devices.WiFiNetworksRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import org.koin.core.component.inject

class WifiDeviceWifiListPresenter(
    val naturalId: String,
) : BaseWifiListPresenter() {

    /**
     * Set by each scan callback; it picks the poll interval, 12 s after a non-empty batch and 3 s
     * otherwise, so an empty batch returns to fast polling.
     */
    private var hasScannedWifis = false

    private val wifiDeviceManager by Di.inject<WifiDeviceManager>()
    private val wifiManager by Di.inject<WifiManager>()

    /**
     * True while a scan request has no answer yet.
     */
    private var savingState = MutableStateFlow(false)

    /**
     * Kept so that a new connect request cancels a pending one, and only the latest credentials
     * get sent.
     */
    private var connectJob: Job? = null

    init {
        DeviceManager.deviceStateByNaturalIdFlow(naturalId)
            .mapNotNull { it["wifi:ssid"] as? String }
            .onEach { ssid ->
                // Drop the device once it reports a network other than the phone's current one
                val connectedSsid = wifiManager.connectionInfo?.ssid?.removeSurrounding("\"")
                if (ssid != connectedSsid) wifiDeviceManager.removeDevice(naturalId)
            }
            .onEach { ssid -> currentSsidRelay.tryEmit(ssid) }
            .launchIn(presenterScope)

        // Seeds the relay with the stored ssid, or an empty string when the device is unknown,
        // until the device reports its own.
        val ssid = currentDevice?.wifiSsid.orEmpty()
        currentSsidRelay.tryEmit(ssid)

        requestWifiItems()

        wifiDeviceManager.startScanningWifiNetworks(
            naturalId,
            object : WifiDeviceManager.ScannedWifisListener {
                override fun wifisScanned(wifis: List<Triple<String, Int, Int>>) {
                    hasScannedWifis = wifis.isNotEmpty()

                    // Each triple is name, dB, type. For a repeated ssid only the first entry is
                    // kept. The device's current ssid and blank names are dropped here, then the
                    // current one is added back below with the stored quality (or -100 dB) and
                    // type 1.
                    val cleanedList = wifis
                        .distinctBy { it.first }
                        .let { list ->
                            list.filter { it.first != currentDevice?.wifiSsid && it.first.isNotEmpty() }
                                .map {
                                    BaseWifiListPresenter.WifiItem(
                                        it.first,
                                        WifiDevice.dbToSignalValue(it.second),
                                        it.third
                                    )
                                }
                                .toMutableList()
                        }

                    if (currentDevice != null) {
                        cleanedList.add(
                            BaseWifiListPresenter.WifiItem(
                                currentDevice?.wifiSsid!!,
                                WifiDevice.dbToSignalValue(
                                    currentDevice?.getQualityDb()
                                        ?: -100
                                ),
                                1
                            )
                        )
                    }

                    cleanedList.let { wifiItemsRelay.tryEmit(it) }
                    // Setting this to false releases any connectToWifiItem that is waiting.
                    savingState.tryEmit(false)
                }
            })
    }

    /**
     * Looked up again on every access, so it can turn null between two reads.
     */
    private val currentDevice: WifiDevice?
        get() = DeviceManager.getDeviceByNaturalId(naturalId)

    override fun connectToWifiItem(ssid: String, password: String, type: Int) {
        connectJob?.cancel()
        // Example: the user confirms while a scan is pending, so savingState is true and filter
        // drops it. When the listener emits false and 100 ms pass with no new value, the
        // credentials are sent once, and take(1) then ends the flow.
        connectJob = savingState
            .debounce(100L)
            .filter { !it }
            .take(1)
            .onEach {
                val request = linkedMapOf<String, Any>(
                    "wifi:ssid" to ssid,
                    "wifi:password" to password,
                    "wifi:accept" to true,
                )

                RequestManager.requestManagerScope.launch {
                    RequestManager.send(naturalId, request)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // Stops both local listeners, then asks the device to clear its scan list.
        wifiDeviceManager.stopScanningWifiNetworks(naturalId)
        wifiDeviceManager.stopListeningToCurrentWifiNetwork(naturalId)
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "wifi:scan:clear", true)
        }
    }

    override val savingTimeout: Long
        get() = 60000L

    override fun requestWifiItems() {
        presenterScope.launch(dispatcherIO) {
            runCatching {
                // Repeats until presenterScope is cancelled, and sends no scan request while
                // isSavingNetwork() is true.
                do {
                    if (!isSavingNetwork()) {
                        savingState.tryEmit(true)

                        val request = linkedMapOf<String, Any>(
                            Pair("wifi:scan:start", true)
                        )
                        RequestManager.requestManagerScope.launch {
                            RequestManager.send(naturalId, request)
                        }
                    }

                    // Poll less often once the device has reported networks
                    delay(if (hasScannedWifis) 12000L else 3000L)
                } while (true)
            }
        }
    }

    override fun saveSuccess() {
        // Saves the chosen ssid on the device record before the base handling and the exit toast.
        currentDevice?.wifiSsid = selectedSsid
        super.saveSuccess()
        view?.showSuccessToastAndExit(selectedSsid)
    }

    override fun wifiSelected(ssid: String, type: Int) {
        // The dialog is filled in with any password the repository has stored for this ssid.
        view?.showPasswordDialog(
            type,
            ssid,
            WiFiNetworksRepository.getNetworkPassword(ssid)
        )
    }
}
