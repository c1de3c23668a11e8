package com.valsavo.client.modules.control_center

import android.os.Handler
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.cameras.nvt.ValsavoCamerasManager
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.control_center.clientsManager.ClientsManager
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.controllerLink.ControlCenterChangeApCallBack
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.modules.control_center.hapManager.CcHomeKitManager
import com.valsavo.client.modules.control_center.timeZoneManager.TimeZoneManager
import com.valsavo.client.modules.control_center.updateManager.UpdateManager
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.statistics.statisticsManager.StatisticsManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.libnetjv.Libnetjv
import com.valsavo.libnetjv.wrapers.AccountProjectInfo
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus
import com.valsavo.libnetjv.wrapers.UnknownControllerList
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import valsavo.proto.PktRoute
import valsavo.tag.functional.COMMAND
import valsavo.tag.homebuilder.DeviceInfo
import valsavo.tag.homebuilder.StartAddDevice
import valsavo.tag.rtsp_server_relay.VideoReady
import valsavo.tag.zwave.RemoveFailedDevice
import valsavo.tag.zwave.ReplaceFailedDevice
import timber.log.Timber

class ControlCenterManager() : Libnetjv(),
    ZwaveManager.IZwaveManager,
    IControlCenterManager {

    private var controllerAddress: String? = null
    var onSwitchToAppModeListener: ControllerLinkBack.OnSwitchToAppModeListener? = null

    var onConnectToWifiNetworkListener: ControllerLinkBack.OnConnectToWifiNetworkListener? = null
    var onWifiStatusListener: ControllerLinkBack.OnGetWifiStatusListener? = null

    var onEnableWifiListener: ControlCenterChangeApCallBack.OnEnableWifiListener? = null
    var onChangeApSettingsListener: ControlCenterChangeApCallBack.OnChangeApSettingsListener? = null

    var onAddTokenListener: ControllerLinkBack.OnAddTokenListener? = null
    var onListTokenListener: ControllerLinkBack.OnListTokenListener? = null
    var onListWifiNetworkListener: ControllerLinkBack.OnListWifiNetworkListener? = null

    /**
     * Both singletons are created on first access. Kotlin's default lazy is synchronized, so
     * concurrent first calls get the same object.
     */
    companion object {
        var activeHouse: House? = null
        private val houseManagerLazy = lazy { HouseManager() }
        private val controlCenterManagerLazy = lazy { ControlCenterManager() }
        // General access to houseManager
        internal val houseManager: HouseManager
            get() = houseManagerLazy.value

        // General access to controlCenter
        internal val instance: ControlCenterManager
            get() = controlCenterManagerLazy.value
    }

    private var timer: Timer? = null

    private var lastEventTime: Long = 0

    private var connectionJob: Job? = null

    /**
     * Each listener list is guarded by synchronizing on the list itself.
     */
    private val propertyUpdateListeners: MutableList<PropertyUpdateListener>
    private val scenarioUpdateListeners: MutableList<ScenarioUpdateListener>
    private val deviceListUpdateListeners: MutableList<DeviceListInteractor.IDeviceListUpdatesListener>
    private val videoFilesListeners: MutableList<VideoFilesListener>

    val server: String
    val zwaveManager: ZwaveManager
    val connector: Connector
    val serverConnectionManager: ServerConnectionManager
    val timeZoneManager: TimeZoneManager
    val controllerConnectionManager: ControllerConnectionManager
    val snapshotManager: SnapshotManager
    val deviceDeleteManager: DeviceDeleteManager
    val statManager: StatisticsManager
    val updateManager: UpdateManager
    val addDeleteManager: AddDeleteManager
    val valsavoCamerasManager: ValsavoCamerasManager
    val scenariosManager: ScenariosManager
    val homeKitManager: CcHomeKitManager

    override fun onPasswordRequest() {
        connector.onPasswordRequest()
    }

    override fun onPropertiesReceived(propertyAddress: String?, list: PropertyControllerList?) {
        // If either argument is null, the update is dropped without logging.
        if (propertyAddress != null && list != null) {
            Timber.tag("[CC API]").d("onPropertiesReceived to $propertyAddress device: " +
                    list.list.joinToString { obj -> describeProperty(obj) })
            PropertyManager.propertyReceived(propertyAddress, list)
        }
    }

    fun onPropertyUpdate(natural_id: String) {
        synchronized(propertyUpdateListeners) {
            // Each listener runs inside runCatching, so one throwing listener does not stop the
            // rest. Listeners are called while holding the list lock.
            propertyUpdateListeners.forEach { listener ->
                runCatching {
                    listener.onPropertyUpdate(natural_id)
                }
            }
        }
    }

    override fun onReady(projectFile: String) {
        // Read once into a local so the null check and the isActive check see the same job.
        val connectionJobLocal = connectionJob
        // Launches the connection step only when availability is known and not NONE and no earlier
        // job is still active, so two onReady calls never run controllerConnectionManager.onReady
        // concurrently.
        if (controllerConnectionManager.getAvailability()?.takeIf { it != ControllerAvailability.NONE } != null &&
            (connectionJobLocal == null || !connectionJobLocal.isActive)) {
            connectionJob = applicationScope.launch {
                controllerConnectionManager.onReady(projectFile)
            }
        }
    }

    fun onScenarioUpdate(scenario: Scenario) {
        synchronized(scenarioUpdateListeners) {
            // Unlike property listeners, an exception here stops the loop and reaches the caller.
            scenarioUpdateListeners.forEach { listener ->
                listener.onScenarioUpdate(scenario)
            }
        }
    }

    /**
     * Any failure while decoding the route or its payload is logged, not rethrown.
     */
    override fun onServerAuxiliary(packet: ByteArray) {
        try {
            Timber.tag("VideoActivity").w("onServerAuxiliary")
            val route = PktRoute()
            ThriftSerialize.deserialize(packet, route)
            // Thrift findByValue returns null for an unknown payload type, so such packets match
            // neither branch and are ignored.
            val cmd =
                valsavo.tag.rtsp_server_relay.COMMAND.findByValue(
                    route.getPayload_type()
                )

            Timber.tag("VideoActivity").w("onServerAuxiliary - $cmd")
            if (cmd == valsavo.tag.rtsp_server_relay.COMMAND.VIDEO_READY) {
                Timber.d("[ControlCenterManager] onServerAuxiliary VIDEO_READY")
                val videoReady = VideoReady()
                ThriftSerialize.deserialize(route.payload, videoReady)
                valsavoCamerasManager.videoReady(videoReady)
            } else if (cmd == valsavo.tag.rtsp_server_relay.COMMAND.RELAY_ERROR) {
                Timber.d("[ControlCenterManager] onServerAuxiliary RELAY_ERROR")
                valsavoCamerasManager.videoError()
            }
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

    override fun onServerConnectionStatus(status: ServerConnectionStatus) {
        serverConnectionManager.setStatus(status)
    }

    fun rebootController() {
        sendCommandTag(
            valsavo.tag.functional.COMMAND.REBOOT_CC.getValue()
        )
    }

    fun recreate(
        destroyPrevious: Boolean
    ) {
        // Work is posted to the handler, so the caller returns before the recreate has happened.
        handler.post { doRecreate(this, destroyPrevious) }
    }

    fun refresh() {
        handler.post { doRefresh(this) }
    }

    interface DeviceDeleteCallback {
        fun deviceDeleted(deviceLocalId: String)
    }

    val project: ProjectValsavo = ProjectValsavo()

    internal val deleteCallbacks = ArrayList<DeviceDeleteCallback>()

    private val clientsManager = ClientsManager(this)
    fun removeAllControllers() {
        handler.post { doRemoveAllControllers(this) }
    }

    fun removeController(controllerId: String?) {
        // A null id is ignored and nothing is posted.
        if (controllerId == null) return
        handler.post { doRemoveController(this, controllerId) }
    }

    override fun removeFailedDevice(id: Byte) {
        val request =
            RemoveFailedDevice()
        // Z-Wave node ids are passed as a single byte.
        request.setNode_id(id)
        sendCommand(
            valsavo.tag.zwave.COMMAND.REMOVE_FAILED_DEVICE.getValue(),
            request)
    }

    fun removePropertyUpdateListener(listener: PropertyUpdateListener) {
        synchronized(propertyUpdateListeners) { propertyUpdateListeners.remove(listener) }
    }

    fun removeScenarioUpdateListener(listener: ScenarioUpdateListener) {
        synchronized(scenarioUpdateListeners) { scenarioUpdateListeners.remove(listener) }
    }

    fun removeUpdateDeviceListListener(updateDeviceListListener: DeviceListInteractor.IDeviceListUpdatesListener) {
        synchronized(deviceListUpdateListeners) { deviceListUpdateListeners.remove(updateDeviceListListener) }
    }

    fun removeVideoListener(listener: VideoFilesListener) {
        synchronized(videoFilesListeners) { videoFilesListeners.remove(listener) }
    }

    fun renameDevice(device: DeviceInfo) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.RENAME_DEVICE.getValue(), device)
    }

    override fun replaceFailedDevice(id: Byte) {
        val request =
            ReplaceFailedDevice()
        request.setNode_id(id)
        sendCommand(
            valsavo.tag.zwave.COMMAND.REPLACE_FAILED_DEVICE.getValue(),
            request
        )
    }

    override fun requestNodesList() {
        sendCommandTag(
            valsavo.tag.zwave.COMMAND.LIST_NODE.getValue()
        )
    }

    override fun resetController() {
        sendCommandTag(
            valsavo.tag.zwave.COMMAND.RESET_STICK.getValue()
        )
    }

    var mayUpdate = false
    val handler: Handler

    override fun sendProperty(
        deviceID: String?,
        propertyControllerList: PropertyControllerList?
    ) {
        // Posted to the handler, so the property is sent after this call returns.
        handler.post { doSendProperty(this, deviceID, propertyControllerList) }
    }

    override fun setAsSIS() {
        sendCommandTag(
            valsavo.tag.zwave.COMMAND.SET_SIS_ROLE.getValue()
        )
    }

    /**
     * Turning events on cancels any existing timer before creating a new one, so at most one
     * ProcessEventTask is scheduled. It first fires after 1000 ms, then every 1000 ms. Turning
     * them off cancels the timer but keeps the reference.
     */
    fun setProcessEvent(ev: Boolean) {
        if (ev) {
            if (timer != null) timer?.cancel()

            timer = Timer()
            timer?.schedule(
                ProcessEventTask(this, handler),
                1000, 1000
            )
        } else if (timer != null) timer?.cancel()
    }

    /**
     * Returns false only when controllerId is null. Otherwise the controller is signed out and
     * queued for removal. For the active project the local client entry and connector state are
     * also cleared. Finally the id is dropped from the saved user config.
     */
    fun signOutProject(controllerId: String?, isActive: Boolean): Boolean {
        if (controllerId != null) {
            // Remembered until clearRemovedController resets it.
            controllerAddress = controllerId
            controllerConnectionManager.signOut(controllerId)
            removeController(controllerId)
            if (isActive) {
                // The client entry is removed only when a client id is configured.
                LibnetConfig.instance?.clientId?.let { clientsManager.removeClient(it) }

                clearAll()
                connector.clean()
            }
            UserConfig.controllers.remove(controllerId)
            UserConfig.saveConfig()
            return true
        }
        return false
    }

    override fun clearRemovedController() {
        controllerAddress = null
    }

    fun startAddDevice(module: String) {
        // RF and Z-Wave send START_ADD_DEVICE with the module type. Any other module value sends
        // the bare command tag with no payload.
        if (module == DeviceModule.MODULE_TYPE_RF.type) {
            val startAddDevice = StartAddDevice(
                DeviceModule.MODULE_TYPE_RF.type, null)
            sendCommand(valsavo.tag.homebuilder.COMMAND.START_ADD_DEVICE.getValue(), startAddDevice)
        } else if (module == DeviceModule.MODULE_TYPE_Z_WAVE.type) {
            val startAddDevice = StartAddDevice(
                DeviceModule.MODULE_TYPE_Z_WAVE.type,
                null
            )
            sendCommand(valsavo.tag.homebuilder.COMMAND.START_ADD_DEVICE.getValue(), startAddDevice)
        } else {
            sendCommandTag(
                valsavo.tag.homebuilder.COMMAND.START_ADD_DEVICE.getValue()
            )
        }
    }

    fun startRemoveDevice() {
        sendCommandTag(
            valsavo.tag.homebuilder.COMMAND.START_REMOVE_DEVICE.getValue()
        )
    }

    override fun supportSaveDimmer(): Boolean {
        // Reads from the shared singleton, not from this object.
        return instance.updateManager.supportSaveDimmer()
    }

    fun switchToAppMode() {
        sendCommandTag(COMMAND.SWITCH_TO_APP_MODE.getValue())
    }

    override fun synchronizeProjects(info: List<AccountProjectInfo>) {
        handler.post { doSynchronizeProjects(this, info) }
    }

    /**
     * Unknown-controller, find-controller and project-updating notifications are ignored.
     */
    override fun onUnknownControllers(controllerList: UnknownControllerList) {
    }

    override fun onFindController() {
    }

    override fun onProjectUpdating() {
    }

    // Periodically posts native event processing to the handler while updates are allowed.
    private class ProcessEventTask(
        ccManager: ControlCenterManager,
        handler: Handler
    ) : TimerTask() {
        private val controlCenterManager: ControlCenterManager = ccManager
        private val handler: Handler = handler
        private fun runProcessEvents() {
            // Failures of native event processing are dropped so one bad pass cannot stop the next
            // scheduled one.
            runCatching { controlCenterManager.processEventsNative_() }
        }

        override fun run() {
            try {
                // Runs on the Timer thread. It only posts the work, so processEventsNative_ always
                // executes on the handler's thread, and nothing is posted while mayUpdate is
                // false.
                if (controlCenterManager.mayUpdate) handler.post { runProcessEvents() }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

}
