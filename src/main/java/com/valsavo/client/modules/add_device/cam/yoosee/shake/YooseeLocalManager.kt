/*
 * Finds Yoosee cameras on the local network by running the p2p shake search in repeated rounds and
 * publishing what it finds. init registers a connectivity callback and starts the search; the
 * callback starts the search when a network becomes available and stops it when one is lost,
 * clearing the results both times. searchFlow runs in the application scope: it checks
 * preconditions, then loops forever, starting a shake of SEARCH_TIME ms on the main dispatcher and
 * waiting SEARCH_DELAY between rounds. Found devices go into a concurrent map keyed by id, and
 * each completed shake emits a snapshot list to devicesFlow.
 */
package com.valsavo.client.modules.add_device.cam.yoosee.shake

import android.Manifest
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.hasPermission
import java.net.BindException
import java.net.InetAddress
import java.nio.channels.ClosedSelectorException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.p2p.shake.*

class YooseeLocalManager(private val connectivityManager: ConnectivityManager) {

    @Synchronized
    fun startSearch() {
        // An active job means a loop is already running, so repeated calls (init plus onAvailable)
        // start only one loop.
        val searchJobActive = searchJob?.isActive == true
        if (searchJobActive) {
            return
        }
        Timber.tag("[Yoosee]").d("Запуск поиска Yoosee устройств")
        searchJob = searchFlow.launchIn(applicationScope)
    }

    // The map is cleared and an empty list is emitted first, so collectors drop stale devices
    // before the new search. This method is not synchronized; stopSearch and startSearch each take
    // the lock separately.
    fun restartSearch() {
        devices.clear()
        devicesFlow.tryEmit(devices.values.toList())
        stopSearch()
        startSearch()
    }

    @Synchronized
    fun stopSearch() {
        Timber.tag("[Yoosee]").d("Остановка поиска Yoosee устройств")
        searchJob?.cancel()
        searchJob = null
        try {
            // Cancelling the job does not end a shake that has already started, so closeShake is
            // called too. Failures here are only logged.
            shakeManager.closeShake()
        } catch (e: Exception) {
            Timber.tag("[Yoosee]").e(e)
        }
    }

    private val shakeManager: ShakeManager = ShakeManager.getInstance()

    // A device found again replaces its earlier entry. Entries stay across rounds until
    // restartSearch or a network change clears them.
    private val devices = ConcurrentHashMap<String, YooseeLocalDevice>()
    val localDevices: Map<String, YooseeLocalDevice> get() = devices

    // A collector that subscribes later sees only the next emission. tryEmit never suspends,
    // because a full buffer drops its oldest list.
    private val devicesFlow = MutableSharedFlow<List<YooseeLocalDevice>>(
        replay = 0, // нет памяти о последнем эмите
        extraBufferCapacity = 1, // буфер на 1 элемент
        onBufferOverflow = BufferOverflow.DROP_OLDEST // если буфер переполнен, удаляем самый старый
    )
    val localDevicesFlow get() = devicesFlow

    private var searchJob: Job? = null

