/*
 * Reads an INewCam camera's firmware version, model and SD card state through its settings
 * callback. It checks a server wireframe for newer firmware and runs an FTP firmware update.
 * getFirmwareVersion fills the shared version, model and SD fields from 706 and 722 replies,
 * re-querying until each is known. updateAvailable waits for modelState, then loadFirmwareInfo
 * fetches the wireframe and derives a FirmwareInfo from those fields. startUpdate reuses the
 * wireframe link and credentials stored by loadFirmwareInfo, so it must run after it, and judges
 * the result against the full version read beforehand.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general.about

import com.valsavo.client.Di
import com.valsavo.client.api.apis.CameraApi
import com.valsavo.client.api.models.camera.INewCamWireframeResponse
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.ui.settings.general.INewHelper
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareUpdateInteractor
import com.valsavo.client.modules.cameras.settings.interactor.general.about.IFirmwareVersionInteractor
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareInfo
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareUpdate
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject

class INewCamFirmwareInteractor : IFirmwareVersionInteractor, IFirmwareUpdateInteractor {

    companion object {
        private const val SOFT_VERSION_KEY = "softVersion"
        private const val SD_STATUS_KEY = "sd_status"
        private const val SD_FREE_KEY = "sdfreespace"
        private const val MODEL_KEY = "model"
        private const val SD_MOUNT = "mount"
    }

    private val cameraApi by Di.inject<CameraApi>()

    /**
     * Set only by loadFirmwareInfo; startUpdate reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wireframeResponseData: INewCamWireframeResponse

    /**
     * Holds the full model string from a 706 reply; updateAvailable reacts to each non-null value
     * it takes.
     */
    internal val modelState = MutableStateFlow<String?>(null)

    private var shortModel: String? = null
    private var fullVersion: String? = null
    internal val shortVersionState = MutableStateFlow<String?>(null)

    /**
     * Null means no 722 reply yet; true or false once one has arrived, which ends the extra SD
     * queries.
     */
    private var sdCardAvailable: Boolean? = null
    private val firmwareInfoState = MutableStateFlow<FirmwareInfo>(FirmwareInfo.Loading)
    internal val firmwareUpdateState = MutableStateFlow<FirmwareUpdate>(FirmwareUpdate.Loading)

    internal fun getConnectionId(naturalId: String) = INewCamConnectionRepository.getConnection(naturalId)

    internal fun toShortVersion(fullVer: String) = INewHelper.trimToShortVersion(fullVer).toString()

    override suspend fun getFirmwareVersion(naturalId: String, houseId: Int): Flow<String> {
        return INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart {
                // Both queries go out before the first reply is collected, so the replies feed the
                // mapNotNull below.
                CmdUtil.CMD_Get_SysInfo(getConnectionId(naturalId))
                CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId))
            }
            .filterNotNull()
            .mapNotNull { response ->
                val data = response.json
                when (response.cmd) {
                    // system info response
                    706 -> {
                        if (data != null && data.has(SOFT_VERSION_KEY)) {
                            val full = data.getString(SOFT_VERSION_KEY)
                            shortVersionState.value = toShortVersion(full)
                            fullVersion = full
                        }
                        if (data != null && data.has(MODEL_KEY)) {
                            val full = data.getString(MODEL_KEY)
                            shortModel = toShortVersion(full)
                            modelState.value = full
                        }
                    }
                    // SD card info response
                    722 -> {
                        // Counts as available only when mounted and reporting more than zero free
                        // space (a missing or non-numeric value counts as zero); an unmounted card
                        // sets false, not null, which stops the SD polling.
                        sdCardAvailable = if (data != null && data.getString(SD_STATUS_KEY) == SD_MOUNT) {
                            val freeSpace = data.optString(SD_FREE_KEY).toLongOrNull() ?: 0L
                            freeSpace > 0
                        } else false
                    }
                }

                // Runs after every reply, whatever its cmd, so the query repeats until a 706 reply
                // carries both the version and the model.
                if (shortModel == null || shortVersionState.value == null) CmdUtil.CMD_Get_SysInfo(getConnectionId(naturalId))

                if (sdCardAvailable == null) {
                    CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId))
                }

                // mapNotNull drops replies while the short version is still null, so nothing is
                // emitted before it is known; after that the same value is re-emitted on every
                // reply.
                shortVersionState.value
            }
            .flowOn(dispatcherIO)
    }

    override suspend fun startUpdate(naturalId: String, houseId: Int): Flow<FirmwareUpdate> {
        return INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart {
                // Sends the update command with the link, login and password from the wireframe
                // loaded by loadFirmwareInfo.
                CmdUtil.CMD_FTP_Update(getConnectionId(naturalId), wireframeResponseData.link, wireframeResponseData.login, wireframeResponseData.password)
            }
            .filterNotNull()
            .mapNotNull {
                // system info response
                if (it.cmd == 706) {
                    val data = it.json
                    // A null payload or a missing key both give "", which leaves the update in
                    // process below.
                    val version = data?.optString(SOFT_VERSION_KEY) ?: ""

                    // The full version the camera now reports is compared with the full version
                    // read before the update; a reply without one leaves the update in process.
                    if (fullVersion.isNullOrEmpty() || version.isEmpty()) firmwareUpdateState.value = FirmwareUpdate.Process(null)
                    else if (!fullVersion.isNullOrEmpty() && fullVersion != version) {
                        // A changed version string is taken as the new firmware being installed.
                        firmwareUpdateState.value = FirmwareUpdate.Completed
                    } else if (!fullVersion.isNullOrEmpty() && fullVersion == version) {
                        // An unchanged version after the reply means the camera kept its old
                        // firmware.
                        firmwareUpdateState.value = FirmwareUpdate.Error(R.string.install_update_fail_descripyion)
                    }
                }
                // Re-sends the update while the shared state is still Loading; the first 706 reply
                // moves it to Process, Completed or Error, which stops the re-sends, and a state
                // left over from an earlier run means no re-send.
                if (firmwareUpdateState.value is FirmwareUpdate.Loading) CmdUtil.CMD_FTP_Update(getConnectionId(naturalId), wireframeResponseData.link, wireframeResponseData.login, wireframeResponseData.password)
                firmwareUpdateState.value
            }
            .flowOn(dispatcherIO)
    }

    override suspend fun updateAvailable(naturalId: String, houseId: Int): Flow<FirmwareInfo> {
        // Each non-null model runs a full check, including a new wireframe request.
        return modelState.filterNotNull().map { model -> loadFirmwareInfo(naturalId, model) }
    }

    internal suspend fun loadFirmwareInfo(naturalId: String, model: String): FirmwareInfo {
        return withContext(dispatcherIO) {
            // A failing API call propagates out of this method and ends the updateAvailable flow.
            wireframeResponseData = fetchWireframe(model)
            CmdUtil.CMD_Get_SysInfo(getConnectionId(naturalId))
            CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId))

            // Without an SD reply, only another query is sent and the current state, initially
            // Loading, is returned.
            if (sdCardAvailable == null) CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId))
            else {
                if (shortModel != null && shortVersionState.value != null) {
                    val versionLink = parseLinkVersion(wireframeResponseData.link)
                    // fullVersion is assigned together with shortVersionState from the same 706
                    // reply, so it is set once the check above passes.
                    val versionSupported = isVersionSupported(fullVersion!!, model)
                    val versionUpdate = isUpdateAvailable(fullVersion!!, versionLink)

                    // For example, a link containing "/v62/" gives 62; a current short version of
                    // 60 is below it, so an update is available.
                    firmwareInfoState.value = if (versionUpdate) FirmwareInfo.UpdateAvailable(fullVersion!!)
                    else FirmwareInfo.FirmwareVersion(fullVersion!!)

                    // An update is offered only if the current version meets the model's minimum
                    // and a card is usable; e.g. RV-3406 needs at least 40, so 35 yields the
                    // manual-install error.
                    if (versionSupported && firmwareInfoState.value is FirmwareInfo.UpdateAvailable) {
                        if (sdCardAvailable == true) firmwareInfoState.value = FirmwareInfo.UpdateAvailable(fullVersion!!)
                        else {
                            CmdUtil.CMD_Get_SDInfo(INewCamConnectionRepository.getConnection(naturalId))
                            firmwareInfoState.value = FirmwareInfo.Error(R.string.update_camera_need_memory_card)
                        }
                    } else if (firmwareInfoState.value is FirmwareInfo.UpdateAvailable) firmwareInfoState.value =
                        FirmwareInfo.Error(R.string.install_update_manual_descripyion)
                } else CmdUtil.CMD_Get_SysInfo(getConnectionId(naturalId))
            }
            firmwareInfoState.value
        }
    }

    /**
     * The server lookup uses the type string, such as "RV3406_08(GX3S)" for a Q3S camera.
     */
    private suspend fun fetchWireframe(cameraModel: String) = cameraApi.getINewWireframe(getTypeName(cameraModel))

    // A newModel such as "RV-3406 RV-3408" also matches each of its space-separated names.
    private fun modelOf(cameraModel: String) = CameraType.entries.firstOrNull { model ->
        cameraModel == model.newModel || cameraModel == model.oldModel || cameraModel in model.newModel.split(" ")
    }

    /**
     * Unlike getMinVersion, an entry name such as "RV3409" is not matched here, so any unmatched
     * model uses the RV3409 type.
     */
    private fun getTypeName(cameraModel: String): String = CameraType.typeOf(modelOf(cameraModel) ?: CameraType.RV3409)

    private fun isUpdateAvailable(currVer: String, serverVer: Int) = INewHelper.trimToShortVersion(currVer) < serverVer

    // If no old or new model name matches, a model equal to an entry name such as "RV3409" uses
    // that entry, and any other falls back to RV3409.
    private fun getMinVersion(cameraModel: String): Int =
        CameraType.minVerOf(modelOf(cameraModel) ?: CameraType.entries.firstOrNull { it.name == cameraModel } ?: CameraType.RV3409)

    private fun isVersionSupported(fullVer: String, model: String) = INewHelper.trimToShortVersion(fullVer) >= getMinVersion(model)

    // Extracts the numeric version from a "/v<digits>/" segment of the link, 0 if absent
    private fun parseLinkVersion(ftpUrl: String): Int {
        // For a link containing "/v62/", the match is "/v62/", stripping non-digits gives "62" and
        // the result is 62.
        val regex = Regex("/v\\d+/")
        val version = regex.find(ftpUrl)?.value
        // Only the first match counts; a digit run too long for Int makes toInt throw
        // NumberFormatException.
        return version?.let { ver ->
            ver.replace(Regex("\\D+"), "").toInt()
        } ?: 0
    }

    /**
     * Maps each camera family's old and new model names to the server type string and the lowest
     * short version allowed to update in-app.
     */
    enum class CameraType(
            val oldModel: String,
            val newModel: String,
            val type: String,
            val minVer: Int
    ) {
        RV3409("G7", "RV-3409", "RV3409(G7)", 60),
        RV3406_08("Q3S", "RV-3406 RV-3408", "RV3406_08(GX3S)", 40),
        RV3411_13("Q5", "RV-3411 RV-3413", "RV3411_13(Q5)", 50);

        companion object {
            /**
             * valueOf on the entry's own name returns that same entry, so these read its fields
             * directly.
             */
            fun minVerOf(value: CameraType) = valueOf(value.name).minVer
            fun typeOf(value: CameraType) = valueOf(value.name).type
        }
    }
}
