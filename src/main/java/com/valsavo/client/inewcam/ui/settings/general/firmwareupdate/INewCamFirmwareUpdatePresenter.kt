package com.valsavo.client.inewcam.ui.settings.general.firmwareupdate

import com.valsavo.client.api.models.camera.INewCamWireframeResponse
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.model.entities.CallbackData
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Drives a firmware update screen for one camera. Camera replies arrive through onCmd, which
 * updates the SD card and version state. The version reply then leads to checkUpdate, which picks
 * the update option the view shows. If no camera with this id is stored, camera stays
 * uninitialised, no callback is subscribed and no replies are ever handled.
 */
class INewCamFirmwareUpdatePresenter(val id: String) :
    BasePresenter<INewCamFirmwareUpdateView>() {

    companion object {
        private const val SD_STATUS = "sd_status"
        private const val SD_FREE = "sdfreespace"
        private const val SOFTVERSION = "softVersion"
        private const val MODEL = "model"

        private const val INSTALL_TIMEOUT = 20L //minutes
        /**
         * Seconds between SD card info requests while the screen waits for a usable card.
         */
        private const val CHECK_SD_INTERVAL = 3L
    }

    private var wireframeInteractor = INewCamFirmwareInteractor()

    /**
     * Set only by a successful checkUpdate; startFtpUpdate reads it, so it must run after a check
     * has completed.
     */
    private lateinit var ftpData: INewCamWireframeResponse
    /**
     * Written only by handleSdState; true only when the card is mounted and reports free space
     * above zero.
     */
    private var isSdAvailable: Boolean = false
    /**
     * Set by startFtpUpdate and cleared by the first reconnect event, so exactly one system info
     * request follows an update.
     */
    private var waitingForReconnect: Boolean = false
    /**
     * Empty means no version has been recorded in the current search; startSearchingUpdate resets
     * it.
     */
    private var currentVersion: String = ""
    private lateinit var camera: INewCamEntity
    /**
     * Milliseconds timestamp passed to the view when no update is needed.
     */
    private var animStartTime = 0L

    init {
        INewCamRepository.getCamera(id)?.let { entity ->
            camera = entity
            subscribeCallback()
        }
    }

    private fun subscribeCallback() {
        // Replies are observed on the main thread, so the state fields below are only changed
        // there.
        INewCamConnectionRepository.subscribeCallback(id, camera.password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cmd -> onCmd(cmd) }, { e -> AndroidUtils.log(e) })
            .addTo(dataCompositeDisposable)
    }

    fun startSearchingUpdate() {
        // The view calls are posted to the main thread, so they may run after the connection check
        // below has already sent commands.
        AndroidSchedulers.mainThread().scheduleDirect {
            setAnimStartTime()
            view?.showSearchingForUpdate()
        }.addTo(viewCompositeDisposable)

        currentVersion = ""
        // A negative connection value fails the search at once without sending any command.
        if (INewCamConnectionRepository.getConnection(id) >= 0) {
            onConnect()
        } else {
            AndroidSchedulers.mainThread().scheduleDirect {
                view?.showSearchingFail()
            }.addTo(viewCompositeDisposable)
        }
    }

    private fun checkUpdate(cameraModel: String, currVer: String) {
        wireframeInteractor
            .getWireframeLink(cameraModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                ftpData = response
                val verFromUrl = wireframeInteractor.getVerFromUrl(ftpData.link)
                val supportFotaUpdate = wireframeInteractor.isSupportFotaUpdate(currVer, cameraModel)

                // When the server version is not newer, the flow ends here and neither install
                // option is shown.
                if (!wireframeInteractor.isNeedUpdate(currVer, verFromUrl)) {
                    view?.showDontNeedUpdate(animStartTime)
                    return@subscribe
                }

                view?.showActualVer(verFromUrl.toString())

                // The over-the-air install needs a usable SD card; without one the view asks for a
                // card and polling starts until handleSdState marks it usable.
                if (supportFotaUpdate) {
                    if (isSdAvailable) {
                        view?.showUpdateFotaAvailable()
                    } else {
                        view?.showInsertSdcard()
                        startRepeatCheckSD()
                    }
                } else {
                    view?.showUpdateManualAvailable()
                }

            }, { e ->
                view?.showSearchingFail()
                AndroidUtils.log(e)
            }).addTo(dataCompositeDisposable)
    }

    private fun startRepeatCheckSD() {
        Flowable.interval(0, CHECK_SD_INTERVAL, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Once the card is usable, a tick only enables the next button and sends no
                // request, though the interval keeps running.
                if (isSdAvailable) {
                    view?.enableNextButton()
                    false
                } else {
                    true
                }
            }
            .subscribeOn(Schedulers.io())
            .map {
                // The reply is not read here; it returns through onCmd to handleSdState.
                CmdUtil.CMD_Get_SDInfo(
                    INewCamConnectionRepository.getConnection(
                        id
                    )
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { AndroidUtils.log(it) })
            .addTo(dataCompositeDisposable)
    }

    private fun startReconnectingTimer() {
        // When 20 minutes pass, failure is shown only if no reconnect has cleared
        // waitingForReconnect.
        Flowable.timer(INSTALL_TIMEOUT, TimeUnit.MINUTES)
            .filter { waitingForReconnect }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.showUpdateUnSuccessful()
                }, { AndroidUtils.log(it) }
            )
            .addTo(dataCompositeDisposable)
    }

    fun shareFireframeLink() {
        view?.shareWireframeLink()
    }

    /**
     * Both replies return through onCmd; checkUpdate reads isSdAvailable as it stands when the
     * server response arrives.
     */
    private fun onConnect() {
        CmdUtil.CMD_Get_SDInfo(INewCamConnectionRepository.getConnection(id))
        CmdUtil.CMD_Get_SysInfo(INewCamConnectionRepository.getConnection(id))
    }

    fun startFtpUpdate() {
        // The timer starts before the command is sent, so the time limit covers the whole install.
        startReconnectingTimer()
        view?.showUpdateProcessing()
        CmdUtil.CMD_FTP_Update(
            INewCamConnectionRepository.getConnection(id),
            ftpData.link,
            ftpData.login,
            ftpData.password
        )
        waitingForReconnect = true
    }

    private fun handleSdState(json: JSONObject) {
        val isMount = json.getString(SD_STATUS) == "mount"
        // A missing or non-numeric value becomes 0 and counts as no space; for example an absent
        // key or "0" gives false, while "2048" gives true.
        val isSpaceExists = json.optString(SD_FREE)?.toLongOrNull() ?: 0L > 0L

        isSdAvailable = isMount && isSpaceExists
    }

    private fun handleSysInfo(json: JSONObject) {
        if (json.has("error")) {
            view?.showSearchingFail()
            return
        }

        // getString throws JSONException when either key is missing.
        val currVer = json.getString(SOFTVERSION)
        val model = json.getString(MODEL)

        val humanVersion = wireframeInteractor.getHumanVersion(currVer)

        view?.showCurVer(currentVersion)

        // currentVersion is empty only on the first system info reply of a search. A later reply comes from
        // the reconnect after an FTP update, so a changed version means the install worked and an
        // unchanged one means it failed.
        if (currentVersion.isNotEmpty() && currentVersion != humanVersion) {
            view?.showUpdateSuccessful()
            view?.showCurVer(humanVersion)
            return
        } else if (currentVersion.isNotEmpty() && currentVersion == humanVersion) {
            view?.showUpdateUnSuccessful()
            return
        }

        currentVersion = humanVersion

        view?.showCurVer(currentVersion)
        // The raw version string, not the human form, is passed to the update check.
        checkUpdate(model, currVer)
    }

    private fun handleReconnect() {
        // Reconnect events outside an update are ignored.
        if (waitingForReconnect) {
            CmdUtil.CMD_Get_SysInfo(INewCamConnectionRepository.getConnection(id))
            waitingForReconnect = false
        }
    }

    /**
     * Other command codes, and replies with a null json body, are dropped.
     */
    private fun onCmd(data: CallbackData) {
        when (data.cmd) {
            68 -> handleReconnect()
            722 -> data.json?.let { json ->
                handleSdState(json)
            }
            706 -> data.json?.let { json ->
                handleSysInfo(json)
            }
        }
    }

    /**
     * Called at each search start; showDontNeedUpdate receives this value.
     */
    fun setAnimStartTime() {
        animStartTime = System.currentTimeMillis()
    }
}
