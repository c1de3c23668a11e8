/*
 * Presenter for one camera's recording and cloud settings screen. While a view is bound, it polls
 * the camera every 30 seconds through a numeric connection handle. Numbered JSON replies are
 * parsed into BehaviorRelays, which push their latest values to the view on the main thread. SD
 * reports drive the format flow: onFormatClick pauses continuous recording, formats the card and
 * shows loading, and the next report with a nonzero total ends loading and restores recording.
 * Cloud setup needs a high enough firmware version and a web socket manager created once an IP is
 * stored or discovered. EventBus events then move the cloud state forward.
 */
package com.valsavo.client.inewcam.ui.settings.records

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusCameraNameCloud
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusReadyCloud
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusUserCodeCloud
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusVerificationUriCloud
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.inewcam.ui.settings.general.INewHelper
import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.interactors.inewcam.INewCamAlarmInteractor
import com.valsavo.client.repositories.IPAddressRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.services.WifiDeviceManager
import com.utils.CmdUtil
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * id is the key for every repository lookup, the connection handle and the alarm interactor.
 */
class RecordsPresenter(val id: String) : BasePresenter<RecordsView>() {
    /**
     * Current cloud-setup screen state, stored in stateUI and reset to WaitWebSocketConnection on
     * unbind.
     */
    enum class StateCloudSetting {
        WaitWebSocketConnection, SetCloud, VersionCamSmall, EditCloud
    }

    companion object {
        const val CLOUD_NO = "no"
        const val CLOUD_GOOGLE = "google"
        const val CLOUD_YANDEX = "yandex"
        /**
         * Lower bound compared against the trimmed soft version in getAccessCloud.
         */
        const val MIN_ACCESS_CLOUD = 314

        private const val RECORDING_CYCLE = "cycle"
        private const val SD_STATUS = "sd_status"
        private const val SD_TOTAL = "sdtotalspace"
        private const val SD_FREE = "sdfreespace"
        private const val TIME = "sdfreespace"
        /**
         * Mode numbers passed to CMD_Set_Record_Plan; off is 3, not 0.
         */
        private const val RECORDING_MODE_OFF = 3
        private const val RECORDING_MODE_FULLTIME = 1
        private const val RECORDING_MODE_CUSTOM = 2
        private const val SOFTVERSION = "softVersion"
    }

    /**
     * A total of 0 is read as no card inserted.
     */
    data class SDInfo(val enable: Boolean, val total: Long, val free: Long)

    /**
     * BehaviorRelays replay their last value, so a view that binds again gets the current state at
     * once.
     */
    private val sdRelay: BehaviorRelay<SDInfo> = BehaviorRelay.create()
    private val accessVersionCloudRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    /**
     * Also serves as the "format pending" flag that subscribeSdState checks.
     */
    private val loadingRelay = BehaviorRelay.createDefault(false)
    private val commonVideoRecord: BehaviorRelay<Boolean> = BehaviorRelay.create()
    /**
     * Derived from the reported total rather than the status string; it gates plan parsing and the
     * motion alarm display.
     */
    private var isSdMounted: Boolean = false
    /**
     * Records that continuous recording was on before a format, so it can be turned back on
     * afterwards.
     */
    private var recordState = false
    /**
     * Set from sysinfo replies; the discovery callback only connects once this is true.
     */
    private var versionCamOk = false
    private val alarmInteractor = INewCamAlarmInteractor(id)
    private var cam: INewCamEntity? = null
    /**
     * Guard so that connectToCam creates at most one web socket manager per bind.
     */
    private var ipFound = false
    private var verificationUrl: String = ""
    var userCode: String = ""
    /**
     * Ensures the verification URL is opened only once per bind.
     */
    private var showUrl = false
    var ip: String = ""
    var stateUI: StateCloudSetting = StateCloudSetting.WaitWebSocketConnection
    private var webSocketManager: INewWebSocketManager? = null

