/*
 * Finds Yoosee cameras on the local network through the ShakeManager broadcast search and keeps
 * the results keyed by device id. register configures ShakeManager and starts connectFlow, which
 * checks network, permission and library state, then restarts shaking every 30 seconds. Results
 * arrive as messages on the handler, which stores parsed devices in localDevices and publishes the
 * whole list to devicesFlow on message 17. The network callback clears the list and starts or
 * stops the search as networks come and go, and startSearch keeps at most one search job running.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.DhcpInfo
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import com.p2p.shake.ShakeManager
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.utils.appScope
import java.net.BindException
import java.net.InetAddress
import java.nio.channels.ClosedSelectorException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import timber.log.Timber

class YooseeLocalManager(
	private val connectivityManager: ConnectivityManager,
	private val wifiManager: WifiManager,
) {

	data class YooseeLocalDevice(
		val id: String,
		val name: String,
		private val flag: Int,
		private val type: Int,
		val address: InetAddress,
		private val rtspFlag: Int
	) {

		val flagValue: Int
			get() = flag

		val typeValue: Int
			get() = type

		fun getAddressValue(): Int {
			return Utils.ipToIntValue(address)
		}
	}

	/**
	 * One extra buffer slot with DROP_OLDEST means tryEmit never fails. A slow collector gets the
	 * newest list, and with no collectors the list is dropped because there is no replay.
	 */
	private val devicesFlow = MutableSharedFlow<List<YooseeLocalDevice>>(
		extraBufferCapacity = 1,
		onBufferOverflow = BufferOverflow.DROP_OLDEST,
	)
	/**
	 * Keyed by device id, so a device reported twice replaces its earlier entry. The concurrent
	 * map lets handler writes and coroutine reads overlap.
	 */
	private val localDevices = ConcurrentHashMap<String, YooseeLocalDevice>()
	private var searchJob: Job? = null

	/**
	 * Функция проверки разрешения [Manifest.permission.ACCESS_COARSE_LOCATION].
	 */
	private val hasCoarseLocationPermission: Boolean
		get() {
			return ContextCompat.checkSelfPermission(
				ValsavoApplication.appContext,
				Manifest.permission.ACCESS_COARSE_LOCATION
			) == PackageManager.PERMISSION_GRANTED
		}

	private val hasNetworkConnection: Boolean
		get() {
			// On API 23+ the active network counts only with Wi-Fi or Ethernet transport. Older
			// versions compare the legacy network type. Cellular alone yields false.
			return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				val activeNetwork = connectivityManager.activeNetwork ?: return false
				val networkCapabilities =
					connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
				networkCapabilities.run {
					hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
						NetworkCapabilities.TRANSPORT_ETHERNET,
					)
				}
			} else {
				@Suppress("DEPRECATION")
				val networkInfo = connectivityManager.activeNetworkInfo ?: return false
				return listOf(
					ConnectivityManager.TYPE_WIFI,
					ConnectivityManager.TYPE_ETHERNET,
				).contains(networkInfo.type)
			}
		}

	/**
	 * Each new or lost network first publishes an empty list, so collectors never keep devices
	 * from the previous network.
	 */
	private val networkCallback: NetworkCallback = object : NetworkCallback() {
		override fun onAvailable(network: Network) {
			clearDevicesAndEmit()
			startSearch()
		}

		override fun onLost(network: Network) {
			clearDevicesAndEmit()
			stopSearch()
		}
	}

	private fun clearDevicesAndEmit() {
		localDevices.clear()

		devicesFlow.tryEmit(localDevices.values.toList())
	}

	private val shakeManager = ShakeManager.getInstance()

	/**
	 * The Handler binds to the Looper of the thread that first reads handler, which is register,
	 * so register must run on a thread with a Looper. Returning false lets the Handler's own
	 * handleMessage run after this callback.
	 */
	private val handlerLazy: Lazy<Handler> = lazy {
		Handler { msg ->
			when (msg.what) {
				// найдено устройство
				18 -> {
					val device = parseDevice(msg.data)
					if (device != null) {
						localDevices[device.id] = device
					}
				}
				// найдено устройство
				20 -> {
					val device = parseDevice(msg.data)
					if (device != null) {
						localDevices[device.id] = device
					}
				}
				// поиск завершён
				17 -> {
					// A coroutine is used because emit suspends and this callback cannot.
					appScope().launch {
						try {
							devicesFlow.emit(localDevices.values.toList())

							Timber.i("Yoosee device search end. Found ${localDevices.size} devices.")
						} catch (e: Exception) {
							Timber.e(e)
						}
					}
				}
				19 -> {
					Timber.i("HANDLE_ID_APDEVICE_END")
				}
			}
			false
		}
	}

	private fun parseDevice(bundle: Bundle): YooseeLocalDevice? {
		// A missing or empty id, or an address that is not an InetAddress, drops the whole result.
		val id = bundle.getString("id")
			?.takeIf { it.isNotEmpty() }
			?: return null

		val name = bundle.getString("name") ?: ""
		val flag = bundle.getInt("flag", 3)
		val type = bundle.getInt("type", 0)
		// Keeps only bit 2. A raw rtspflag of 4 or 6 gives 1, while 3 gives 0.
		val rtspFlag = (bundle.getInt("rtspflag", 0) shr 2) and 1
		@Suppress("DEPRECATION")
		val address =
			bundle.getSerializable("address") as? InetAddress ?: return null

		return YooseeLocalDevice(id, name, flag, type, address, rtspFlag)
	}

	private val handler: Handler by handlerLazy

	/**
	 * Широковещательный адрес текущей сети.
	 */
	private val broadcastAddress: InetAddress
		get() {
			@Suppress("DEPRECATION")
			val dhcp: DhcpInfo = wifiManager.dhcpInfo
			val broadcast = dhcp.ipAddress and dhcp.netmask or dhcp.netmask.inv()
			val quads = ByteArray(4)
			for (k in 0..3) {
				quads[k] = (broadcast shr k * 8 and 0xFF).toByte()
			}
			return InetAddress.getByAddress(quads)
		}

	private val connectFlow = flow<Nothing> {
		// Failed checks throw RetryException, which retryWhen turns into a new attempt after
		// SEARCH_DELAY. The search therefore waits, rather than ends, until network, permission
		// and the P2P library are ready.
		if (!hasNetworkConnection) {
			throw RetryException("Для поиска локальных Yoosee устройств, требуется подключение по LAN")
		}

		if (!hasCoarseLocationPermission) {
			throw RetryException("Для поиска локальных Yoosee устройств требуется разрешение ACCESS_COARSE_LOCATION")
		}

		if (!ValsavoApplication.p2pLoaded) {
			throw RetryException("Библиотека P2P не загружена")
		}

		shakeManager.setInetAddress(broadcastAddress)

		// Never completes on its own; only cancelling searchJob ends it.
		while (true) {
			if (!shakeManager.isShaking) {
				shakeManager.stopShaking()
				shakeManager.shaking()
			}
			delay(SEARCH_DELAY)
		}
	}.retryWhen { cause, _ ->
		delay(SEARCH_DELAY)
		return@retryWhen cause is RetryException
	}.catch {
		if (it is BindException || it is ClosedSelectorException) {
			return@catch
		}

		Timber.e(it)
	}

	fun getDevice(id: String): YooseeLocalDevice? = localDevices[id]

	/**
	 * Returns the live map, so callers see later additions and clears.
	 */
	fun getDevices(): Map<String, YooseeLocalDevice> = localDevices

	fun getDevicesFlow(): MutableSharedFlow<List<YooseeLocalDevice>> = devicesFlow

	fun register() {
		// On API 24+ only the default network is tracked. Older versions get callbacks for every
		// network with internet capability.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			connectivityManager.registerDefaultNetworkCallback(networkCallback)
		} else {
			val request = NetworkRequest.Builder()
				.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
				.build()

			connectivityManager.registerNetworkCallback(request, networkCallback)
		}

		shakeManager.setSearchTime(SEARCH_TIME)
		// Initial address; each search start recomputes it for the current network.
		shakeManager.setInetAddress(broadcastAddress)
		shakeManager.setHandler(handler)

		startSearch()
	}

	fun restartSearch() {
		localDevices.clear()
		devicesFlow.tryEmit(localDevices.values.toList())

		stopSearch()
		startSearch()
	}

	@Synchronized
	fun startSearch() {
		// Stops a second concurrent search when network callbacks and callers both start one.
		if (searchJob?.isActive == true) {
			return
		}

		Timber.i("Запуск поиска Yoosee устройств")
		searchJob = connectFlow.launchIn(appScope())
	}

	@Synchronized
	fun stopSearch() {
		Timber.i("Остановка поиска Yoosee устройств")

		searchJob?.cancel()
		searchJob = null

		// Errors from stopShaking are logged at debug level, so stopping never throws to the
		// caller.
		try {
			ShakeManager.getInstance().stopShaking()
		} catch (e: Exception) {
			Timber.d(e)
		}
	}

	private class RetryException(message: String) : Exception()

	private companion object {

		/**
		 * SEARCH_DELAY is in milliseconds for delay. SEARCH_TIME is the value handed to
		 * setSearchTime.
		 */
		private const val SEARCH_DELAY = 30_000L

		private const val SEARCH_TIME = 5_000L
	}
}
