package com.valsavo.client.modules.wifi_list

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.repositories.devices.WiFiNetworksRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The networks a device sees and the one it is on. Choosing a network sends it to the device;
 * saving ends when the device reports that network, or with an error after savingTimeout ms.
 */
abstract class BaseWifiListPresenter : BasePresenter<WifiListView>() {

    /**
     * signal is a level from WifiDevice.dbToSignalValue; type 0 is an open network.
     */
    data class WifiItem(val ssid: String, val signal: Int, val type: Int)

    val currentSsidRelay = MutableStateFlow<String?>(null)

    /**
     * Null until the first scan result arrives.
     */
    val wifiItemsRelay = MutableStateFlow<List<WifiItem>?>(null)

    var selectedSsid: String = ""

    private var savingJob: Job? = null

    abstract val savingTimeout: Long

    abstract fun requestWifiItems()

    abstract fun connectToWifiItem(ssid: String, password: String, type: Int)

    abstract fun wifiSelected(ssid: String, type: Int)

    fun isSavingNetwork(): Boolean = savingJob?.isActive == true

    fun connect(ssid: String, password: String, type: Int) {
        selectedSsid = ssid
        WiFiNetworksRepository.saveNetworkPassword(ssid, password)
        view?.showSaving(true, ssid)
        connectToWifiItem(ssid, password, type)
        savingJob?.cancel()
        savingJob = presenterScope.launch {
            delay(savingTimeout)
            view?.showSaving(false)
            view?.showError()
        }
    }

    open fun saveSuccess() {
        savingJob?.cancel()
        view?.showSaving(false)
    }

    override fun bind(view: WifiListView) {
        super.bind(view)
        combine(currentSsidRelay, wifiItemsRelay) { ssid, items -> ssid to items }
            .onEach { (ssid, items) ->
                if (isSavingNetwork() && ssid == selectedSsid) saveSuccess()
                this.view?.showLoading(items == null)
                if (items != null) {
                    this.view?.updateData(
                        items.indexOfFirst { it.ssid == ssid },
                        items.size,
                        items.map { it.type },
                        items.map { it.signal },
                        items.map { it.ssid }
                    )
                }
            }
            .launchIn(viewScope)
    }
}
