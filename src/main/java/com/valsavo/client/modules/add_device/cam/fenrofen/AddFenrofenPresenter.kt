/*
 * Runs the step-by-step flow for adding a camera, in one of two ways: through the camera's own
 * access point, or by scanning for the camera's serial number. The current step is an integer in
 * stateFlow. The init collector reacts to every step by updating the view and setting the state of
 * both buttons. Clicks and back presses mostly move the step by plus or minus one. On the
 * access-point path, a token is fetched first. checkCurrentNetwork then notices the phone joining
 * the camera's network, and setAp sends the camera the home network credentials. Once the phone
 * reconnects, an owner polls the server camera list and a guest polls the guest device API. On the
 * scan path, each serial that is found polls the server list. Both paths end in COUNT_DOWN and
 * then FINDED, which hands the device id to saveAfterAdding.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import android.net.Network
import android.net.wifi.WifiManager
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.callback.IAddDeviceCallback
import com.fenrofen.sdk.callback.IGetTokenCallback
import com.fenrofen.sdk.listener.CameraSearchListener
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.fenrofen.sdk.utils.MangerCameraScanUtils
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.FenrofenApi
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.base.utils.syncTimeFenrofen
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.modules.add_device.add_new_device.main.AddDeviceParamsInteractor
import com.valsavo.client.modules.add_device.cam.utils.RouteRequestsInteractor
import com.valsavo.client.modules.add_device.cam.utils.WifiSupport
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenModelRepository
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenConnectHotspot
import com.valsavo.client.repositories.analytics.logFenrofenConnectQRCode
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

class AddFenrofenPresenter(
    val family: DeviceTypeFamily,
    var model: String
) : BasePresenter<AddFenrofenView>() {

    /**
     * Created the first time startScanForFindCameraIp runs, then reused for later attempts.
     */
    lateinit var deviceController: FenrofenDeviceController
    var updateTokenJob: Job? = null
    /**
     * Token passed to deviceController.updateToken before setAp. It comes from the SDK for owners
     * and from the backend for guests, and is cleared whenever the access-point path re-enters
     * CONFIG or SHOWQR_GOTOSET.
     */
    var mToken2: String? = null
    var nameDevice: String? = null

    var mCameraInfo: CameraInfo? = null
    /**
     * Which count-down stage the view shows. It is 0 once the camera is detected (access point
     * joined or serial found) and 1 once registering the device starts.
     */
    var state_count_down = 0

    private var countingDown = false
    /**
     * SSID of the camera access point the phone joined. While it is non-null, checkCurrentNetwork
     * ignores further joins, and onCameraDetectedAP matches server device names against it.
     */
    private var apSsid: String? = null
    private var deviceId: String? = null
    /**
     * Keeps the polling loops alive: the recursion in onCameraDetected and onCameraDetectedAP, and
     * the while loop in startWaitDevice. It is cleared on entering CONFIG, SHOWQR_GOTOSET or RETRY
     * and in destroyPresenter, which ends those loops.
     */
    internal var retrying = false
    /**
     * Set after setAp succeeds. The next connectivity callback consumes it and starts polling for
     * the new camera.
     */
    internal var checkPending = false
    internal lateinit var managerCameraScan: MangerCameraScanUtils

    val errorText: Int by lazy { paramsInteractor.getNextButtonRetryText() }
    private val camerasInteractor: FenrofenCamerasInteractor by Di.inject()
    private val wifiManager: WifiManager by Di.inject()
    private val fenrofenApi: FenrofenApi by Di.inject()

    var mToken: String? by MTokenObservable(null, this)

    private val paramsInteractor = AddDeviceParamsInteractor()

    /**
     * Only the connectivity callback is used; it re-checks the current Wi-Fi network. The other
     * two callbacks do nothing.
     */
    private val scanWifiInteractor = ScanWifiInteractor(object : ScanWifiInteractor.ScanWifiResultListener {
        override fun onNetworkConnected(network: Network) {
            this@AddFenrofenPresenter.onNetworkConnected()
        }

        override fun onNeedCreateLocationRequest() {
        }

        override fun onNetworkReceived(networks: Map<String, com.valsavo.client.smart_camera.add.Network>) {
        }
    })

    /**
     * Step constants are ordered so that next and back can be plain increments and decrements.
     * StateFlow drops a value equal to the current one, so re-emitting the same step does not run
     * the collector again.
     */
    internal val stateFlow = MutableStateFlow(VIEW_STATE_INIT)
    /**
     * Pair of (enabled, text id). A text id of -1 means no label.
     */
    private val nextButtonFlow = MutableStateFlow(Pair(false, -1))
    private val secondButtonFlow = MutableStateFlow(Pair(false, -1))

    /**
     * Serials reported by the scanner. Duplicates are allowed here and removed when the server
     * list is matched.
     */
    internal val addedSerials = ObservableList<String>(ArrayList())
    /**
     * Chosen at the PULSING step by which button was pressed. It decides the branch taken in
     * CONFIG, SHOWQR_GOTOSET, next and back.
     */
    private var connectVia: ConnectVia = ConnectVia.ConnectViaAP
    /**
     * Stays true until a token has been obtained. Until then, checkCurrentNetwork ignores joins to
     * a camera access point.
     */
    internal var needsToken = true
    /**
     * Home network settings. setAp and the camera scanner read them when they start, so they must
     * be set beforehand.
     */
    var encryptType = 2
    var password = ""
    var ssid = ""

    init {
        stateFlow
            .onEach { state ->
                Timber.d("State $state")
                // Every step except INIT first disables both buttons, so steps that set none, such
                // as NETWORK or COUNT_DOWN, show no buttons.
                val isInit = state == VIEW_STATE_INIT
                getView()?.setToolbarText(R.string.add_device_title)
                getView()?.showFaqButton(paramsInteractor.faqAvailable(model))
                if (!isInit) {
                    nextButtonFlow.emit(Pair(false, -1))
                    secondButtonFlow.emit(Pair(false, -1))
                }
                when (state) {
                    // Reached by going back from POWER (0 - 1 = -1); it closes the screen.
                    VIEW_STATE_INIT -> {
                        nextButtonFlow.emit(Pair(false, TEXT_NEXT))
                        getView()?.finish()
                    }

                    VIEW_STATE_POWER -> {
                        nextButtonFlow.emit(Pair(true, TEXT_NEXT))
                        getView()?.showPowerState()
                    }

                    VIEW_STATE_PULSING -> {
                        nextButtonFlow.emit(Pair(true, TEXT_AP))
                        secondButtonFlow.emit(Pair(true, TEXT_QR))
                        getView()?.showPulsingState()
                    }

                    VIEW_STATE_NETWORK -> {
                        getView()?.showNetworkState()
                    }

                    VIEW_STATE_CONFIG -> {
                        retrying = false
                        when (connectVia) {
                            is ConnectVia.ConnectViaAP -> {
                                apSsid = null
                                countingDown = false
                                mToken2 = null
                                checkPending = false

                                nextButtonFlow.emit(Pair(true, TEXT_SETTINGS))
                                getView()?.showNeedConfigNetworkState()
                            }

                            is ConnectVia.ConnectViaQR -> {
                                getView()?.setToolbarText(R.string.scheme_work)
                                nextButtonFlow.emit(Pair(true, TEXT_NEXT))
                                getView()?.showNeedConfigQRState()
                            }
                        }
                    }

                    VIEW_STATE_SHOWQR_GOTOSET -> {
                        retrying = false
                        when (connectVia) {
                            is ConnectVia.ConnectViaAP -> {
                                apSsid = null
                                countingDown = false
                                mToken2 = null
                                checkPending = false

                                nextButtonFlow.emit(Pair(true, TEXT_SETTINGS))
                                updateTokenGoSettings()
                            }

                            is ConnectVia.ConnectViaQR -> {
                                // Old serials are dropped so they cannot trigger a lookup for this
                                // new scan.
                                addedSerials.clear()

                                getView()?.setToolbarText(R.string.scan_qr_title)
                                getView()?.showQRSate()
                            }
                        }
                    }

                    VIEW_STATE_COUNT_DOWN -> {
                        countingDown = false
                        getView()?.countDownState(state_count_down)
                    }

                    // If no id was captured, an empty id is passed on.
                    VIEW_STATE_FINDED -> {
                        openSave(deviceId ?: "")
                    }

                    VIEW_STATE_CHOOSE_ROOM -> {
                        getView()?.openProperties(deviceId ?: "", DeviceType.FenrofenCamera.baseType)
                    }

                    VIEW_STATE_HOW_MEASURE_RSII -> {
                        getView()?.setToolbarText(R.string.check_network)
                        nextButtonFlow.emit(Pair(true, TEXT_NEXT))
                        getView()?.openHowMeasureRsii()
                    }

                    VIEW_STATE_MEASURE_RSII -> {
                        getView()?.setToolbarText(R.string.check_network)
                        nextButtonFlow.emit(Pair(true, TEXT_DONE))
                        getView()?.openMeasureRsii(mCameraInfo)
                    }

                    VIEW_STATE_FINISH -> {
                        getView()?.finishADD()
                    }

                    VIEW_STATE_RETRY -> {
                        // Stops any polling loop still running before the user retries from
                        // CONFIG.
                        retrying = false
                        nextButtonFlow.emit(Pair(true, TEXT_RETRY))
                        getView()?.openRetry()
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(presenterScope)

        nextButtonFlow
            .onEach { getView()?.nextButtonText(it.first, it.second) }
            .catch { Timber.e(it) }
            .launchIn(presenterScope)
        secondButtonFlow
            .onEach { getView()?.secondButtonText(it.first, it.second) }
            .catch { Timber.e(it) }
            .launchIn(presenterScope)

        // every scanned serial number starts polling the server for the camera
        addedSerials.addObserver { _, _ ->
            if (addedSerials.isNotEmpty()) {
                retrying = true
                onCameraDetected(true)
            }
        }
    }

    /**
     * A camera found in the server list. The second argument is preferred when present; both
     * callers pass the same list lookup. The camera type tp maps to an app model, for example a
     * known tp replaces model while an unknown one keeps the current model.
     */
    internal suspend fun addDevice(info: CameraInfo, cameraInfo: CameraInfo?) {
        mCameraInfo = cameraInfo ?: info
        deviceId = cameraInfo?.deviceID ?: info.deviceID
        state_count_down = 1
        stateFlow.emit(VIEW_STATE_COUNT_DOWN)
        getView()?.setCountDone(1)

        // An unrecognised Fenrofen type keeps the current model.
        val valsavoModel = FenrofenModelRepository.getValsavoModelFromFenrofen(cameraInfo?.tp ?: info.tp)
        model = valsavoModel ?: model

        // Both outcomes release the scanner and move to FINDED, so the flow goes on to saving
        // whether or not the SDK call succeeded.
        runCatching {
            addDevice(cameraInfo ?: info)
        }.onSuccess {
            releaseCameraScanUtils()
            stateFlow.emit(VIEW_STATE_FINDED)
        }.onFailure {
            releaseCameraScanUtils()
            stateFlow.emit(VIEW_STATE_FINDED)
        }
    }

    /**
     * Turns the SDK callback into a suspension. onSuccess resumes normally; onError throws an
     * IllegalStateException that holds the code and message.
     */
    private suspend fun addDevice(cameraInfo: CameraInfo) {
        suspendCoroutine<Unit> { continuation ->
            val callback = object : IAddDeviceCallback {
                override fun onSuccess(sn: String?) {
                    continuation.resume(Unit)
                }

                override fun onError(code: Int, error: String?) {
                    continuation.resumeWithException(IllegalStateException("Fenrofen addDevice error $code: $error"))
                }
            }
            FenrofenUser.getInstance().addDevice(cameraInfo, cameraInfo.devTypeID, callback)
        }
    }

    private fun stopScanning() {
        releaseCameraScanUtils()
    }

    fun faqClicked() {
        getView()?.openFaq(model)
    }

    /**
     * Each call changes the observed list and so may start another server lookup.
     */
    fun addDeviceAddedSN(sn: String) {
        addedSerials.add(sn)
    }

    /**
     * Worked sequence: POWER 0 goes to PULSING 1. PULSING picks the access-point path and goes to
     * NETWORK 2, then CONFIG 3, then SHOWQR_GOTOSET 4. In SHOWQR_GOTOSET the step does not change;
     * the access-point path reopens the Wi-Fi settings instead. RETRY jumps back to CONFIG. The
     * measuring steps go 8 to 9 to FINISH 10.
     */
    fun nextStepClicked() = presenterScope.launch {
        when (stateFlow.value) {
            VIEW_STATE_PULSING -> {
                FirebaseAnalytics.logFenrofenConnectHotspot()
                connectVia = ConnectVia.ConnectViaAP
            }

            VIEW_STATE_SHOWQR_GOTOSET -> {
                if (connectVia is ConnectVia.ConnectViaAP) {
                    getView()?.chooseWifiSetState()
                }
                return@launch
            }

            VIEW_STATE_RETRY -> {
                stateFlow.emit(VIEW_STATE_CONFIG)
                return@launch
            }
        }
        // The increment alone triggers the collector. The emit that follows carries the same
        // value, so StateFlow drops it.
        stateFlow.value++
        stateFlow.emit(stateFlow.value)
    }

    /**
     * Only PULSING shows this button. Choosing the scan path here also moves to NETWORK, so both
     * paths pass through NETWORK and CONFIG.
     */
    fun secBtnClicked() = presenterScope.launch {
        when (stateFlow.value) {
            VIEW_STATE_PULSING -> {
                FirebaseAnalytics.logFenrofenConnectQRCode()
                connectVia = ConnectVia.ConnectViaQR
            }
        }
        stateFlow.value++
        stateFlow.emit(stateFlow.value)
    }

    /**
     * On the access-point path, back from SHOWQR_GOTOSET jumps to NETWORK, skipping CONFIG. On the
     * scan path it goes to CONFIG. Back does nothing on CHOOSE_ROOM and the measuring steps.
     * Anywhere else it decrements, so back from POWER reaches INIT and closes the screen.
     */
    fun onBackPressed() = presenterScope.launch {
        when (stateFlow.value) {
            VIEW_STATE_SHOWQR_GOTOSET -> {
                if (connectVia is ConnectVia.ConnectViaAP) {
                    stateFlow.emit(VIEW_STATE_NETWORK)
                } else {
                    stateFlow.value--
                    stateFlow.emit(stateFlow.value)
                }
            }

            VIEW_STATE_RETRY -> {
                stateFlow.emit(VIEW_STATE_CONFIG)
            }

            VIEW_STATE_CHOOSE_ROOM, VIEW_STATE_HOW_MEASURE_RSII, VIEW_STATE_MEASURE_RSII -> {

            }

            else -> {
                stateFlow.value--
                stateFlow.emit(stateFlow.value)
            }
        }
    }

    fun onNetworkConnected() = presenterScope.launch {
        checkCurrentNetwork()
    }

    /**
     * Handles two moments. First, the phone joins the camera access point, after the token is
     * known and only the first time. Second, after setAp succeeded, the next network change starts
     * polling: an owner matches the server list, and a guest polls the guest device API.
     */
    private fun checkCurrentNetwork() {
        val wifiInfo = wifiManager.connectionInfo
        val ssid = ScanWifiInteractor.clearSSID(wifiInfo.ssid)
        // the phone has joined the camera's own access point
        if (isAP(ssid) && !needsToken && apSsid == null) {
            Timber.i("checkCurrentNetwork isAP(ssid) ${isAP(ssid)}")
            state_count_down = 0
            // tryEmit on a MutableStateFlow always succeeds, so this is safe to call from a
            // non-suspending function.
            stateFlow.tryEmit(VIEW_STATE_COUNT_DOWN)
            countingDown = true
            apSsid = ssid
            getView()?.vibrate()
            getView()?.setCountDone(0)
            RouteRequestsInteractor.routeNetworkRequestsThroughWifi(RouteRequestsInteractor.networkSsid)
            connectToWifi(ssid)
            startScanForFindCameraIp()
        } else if (checkPending) {
            checkPending = false
            retrying = true
            // The owner check suspends, so the branch runs in its own coroutine.
            presenterScope.launch {
                val house = houseManager.requireActiveHouse()
                if (house.isOwner()) {
                    onCameraDetectedAP()
                    return@launch
                }
                withContext(dispatcherIO) {
                    RouteRequestsInteractor.unregisterNetworkCallback()
                }
                startWaitDevice()
            }
        }
    }

    internal fun connectToWifi(networkSsid: String) {
        Timber.i("connectToWifi $networkSsid")

        // Reuses the saved configuration for this SSID if one exists. Otherwise it builds a new
        // one with cipher type WIFICIPHER_NOPASS.
        val wifiInfo = WifiSupport.isExsits(networkSsid, ValsavoApplication.context)
        if (wifiInfo == null) {
            WifiSupport.addNetWork(
                WifiSupport.createWifiConfig(
                    networkSsid,
                    password,
                    WifiSupport.WifiCipherType.WIFICIPHER_NOPASS
                ),
                ValsavoApplication.context
            )
        } else {
            WifiSupport.addNetWork(wifiInfo, ValsavoApplication.context)
        }
    }

    /**
     * Takes the first scanned serial found in the server list and registers that camera. If none
     * is found and retrying is still set, it asks again from inside the callback, repeating until
     * a match appears or retrying is cleared. RETRY is emitted only when the request call itself
     * throws.
     */
    private fun onCameraDetected(vibrate: Boolean) {
        runCatching {
            camerasInteractor.getDevicesCallback { cameras ->
                for (snNum in addedSerials.toSet()) {
                    // Matching is by snNum only; the set removes duplicate serials.
                    val info = cameras.firstOrNull { it.snNum == snNum }
                    if (info != null) {
                        if (vibrate) {
                            getView()?.vibrate()
                            state_count_down = 0
                            stateFlow.tryEmit(VIEW_STATE_COUNT_DOWN)
                            getView()?.setCountDone(0)
                        }
                        presenterScope.launch {
                            addDevice(info, cameras.firstOrNull { it.snNum == snNum })
                        }
                        return@getDevicesCallback
                    }
                }

                if (retrying) {
                    Timber.d("not found camera in server response list, retry getting cameras")
                    onCameraDetected(vibrate)
                }
            }
        }.onFailure {
            stateFlow.tryEmit(VIEW_STATE_RETRY)
        }
    }

    /**
     * Finds the server camera whose deviceName appears inside the joined access-point SSID. For
     * example, an SSID of "OA-cam12" matches a camera named "cam12". Without a known SSID, a
     * retrying search moves to RETRY.
     */
    private fun onCameraDetectedAP(vibrate: Boolean = false) {
        runCatching {
            camerasInteractor.getDevicesCallback { cameras ->
                val list = cameras.map { it.deviceName }.toSet()
                if (apSsid != null) {
                    val deviceName = list.firstOrNull { name -> apSsid?.contains(name!!) == true }
                    if (deviceName != null) {
                        val cameraId = cameras.first { it.deviceName == deviceName }.deviceID
                        val info = cameras.firstOrNull { it.deviceID == cameraId }
                        if (info != null) {
                            if (vibrate) {
                                getView()?.vibrate()
                                state_count_down = 0
                                stateFlow.tryEmit(VIEW_STATE_COUNT_DOWN)
                                getView()?.setCountDone(0)
                            }
                            presenterScope.launch {
                                addDevice(info, cameras.firstOrNull { it.deviceID == cameraId })
                            }
                            return@getDevicesCallback
                        }
                    }
                } else if (retrying) {
                    stateFlow.tryEmit(VIEW_STATE_RETRY)
                }

                if (retrying) {
                    Timber.d("not found camera in server response list, retry getting cameras")
                    onCameraDetectedAP(vibrate)
                }
            }
        }.onFailure { throwable ->
            if (throwable !is CancellationException) {
                stateFlow.tryEmit(VIEW_STATE_RETRY)
            }
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // Clearing this ends any polling still running after the screen is gone.
        retrying = false
        RouteRequestsInteractor.unregisterNetworkCallback()
        stopScanning()
    }

    /**
     * Only the count-down step can be moved to RETRY this way; calls made in any other step are
     * ignored.
     */
    fun setRetryState() = presenterScope.launch {
        if (stateFlow.value == VIEW_STATE_COUNT_DOWN) {
            stateFlow.emit(VIEW_STATE_RETRY)
        }
    }

    /**
     * Stores the id again before saving, so later steps such as CHOOSE_ROOM read the saved device.
     */
    private fun openSave(naturalId: String) = presenterScope.launch {
        deviceId = naturalId
        saveAfterAdding(naturalId)
    }

    /**
     * Runs after the phone joins the camera access point. It waits one second, then sends the
     * token and the home network credentials to the camera. Success only sets checkPending; the
     * next connectivity callback, once the phone is back on a network, starts polling. Failure
     * moves to RETRY.
     */
    private fun startScanForFindCameraIp() = presenterScope.launch {
        Timber.i("startScanForFindCameraIp")
        if (!::deviceController.isInitialized) deviceController = FenrofenDeviceController()
        delay(1000)
        deviceController.updateToken(mToken2)
        deviceController.setAp(ssid, password, object : FenrofenDeviceListener {
            override fun onSuccess(successMsg: String?) {
                // the camera got the home network; wait for the phone to return to it
                checkPending = true
            }

            override fun onFailed(errorMsg: String?) {
                stateFlow.tryEmit(VIEW_STATE_RETRY)
            }
        })
    }

    /**
     * Both branches store the token, clear needsToken and open the Wi-Fi settings so the user can
     * join the camera access point. An error from the SDK token call is only logged, and the step
     * stays where it is.
     */
    fun updateTokenGoSettings() {
        presenterScope.launch {
            runCatching {
                val house = houseManager.requireActiveHouse()
                if (house.isOwner()) {
                    FenrofenUser.getInstance()
                        .getToken(object : IGetTokenCallback {
                            override fun onSuccess(token: String?, leftTime: Int, smart: Int) {
                                mToken2 = token
                                needsToken = false
                                getView()?.chooseWifiSetState()
                            }

                            override fun onError(code: Int, error: String?) {
                                Timber.e("Fenrofen getToken error $code: $error")
                            }
                        }, 2)
                    Unit
                } else {
                    //guest token only
                    val api = fenrofenApi
                    val fenrofen = api.getFenrofenGuestToken(houseManager.requireActiveHouse().houseIdV5)
                    mToken2 = fenrofen?.token
                    // A missing guest token throws here, which sends the flow to RETRY through
                    // onFailure.
                    checkNotNull(mToken2) { "Token fenrofen для добавления камеры гостем не получен" }
                    needsToken = false
                    getView()?.chooseWifiSetState()
                }
            }.onFailure {
                // RETRY is emitted from the application scope, not from presenterScope.
                applicationScope.launch {
                    stateFlow.emit(VIEW_STATE_RETRY)
                }
            }
        }
    }

    /**
     * Polls the guest device API once a second on the IO dispatcher. A failed request is treated
     * like an empty answer. Among devices that have both naturalId and tp, the one with the newest
     * createDate wins, and returning ends the loop. The loop also stops when retrying is cleared
     * or the coroutine is cancelled.
     */
    private suspend fun startWaitDevice() = withContext(dispatcherIO) {
        runCatching {
            while (isActive && retrying) {
                runCatching {
                    fenrofenApi.getFenrofenGuestDevice(houseManager.requireActiveHouse().houseIdV5)
                }.getOrNull()
                    ?.filter { it.naturalId != null && it.tp != null }
                    ?.maxByOrNull { it.createDate.syncTimeFenrofen() }
                    ?.let {
                        addGuestDevice(it.naturalId!!, it.tp!!)
                        return@withContext
                    }
                delay(1.seconds)
            }
        }
    }

    /**
     * Same count-down steps as addDevice, but with no SDK registration; the device is taken
     * directly from the guest list.
     */
    fun addGuestDevice(naturalId: String, tp: String) = presenterScope.launch {
        deviceId = naturalId
        state_count_down = 1
        stateFlow.emit(VIEW_STATE_COUNT_DOWN)
        getView()?.setCountDone(1)

        model = FenrofenModelRepository.getValsavoModelFromFenrofen(tp) ?: model

        releaseCameraScanUtils()
        stateFlow.emit(VIEW_STATE_FINDED)
    }

    private fun releaseCameraScanUtils() {
        // managerCameraScan is lateinit, so it is released only if startSearch has created it.
        if (::managerCameraScan.isInitialized) {
            managerCameraScan.stopDevieceSearch()
            managerCameraScan.finish()
        }
    }

    override fun bind(view: AddFenrofenView) {
        super.bind(view)
        // Connectivity callbacks arrive only while a view is bound.
        scanWifiInteractor.subscribe(getView()?.getContext())
    }

    override fun unbind() {
        super.unbind()
        scanWifiInteractor.unsubscribe(getView()?.getContext())
    }

    override fun onFirstViewBind(view: AddFenrofenView) {
        super.onFirstViewBind(view)
        // The flow starts at POWER when the view is first shown.
        stateFlow.tryEmit(VIEW_STATE_POWER)
    }

    /**
     * Releases any previous scanner first, so only one search runs at a time. The serial of each
     * detected camera is then looked up in the server list. A search that ends while still on
     * SHOWQR_GOTOSET moves to RETRY.
     */
    fun startSearch() {
        releaseCameraScanUtils()
        managerCameraScan = MangerCameraScanUtils(
            ssid,
            password,
            encryptType,
            object : CameraSearchListener {
                override fun onCameraSearchFinished() {
                    Timber.d("onCameraSearchFinished")
                    if (stateFlow.value == VIEW_STATE_SHOWQR_GOTOSET) {
                        stateFlow.tryEmit(VIEW_STATE_RETRY)
                    }
                }

                override fun onCameraSearchDetected(cameraInfo: CameraInfo?) {
                    // Detections without a serial are ignored.
                    cameraInfo?.snNum?.let { addDeviceAddedSN(it) }
                }

                override fun onRefreshProgress(time: Int) {}
            },
            false
        )
    }

    companion object {
        private const val ACTIVITY_SEARCHCAMERARESLUT = 0x23
        /**
         * The numeric order is part of the logic: next and back add or subtract one, so reordering
         * these values changes the navigation.
         */
        const val VIEW_STATE_INIT = -1
        const val VIEW_STATE_POWER = 0
        const val VIEW_STATE_PULSING = 1
        const val VIEW_STATE_NETWORK = 2
        const val VIEW_STATE_CONFIG = 3
        const val VIEW_STATE_SHOWQR_GOTOSET = 4
        const val VIEW_STATE_COUNT_DOWN = 5
        const val VIEW_STATE_FINDED = 6
        const val VIEW_STATE_CHOOSE_ROOM = 7
        const val VIEW_STATE_HOW_MEASURE_RSII = 8
        const val VIEW_STATE_MEASURE_RSII = 9
        const val VIEW_STATE_FINISH = 10
        const val VIEW_STATE_RETRY = 11

        /**
         * Label ids passed to the view along with each button's enabled flag.
         */
        const val TEXT_NEXT = 0
        const val TEXT_AP = 1
        const val TEXT_DONE = 2
        const val TEXT_QR = 3
        const val TEXT_SETTINGS = 4
        const val TEXT_RETRY = 5
        const val TEXT_SAVE = 6

        /**
         * True when the SSID contains any of the three markers. A null SSID gives false.
         */
        fun isAP(ssid: String?): Boolean {
            return ssid != null && (ssid.contains("0A-") || ssid.contains("OA-") || ssid.contains("STRN_"))
        }

        /**
         * The two ways of connecting. Matched with is checks on the shared objects.
         */
        sealed class ConnectVia {
            object ConnectViaAP : ConnectVia()
            object ConnectViaQR : ConnectVia()
        }
    }

}
