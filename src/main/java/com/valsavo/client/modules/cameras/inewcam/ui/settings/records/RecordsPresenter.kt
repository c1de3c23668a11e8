/*
 * Drives a camera's recording settings screen. Once a view is bound, it polls the camera every 30
 * seconds through the session from INewCamConnectionRepository. Replies from observeCallbacks fill
 * BehaviorRelays for SD card info, full-time recording and firmware support, and main-thread
 * subscriptions push those relays to the view. A web socket manager, built once the camera IP
 * comes from IPAddressRepository or from Wi-Fi discovery, handles cloud setup, and local
 * broadcasts feed its user code, URL and readiness into the cloud state. onUnbind resets the
 * per-connection state, and onDestroy unregisters the receiver.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.records

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.inewcam.INewCamAlarmInteractor
import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.modules.cameras.inewcam.ui.settings.general.INewHelper
import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.IPAddressRepository
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.core.component.inject

import timber.log.Timber

import java.util.concurrent.TimeUnit

/**
 * id identifies the camera: it is used to look up the session, the IP and the entity, and to match
 * discovered devices.
 */
class RecordsPresenter(val id: String) : BasePresenter<RecordsView>() {
    companion object {
        private const val SD_TOTAL = "sdtotalspace"
        private const val SD_FREE = "sdfreespace"
        private const val SD_STATUS = "sd_status"
        private const val SOFTVERSION = "softVersion"
        /**
         * Firmware whose parsed version is below this counts as unsupported: a parsed 313 leads to
         * VersionCamSmall, while 314 passes.
         */
        const val MIN_ACCESS_CLOUD: Int = 314

        /**
         * These are the cloud types compared against webSocketManager.getCloudType(); CLOUD_NO
         * leads to the SetCloud state.
         */
        const val CLOUD_NO: String = "no"
        const val CLOUD_YANDEX: String = "yandex"
        const val CLOUD_GOOGLE: String = "google"

        /**
         * Modes passed to CMD_Set_Record_Plan: FULLTIME is sent with 00:00:00 to 23:59:00 and
         * cycle 127, and OFF with zero times and cycle 0.
         */
        private const val RECORDING_MODE_FULLTIME = 1
        private const val RECORDING_MODE_OFF = 3
    }

    private val broadcastManager: LocalBroadcastManager by Di.inject()
    private val wifiDeviceManager: WifiDeviceManager by Di.inject()
    /**
     * Created in connectToCam and closed and cleared in onUnbind; every use is null-safe, so calls
     * made before a connection do nothing.
     */
    private var webSocketManager: INewWebSocketManager? = null

    var camIp = ""

    private var camEntity: INewCamEntity? = null

    /**
     * Stops connectToCam from building a second manager during one binding; onUnbind resets it.
     */
    private var connected = false
    /**
     * True when the last SD reply reported a nonzero total size; it gates record plan replies and
     * the alarm recording switch.
     */
    private var hasSdCard = false
    var cloudSkipped = false
    private var versionSupported = false
    /**
     * Keeps the authorization dialog to one showing per binding.
     */
    private var cloudInfoShown = false

    /**
     * True when the camera's plan is all-day on every cycle; startSdFormat reads its current
     * value.
     */
    private val commonVideoRecord = BehaviorRelay.create<Boolean>()
    private val sdRelay = BehaviorRelay.create<SDInfo>()
    /**
     * Starts as false, so the value!! read in subscribeSdInfo always has a value; it stays true
     * from format completion until an SD reply shows a card again.
     */
    private val loadingRelay = BehaviorRelay.createDefault(false)
    /**
     * Set when a format had to switch the full-time plan off, so that subscribeSdInfo switches it
     * back on afterwards.
     */
    private var formatPending = false

    private val versionSupportRelay = BehaviorRelay.create<Boolean>()
    private val alarmInteractor = INewCamAlarmInteractor(id)

    var userCode = ""
    private var verUrl = ""

    enum class StateCloudSetting {
        WaitWebSocketConnection,
        SetCloud,
        VersionCamSmall,
        EditCloud,
    }

    /**
     * handleCloudStateClick reads this; only SetCloud and EditCloud lead to an action.
     */
    private var cloudState = StateCloudSetting.WaitWebSocketConnection

    data class SDInfo(
        val enable: Boolean,
        val total: Long,
        val free: Long
    )

