/*
 * Adds a camera by joining the open Wi-Fi access point it broadcasts, then handing it the home
 * network credentials. A scan result or the current connection whose SSID matches ssidPattern
 * supplies a camera number, from which the device id (did) is fetched. The device then joins that
 * access point, and the process is bound to it. When the connected SSID contains the number,
 * wifiConnectedState turns true and connectToCamera polls until a connection id comes back. It
 * then sends time, record plan, PTZ and Wi-Fi commands, restores the home network and opens the
 * properties screen. stateRelay drives the screens: 1 is the start, 7 is search or manual Wi-Fi
 * choice, and 3 is connecting.
 */
package com.valsavo.client.modules.add_device.cam.inew

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.SupplicantState
import android.os.Build
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.AddView
import com.valsavo.client.modules.add_device.BaseAddPresenter
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.add.ReturnToAppInteractor
import com.valsavo.client.modules.add_device.cam.utils.WifiSupport
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamDidRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamSnapshotRepository
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import com.utils.CmdCallBack
import com.utils.CmdUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber

/**
 * wifiSsid, wifiPassword and wifiEncrypt describe the home network: they are sent to the camera by
 * CMD_Set_WIFI, and wifiSsid is re-added on the phone once configuration succeeds.
 */
class AddINewCamPresenter(
    deviceTypeKey: String,
    private val wifiSsid: String,
    private val wifiPassword: String,
    private val wifiEncrypt: Int
) : BaseAddPresenter(
    deviceTypeKey = deviceTypeKey
) {

    /**
     * Set to true only by onConnectToNetwork, and collected in bind, where each true value starts
     * connectToCamera. A StateFlow drops an equal value, so a second true while already true
     * starts nothing. A collector added by a later bind gets the current true at once.
     */
    private val wifiConnectedState = MutableStateFlow(false)

    /**
     * Starts watching for the return from Wi-Fi settings in nextBtnClicked, and is cleared once
     * the camera network is seen or the presenter is removed.
     */
    private val returnToAppInteractor = ReturnToAppInteractor(ValsavoApplication.context)

    /**
     * Routes scan results to onFoundNetworks and connection events to onConnectToNetwork; the
     * location-request callback does nothing.
     */
    internal val scanWifiInteractor = ScanWifiInteractor(object : ScanWifiInteractor.ScanWifiResultListener {

        override fun onNetworkReceived(networks: Map<String, Network>) {
            onFoundNetworks(networks)
        }

        override fun onNetworkConnected(network: android.net.Network) {
            onConnectToNetwork()
        }

        override fun onNeedCreateLocationRequest() {

        }

    })

    /**
     * Stays -1 until INewCamConnectionRepository.connect returns a non-negative id. It is the
     * target of every CmdUtil command and is passed to stopAddingNewCam on destroy.
     */
    internal var cameraId: Int = -1

    /**
     * Reacts only to command 2434: it stores the bytes as a snapshot under naturalId, then runs
     * callback. Every other command is ignored.
     */
    class ConnectCallback(
        private val naturalId: String,
        val callback: () -> Unit
    ) : CmdCallBack() {

        override fun CmdResponse(cmd: Int, obj: JSONObject?, data: ByteArray?) {
            if (cmd == 2434) {
                // получили jpeg картинку: сохраняем снимок и вызываем коллбек
                INewCamSnapshotRepository.saveSnapshot(naturalId, data!!)
                callback.invoke()
            }
        }

    }

    /**
     * Opens an adding session on construction; destroyPresenter closes it with stopAddingNewCam.
     */
    init {
        Timber.i("Bind with neededWifiSsid $wifiSsid")
        INewCamConnectionRepository.startAddingNewCam()
    }

    override val timeoutSec
        get() = ADD_TIMEOUT

    /**
     * Cleared in destroyPresenter so the connect flow's filters drop any later tick.
     */
    private var active: Boolean = true

    internal var searchJob: Job? = null
    /**
     * Filled asynchronously by requestDid and reset to null with the camera number;
     * connectToCamera waits until it is non-null.
     */
    internal var did: String? = null
    internal var wasCameraFound = false

    private var cameraNumber: String? = null

    /**
     * Sets the camera number, and so starts the did lookup, before checking the current
     * connection, so the id is fetched even when the phone is already on the camera's access
     * point. Each real switch counts an attempt. When the sixth switch is needed, it gives up
     * instead: it clears the number and did, returns to state 7 and stops the scan.
     */
    private fun switchToNetwork(item: String) {
        Timber.d("Найдена сеть камеры, проверка возможности подключения к ее точке доступа")
        val network = foundNetworks?.get(item) ?: return

        val number = ssidPattern.matchEntire(item)?.groups?.get(1)?.value ?: return
        setCameraNumber(number)

        // getConnectionInfo may report the SSID in quotes, so this uses contains instead of
        // equality.
        if (scanWifiInteractor.getConnectionInfo().ssid?.contains(network.ssid) == true) {
            Timber.d("Уже находимся в ее точке доступа")
            return
        }

        attemptCount++
        if (attemptCount > 5) {
            setCameraNumber(null)
            stateRelay.tryEmit(7)
            searchJob?.cancel()
            return
        }

        Timber.d("Переключаемся на ее точку доступа, ssid = ${network.ssid}")
        addWifiNetwork(network.ssid)
    }

    private val connectivityManager by Di.inject<ConnectivityManager>()

    /**
     * Holds at most one registered request; unregisterCallback sets it back to null.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * One-shot request for a Wi-Fi network. On the first onAvailable, the process is bound to that
     * network only if the connected SSID equals the camera's, so sockets reach the camera instead
     * of the default network. In any other case it unbinds. Either way the callback then
     * unregisters itself.
     */
    private fun requestCameraNetwork(ssid: String) {
        val networkRequestBuilder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        unregisterCallback(networkCallback)
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) {
                if (currentSsid == ssid) {
                    // привязываем процесс к сети, которую предоставляет камера
                    unbindProcessFromNetwork()
                    bindToNetwork(network)
                } else {
                    unbindProcessFromNetwork()
                }
                unregisterCallback(networkCallback)
            }
        }

        connectivityManager.requestNetwork(networkRequestBuilder.build(), networkCallback!!)
    }

    /**
     * Passing null restores default routing. API 23 and above use bindProcessToNetwork; older
     * versions use the static setProcessDefaultNetwork.
     */
    private fun unbindProcessFromNetwork() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(null)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ConnectivityManager.setProcessDefaultNetwork(null)
        } else {
            false
        }


    private fun bindToNetwork(network: android.net.Network?) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(network)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ConnectivityManager.setProcessDefaultNetwork(network)
        } else {
            false
        }

    /**
     * Returns an empty string unless the supplicant reports COMPLETED, so a half-finished
     * association never equals the camera SSID. Surrounding quotes are stripped.
     */
    private val currentSsid: String
        get() = with(scanWifiInteractor) {
            val connectionInfo = getConnectionInfo()
            if (connectionInfo.supplicantState == SupplicantState.COMPLETED) {
                connectionInfo.ssid.removeSurrounding("\"")
            } else {
                ""
            }
        }

    /**
     * Falls back to "Europe/Moscow" when the default zone id is empty or contains "current".
     */
    private val timeZoneId: String
        get() {
            val id = TimeZone.getDefault().id
            return if (id.contains("current") || id.isEmpty()) "Europe/Moscow" else id
        }

    /**
     * Platform errors from unregistering are swallowed, and the field is cleared in every case, so
     * calling it again does nothing.
     */
    private fun unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback?) {
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) {

            } finally {
                this.networkCallback = null
            }
        }
    }

    /**
     * Null also clears did. A number starts a new lookup, but the previous did stays until that
     * lookup finishes.
     */
    internal fun setCameraNumber(number: String?) {
        cameraNumber = number
        if (number == null) {
            did = null
        } else {
            requestDid(number)
        }
    }

    private fun requestDid(number: String) = presenterScope.launch {
        did = INewCamDidRepository.getNaturalId(number)
    }

    /**
     * Reuses the saved configuration by id when one exists; otherwise it adds a configuration with
     * no password.
     */
    private fun addWifiNetwork(wifiname: String) {
        val existsId = WifiSupport.isExsits(wifiname, ValsavoApplication.context)
        if (existsId == null) {
            WifiSupport.addNetWork(
                WifiSupport.createWifiConfig(wifiname, null,
                    WifiSupport.WifiCipherType.WIFICIPHER_NOPASS),
                ValsavoApplication.context
            )
        } else {
            WifiSupport.addNetWork(existsId, ValsavoApplication.context)
        }
    }

    private fun removeWifiNetwork(wifiname: String) {
        val existsId = WifiSupport.isExsits(wifiname, ValsavoApplication.context)
        if (existsId == null) {
            WifiSupport.removeNetWork(
                WifiSupport.createWifiConfig(wifiname, null,
                    WifiSupport.WifiCipherType.WIFICIPHER_NOPASS),
                ValsavoApplication.context
            )
        } else {
            WifiSupport.removeNetWork(existsId, ValsavoApplication.context)
        }
    }

    /**
     * Stops the scan, closes the session with cameraId and sets active to false so pending connect
     * ticks are dropped. It then drops the network request and unbinds, so app traffic goes back
     * to the default network.
     */
    override fun destroyPresenter() {
        super.destroyPresenter()
        searchJob?.cancel()
        INewCamConnectionRepository.stopAddingNewCam(cameraId)
        active = false
        unregisterCallback(networkCallback)
        unbindProcessFromNetwork()
    }

    /**
     * From state 1 it moves to 7. On Android Q and above it does no automatic search: it clears
     * the number and cancels the scan, leaving the choice to the settings screen. Below Q it
     * starts the countdown and the scan ticker. In state 7 a press opens Wi-Fi settings after
     * registering the return listener with the pattern and this activity's class.
     */
    override fun nextBtnClicked() {
        if (stateRelay.value == 1) {
            Timber.d("Начался поиск сети камеры по нажатию")
            // в самом первом стейте при нажатии на кнопку начинается поиск камеры
            stateRelay.tryEmit(7)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setCameraNumber(null)
                searchJob?.cancel()
            } else {
                startCountdown()
                startSearchingAp()
            }
        } else if (stateRelay.value == 7) {
            Timber.d("Открытие списка wi-fi сетей по нажатию")
            view?.apply {
                // отслеживаем возврат из настроек wi-fi
                returnToAppInteractor.startListeningWiFiChange(ssidPattern, (this as BaseActivityMvp).javaClass)
                openWifiSettings()
            }
        }
    }

    private var attemptCount = 0

    /**
     * Every second it asks for a new scan and replays the last known results through
     * onFoundNetworks. An exception is logged, and the flow then completes, so the ticker stops.
     * Both the ticks and the work run on dispatcherIO.
     */
    private fun startSearchingAp() {
        searchJob?.cancel()
        var i = 0
        searchJob = tickerFlow(1.toDuration(DurationUnit.SECONDS))
            .onEach {
                i++
                Timber.d("Попытка #$i")

                scanWifiInteractor.startScan()

                if (foundNetworks != null) {
                    onFoundNetworks(foundNetworks!!)
                }
            }
            .catch { Timber.e(it) }
            .flowOn(dispatcherIO)
            .launchIn(presenterScope)
    }

    override fun unbind() {
        scanWifiInteractor.unsubscribe(view?.context)
        super.unbind()
    }



    /**
     * Subscribes the scanner and the connection collector, then checks whether the phone is
     * already on a camera network, for example after returning from settings. A quoted SSID such
     * as "CAM-0A-123456" in quotes still matches, because the leading and trailing .* take the
     * quotes, and it gives the number 123456. If more than five switch attempts have already been
     * used, it restarts in state 3 with a countdown and a new scan.
     */
    override fun bind(view: AddView) {
        super.bind(view)

        scanWifiInteractor.subscribe(view.context)

        wifiConnectedState
            .filter { it }
            .onEach { connectToCamera() }
            .launchIn(presenterScope)

        val ssid = scanWifiInteractor.getConnectionInfo().ssid ?: return
        val number = ssidPattern.matchEntire(ssid)?.groups?.get(1)?.value
        if (number != null) {
            setCameraNumber(number)
            returnToAppInteractor.clearState()
            if (attemptCount > 5) {
                stateRelay.tryEmit(3)
                startCountdown()
                startSearchingAp()
            }
        }
    }

    /**
     * Last scan result keyed by SSID, replayed on each scan tick.
     */
    private var foundNetworks: Map<String, Network>? = null

    /**
     * Ignored in state 7. When several camera networks are present, the map's iteration order
     * decides which one is used.
     */
    fun onFoundNetworks(networks: Map<String, Network>) {
        if (stateRelay.value == 7) {
            return
        }
        foundNetworks = networks

        val networkSsid = networks.keys
            .filter { ssidPattern.containsMatchIn(it) }
            .firstOrNull()

        if (networkSsid != null) {
            switchToNetwork(networkSsid)
        }
    }

    /**
     * Needs a known camera number and an SSID that contains it. All quotes are removed for
     * cameraSsid, and the network request is registered before the flag is set, so binding is
     * under way when connectToCamera starts.
     */
    fun onConnectToNetwork() {
        val ssid = scanWifiInteractor.getConnectionInfo().ssid ?: return
        val number = cameraNumber ?: return
        if (ssid.contains(number)) {
            cameraSsid = ssid.replace("\"", "")
            returnToAppInteractor.clearState()
            requestCameraNetwork(cameraSsid)
            wifiConnectedState.tryEmit(true)
        }
    }

    private fun replaceWifiNetwork() {
        removeWifiNetwork(cameraSsid)
        addWifiNetwork(wifiSsid)
    }

    /**
     * Assigned only in onConnectToNetwork, before wifiConnectedState becomes true, so
     * replaceWifiNetwork always sees it set.
     */
    private lateinit var cameraSsid: String

    /**
     * Every AP_CONNECT_TIMEOUT seconds a tick tries to connect once did is known and the presenter
     * is active. A null id becomes -1 and is skipped; a valid id is stored and configureCamera
     * runs. A CamConnectionException restarts the chain, up to five times. Everything upstream of
     * the first flowOn runs on dispatcherIO, and the completion handling runs on Main.
     */
    private fun connectToCamera() {
        stateRelay.tryEmit(3)
        doneConnectingState(0)

        tickerFlow(AP_CONNECT_TIMEOUT.toDuration(DurationUnit.SECONDS))
            .filter { active && did != null }
            .map { INewCamConnectionRepository.connect(did!!) }
            .map { id -> id ?: -1 }
            .filter { it >= 0 && active }
            .onEach { cameraId = it }
            .onEach { configureCamera() }
            .retry(5) { it is CamConnectionException }
            .flowOn(dispatcherIO)
            .onEach {
                // Runs before the did check: forgets the camera access point and re-adds the home
                // SSID in every case.
                replaceWifiNetwork()

                val cameraDid = did
                // did is null here only if the number was cleared while configuration ran; the
                // flow then goes back to state 7.
                if (cameraDid == null) {
                    view?.showToast(R.string.connection_wifi_error)
                    setCameraNumber(null)
                    stateRelay.tryEmit(7)
                    searchJob?.cancel()
                } else {
                    // Registers the adding of the device before the properties screen is opened,
                    // and sets wasCameraFound just before.
                    presenterScope.launch {
                        wasCameraFound = true
                        Timber.d("Camera $cameraDid connected")
                        AddDeviceRepository.startedAddingINewCam(cameraDid, deviceTypeKey)
                        openPropertiesSettings(cameraDid)
                    }
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    /**
     * The flags persist across retries, so a restart sends only the commands that have not
     * succeeded.
     */
    private var timeConfigured = false
    private var recordPlanConfigured = false
    private var ptzConfigured = false

    /**
     * Each failed command throws CamConnectionException, which the retry(5) in connectToCamera
     * catches to restart the connect flow, at most five times; a restart skips the steps already
     * done and goes on with the rest.
     */
    private suspend fun configureCamera() {
        withContext(dispatcherIO) {
            if (!timeConfigured) {
                // Uses the device's default zone at format time; timeZoneId sends the matching
                // zone id next to it.
                val time = dateFormat.format(Date())
                val timeZone = timeZoneId
                Timber.d("Отправка команды на установку времени, time = $time, timezone = $timeZone")
                timeConfigured = CmdUtil.CMD_Set_DateTime(cameraId, time, timeZone)
                if (!timeConfigured) {
                    Timber.d("Произошла ошибка")
                    throw CamConnectionException()
                }
                delay(300)
            }

            if (!recordPlanConfigured) {
                Timber.d("Отправка команды CmdUtil.CMD_Set_Record_Plan(id, 3, 00:00:00, 00:00:00, 0)")
                recordPlanConfigured = CmdUtil.CMD_Set_Record_Plan(cameraId, 3, "00:00:00", "00:00:00", 0)
                if (!recordPlanConfigured) {
                    Timber.d("Произошла ошибка")
                    throw CamConnectionException()
                }
                delay(300)
            }

            if (!ptzConfigured) {
                Timber.d("Отправка команды CmdUtil.CMD_Set_PTZ_Info(id, 3, 00:00:00, 00:00:00, 0)")
                ptzConfigured = CmdUtil.CMD_Set_PTZ_Info(cameraId, false, 0, false, false)
                if (!ptzConfigured) {
                    Timber.d("Произошла ошибка")
                    throw CamConnectionException()
                }
                delay(300)
            }

            Timber.d("Отправка данных текущей wi-fi сети (ssid = $wifiSsid)")
            // This step has no flag, so it is sent again on every restart. doneConnectingState(1)
            // is reported only after it succeeds and a 500 ms wait.
            if (!CmdUtil.CMD_Set_WIFI(cameraId, wifiSsid, wifiPassword, wifiEncrypt)) {
                Timber.d("Произошла ошибка")
                throw CamConnectionException()
            } else {
                Timber.d("Успешно")
                delay(500)
                doneConnectingState(1)
            }
        }
    }

    override fun removePresenter(viewId: String) {
        super.removePresenter(viewId)
        returnToAppInteractor.clearState()
    }

    /**
     * Unbinds first so the next screen uses the default network, then finishes the current
     * activity and starts the properties screen for cameraDid.
     */
    internal fun openPropertiesSettings(cameraDid: String) {
        unbindProcessFromNetwork()
        (context() as? Activity)?.finish()
        context()?.startActivity(PropertiesSettingActivity.newIntent(context()!!, cameraDid, deviceTypeKey))
    }

    companion object {

        /**
         * Period in seconds between connect attempts in connectToCamera.
         */
        private const val AP_CONNECT_TIMEOUT = 2L

        /**
         * Whole adding timeout in seconds, returned by timeoutSec.
         */
        private const val ADD_TIMEOUT = 120L

        private const val SCAN_AP_PERIOD = 5

        /**
         * Matches a whole SSID containing "0A-" followed by 5 to 10 digits, which become group 1.
         * For "CAM-0A-123456" the group is "123456"; with more than ten digits, the group keeps
         * the first ten.
         */
        private val ssidPattern = ".*0A-(\\d{5,10}).*".toRegex()

        private val dateFormat = SimpleDateFormat("yyyy.MM.dd.HH.mm.ss", Locale.US)

    }

}
