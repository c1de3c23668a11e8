package com.valsavo.client.modules.control_center

import android.content.Intent
import android.os.Parcelable
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.Creater
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.controllerLink.ControlCenterChangeApCallBack
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.updateManager.UpdateManager
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.libnetjv.Libnetjv
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import valsavo.proto.imc.client_payload
import valsavo.tag.functional.ChangeApSettingResponse
import valsavo.tag.functional.ConnectToWifiNetworkResponse
import valsavo.tag.functional.EnableWifiResponse
import valsavo.tag.functional.ListWifiNetworkResponse
import valsavo.tag.functional.SwitchToApModeResponse
import valsavo.tag.functional.WifiStatusResponse
import valsavo.tag.homebuilder.AddCameraResponse
import valsavo.tag.homebuilder.AddOrModifyScriptResponse
import valsavo.tag.homebuilder.AddTokenResponse
import valsavo.tag.homebuilder.DeleteDeviceResponse
import valsavo.tag.homebuilder.FindCameraResponse
import valsavo.tag.homebuilder.GetCameraFullInfoResponse
import valsavo.tag.homebuilder.GetCameraInfoResponse
import valsavo.tag.homebuilder.ListDeviceResponse
import valsavo.tag.homebuilder.ListScriptResponse
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.ListVideoFilesResponse
import valsavo.tag.homebuilder.RemoveDeviceResponse
import valsavo.tag.homebuilder.StartRemoveDeviceResponse

class ControlCenterManager : Libnetjv(), ZwaveManager.IZwaveManager, IControlCenterManager {

    private var lastEventTime: Long = 0L

    private val projectValsavo: ProjectValsavo
    private val videoFilesListeners: MutableList<VideoFilesListener>

    private var addTokenListener: ControllerLinkBack.OnAddTokenListener? = null
    private var changeApSettingsListener: ControlCenterChangeApCallBack.OnChangeApSettingsListener? = null
    private var connectToWifiListener: ControllerLinkBack.OnConnectToWifiNetworkListener? = null
    private var enableWifiListener: ControlCenterChangeApCallBack.OnEnableWifiListener? = null
    private var listTokenListener: ControllerLinkBack.OnListTokenListener? = null
    private var listWifiNetworkListener: ControllerLinkBack.OnListWifiNetworkListener? = null
    private var switchToAppModeListener: ControllerLinkBack.OnSwitchToAppModeListener? = null
    private var wifiStatusListener: ControllerLinkBack.OnGetWifiStatusListener? = null

    private val controllerId: String

    private val controllerConnectionManager: ControllerConnectionManager
    private val snapshotManager: SnapshotManager
    private val updateManager: UpdateManager
    private val addDeleteManager: AddDeleteManager
    private val scenariosManager: ScenariosManager

    /**
     * On success, builds the camera record under the active house, sets its serial, requests a
     * fresh device list and uploads the device using the house's houseIdV5. The
     * ADD_CAMERA_RESPONSE broadcast is sent whether or not the status succeeded.
     */
    private suspend fun onAddCameraResponse(value: AddCameraResponse) {
        if (value.isStatus) {
            val camera = value.camera
            val cameraIp = Creater.createCameraIp(
                houseManager.requireActiveHouse().id,
                value.device_id,
                camera.name,
                camera.model
            )
            cameraIp.setSerial(camera.serial_number)
            getDeviceList()
            cameraIp.let {
                HouseUploader.uploadDevice(houseManager.requireActiveHouse().houseIdV5, it.toDeviceAddBody())
            }
        }
        val intent = Intent("com.valsavo.client.action.ADD_CAMERA_RESPONSE")
        intent.putExtra("com.valsavo.client.extra.ADD_CAMERA_RESPONSE", value as Parcelable)
        sendValsavoEvent(intent)
    }

    private fun onAddOrModifyScriptResponse(value: AddOrModifyScriptResponse) {
        scenariosManager.addOrModifyScriptResponse(value)
    }

    /**
     * Runs on the main thread. The token is stored in projectValsavo before the listener runs, so
     * the listener already sees it. Returns Handler.post's result, which is false if the message
     * could not be queued.
     */
    private fun postAddTokenResponse(value: AddTokenResponse): Boolean {
        return ValsavoApplication.mainHandler.post {
            if (value.isStatus) {
                projectValsavo.addToken(value.info)
            }
            addTokenListener?.onAddTokenResponse(value)
        }
    }