    private val searchFlow = flow<Unit> {
        // без сети, разрешения на геолокацию или загруженного p2p поиск откладывается до повтора
        if (isNetworkAvailable().not()) throw RetryException()

        if (hasLocationPermission().not())
            throw RetryException()

        if (ValsavoApplication.p2pLoaded.not())
            throw RetryException()

        while (true) {

            // If a shake is still running, the round starts nothing and only waits SEARCH_DELAY.
            withContext(Dispatchers.Main) {

                val isShaking = shakeManager.isShaking
                if (isShaking) {
                    return@withContext
                }

                val shakeListener = object : ShakeListener() {

                    override fun onError(e: Throwable) {
                        Timber.tag("[Yoosee]").w("onError shaking : $e")
                    }

                    override fun onCompleted() {
                        Timber.tag("[Yoosee]").w("onCompleted shaking")

                        try {
                            // The snapshot holds every device found since the last clear, not just
                            // devices from this round.
                            devicesFlow.tryEmit(devices.values.toList())
                            val message = "Yoosee device search end. Found ${devices.size} devices."
                            Timber.tag("[Yoosee]").d(message)
                        } catch (e: Throwable) {
                            Timber.tag("[Yoosee]").d(e)
                        }
                    }

                    override fun onStart() {
                        Timber.tag("[Yoosee]").w("onStart shaking")
                    }

                    override fun onNext(device: LocalDevice?) {
                        Timber.tag("[Yoosee]").w("onNext(MainActivity.java:37):$device")

                        device ?: return

                        val naturalId = device.id
                        val id = device.id
                        val name = device.name ?: ""
                        val flag = device.flag
                        val type = device.type
                        // A literal IP string is parsed without a lookup. If parsing fails, the
                        // exception is thrown inside the listener callback.
                        val addr = InetAddress.getByName(device.ip)
                        val rtspFlag = device.rtspflag

                        devices[naturalId] = YooseeLocalDevice(
                            naturalId = id,
                            name = name,
                            flag = flag,
                            type = type,
                            address = addr,
                            rtspFlag = rtspFlag
                        )
                    }
                }

                delay(300)
                shakeManager.setSearchTime(SEARCH_TIME).shaking(shakeListener)
            }

            delay(SEARCH_DELAY)
        }
    }.retryWhen { cause, _ ->
        // повтор после паузы только для невыполненных условий поиска
        delay(SEARCH_DELAY)
        // Every failure first waits SEARCH_DELAY (30000 ms). RetryException then restarts the flow
        // from the precondition checks. Any other cause goes to catch, which ends the flow, so the
        // job finishes and a later startSearch can launch a new loop.
        cause is RetryException
    }.catch { e ->
        val isBindException = e is BindException
        val isSelector = e is ClosedSelectorException
        // ошибки сокета не логируются
        if (!isBindException && !isSelector) {
            Timber.tag("[Yoosee]").d(e)
        }
    }

    data class YooseeLocalDevice(
        val naturalId: String,
        val name: String,
        val flag: Int,
        val type: Int,
        val address: InetAddress,
        val rtspFlag: Int
    ) {

        /**
         * This value is computed from address on every read.
         */
        val addressBytes: Int get() = Utils.ipToIntValue(address)

    }

    private fun hasLocationPermission(): Boolean =
        ValsavoApplication.context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(): Boolean {
        // The active network must use a Wi-Fi or Ethernet transport. A cellular-only connection
        // returns false, so the search keeps retrying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            return listOf(
                NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_ETHERNET
            ).any(capabilities::hasTransport)
        } else {
            // Below API 23 the same rule is checked through the deprecated network type constants.
            val activeNetwork = connectivityManager.activeNetworkInfo ?: return false
            return listOf(
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_ETHERNET
            ).any {
                activeNetwork.type == it
            }
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // emitDevices clears the map and emits an empty list before the new search begins.
            emitDevices()
            startSearch()
        }

        override fun onLost(network: Network) {
            emitDevices()
            stopSearch()
        }
    }

    // The map is cleared before emitting, so this always emits an empty list.
    private fun emitDevices() {
        devices.clear()
        devicesFlow.tryEmit(devices.values.toList())
    }

    // Returns null when the id is not among the current results.
    fun getLocalDevice(naturaId: String): YooseeLocalManager.YooseeLocalDevice? {
        return devices[naturaId]
    }

    fun init() {
        // API 24 and above track the default network. Older versions register for any network with
        // internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
                .also { request ->
                    connectivityManager.registerNetworkCallback(request, networkCallback)
                }
        }
        // The search also starts here, and onAvailable may call startSearch again; the active-job
        // check turns that second call into a no-op.
        startSearch()
    }

    // This marker cause is the only one retryWhen restarts on.
    private class RetryException : Exception()

    // SEARCH_TIME (5000 ms) goes to setSearchTime. Together with the 300 ms pre-delay and the
    // 30000 ms SEARCH_DELAY, rounds begin at least 30.3 s apart.
    companion object {

        // Таймаут между поисками.
        private const val SEARCH_DELAY = 1000L * 30L

        // Длительность одного поиска, мс
        private const val SEARCH_TIME = 5000

    }

}
