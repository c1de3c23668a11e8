/*
 * Runs a camera's firmware update from version check to install, driving the view through each
 * stage. Once the camera is loaded, one subscription to camera command callbacks feeds all
 * replies: version replies set the baseline version and fetch the update package data, SD info
 * replies set the card state, and an update-progress reply triggers a new version check.
 * startFirmwareUpdate sends the FTP update with the package link and credentials, so it must
 * follow a successful requestWireframe, the only place ftpData is assigned. The state fields are
 * written only on the main thread.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.general.firmwareupdate

import com.valsavo.client.api.models.camera.INewCamWireframeResponse
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import com.utils.CmdUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class INewCamFirmwareUpdatePresenter(private val cameraId: String) :
    BasePresenter<INewCamFirmwareUpdateView>() {

    /**
     * Assigned only if the lookup finds the camera; subscribeToCmdCallbacks reads its password, so
     * it runs after the assignment.
     */
    private lateinit var camera: INewCamEntity

    /**
     * Set by startFirmwareUpdate and cleared by the first code 68 reply after it; the install
     * timeout checks it too.
     */
    private var updateInProgress = false
    /**
     * Updated by each code 722 reply; true only for a mounted card with free space above zero.
     */
    private var sdMounted = false
    /**
     * Stays empty until the first version reply and then keeps that pre-update version as the
     * baseline for later replies.
     */
    private var currentVersion: String = ""
    private lateinit var ftpData: INewCamWireframeResponse

    /**
     * A millisecond timestamp passed to showTimeout.
     */
    private var lastUpdateTime: Long = 0

    private var firmwareInteractor = INewCamFirmwareInteractor()

    /**
     * If the camera is not found, no callback subscription is made and no replies are ever
     * handled.
     */
    init {
        appScope().launch {
            INewCamRepository.getCameraInCurrentHouse(cameraId)?.let { inewCam ->
                camera = inewCam
                subscribeToCmdCallbacks()
            }
        }
    }

    fun getCameraId() = cameraId

    fun markUpdateTime() {
        lastUpdateTime = System.currentTimeMillis()
    }

    fun onUpdateFinished() {
        view?.hideDialog()
    }

    /**
     * The timeout is armed before the command is sent, and the in-progress flag is set only after
     * sending.
     */
    fun startFirmwareUpdate() {
        startInstallTimeout()
        view?.showUpdateProgress()
        CmdUtil.CMD_FTP_Update(
            INewCamConnectionRepository.getConnectionState(cameraId),
            ftpData.link,
            ftpData.login,
            ftpData.password
        )
        updateInProgress = true
    }

    fun checkConnection() {
        // View updates are posted to the main thread, while the connection check below runs at
        // once on the calling thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            markUpdateTime()
            view?.showUpdateStarted()
        }.addTo(viewDisposables)
        // A connection state of zero or more counts as connected.
        if (INewCamConnectionRepository.getConnectionState(cameraId) >= 0) {
            getCurrentVersionAndSd()
        } else {
            AndroidSchedulers.mainThread().scheduleDirect {
                view?.showError()
            }.addTo(viewDisposables)
        }
    }

    /**
     * Both replies arrive through the callback subscription, not as return values.
     */
    private fun getCurrentVersionAndSd() {
        CmdUtil.CMD_Get_SDInfo(INewCamConnectionRepository.getConnectionState(cameraId))
        CmdUtil.CMD_Get_SysInfo(INewCamConnectionRepository.getConnectionState(cameraId))
    }

    private fun startInstallTimeout() {
        // Fires once after 20 minutes and reports success only if no code 68 reply has cleared
        // updateInProgress by then.
        Flowable.timer(INSTALL_TIMEOUT, TimeUnit.MINUTES)
            .filter { updateInProgress }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showUpdateDone()
            }, {
                AndroidUtils.log(it)
            }).addTo(disposables)
    }

    private fun startSdCheckPolling() {
        // Ticks every 3 seconds from time zero. While the card is unmounted, each tick sends an SD
        // info request. Once it is mounted, each tick shows the waiting state instead, and ticks
        // continue until disposables is disposed.
        Flowable.interval(0, CHECK_SD_INTERVAL, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                if (sdMounted) view?.showSdWaiting()
                !sdMounted
            }
            .subscribeOn(Schedulers.io())
            .map {
                // The mapped value is ignored; the resulting 722 reply updates sdMounted.
                CmdUtil.CMD_Get_SDInfo(INewCamConnectionRepository.getConnectionState(cameraId))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {
                AndroidUtils.log(it)
            }).addTo(disposables)
    }

    private fun subscribeToCmdCallbacks() {
        INewCamConnectionRepository.observeCallbacks(cameraId, camera.password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it.code) {
                    // after an update was started, request the system info again once
                    68 -> {
                        if (updateInProgress) {
                            CmdUtil.CMD_Get_SysInfo(INewCamConnectionRepository.getConnectionState(cameraId))
                            updateInProgress = false
                        }
                    }

                    706 -> {
                        it.json?.let { json ->
                            if (json.has("error")) {
                                view?.showError()
                            } else {
                                val softVersion = json.getString(SOFTVERSION)
                                val model = json.getString(MODEL)
                                val version = firmwareInteractor.normalizeVersion(softVersion)
                                // Shows the stored baseline first, which is empty on the first
                                // reply.
                                view?.showVersion(currentVersion)
                                // Example: with the baseline empty, the else branch stores the new
                                // version and fetches update data. If a later reply gives a
                                // different version, the change is shown; if it matches, the
                                // update counts as done.
                                when {
                                    currentVersion.isNotEmpty() && currentVersion != version -> {
                                        view?.showVersionChanged()
                                        view?.showVersion(version)
                                    }
                                    currentVersion.isNotEmpty() && currentVersion == version -> {
                                        view?.showUpdateDone()
                                    }
                                    else -> {
                                        currentVersion = version
                                        view?.showVersion(version)
                                        requestWireframe(model, softVersion)
                                    }
                                }
                            }
                        }
                    }

                    722 -> {
                        it.json?.let { json ->
                            val status = json.getString(SD_STATUS)
                            // optString yields "" for a missing key, so a missing or non-numeric
                            // value counts as zero free space.
                            val freeSpace = json.optString(SD_FREE).toLongOrNull() ?: 0L
                            // Example: status "mount" with free space "0" leaves sdMounted false.
                            sdMounted = status == "mount" && freeSpace > 0
                        }
                    }
                }
            }, {
                AndroidUtils.log(it)
            }).addTo(disposables)
    }

    /**
     * version receives the raw softVersion, not the normalized one.
     */
    private fun requestWireframe(model: String, version: String) {
        firmwareInteractor.getWireframe(model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                ftpData = data
                val linkVersion = firmwareInteractor.getLinkVersion(data.link)
                val isUpdateAvailable = firmwareInteractor.isUpdateAvailable(version, model)
                // If the package version is not newer than the installed one, the timeout state is
                // shown with the time from markUpdateTime.
                if (firmwareInteractor.isVersionNewer(version, linkVersion)) {
                    view?.showVersionNumber(linkVersion.toString())
                    if (isUpdateAvailable) {
                        if (sdMounted) {
                            view?.showSdMounted()
                        } else {
                            view?.showUpdateAvailable()
                            startSdCheckPolling()
                        }
                    } else {
                        view?.showNoUpdate()
                    }
                } else {
                    view?.showTimeout(lastUpdateTime)
                }
            }, {
                view?.showError()
                AndroidUtils.log(it)
            }).addTo(disposables)
    }

    companion object {
        /**
         * Minutes, used by startInstallTimeout.
         */
        private const val INSTALL_TIMEOUT: Long = 20
        /**
         * Seconds between SD polls.
         */
        private const val CHECK_SD_INTERVAL: Long = 3
        private const val SOFTVERSION = "softVersion"
        private const val MODEL = "model"
        private const val SD_FREE = "sdfreespace"
        private const val SD_STATUS = "sd_status"
    }
}
