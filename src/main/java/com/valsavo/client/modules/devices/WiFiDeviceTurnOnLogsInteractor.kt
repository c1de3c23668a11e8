/*
 * Reads a log-server host from the default shared preferences and sends every Wi-Fi device of the
 * active house a command that either sets that host or clears it. Both functions launch on the
 * application scope, look up the active house and its devices, and start one send per device on
 * the request manager's own scope. Because of this, the returned Job can finish before the sends
 * do. If no house is active, nothing is sent.
 */
package com.valsavo.client.modules.devices

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

//Turns sending of device logs to a remote server on and off
object WiFiDeviceTurnOnLogsInteractor {
    /**
     * Both turning logs on and turning them off use this one key; only the value sent with it
     * differs.
     */
    private const val WIFI_LOGS_ON = "logs:remoteHost"
    private const val DEFAULT_SERVER_WIFI_LOGS = "203.0.113.10"
    /**
     * Public key; a host stored under it replaces the default host.
     */
    const val PREFERENCES_KEY_WIFI_LOGS_SERVER = "server_to_wifi_logs"
    private val houseManager by Di.inject<HouseManager>()
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(ValsavoApplication.context)

    fun sendTurnOnLogs(): Job =
        applicationScope.launch {
            // The host is read once per call, so every device in this run gets the same host.
            val server = preferences.getString(
                PREFERENCES_KEY_WIFI_LOGS_SERVER, DEFAULT_SERVER_WIFI_LOGS
            )!!
            houseManager.getActiveHouse()
                ?.let {
                    WiFiEntityRepository.getAllDevices(it.id)
                        .forEach { entity ->
                            RequestManager.requestManagerScope.launch {
                                // Each send runs in its own coroutine, so a slow device does not
                                // hold up the loop or the other devices.
                                RequestManager.send(entity.naturalId, WIFI_LOGS_ON, server)
                            }
                            // This is logged when the send is started, not when it completes.
                            Timber.d("Отправка устройству ${entity.id} ${entity.type} команды на отправку логов на сервер $server")

                        }
                }

        }

    //Turn off logs on device
    fun sendTurnOffLogs(): Job =
        applicationScope.launch {
            houseManager.getActiveHouse()
                ?.let {
                    WiFiEntityRepository.getAllDevices(it.id)
                        .forEach { entity ->
                            RequestManager.requestManagerScope.launch {
                                // An empty value under the same key is what tells the device to
                                // stop sending logs.
                                RequestManager.send(entity.naturalId, WIFI_LOGS_ON, "")
                            }
                            Timber.d("Отправка устройству ${entity.id} ${entity.type} команды на остановку отправки логов на сервер")
                        }
                }
        }
}
