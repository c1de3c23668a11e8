/*
 * Keeps the local houses in step with the server by calling the downloader's syncHouses at
 * start-up, on a house-sync broadcast while a Wi-Fi or mobile network is active, and whenever the
 * network tracker reports the network available again. subscribe wires these triggers: it
 * registers the receiver and launches two flows in a private scope, one mapping the tracker's
 * booleans into networkStateFlow and one reacting to its states. unsubscribe tears both down, so
 * it belongs after subscribe. syncNewWifiDevices pushes a house's pending Wi-Fi devices up before
 * the next sync.
 */
package com.valsavo.client.modules.house

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.repositories.house.sync.HousesDownloader
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.connection.NetworkStatusTracker.NetworkState
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class HousesSynchronizerInteractor {
    /**
     * The SupervisorJob keeps a failure in one launched flow from cancelling the other; once
     * unsubscribe cancels this scope it stays cancelled.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("HousesDownloaderScope"))

    /**
     * Starts as available, and a StateFlow drops a value equal to its current one, so the tracker
     * first reporting true adds no sync beyond the one in subscribe; only a lost-then-available
     * change does.
     */
    private val networkStateFlow = MutableStateFlow<NetworkState>(NetworkState.NetworkAvailableState)

    private val downloader by Di.inject<HousesDownloader>()
    private val networkStatusTracker by Di.inject<NetworkStatusTracker>()

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent also returns here, since null never equals the action string.
            if (intent?.action != "com.valsavo.client.action.ACTION_HOUSES_SYNC") return
            if (HouseManager.DEMO) return
            val status = getConnectivityStatus()
            if (status == HAS_INTERNET) downloader.syncHouses()
        }
    }

    private suspend fun uploadWifiDevicesOfHouseIfNeed(house: House) {
        withContext(dispatcherIO) {
            // Devices with sync 1 are waiting for upload; uploaded ones are set to 2 below.
            val wifiEntities = WiFiEntityRepository.getAllDevices(house.id, false).filter { it.sync == 1 }
            if (wifiEntities.isEmpty()) return@withContext
            wifiEntities.forEach { device ->
                try {
                    if (!HouseUploader.uploadDevice(house.houseIdV5, device.toDeviceAddBody(device.challenge))) return@forEach
                } catch (ex: Exception) {
                    // The failure is logged and only this device is skipped, so the loop still
                    // uploads the rest.
                    Timber.w(ex)
                    return@forEach
                }
                // Marked 2 only once the server took the device (or its upload was queued for a
                // retry); a failed device keeps sync == 1, so a later call uploads it again.
                device.sync = 2
                device.updateInDb()
            }
        }
    }

    /**
     * 1 - connected, 2 - not connected
     */
    fun getConnectivityStatus(): Int {
        val cm: ConnectivityManager by Di.inject()
        val activeNetwork = cm.activeNetworkInfo
        if (null != activeNetwork) {
            // Only Wi-Fi and mobile networks count; no active network or any other type gives
            // DOESNT_HAVE_INTERNET.
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) return HAS_INTERNET
            if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) return HAS_INTERNET
        }
        return DOESNT_HAVE_INTERNET
    }

    fun subscribe() {
        downloader.syncHouses()

        ContextCompat.registerReceiver(
            ValsavoApplication.context,
            broadcastReceiver,
            IntentFilter("com.valsavo.client.action.ACTION_HOUSES_SYNC"),
            ContextCompat.RECEIVER_EXPORTED
        )

        networkStatusTracker.watchNetwork()
            .onEach { isNetworkAvailable ->
                val networkState = if (isNetworkAvailable) {
                    NetworkState.NetworkAvailableState
                } else {
                    NetworkState.NetworkLostState
                }
                // Emitting into a StateFlow does not suspend; repeated equal states are merged, so
                // the second flow runs once per change.
                networkStateFlow.emit(networkState)
            }
            .launchIn(scope)

        networkStateFlow
            .onEach { state ->
                if (state is NetworkState.NetworkAvailableState) {
                    downloader.syncHouses()
                }
            }
            .launchIn(scope)
    }

    suspend fun syncNewWifiDevices(house: House) = withContext(dispatcherIO) {
        val wifiEntities = WiFiEntityRepository.getAllDevices(house.id, false)
        // Devices that have not been assigned an id yet
        val newWifiEntities = wifiEntities.filter { it.id?.isEmpty() == true }
        // A null id does not count as new, because null?.isEmpty() is null rather than true; with
        // ids "", null and "a" only the first makes the method go on.
        if (newWifiEntities.isEmpty()) return@withContext
        // Uploads first, then syncHouses runs once the uploads have finished.
        uploadWifiDevicesOfHouseIfNeed(house)
        downloader.syncHouses()
    }

    fun unsubscribe() {
        try {
            // The scope is cancelled before unregistering, so if unregisterReceiver throws, as it
            // does for a receiver not registered, the flows are already stopped and the error is
            // only logged.
            scope.cancel()
            ValsavoApplication.context.unregisterReceiver(broadcastReceiver)
        } catch (ex: Exception) {
            Timber.w(ex)
        }
    }

    companion object {
        const val SYNCHRONIZE_DELAY = 5L
        const val HAS_INTERNET = 1
        const val DOESNT_HAVE_INTERNET = 2
    }
}
