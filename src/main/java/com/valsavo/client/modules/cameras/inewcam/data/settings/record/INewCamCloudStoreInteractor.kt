/*
 * Works out whether a camera can use cloud storage and which step of cloud setup it is in, and
 * reports that to the settings screen as a flow of CloudState. networkStoreAvailable must run
 * first. It loads the camera entity and opens a websocket manager, either at once from a cached IP
 * or later when discovery reports the camera. getCloudStoreState asks for system info, and each
 * reply with cmd 706 decides support from the firmware version; updateCloudState then derives the
 * state from the websocket's cloud name and ready flag. receiverSettingCloud turns local
 * broadcasts from the websocket into pairing data, readiness and cloud-choice updates. All of
 * these paths share the mutable fields below.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.Di
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.ui.settings.general.INewHelper
import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.modules.cameras.settings.interactor.record.ICloudStoreInteractor
import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.repositories.IPAddressRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber

class INewCamCloudStoreInteractor(
    private val localBroadcastManager: LocalBroadcastManager,
    private val ipAddressRepository: IPAddressRepository
) : ICloudStoreInteractor {

    companion object {
        /**
         * Lowest short version, as returned by INewHelper.trimToShortVersion, that allows cloud
         * storage; a camera below it gets VersionCamSmall.
         */
        private const val MIN_ACCESS_CLOUD = 314
        private const val SOFT_VERSION = "softVersion"
    }

    private val wifiDeviceManager by Di.inject<WifiDeviceManager>()
    private var ip = ""
    private var cloudSupported: Boolean = false
    /**
     * userCode and verUrl are the pairing pair that goUrl needs; both are cleared on connect, on
     * destroy and when the camera reports no cloud.
     */
    var userCode = ""
    internal var verUrl = ""
    private var webSocketManager: INewWebSocketManager? = null
    /**
     * Last state computed; getCloudStoreState re-emits it on every settings callback.
     */
    private var cloudState: CloudState = CloudState.WaitWebSocketConnection
    /**
     * Set by networkStoreAvailable; connectToCam dereferences it with !!, so it throws if called
     * before a camera is found.
     */
    private var cameraEntity: INewCamEntity? = null

    private fun isVersionSupported(fullSoftVersion: String): Boolean {
        val versionShort = INewHelper.trimToShortVersion(fullSoftVersion)
        return versionShort >= MIN_ACCESS_CLOUD
    }

    /**
     * Clears the pairing pair and state before swapping sockets, so a URL or code from the
     * previous connection cannot combine with new data to trigger goUrl.
     */
    override fun connectToCam(ip: String) {
        verUrl = ""
        userCode = ""
        this.ip = ip
        cloudState = CloudState.WaitWebSocketConnection
        webSocketManager?.destroy()
        webSocketManager = INewWebSocketManager(ip, cameraEntity!!.password, cameraEntity?.naturalId)
    }

    override fun destroyConnection() {
        cloudState = CloudState.WaitWebSocketConnection
        webSocketManager?.destroy()
        verUrl = ""
        userCode = ""
    }

    override fun getIp(): String = ip

    override fun getCloud(): String = webSocketManager?.wsCloud ?: ""

    /**
     * Emits cloudState once per settings callback for this camera, so consumers can see the same
     * state repeatedly.
     */
    override fun getCloudStoreState(naturalId: String): Flow<CloudState> {
        return INewCamConnectionRepository
            .subscribeSettingsCallback(naturalId)
            .onStart {
                CmdUtil.CMD_Get_SysInfo(getConnection(naturalId))
            }
            .mapNotNull {
                // Only callbacks with cmd 706 carry the JSON that applyCamInfo reads; other
                // callbacks just re-emit the current state.
                if (it.cmd == 706) {
                    it.json?.let { json -> applyCamInfo(naturalId, json) }
                }
                // While the socket has not yet reported a cloud, each callback sends another info
                // request, which keeps the replies and emissions coming until the state moves on.
                if (cloudState is CloudState.WaitWebSocketConnection) {
                    CmdUtil.CMD_Get_SysInfo(getConnection(naturalId))
                }
                cloudState
            }
            .flowOn(dispatcherIO)
    }

    private fun applyCamInfo(naturalId: String, json: JSONObject) {
        // A non-empty status field marks cloud as unsupported whatever the version. Without one,
        // softVersion is required, and getString throws JSONException if it is missing.
        val status: String? = json.optString("status").takeIf { it.isNotEmpty() }
        cloudSupported = if (status != null) {
            false
        } else {
            isVersionSupported(json.getString(SOFT_VERSION))
        }
        updateCloudState(naturalId)
    }

    /**
     * Returns false only when no camera matches naturalId. Without a cached IP it returns true
     * before any socket exists, so readyCloud may return null until discovery fires.
     */
    override suspend fun networkStoreAvailable(naturalId: String): Boolean {
        cameraEntity = INewCamRepository.getCameraByNaturalId(naturalId) ?: return false

        val cachedIp = ipAddressRepository.getIpAddress(naturalId)
        if (cachedIp != null) {
            ip = cachedIp
            webSocketManager =
                INewWebSocketManager(ip, cameraEntity!!.password, naturalId)
        } else {
            wifiDeviceManager.setiNewCamDiscoverCallback(object :
                WifiDeviceManager.INewCamDiscoverCallback {
                override fun onINewDiscovered(camera: WifiDevice) {
                    if (cameraEntity?.naturalId == camera.naturalId) {
                        // A discovered camera with no IP is ignored and the callback stays
                        // waiting.
                        ip = camera.deviceIp ?: return
                        webSocketManager?.destroy()
                        webSocketManager =
                            INewWebSocketManager(ip, cameraEntity!!.password, naturalId)
                        // Requests fresh info so the 706 reply recomputes the state against the
                        // new socket.
                        CmdUtil.CMD_Get_SysInfo(getConnection(naturalId))
                    }
                }
            })
        }
        return true
    }

    override fun readyCloud(): StateFlow<Boolean>? {
        return webSocketManager?.isReady?.asStateFlow()
    }

    override fun receiverSettingCloud(goUrl: (verUrl: String, userCode: String) -> Unit): Flow<Unit> {
        return callbackFlow {
            // Reset at collection start so a pair left from an earlier session cannot fire goUrl.
            verUrl = ""
            userCode = ""

            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    Timber.d("INTENT: " + intent?.action)
                    val action = intent?.action ?: return
                    when (action) {
                        "CAM_WS_USER_CODE" -> {
                            // Blank values are ignored. goUrl fires when the second half of the
                            // pair arrives, for example a URL first and then a code triggers it on
                            // the code.
                            intent.getStringExtra("CAM_WS_USER_CODE_VALUE")?.let {
                                if (it.isNotBlank()) {
                                    userCode = it
                                    if (verUrl.isNotEmpty()) {
                                        goUrl(verUrl, userCode)
                                    }
                                }
                            }
                        }

                        "CAM_WS_VER_URL" -> {
                            intent.getStringExtra("CAM_WS_VER_URL_VALUE")?.let {
                                if (it.isNotBlank()) {
                                    verUrl = it
                                    if (userCode.isNotEmpty()) {
                                        goUrl(verUrl, userCode)
                                    }
                                }
                            }
                        }

                        "CAM_WS_CLOUD" -> {
                            val cloud = intent.extras?.getString("CAM_WS_CLOUD_VALUE")
                            // "no" means no cloud is chosen yet. The state moves to SetCloud, and
                            // an info request makes getCloudStoreState emit it.
                            if (cloud == "no") {
                                verUrl = ""
                                userCode = ""

                                cloudState = CloudState.SetCloud
                                cameraEntity?.naturalId?.let { naturalId ->
                                    CmdUtil.CMD_Get_SysInfo(getConnection(naturalId))
                                }
                            }
                        }

                        "CAM_WS_READY" -> {
                            // getBoolean yields false when the extra is absent; the value feeds
                            // the flow that readyCloud exposes.
                            val ready = intent.extras?.getBoolean("CAM_WS_READY_VALUE") ?: false
                            webSocketManager?.isReady?.tryEmit(ready)
                        }

                        "CAM_WS_CAM_NAME" -> {
                            val camName = intent.getStringExtra("CAM_WS_CAM_NAME_VALUE")
                            // When the camera's reported name differs from the stored one, the
                            // stored name is sent as the folder name; if the entity or its name is
                            // null, nothing is sent.
                            if (cameraEntity?.name != camName) {
                                cameraEntity?.name?.let {
                                    webSocketManager?.sendFolderName(it)
                                }
                            }
                        }
                    }
                }
            }
            val filter = IntentFilter().apply {
                addAction("CAM_WS_VER_URL")
                addAction("CAM_WS_USER_CODE")
                addAction("CAM_WS_READY")
                addAction("CAM_WS_CLOUD")
                addAction("CAM_WS_CAM_NAME")
            }
            localBroadcastManager.registerReceiver(receiver, filter)

            // Runs when the collector cancels, so the receiver lives only as long as the flow is
            // collected.
            awaitClose {
                localBroadcastManager.unregisterReceiver(receiver)
            }
        }
    }

    override suspend fun cloudSelected(naturalId: String, cloudName: String) {
        // Only stored on the manager; updateCloudState and getCloud read it from there.
        webSocketManager?.wsCloud = cloudName
    }

    private fun getConnection(naturalId: String): Int = INewCamConnectionRepository.getConnection(naturalId)

    /**
     * Checks run in order: unsupported gives VersionCamSmall, no manager keeps the current state,
     * an empty cloud name gives WaitWebSocketConnection, "no" gives SetCloud, and a ready socket
     * gives EditCloud. For example, with cloud "x" and ready false, the previous state is kept.
     */
    private fun updateCloudState(naturalId: String) {
        if (!cloudSupported) {
            cloudState = CloudState.VersionCamSmall
            return
        }

        val manager = webSocketManager ?: return
        if ((manager.wsCloud?.length ?: 0) <= 0) {
            cloudState = CloudState.WaitWebSocketConnection
            return
        }

        if (webSocketManager?.wsCloud == "no") {
            cloudState = CloudState.SetCloud
            return
        }

        val isCloudReady = webSocketManager?.isReady?.value ?: return
        if (isCloudReady) {
            cloudState = CloudState.EditCloud(naturalId, ip, webSocketManager!!.wsCloud!!)
        }
    }
}
