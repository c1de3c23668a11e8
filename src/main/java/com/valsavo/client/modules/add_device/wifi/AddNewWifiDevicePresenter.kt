/*
 * Adds a new device through ESPTouch SmartConfig, sending the SSID, the current access point's
 * BSSID and the password from a dedicated thread. When the task reports a successful device, its
 * address is stored and the presenter connects to it by IP through WifiDeviceManager. The
 * manager's key callback is filtered to that address, and a match stops SmartConfig before the
 * base presenter continues. A failed or empty task result emits state 4, and destroying the
 * presenter interrupts the task and clears the manager callbacks.
 */
package com.valsavo.client.modules.add_device.wifi

import android.net.wifi.WifiManager
import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchListener
import com.espressif.iot.esptouch.IEsptouchResult
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.koin.core.component.inject
import timber.log.Timber

class AddNewWifiDevicePresenter(
    deviceTypeKey: String,
    private val ssid: String,
    private val password: String,
    brand: String?
) : AddWifiDevicePresenter(deviceTypeKey, brand) {

    /**
     * Gives the base countdown, started in nextBtnClicked, a 120-second limit.
     */
    override val timeoutSec: Long
        get() = SEARCHING_TIMEOUT_S

    private val deviceManager by Di.inject<WifiDeviceManager>()
    private var task: EsptouchTask? = null

    /**
     * Address reported by SmartConfig for the device added by this presenter.
     */
    @Volatile
    private var resolvedIp = ""

    /**
     * The address stays empty until a successful SmartConfig result. It is volatile because the
     * listener writes it on the SmartConfig thread while onKeyResolved reads it from the manager's
     * callback.
     */
    override val wifiDeviceIp: String
        get() = resolvedIp

    /**
     * BSSID of the access point the phone is connected to, looked up on every read. It is null
     * when there is no connection info.
     */
    private val wifiBssid: String?
        get() {
            val wifiManager: WifiManager by Di.inject()
            val connectionInfo = wifiManager.connectionInfo

            return connectionInfo?.bssid
        }

    override fun destroyPresenter() {
        super.destroyPresenter()

        stopConfig()
    }

    override fun nextBtnClicked() {
        // Emits state 10, starts the countdown and then starts SmartConfig, in that order.
        stateRelay.tryEmit(10)
        startCountdown()
        startConfig()
    }

    private fun startConfig() {
        deviceManager.wifiKeyCallback = this

        // executeForResult blocks, so the task runs on its own thread. invokeOnCompletion closes
        // that thread after success, failure or cancellation.
        val configContext = newSingleThreadContext("SmartConfigThread")
        presenterScope.launch(configContext) {
            task =
                EsptouchTask(
                    ssid,
                    wifiBssid,
                    password,
                    ValsavoApplication.context.applicationContext
                )
            task!!.setPackageBroadcast(false)
            task!!.setEsptouchListener(object : IEsptouchListener {
                // Each successful result overwrites resolvedIp and starts a connection, so the
                // last success decides which key is accepted.
                override fun onEsptouchResultAdded(result: IEsptouchResult) {
                    result.run {
                        if (isSuc) {
                            resolvedIp = inetAddress.hostAddress!!

                            Timber.d("Соединение по smartconfig прошло успешно")
                            Timber.d("Устанавливается соединение по ip...")

                            deviceManager.connectByIp(resolvedIp, true)
                        }
                    }
                }

                override fun onEsptouchEBADF() {
                }
            })

            val result = task!!.executeForResult()

            // Both a null result and an unsuccessful one emit state 4. The emit is launched in
            // presenterScope instead of on the SmartConfig thread.
            if (result?.isSuc != true) {
                Timber.d("SmartConfig: failed")

                presenterScope.launch { stateRelay.tryEmit(4) }
            }
        }.invokeOnCompletion { configContext.close() }
    }

    private fun stopConfig() {
        deviceManager.wifiDiscoverCallback = null
        deviceManager.wifiKeyCallback = null
        // Does nothing if SmartConfig was never started, because task is still null.
        task?.interrupt()
    }

    override fun onKeyResolved(ip: String, device: WifiDevice) {
        if (ip == resolvedIp) {
            stopConfig()
            super.onKeyResolved(ip, device)
        }
    }

    companion object {

        // in sec
        private const val SEARCHING_TIMEOUT_S = 120L

        private const val TAG = "AddWifiDevice"
    }

}