    init {
        INewCamConnectionRepository.subscribeCallback(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ callback ->
                    when (callback.cmd) {
                        // Plan replies are dropped while no card is mounted, so commonVideoRecord
                        // keeps its previous value.
                        834 -> if (isSdMounted) {
                            callback.json?.let { parsePlan(it) }
                        }
                        722 -> {
                            callback.json?.let {
                                parseSdState(it)
                                // Each SD info reply triggers a plan request, chaining the two
                                // queries.
                                CmdUtil.CMD_Get_Record_Plan(connection)
                            }
                        }

                        724 -> {
                            // This reply requests SD info again and also parses its own payload.
                            CmdUtil.CMD_Get_SDInfo(connection)
                            callback.json?.let { parseSdState(it) }
                        }
                        706 -> callback.json?.let { parseSysInfo(it) }

                        else -> {
                        }
                    }
                }, AndroidUtils::log).addTo(dataCompositeDisposable)

        // Registered once per presenter and undone only in destroyPresenter, not on unbind.
        alarmInteractor.register()
    }

    override fun destroyPresenter() {
        super.destroyPresenter()

        alarmInteractor.unregister()
        ip = ""
    }

    override fun unbind() {
        super.unbind()

        // Clears the discovery callback so a late discovery cannot connect after the view is gone.
        WifiDeviceManager.getInstance().setiNewCamDiscoverCallback(null)
        EventBus.getDefault().unregister(this)
        webSocketManager?.destroy()
        webSocketManager = null
        ipFound = false
        showUrl = false
        verificationUrl = ""
        userCode = ""
        showUrl = false
        stateUI = StateCloudSetting.WaitWebSocketConnection
    }

    private fun subscribeMotionAlarmRecord() {
        // isSdMounted is read only when the interactor emits, so a later mount change does not
        // update this flag on its own.
        alarmInteractor.recordVideoState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ record ->
                    view?.showMotionAlarmRecord(record && isSdMounted)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeCommonRecord() {
        commonVideoRecord.observeOn(AndroidSchedulers.mainThread()).subscribe({ record ->
            view?.showCommonVideoRecord(record)
        }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    /**
     * Full time sends mode 1 from 00:00:00 to 23:59:00 with mask 0x7F; otherwise mode 3 with zero
     * times and mask. The plan is then read back so the relay reflects what the camera stored.
     */
    fun setCommonVideoRecordTime(fulltime: Boolean) {
        if (fulltime) {
            CmdUtil.CMD_Set_Record_Plan(connection, RECORDING_MODE_FULLTIME, "00:00:00", "23:59:00", 0x7F)
        } else {
            CmdUtil.CMD_Set_Record_Plan(connection, RECORDING_MODE_OFF, "00:00:00", "00:00:00", 0x00)
        }
        CmdUtil.CMD_Get_Record_Plan(connection)
    }

    fun enableAlarmVideoRecord(alarmVideoRecord: Boolean) {
        alarmInteractor.setVideoRecordCommand(alarmVideoRecord)
    }

    private fun parsePlan(json: JSONObject) {
        // 127 equals the 0x7F mask sent for full time. Only cycle 127 together with alldayenabled
        // 1 gives true; for example, cycle 127 with alldayenabled 0 gives false.
        val fullTime = json.getJSONObject("time").getJSONObject("timesection").optInt(RECORDING_CYCLE) == 127
        val allDayEnabled = json.getJSONObject("time").optInt("alldayenabled") == 1
        if (fullTime && allDayEnabled) {
            commonVideoRecord.accept(true)
        } else {
            commonVideoRecord.accept(false)
        }
    }

    private fun parseSdState(json: JSONObject) {
        // Replies that carry a status field are ignored. Sizes that are not numeric, such as
        // "abc", become 0, which later counts as unmounted.
        if (json.optString("status").isEmpty()) {
            sdRelay.accept(
                    SDInfo(
                            json.getString(SD_STATUS) == "mount",
                            json.optString(SD_TOTAL).toLongOrNull() ?: 0,
                            json.optString(SD_FREE).toLongOrNull() ?: 0
                    )
            )
        }
    }

    private fun parseSysInfo(json: JSONObject) {
        // A reply that carries a status field counts as no cloud access.
        if (json.optString("status").isEmpty()) {
            accessVersionCloudRelay.accept(getAccessCloud(json.getString(SOFTVERSION)))
        } else {
            accessVersionCloudRelay.accept(false)
        }
    }

    /**
     * Looked up again on every use, so a reconnect in the repository is picked up.
     */
    private val connection: Int
        get() = INewCamConnectionRepository.getConnection(id)

    /**
     * The subscriptions are created before connecting, so relay values and EventBus events from
     * the new socket reach the view.
     */
    override fun bind(view: RecordsView) {
        super.bind(view)
        EventBus.getDefault().register(this)
        subscribeSdState()
        subscribeLoading()
        subscribeMotionAlarmRecord()
        subscribeCommonRecord()
        subscribeUpdateInfo()
        subscribeAccessCloudState()

        val ipAddress = IPAddressRepository.getIpAddress(id)

        // With a stored IP the presenter connects at once. Otherwise it waits for a discovered
        // device with the same id, and only after sysinfo has set versionCamOk.
        if (ipAddress != null) {
            this.ip = ipAddress
            connectToCam(this.ip)
        } else {
            WifiDeviceManager.getInstance().setiNewCamDiscoverCallback(object :
                    WifiDeviceManager.INewCamDiscoverCallback {

                override fun onINewDiscovered(device: WifiDevice) {
                    if (id == device.deviceId && versionCamOk && !ipFound) {
                        ip = device.deviceIp
                        connectToCam(device.deviceIp)
                    }
                }
            })
        }
    }

    /**
     * Later calls are ignored until unbind resets ipFound. The manager receives the stored
     * camera's password, or null if no camera is stored.
     */
    fun connectToCam(ip: String) {
        if (!ipFound) {
            cam = INewCamRepository.getCamera(this.id)
            ipFound = true
            webSocketManager = INewWebSocketManager(ip, cam?.password, id)
        }
    }

    private fun subscribeSdState() {
        sdRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity ->
                    view?.showSD(entity.enable, entity.total, entity.free)
                    // if sd is not inserted, total == 0
                    isSdMounted = entity.total != 0L
                    view?.disableFormatButton(!isSdMounted)
                    // A pending format ends with the first report whose total is nonzero. For
                    // example, total 0 keeps loading shown, and a later total of 31000 hides it,
                    // shows the toast and re-enables full-time recording if it was paused.
                    if (isSdMounted && loadingRelay.value == true) {
                        loadingRelay.accept(false)
                        view?.showToast(R.string.formatting_complete)
                        INewCamConnectionRepository.sdCardFormatted(id)
                        if (recordState) {
                            recordState = false
                            setCommonVideoRecordTime(true)
                        }
                    }
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeAccessCloudState() {
        accessVersionCloudRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    this.versionCamOk = info
                    // Each version result refreshes the cloud state.
                    updateUI()
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)


    }

    private fun subscribeLoading() {
        loadingRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loading ->
                    view?.showHorizontalLoading(loading)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    private fun subscribeUpdateInfo() {
        // An initial delay of 0 polls immediately, then every 30 s on the io scheduler. The
        // subscription is held with the other view subscriptions.
        Flowable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    CmdUtil.CMD_Get_Record_Plan(connection)
                    CmdUtil.CMD_Get_SDInfo(connection)
                    CmdUtil.CMD_Get_MotionDetectAlarmSwitch(connection)
                    CmdUtil.CMD_Get_MotionDetect_Info(connection)
                    CmdUtil.CMD_Get_SysInfo(connection)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    // We avoid possible repeated click on button during formatting card with CMD_Set_SDFormat
    fun onFormatClick() {
        // Continuous recording is switched off before the format, and recordState marks it for
        // restoring in subscribeSdState.
        if (commonVideoRecord.value == true) {
            recordState = true
            setCommonVideoRecordTime(false)
        }
        Completable.fromAction {
            CmdUtil.CMD_Set_SDFormat(connection)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading starts only after the format command has returned on the io thread.
                    loadingRelay.accept(true)
                    view?.disableFormatButton(true)
                }, AndroidUtils::log)
                .addTo(viewCompositeDisposable)
    }

    /**
     * For example, a trimmed version of 314 allows cloud access and 313 does not.
     */
    private fun getAccessCloud(fullSoftVersion: String): Boolean {
        val version = INewHelper.trimToShortVersion(fullSoftVersion)
        return version >= MIN_ACCESS_CLOUD
    }

    fun onAddCloudClick() {
        when (stateUI) {
            StateCloudSetting.EditCloud -> view?.goToActivitySettingCloud()
            StateCloudSetting.SetCloud -> {
                // The chooser opens only while the manager reports "no"; in the other states a
                // click does nothing.
                if (webSocketManager?.cloud == CLOUD_NO) {
                    view?.showDialogChooseCloud()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Values other than the two provider names are ignored.
     */
    fun cloudSelected(cloud: String) {
        when (cloud) {
            CLOUD_GOOGLE -> webSocketManager?.cloud = CLOUD_GOOGLE
            CLOUD_YANDEX -> webSocketManager?.cloud = CLOUD_YANDEX
        }
    }

    /**
     * An old firmware gives VersionCamSmall. Otherwise an empty cloud gives
     * WaitWebSocketConnection and "no" gives SetCloud. A chosen provider gives EditCloud only once
     * the manager is ready. Without a manager, nothing changes.
     */
    fun updateUI() {
        if (versionCamOk) {
            webSocketManager?.let { connect ->

                val isCloudChosen = connect.cloud?.isNotEmpty()!!
                if (isCloudChosen) {
                    if (connect.cloud == CLOUD_NO) {
                        stateUI = StateCloudSetting.SetCloud
                        view?.updateCloudSetting(stateUI)
                    } else if (connect.isReady!!) {
                        stateUI = StateCloudSetting.EditCloud
                        view?.updateCloudSetting(stateUI)
                    }
                } else {
                    stateUI = StateCloudSetting.WaitWebSocketConnection
                    view?.updateCloudSetting(stateUI)
                }
            }
        } else {
            stateUI = StateCloudSetting.VersionCamSmall
            view?.updateCloudSetting(stateUI)
        }
    }

    fun getCloud(): String? {
        return webSocketManager?.cloud
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketVerUrl(data: EventBusVerificationUriCloud) {
        // The URL and the user code may arrive in either order; whichever arrives second opens the
        // page.
        if (data.url.isNotEmpty()) {
            this.verificationUrl = data.url
            if (userCode.isNotEmpty()) {
                goUrl()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketUserCode(code: EventBusUserCodeCloud) {
        if (code.data.isNotEmpty()) {
            this.userCode = code.data
            if (verificationUrl.isNotEmpty()) {
                goUrl()
            }
        }
    }

    /**
     * Readiness can change the cloud state, so it is recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketReady(code: EventBusReadyCloud) {
        updateUI()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketCameraName(camName: EventBusCameraNameCloud) {
        // When the camera reports a name different from the stored one, the manager's folder name
        // is set to the stored name.
        if (cam?.name != camName.cameraName) {
            webSocketManager?.folderName = cam?.name
        }
    }

    private fun goUrl() {
        // Later events in the same bind cannot open the page again; unbind clears the flag.
        if (!showUrl) {
            showUrl = true
            view?.goToVerificationUrl(verificationUrl, userCode)
        }
    }

}