    /**
     * The authorization dialog needs both the URL and the user code, so whichever arrives second
     * calls showCloudSetup; blank extras are ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.d("INTENT: ${intent?.action}")
            when (intent?.action) {
                "CAM_WS_VER_URL" -> {
                    val url = intent.getStringExtra("CAM_WS_VER_URL_VALUE")
                    if (!url.isNullOrBlank()) {
                        verUrl = url
                        if (userCode.isNotEmpty()) showCloudSetup()
                    }
                }
                "CAM_WS_USER_CODE" -> {
                    val code = intent.getStringExtra("CAM_WS_USER_CODE_VALUE")
                    if (!code.isNullOrBlank()) {
                        userCode = code
                        if (verUrl.isNotEmpty()) showCloudSetup()
                    }
                }
                "CAM_WS_CAM_NAME" -> {
                    val name = intent.getStringExtra("CAM_WS_CAM_NAME_VALUE")
                    // Sends the stored entity name to the camera when the broadcast name differs;
                    // when there is no entity, the elvis return leaves onReceive.
                    if (camEntity?.name != name) webSocketManager?.setCameraName(camEntity?.name ?: return)
                }
                "CAM_WS_READY" -> {
                    // Missing extras count as not ready.
                    var ready = false
                    intent.extras?.let {
                        ready = it.getBoolean("CAM_WS_READY_VALUE")
                    }
                    webSocketManager?.setReady(ready)
                    updateCloudState()
                }
            }
        }
    }

    init {
        // Subscribed from creation rather than on bind, so replies are parsed even while no view
        // is attached; the relays keep the latest values for the next binding.
        INewCamConnectionRepository.observeCallbacks(id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleCallback(it)
            }, {
                AndroidUtils.log(it)
            })
            .addTo(bindDisposables())

        // The web socket broadcasts are listened to once the alarm settings have been loaded
        scope().launch {
            alarmInteractor.loadSettings()
        }.invokeOnCompletion {
            // This runs in invokeOnCompletion, so the receiver is registered even if loadSettings
            // fails; it is not registered once the coroutine is cancelled.
            if (it is CancellationException) return@invokeOnCompletion
            val intentFilter = IntentFilter()
            intentFilter.addAction("CAM_WS_VER_URL")
            intentFilter.addAction("CAM_WS_USER_CODE")
            intentFilter.addAction("CAM_WS_READY")
            intentFilter.addAction("CAM_WS_CAM_NAME")
            broadcastManager.registerReceiver(receiver, intentFilter)
        }
    }

    private fun formatSdCard() {
        CmdUtil.CMD_Set_SDFormat(repositoryId)
    }

    private fun onFormatComplete() {
        // The spinner stays on until subscribeSdInfo sees a nonzero SD total, because formatSdCard
        // only sends the command.
        loadingRelay.accept(true)
        currentView()?.setControlsDisabled(true)
    }

    private fun handleRecordPlan(json: JSONObject) {
        // Full-time recording is reported only when cycle is 127 and alldayenabled is 1, which
        // matches what setRecordPlan(true) sends; a missing field reads as 0 and gives false.
        val cycle = json.getJSONObject("time")
            .getJSONObject("timesection")
            .optInt("cycle") == 127
        val altime = json.getJSONObject("time")
            .optInt("alldayenabled") == 1
        if (cycle && altime) commonVideoRecord.accept(true)
        else commonVideoRecord.accept(false)
    }

    private fun handleSdStatus(json: JSONObject) {
        val status = json.optString("status")
        // Only replies without a status field carry the SD fields; a missing or non-numeric size
        // counts as zero.
        if (status.isEmpty()) {
            // Example: sd_status "mount", sdtotalspace "30000" and sdfreespace "x" give
            // SDInfo(true, 30000, 0).
            val enabled = json.getString(SD_STATUS) == "mount"
            val total = json.optString(SD_TOTAL).toLongOrNull() ?: 0L
            val free = json.optString(SD_FREE).toLongOrNull() ?: 0L
            sdRelay.accept(SDInfo(enabled, total, free))
        }
    }

    /**
     * This is a getter, so the session id is looked up again on every command.
     */
    private val repositoryId get() = INewCamConnectionRepository.getSessionId(id)

