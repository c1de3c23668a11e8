package com.valsavo.client.modules.control_center

import android.os.Handler
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.cameras.nvt.ValsavoCamerasManager
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.clientsManager.ClientsManager
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.timeZoneManager.TimeZoneManager
import com.valsavo.client.modules.control_center.updateManager.UpdateManager
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.libnetjv.Libnetjv
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import com.valsavo.libnetjv.wrapers.ControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerList
import com.valsavo.libnetjv.wrapers.UnknownControllerList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.get
import valsavo.proto.imc.client_payload
import valsavo.tag.functional.COMMAND
import valsavo.tag.functional.EnableWifi
import valsavo.tag.homebuilder.DeviceInfo
import valsavo.tag.homebuilder.GetCameraFullInfo
import valsavo.tag.homebuilder.GetCameraInfo
import valsavo.tag.homebuilder.GetVideoFiles
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ControlCenterManager : Libnetjv(), ZwaveManager.IZwaveManager, IControlCenterManager {

    private var switchToAppModeListener: ControllerLinkBack.OnSwitchToAppModeListener? = null
    private var savedControllerId: String? = null
    internal val deleteCallbacks = ArrayList<(WiFiEvent) -> Unit>()
    private val handler: Handler
    var lastEventTime: Long = 0
    override fun noConnectionLongTime(): Boolean {
        // Stays false until the first event sets lastEventTime, then turns true once more than
        // 10000 ms pass without one. With lastEventTime = 1000, a clock of 11000 gives false and
        // 11001 gives true.
        return 0L != lastEventTime && (lastEventTime + 10000 < System.currentTimeMillis())
    }
    private val zwaveManager: ZwaveManager
    private val connector: Connector
    private val clientsManager: ClientsManager
    private val timeZoneManager: TimeZoneManager
    private val controllerConnectionManager: ControllerConnectionManager
    private val snapshotManager: SnapshotManager
    private val updateManager: UpdateManager
    private val camerasManager: ValsavoCamerasManager
    private val scenariosManager: ScenariosManager

    private val projectValsavo: ProjectValsavo

    /**
     * Returns without doing anything if the device is not among those linked to this controller
     * for the house, has no local controller id, or the controller refuses the delete. Cloud
     * records are removed only after the controller confirms.
     */
    fun deleteDeviceFromCCAndCloud(cloudId: String, houseId: Int): Job = applicationScope.launch{
        val dao: CCDeviceDao = Di.get()

        val associatedDevices = dao.getDevicesAssociatedWithCC(project.longId, houseId)

        val device = associatedDevices.find { it.id == cloudId } ?: return@launch

        val localCCId = device.localCCId ?: return@launch

        val callResult = requestDeviceDelete(localCCId)

        if (!callResult) return@launch

        // Every record sharing the device's natural id is removed from the cloud, not just the one
        // matched by cloudId.
        val associatedWithDeviceNaturalId = associatedDevices.filter {
            it.naturalId == device.naturalId
        }

        associatedWithDeviceNaturalId.forEach { deviceItem ->
            HouseUploader.deleteDevice(deviceItem)
        }
    }

    fun deleteScriptFromCC(scriptLocalId: String) {
        val payload = DeviceInfo()
        payload.device_id = scriptLocalId

        sendCommand(valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE.value, payload)
    }

    suspend fun deleteWiFiDevice(naturalId: String) {
        // Only the first Wi-Fi device with this natural id and a local controller id is detached.
        // If none matches, nothing is sent.
        projectValsavo.devices.firstOrNull {
            it.getNaturalId() == naturalId
                    && it.getModuleName() == DeviceModule.MODULE_TYPE_WIFI.type
                    && it.getLocalCCId() != null
        }?.getLocalCCId()?.let { detachDeviceFromCC(it) }
    }

    suspend fun detachAllDevices() {
        // Only devices whose id is all digits are detached, and Z-Wave devices are always skipped.
        // Devices are detached one after another, and a failed detach does not stop the rest.
        val devices = projectValsavo.devicesList.value.filter { TextUtils.isDigitsOnly(it.device_id) }
            .filter { it.module_name != DeviceModule.MODULE_TYPE_Z_WAVE.type }

        devices.forEach {
            detachDeviceFromCC(it.device_id)
        }
    }

    /**
     * deleteDeviceFromCCAndCloud treats true as the controller having accepted the delete.
     */
    suspend fun detachDeviceFromCC(localId: String): Boolean {
        return requestDeviceDelete(localId)
    }

    override fun disableSISRole() {
        sendCommandTag(valsavo.tag.zwave.COMMAND.DISABLE_SIS_ROLE.value)
    }

    override fun enterLearnMode() {
        sendCommandTag(valsavo.tag.zwave.COMMAND.START_LEARN_MODE.value)
    }

    fun doFirstOnReady(id: String?, first: Boolean) {
        val controllerInfo = controllerConnectionManager.controllerInfo
        // A null id keeps the current project id.
        if (id != null) {
            projectValsavo.longId = id
        }
        notifyDeviceListUpdated()
        if (first) {
            // Scenario, time zone and Z-Wave state are cleared before the new requests, so nothing
            // from an earlier connection is kept on a first connect.
            scenariosManager.clear()
            scenariosManager.requestScenarioList()
            timeZoneManager.clean()
            zwaveManager.clean()
            controllerInfo?.isDemo?.let { isDemo -> projectValsavo.setDemo(isDemo) }

            clientsManager.requestClientList()
            zwaveManager.requestNodesList()

            zwaveManager.requestControllerCapabilities()
            updateProjectVersion()
            requestCcServer()
            getTokens()
        }
        updateManager.checkFirmwareUpdate()
        timeZoneManager.requestGetTimeZone()
        // Reading this property sends LIST_DEVICE to the controller, so this line is a request
        // even though its value is dropped.
        deviceList
        // A rename is posted only when controller info is known and the project has a valid name.
        // It runs later on the handler's thread.
        if (controllerInfo != null && projectValsavo.hasValidName()) {
            handler.post {
                renameController(this@ControlCenterManager, controllerInfo)
            }
        }
    }

    /**
     * These overrides read from the instance returned by getInstance, not from this object's own
     * fields.
     */
    override fun getProjectLongId(): String {
        return Companion.getInstance().projectValsavo.longId
    }

    override fun getControllerCapabilities() {
        sendCommandTag(valsavo.tag.zwave.COMMAND.GET_CONTROLLER_CAPABILITIES.value)
    }

    override fun getLocalIpAddress(): String? {
        return Companion.getInstance().controllerConnectionManager.controllerInfo?.localIpAddress
    }

    override fun getProjectDevices(): List<IBaseDevice?> {
        return Companion.getInstance().projectValsavo.devices
    }

    override fun getServerIp(): String? {
        return Companion.getInstance().controllerConnectionManager.serverIp
    }

    fun getCameraInfo(info: GetCameraInfo?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_INFO.value, info)
    }

    fun getCameraFullInfo(info: GetCameraFullInfo?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_FULL_INFO.value, info)
    }

    /**
     * Each of these Unit properties sends its command on every read, so reading one has a side
     * effect.
     */
    val controllerRequisites: Unit
        get() = sendCommandTag(COMMAND.GET_CC_CONNECTION_REQUISITES.value)

    val deviceList: Unit
        get() = sendCommandTag(valsavo.tag.homebuilder.COMMAND.LIST_DEVICE.value)

    val externalStorage: Unit
        get() = sendCommandTag(COMMAND.GET_STORAGE_STATUS.value)

    val listWifiNetwork: Unit
        get() = sendCommandTag(COMMAND.LIST_WIFI_NETWORK.value)

    fun getTokens() {
        sendCommandTag(valsavo.tag.homebuilder.COMMAND.LIST_TOKEN.value)
    }

    fun getVideoFiles(files: GetVideoFiles?) {
        val payload = client_payload()
        payload.setTag(valsavo.tag.homebuilder.COMMAND.GET_VIDEO_FILES.value)
        // A null files argument still sends the tag, with a null payload.
        payload.setPayload(files?.let { ThriftSerialize.serialize(it) })
        // The payload is posted to the handler, so it is sent after this method returns.
        handler.post {
            postPayloadDirect(this, payload)
        }
    }

    val wifiStatus: Unit
        get() = sendCommandTag(COMMAND.GET_WIFI_STATUS.value)

    fun enableWifi(en: Boolean?) {
        val args = EnableWifi()
        // A null argument throws a NullPointerException here.
        args.enable = en!!
        sendCommand(COMMAND.ENABLE_WIFI.value, args)
    }

    fun findCameras() {
        sendCommandTag(valsavo.tag.homebuilder.COMMAND.FIND_CAMERA.value)
    }

    override fun onAllControllers(
        knownList: KnownControllerList,
        unknownList: UnknownControllerList
    ) {
        connector.onSearchControllers(knownList, unknownList)
    }

    override fun onConnectingToController(info: ControllerInfo, alias: String) {
        // trySend does not suspend, and the info is dropped if the channel cannot take it. The
        // connection manager below is notified either way.
        WebSocketCloudClient.getInstance().connectionsToControllerChannel.trySend(info)
        controllerConnectionManager.onConnectingToController(info, alias)
    }

    override fun onControllerConnectionStatus(availability: ControllerAvailability, ip: String) {
        Timber.d("onControllerConnectionStatus availability " + availability.name + " ip " + ip)
        controllerConnectionManager.onControllerConnectionStatus(availability, ip)
    }

    override fun onKnownControllers(controllerList: KnownControllerList) {
        connector.onKnownControllers(controllerList)
    }
}