    /**
     * Only posts to the main thread; a null response reaches the listener as null.
     */
    private fun postChangeApSettingResponse(value: ChangeApSettingResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            changeApSettingsListener?.onChangeApSettingsListener(value)
        }
    }

    private fun postConnectToWifiNetworkResponse(value: ConnectToWifiNetworkResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            connectToWifiListener?.onConnectToWifiNetworkResponse(value)
        }
    }

    /**
     * Handled on applicationScope. The returned Job lets a caller wait for or cancel the
     * processing.
     */
    private fun onDeleteDeviceResponse(value: DeleteDeviceResponse): Job = applicationScope.launch { onDeleteDeviceResponseCoroutine(value, this@ControlCenterManager) }

    private fun postEnableWifiResponse(value: EnableWifiResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            enableWifiListener?.onEnableWifiResponse(value)
        }
    }

    /**
     * Built and sent on the main thread. A null response is still broadcast, with a null extra.
     */
    private fun onFindCameraResponse(value: FindCameraResponse?) {
        ValsavoApplication.mainHandler.post {
            val intent = Intent("com.valsavo.client.action.FIND_CAMERA_RESPONSE")
            intent.putExtra("com.valsavo.client.extra.FIND_CAMERA_RESPONSE", value as Parcelable?)
            sendValsavoEvent(intent)
        }
    }

    private fun postCameraFullInfoResponse(value: GetCameraFullInfoResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            val intent = Intent("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE")
            intent.putExtra("com.valsavo.client.extra.CAMERA_FULL_INFO_RESPONSE", value as Parcelable?)
            sendValsavoEvent(intent)
        }
    }

    private fun postCameraInfoResponse(value: GetCameraInfoResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            val intent = Intent("com.valsavo.client.action.CAMERA_INFO_RESPONSE")
            intent.putExtra("com.valsavo.client.extra.CAMERA_INFO_RESPONSE", value as Parcelable?)
            sendValsavoEvent(intent)
        }
    }

    private fun postWifiStatusResponse(value: WifiStatusResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            wifiStatusListener?.onGetWifiStatusResponse(value)
        }
    }

    /**
     * The response is dropped unless the connection is ready and the status succeeded. The
     * processing runs on applicationScope, not the calling thread.
     */
    private fun onListDeviceResponse(value: ListDeviceResponse) {
        if (controllerConnectionManager.isReady()) {
            if (value.isStatus) {
                applicationScope.launch { onListDeviceResponseCoroutine(value, this@ControlCenterManager) }
            }
        }
    }

    /**
     * Scenarios are updated before refresh() so the refresh reads the new script list.
     */
    private fun onListScriptResponse(value: ListScriptResponse) {
        scenariosManager.listScriptResponse(value)
        refresh()
    }

    /**
     * The stored token list is replaced only on success; the listener is called for failed
     * responses too.
     */
    private fun postListTokenResponse(value: ListTokenResponse): Boolean {
        return ValsavoApplication.mainHandler.post {
            if (value.isStatus) {
                projectValsavo.listToken = value
            }
            listTokenListener?.onListTokenResponse(value)
        }
    }

    private fun postListWifiNetworkResponse(value: ListWifiNetworkResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            listWifiNetworkListener?.onListWifiNetworkResponse(value)
        }
    }

    /**
     * Listeners run on the calling thread while the list's lock is held, so changes to the list
     * must take the same lock.
     */
    private fun dispatchVideoList(value: ListVideoFilesResponse) {
        synchronized(videoFilesListeners) {
            videoFilesListeners.forEach { it.onVideoList(value) }
        }
    }

    /**
     * Handled on applicationScope, in the same way as delete responses.
     */
    private fun onRemoveDeviceResponse(value: RemoveDeviceResponse): Job = applicationScope.launch { onRemoveDeviceResponseCoroutine(value, this@ControlCenterManager) }

    /**
     * A successful status switches addDeleteManager into delete mode; otherwise the response's
     * error is passed on.
     */
    private fun onStartRemoveDeviceResponse(value: StartRemoveDeviceResponse) {
        if (value.isStatus) {
            addDeleteManager.deleteModeEnabled()
        } else {
            addDeleteManager.deleteError(value.error)
        }
    }

    private fun postSwitchToApModeResponse(value: SwitchToApModeResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            switchToAppModeListener?.onSwitchToAppModeResponse(value)
        }
    }

    private fun updateProjectVersion() {
        // The project version is the first space-separated word of the controller version
        controllerConnectionManager.controllerInfo?.let { controllerInfo ->
            controllerInfo.version?.let { version ->
                val ss = " ".toRegex().split(version).toTypedArray()
                if (ss.isNotEmpty()) {
                    updateManager.projectVersion = ss[0]
                }
            }
        }
        // Still empty when there is no controller info or version, or when the version starts with
        // a space. For example, " 1.0" splits into ["", "1.0"]. In those cases the version is
        // requested from the controller instead.
        if (updateManager.projectVersion == "") {
            updateManager.getCCVersion()
        }
    }

    companion object {

        /**
         * Created on first access and shared after that.
         */
        internal val instance: ControlCenterManager
            get() {
                return instanceLazy.value
            }

        internal val houseManager: HouseManager
            get() {
                return houseManagerLazy.value
            }

        var activeHouse: House? = null

        /**
         * Settings missing from LibnetConfig are passed as null, except SSL, which defaults to
         * true, and debug, which defaults to false. The controllerId of this instance is always
         * used.
         */
        private fun ControlCenterManager.doRecreate(static: Boolean) {
            recreateControllerLink(
                LibnetConfig.instance?.clientId,
                LibnetConfig.instance?.deviceName,
                LibnetConfig.instance?.appVersion,
                LibnetConfig.instance?.language,
                LibnetConfig.instance?.notificationId,
                controllerId,
                LibnetConfig.instance?.isUseSsl ?: true,
                LibnetConfig.instance?.os,
                LibnetConfig.instance?.osVersion,
                LibnetConfig.instance?.workPath,
                true,
                LibnetConfig.instance?.isDebug ?: false,
                LibnetConfig.instance?.debugPath,
                static
            )
        }

        /**
         * Forwards the payload to sendPayload unchanged.
         */
        private fun ControlCenterManager.postPayload(payload: client_payload) {
            sendPayload(payload)
        }
    }
}