    private fun subscribeAlarmRecordVideo() {
        alarmInteractor
            .recordVideoObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The alarm recording switch shows as on only when the camera also has a card, as
                // judged by hasSdCard at the moment of emission.
                currentView()?.showAlarmVideoRecord(it && hasSdCard)
            }, {
                AndroidUtils.log(it)
            })
            .addTo(disposables())
    }

    private fun subscribeRecordVideo() {
        commonVideoRecord
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentView()?.showRecordVideo(it)
            }, {
                AndroidUtils.log(it)
            })
            .addTo(disposables())
    }

    private fun subscribeVersionSupport() {
        versionSupportRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                versionSupported = it
                updateCloudState()
            }, {
                AndroidUtils.log(it)
            })
            .addTo(disposables())
    }

    private fun subscribeSdInfo() {
        sdRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentView()?.showSdInfo(it.enable, it.total, it.free)

                // A total of zero counts as no card, and the controls are disabled.
                hasSdCard = it.total != 0L
                currentView()?.setControlsDisabled(!hasSdCard)

                // loadingRelay is true only after a format was sent, so the first reply with a
                // nonzero total marks the format as finished.
                if (hasSdCard && loadingRelay.value!!) {
                    loadingRelay.accept(false)
                    currentView()?.showMessage(R.string.formatting_complete)
                    INewCamConnectionRepository.onSdFormatted(id)

                    if (formatPending) {
                        formatPending = false
                        setRecordPlan(true)
                    }
                }
            }, {
                AndroidUtils.log(it)
            })
            .addTo(disposables())
    }

    private fun subscribeLoading() {
        loadingRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentView()?.showLoading(it)
            }, {
                AndroidUtils.log(it)
            })
            .addTo(disposables())
    }

    private fun startPolling() {
        // The zero initial delay sends the first round of queries at once; polling stops when
        // disposables() is cleared.
        Flowable.interval(0, 30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe({
                CmdUtil.CMD_Get_Record_Plan(repositoryId)
                CmdUtil.CMD_Get_SDInfo(repositoryId)
                CmdUtil.CMD_Get_MotionDetectAlarmSwitch(repositoryId)
                CmdUtil.CMD_Get_MotionDetect_Info(repositoryId)
                CmdUtil.CMD_Get_SysInfo(repositoryId)

            }, {
                AndroidUtils.log(it)
            })
            .addTo(disposables())
    }

    // Camera responses: 706 system info, 722 and 724 SD card, 834 record plan
    private fun handleCallback(data: CallbackData) {
        when (data.cmd) {
            706 -> {
                val json = data.json ?: return
                handleVersionResponse(json)
            }
            722 -> {
                val json = data.json ?: return
                handleSdStatus(json)
                // The plan is requested again so the record switch follows the new SD state.
                CmdUtil.CMD_Get_Record_Plan(repositoryId)
            }
            724 -> {
                // A 724 reply triggers a fresh SD info query before its own body is parsed.
                CmdUtil.CMD_Get_SDInfo(repositoryId)
                val json = data.json ?: return
                handleSdStatus(json)
            }
            834 -> {
                // While there is no card, plan replies are dropped, so commonVideoRecord keeps its
                // last value.
                if (!hasSdCard) return
                val json = data.json ?: return
                handleRecordPlan(json)
            }
        }
    }

    private fun handleVersionResponse(json: JSONObject) {
        // A reply that carries a status field is treated as unsupported, without reading the
        // version.
        if (json.optString("status").isEmpty()) {
            versionSupportRelay.accept(isSupportedVersion(json.getString(SOFTVERSION)))
        } else {
            versionSupportRelay.accept(false)
        }
    }

    private fun isSupportedVersion(versionCam: String): Boolean {
        return INewHelper.parseVersion(versionCam) >= MIN_ACCESS_CLOUD
    }

    /**
     * camEntity is loaded first so that its password reaches the web socket manager; this is
     * skipped if a manager already exists for this binding.
     */
    fun connectToCam(ip: String) = scope().launch {
        if (connected) return@launch
        camEntity = INewCamRepository.getCameraInCurrentHouse(id)
        connected = true
        webSocketManager = INewWebSocketManager(ip, camEntity?.password, id)
    }

    fun enableAlarmVideoRecord(alarmVideoRecord: Boolean) = scope().launch {
        alarmInteractor.setAlarmVideoRecord(alarmVideoRecord)
    }

    fun setRecordPlan(enable: Boolean) {
        if (enable) {
            // The plan is queried right after the set, so commonVideoRecord reflects the camera's
            // reply rather than the requested value.
            CmdUtil.CMD_Set_Record_Plan(repositoryId, RECORDING_MODE_FULLTIME, "00:00:00", "23:59:00", 127)
        } else {
            CmdUtil.CMD_Set_Record_Plan(repositoryId, RECORDING_MODE_OFF, "00:00:00", "00:00:00", 0)
        }

        CmdUtil.CMD_Get_Record_Plan(repositoryId)
    }

    fun getCloudType(): String? {
        return webSocketManager?.getCloudType()
    }

    private fun updateCloudState() {
        // Outcomes: unsupported firmware gives VersionCamSmall; no manager leaves the state as is;
        // an empty cloud type gives Wait; "no" gives SetCloud; any other type gives EditCloud once
        // connected and otherwise leaves the state unchanged.
        if (versionSupported) {
            if (webSocketManager == null) return
            if (webSocketManager?.getCloudType()?.isNotEmpty() == true) {
                if (webSocketManager?.getCloudType() == CLOUD_NO) {
                    cloudState = StateCloudSetting.SetCloud
                    currentView()?.showCloudState(cloudState)
                } else if (webSocketManager?.isCloudConnected() == true) {
                    cloudState = StateCloudSetting.EditCloud
                    currentView()?.showCloudState(cloudState)
                }
            } else {
                cloudState = StateCloudSetting.WaitWebSocketConnection
                currentView()?.showCloudState(cloudState)
            }
        } else {
            cloudState = StateCloudSetting.VersionCamSmall
            currentView()?.showCloudState(cloudState)
        }
    }

    fun handleCloudStateClick() {
        when (cloudState) {
            StateCloudSetting.SetCloud -> {
                // The cloud type is checked again, since it may have changed after cloudState was
                // set.
                if (webSocketManager?.getCloudType() == CLOUD_NO) {
                    currentView()?.showCloudSelection()
                }
            }
            StateCloudSetting.EditCloud -> {
                currentView()?.showEditCloud()
            }
            else -> {}
        }
    }

    private fun showCloudSetup() {
        if (!cloudInfoShown) {
            cloudInfoShown = true
            currentView()?.showCloudAuthorization(verUrl, userCode)
        }
    }

    fun selectCloud(cloudType: String) {
        // Any other string, CLOUD_NO included, sends nothing.
        if (cloudType == CLOUD_YANDEX) webSocketManager?.setCloud(CLOUD_YANDEX)
        else if (cloudType == CLOUD_GOOGLE) webSocketManager?.setCloud(CLOUD_GOOGLE)
    }

    /**
     * Subscriptions and polling start before connecting. On the discovery path, a connection
     * happens only if versionSupported is already true, which requires a 706 reply from polling.
     */
    fun bindView(view: RecordsView) {
        super.attachView(view)
        subscribeSdInfo()
        subscribeLoading()
        subscribeAlarmRecordVideo()
        subscribeRecordVideo()
        startPolling()
        subscribeVersionSupport()

        val ip = IPAddressRepository.getIp(id)
        if (ip != null) {
            camIp = ip
            connectToCam(ip)
        } else {
            wifiDeviceManager.setDiscoverCallback(object : WifiDeviceManager.INewCamDiscoverCallback {
                override fun onCameraFound(camera: WifiDevice) {
                    if (id == camera.deviceId) {
                        if (versionSupported && !connected) {
                            camIp = camera.deviceIp
                            connectToCam(camera.deviceIp)
                        }
                    }
                }
            })
        }
    }

    fun startSdFormat() {
        // With full-time recording on, the plan is switched off before formatting, and
        // formatPending makes it come back on once the card reappears.
        if (commonVideoRecord.value == true) {
            formatPending = true
            setRecordPlan(false)
        }
        // formatSdCard runs on the io scheduler, and onFormatComplete runs on the main thread
        // after the command returns.
        Completable
            .fromAction { formatSdCard() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onFormatComplete()
            }, {
                AndroidUtils.log(it)
            })
            .addTo(disposables())
    }

    override fun onUnbind() {
        super.onUnbind()

        // Leaving with an authorization pending, the cloud not connected and no skip sets the
        // camera's cloud to "no".
        if (userCode.isNotEmpty() && verUrl.isNotEmpty() && webSocketManager?.isCloudConnected() == false && !cloudSkipped) webSocketManager?.setCloud(CLOUD_NO)
        // The discovery callback and connection state are cleared so the next bindView starts from
        // scratch.
        wifiDeviceManager.setDiscoverCallback(null)
        webSocketManager?.close()
        webSocketManager = null
        connected = false
        cloudInfoShown = false
        userCode = ""
        cloudInfoShown = false
        cloudState = StateCloudSetting.WaitWebSocketConnection
        verUrl = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        alarmInteractor.release()
        // Pairs with the registration in init, which happens only when loading the alarm settings
        // was not cancelled.
        broadcastManager.unregisterReceiver(receiver)
        camIp = ""
    }
}
