/*
 * Connects the app to a home controller through the native network library. It builds Thrift
 * commands and sends them on one handler thread. It decodes the controller's replies into project
 * state, sub-manager calls, listener calls and broadcast intents. Sub-managers built in init send
 * through sendCommand or sendPayload, so everything posted to the ControlCenterCommunication
 * thread leaves in the order it was posted. Replies enter at onModuleCommandNative, which tries
 * the tag against each command family and routes it to a manager, to project, or to the main
 * thread for screens. After the connection reports ready, doFirstOnReady requests the device,
 * scenario, token and settings lists, and the companion object reconnects whenever the active
 * house changes.
 */
package com.valsavo.client.modules.control_center

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import android.text.TextUtils
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.ValsavoValues
import com.valsavo.client.base.devices.Creater
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isBaseMultiRelay
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamp
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.valsavoCamerasManager.ValsavoCamerasManager
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteImpl
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.control_center.clientsManager.ClientsManager
import com.valsavo.client.modules.control_center.clientsManager.IClientManagerImpl
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.control_center.connector.IConnectorImpl
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionImpl
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.controllerLink.ControlCenterChangeApCallBack
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteImpl
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.modules.control_center.hapManager.CcHomeKitManager
import com.valsavo.client.modules.control_center.hapManager.CcHomeKitManagerImpl
import com.valsavo.client.modules.control_center.timeZoneManager.TimeZoneImpl
import com.valsavo.client.modules.control_center.timeZoneManager.TimeZoneManager
import com.valsavo.client.modules.control_center.updateManager.UpdateManager
import com.valsavo.client.modules.updateManager.UpdateManagerImpl
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.wifi.services.WebSocketCloudClient
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.scenarios.domain.ScenarioManagerImpl
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.statistics.statisticsManager.StatisticsManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.getApplicationScope
import com.valsavo.libnetjv.Libnetjv
import com.valsavo.libnetjv.wrapers.AccountProjectInfo
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import com.valsavo.libnetjv.wrapers.ControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerList
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus
import com.valsavo.libnetjv.wrapers.UnknownControllerList
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import java.lang.ref.WeakReference
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Lazy
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.apache.thrift.TBase
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber
import valsavo.proto.PktRoute
import valsavo.proto.Target
import valsavo.proto.imc.client_payload
import valsavo.tag.functional.COMMAND
import valsavo.tag.functional.CcVersion
import valsavo.tag.functional.ChangeApSetting
import valsavo.tag.functional.ChangeApSettingResponse
import valsavo.tag.functional.ChangePin
import valsavo.tag.functional.ChangePinResponse
import valsavo.tag.functional.CheckFirmwareUpdateResponse
import valsavo.tag.functional.ConnectToWifiNetwork
import valsavo.tag.functional.ConnectToWifiNetworkResponse
import valsavo.tag.functional.EnableWifi
import valsavo.tag.functional.EnableWifiResponse
import valsavo.tag.functional.FirmwareUpdateComplete
import valsavo.tag.functional.GetCcConnectionRequisitesResponse
import valsavo.tag.functional.GetFirmwareUpdateStatusResponse
import valsavo.tag.functional.GetStorageStatusResponse
import valsavo.tag.functional.GetTimezoneResponse
import valsavo.tag.functional.ListClientsResponse
import valsavo.tag.functional.ListWifiNetworkResponse
import valsavo.tag.functional.RemoveClient
import valsavo.tag.functional.RemoveClientResponse
import valsavo.tag.functional.SetTimezone
import valsavo.tag.functional.SetTimezoneResponse
import valsavo.tag.functional.StartFirmwareUpdate
import valsavo.tag.functional.SwitchToApModeResponse
import valsavo.tag.functional.UpdateMode
import valsavo.tag.functional.WifiEncryptionType
import valsavo.tag.functional.WifiStatusResponse
import valsavo.tag.homebuilder.AddCamera
import valsavo.tag.homebuilder.AddCameraResponse
import valsavo.tag.homebuilder.AddDeviceResponse
import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.AddOrModifyScriptResponse
import valsavo.tag.homebuilder.AddRfDeviceByType
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse
import valsavo.tag.homebuilder.AddToken
import valsavo.tag.homebuilder.AddTokenResponse
import valsavo.tag.homebuilder.AddWifiDevice
import valsavo.tag.homebuilder.AddWifiDeviceResponse
import valsavo.tag.homebuilder.Camera
import valsavo.tag.homebuilder.CancelOperationResponse
import valsavo.tag.homebuilder.DeleteDeviceResponse
import valsavo.tag.homebuilder.Device
import valsavo.tag.homebuilder.DeviceInfo
import valsavo.tag.homebuilder.FindCameraResponse
import valsavo.tag.homebuilder.GetCameraFullInfo
import valsavo.tag.homebuilder.GetCameraFullInfoResponse
import valsavo.tag.homebuilder.GetCameraInfo
import valsavo.tag.homebuilder.GetCameraInfoResponse
import valsavo.tag.homebuilder.GetCameraSnapshot
import valsavo.tag.homebuilder.GetCameraSnapshotResponse
import valsavo.tag.homebuilder.GetCcServerResponse
import valsavo.tag.homebuilder.GetScriptByIdResponse
import valsavo.tag.homebuilder.GetVideoFiles
import valsavo.tag.homebuilder.ListDeviceResponse
import valsavo.tag.homebuilder.ListScriptResponse
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.ListVideoFilesResponse
import valsavo.tag.homebuilder.RemoveDeviceResponse
import valsavo.tag.homebuilder.RfFoundDevice
import valsavo.tag.homebuilder.StartAddDevice
import valsavo.tag.homebuilder.StartAddDeviceResponse
import valsavo.tag.homebuilder.StartRemoveDeviceResponse
import valsavo.tag.homebuilder.WifiDevice
import valsavo.tag.homekit_bridge.ManageHapStatus
import valsavo.tag.homekit_bridge.ManageHapStatusResponse
import valsavo.tag.rtsp_server_relay.RequestVideoInfo
import valsavo.tag.rtsp_server_relay.VideoReady
import valsavo.tag.statistics.energy_request
import valsavo.tag.statistics.energy_response
import valsavo.tag.zwave.DisableSisRoleResponse
import valsavo.tag.zwave.GetControllerCapabilitiesResponse
import valsavo.tag.zwave.LearnModeComplete
import valsavo.tag.zwave.ListNodeResponse
import valsavo.tag.zwave.RemoveFailedDevice
import valsavo.tag.zwave.ReplaceFailedDevice
import valsavo.tag.zwave.ReplaceFailedDeviceResponse
import valsavo.tag.zwave.ResetStickResponse
import valsavo.tag.zwave.SetSisRoleResponse
import valsavo.tag.zwave.StartLearnModeResponse

/**
 * The singleton obtained through the companion object. Overrides Libnetjv callbacks such as
 * onModuleCommandNative, onReady, onControllerConnectionStatus and onServerAuxiliary to receive
 * controller events, and calls the inherited ...Native_ methods to act on the link. It also serves
 * as ZwaveManager.IZwaveManager, turning each Z-Wave request into a zwave command tag.
 */
class ControlCenterManager : Libnetjv(),
    ZwaveManager.IZwaveManager,
    IControlCenterManager {

    /* **********************  Variables  **********************  */

    // Listeners. Public, so the settings screens set them (setOnListTokenListener and so on).
    var onSwitchToAppModeListener: ControllerLinkBack.OnSwitchToAppModeListener? = null
    /**
     * Each of these listeners is called on the main thread by its matching post* method. A
     * listener left null simply drops that response, and the response itself may also be null.
     */
    var onConnectToWifiNetworkListener: ControllerLinkBack.OnConnectToWifiNetworkListener? = null
    var onWifiStatusListener: ControllerLinkBack.OnGetWifiStatusListener? = null
    var onEnableWifiListener: ControlCenterChangeApCallBack.OnEnableWifiListener? = null
    var onChangeApSettingsListener: ControlCenterChangeApCallBack.OnChangeApSettingsListener? = null
    var onAddTokenListener: ControllerLinkBack.OnAddTokenListener? = null
    var onListTokenListener: ControllerLinkBack.OnListTokenListener? = null
    var onListWifiNetworkListener: ControllerLinkBack.OnListWifiNetworkListener? = null

    /**
     * Set by signOutProject and reset to null by clearRemovedController; no method shown here
     * reads it.
     */
    private var controllerAddress: String? = null

    /**
     * Managed by setProcessEvent, which cancels the previous Timer before making a new one,
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private var timer: Timer? = null

    /**
     * 0 means no outage is being timed. Otherwise it holds the wall-clock milliseconds of the
     * first NONE status, written by onControllerConnectionStatus and read by noConnectionLongTime.
     */
    private var lastEventTime: Long = 0

    /**
     * The last coroutine started by onReady. While it is still active, further onReady calls start
     * nothing.
     */
    private var connectionJob: Job? = null

    // Handler thread for communication.
    private val communicationThread = HandlerThread("ControlCenterCommunication")

    /**
     * A synchronizedList only guards single calls. For that reason, iteration in onPropertyUpdate
     * holds the list's own lock, and so do add and remove.
     */
    private val propertyUpdateListeners: MutableList<PropertyUpdateListener> = Collections.synchronizedList(ArrayList<PropertyUpdateListener>())
    private val scenarioUpdateListeners: MutableList<ScenarioUpdateListener> = Collections.synchronizedList(ArrayList<ScenarioUpdateListener>())
    /**
     * A CopyOnWriteArrayList, so forEach walks a snapshot. Add, remove and notifyDeviceListUpdated
     * still lock on it like the other lists.
     */
    private val deviceListUpdateListeners: MutableList<DeviceListInteractor.IDeviceListUpdatesListener> = CopyOnWriteArrayList<DeviceListInteractor.IDeviceListUpdatesListener>(ArrayList())
    private val videoFilesListeners: MutableList<VideoFilesListener> = Collections.synchronizedList(ArrayList<VideoFilesListener>())

    /**
     * Shared project state filled from controller replies: longId, tokens, ccServer, isDemo,
     * isTablet and projectName. clearAll wipes it.
     */
    val project: ProjectValsavo = ProjectValsavo()

    /**
     * Waiters registered by callbackDeviceDeleteRequest. They are held through WeakReference and
     * every access locks on this list. The list is internal so code elsewhere in the module can
     * walk it and call deviceDeleted.
     */
    internal val deleteCallbacks = ArrayList<WeakReference<DeviceDeleteCallback>>()

    private var busy = false

    /**
     * Bound to communicationThread's looper in init. It is also passed to deviceDeleteManager and
     * ProcessEventTask, so their native work lands on the same thread.
     */
    val handler: Handler

    /**
     * Fixed at construction and passed to recreateControllerLink by doRecreate each time the link
     * is rebuilt.
     */
    private val controllerId: String

    private var savedControllerId: String? = null

    /**
     * When false, the doFirst and doLast callbacks from controllerConnectionManager do nothing,
     * and ProcessEventTask stops posting native event processing.
     */
    var mayUpdate = true

    // Managers.
    val zwaveManager: ZwaveManager
    /**
     * Built in init around an IConnectorImpl that turns connect, disconnect, password and search
     * requests into handler posts.
     */
    override val connector: Connector
    val serverConnectionManager: ServerConnectionManager
    private val clientsManager: ClientsManager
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

  init {
    // The thread must be started before the next line reads its looper. HandlerThread.getLooper
    // returns null for a thread that was never started.
    communicationThread.start()
    handler = Handler(communicationThread.looper)


    val instance = LibnetConfig.instance

    // When LibnetConfig.instance is null, the safe-call yields null, and toString on that null
    // gives the text "null".
    controllerId = instance?.defaultServer.toString()

    zwaveManager = ZwaveManager(this)

    // State is cleared and device-list listeners are notified on the caller's thread before the
    // native connect or disconnect is queued. Screens therefore see an emptied project before the
    // link changes.
    connector = Connector(this, object : IConnectorImpl {
      override fun connect(id: String) {
        clearAll()
        notifyDeviceListUpdated()
        handler.post { connectToNative_(id) }
      }

      override fun disconnect() {
        clearAll()
        notifyDeviceListUpdated()
        handler.post { disconnectNative_() }
      }

      override fun sendPassword(password: String) {
        handler.post { sendPasswordNative_(password) }
      }

      override fun showKnownControllers() {
        handler.post { showKnownControllersNative_() }
      }

      // Event processing is stopped first. The three 50 ms posts share a due time, and the
      // handler's queue keeps equal due times in insertion order, so they run as written. recreate
      // itself posts doRecreate, so the link is rebuilt in a later message than the one that calls
      // recreate.
      override fun startSearchControllers() {
        handler.post { setProcessEvent(false) }
        handler.postDelayed({ recreate(false) }, 50)
        handler.postDelayed({ setProcessEvent(true) }, 50)
        handler.postDelayed({ showAllControllersNative_() }, 50)

      }

      override fun stopSearchControllers() {
        handler.post { cancelShowListNative_() }
      }

    })

    serverConnectionManager = ServerConnectionManager()
    // Client removal becomes REMOVE_CLIENT carrying the client id, and the list request becomes
    // LIST_CLIENTS. Both replies come back through onModuleCommandNative to clientsManager.
    clientsManager = ClientsManager(object : IClientManagerImpl {
      override fun removeClient(id: String) {
        val removeClient = RemoveClient()
        removeClient.client_id = id
        sendCommand(COMMAND.REMOVE_CLIENT.value, removeClient)
      }

      override fun requestClientList() {
        sendCommandTag(COMMAND.LIST_CLIENTS.value)
      }

    })

    timeZoneManager = TimeZoneManager(object : TimeZoneImpl {
      override fun requestGetTimeZone() {
        sendCommandTag(COMMAND.GET_TIME_ZONE.value)
      }

      override fun requestSetTimeZone(zone: SetTimezone) {
        sendCommand(COMMAND.SET_TIME_ZONE.value, zone)
      }

    })
    controllerConnectionManager = ControllerConnectionManager(object : ControllerConnectionImpl {
      // The project argument is ignored. longId and firstReady go to doFirstOnReady, but only
      // while mayUpdate is true; doLast likewise clears the connector only under mayUpdate.
      override suspend fun doFirst(project: String, longId: String?, firstReady: Boolean) {
        if (mayUpdate) {
          doFirstOnReady(longId, firstReady)
        }
      }

      override suspend fun doLast(project: String, lastReady: Boolean) {
        if (mayUpdate) {
          clearConnector()
        }
      }


    })
    // Snapshot requests skip sendCommand and its logging, posting the serialized GetCameraSnapshot
    // straight through sendPayloadOnHandler. The reply is handled in onModuleCommandNative under
    // GET_CAMERA_SNAPSHOT_RESPONSE.
    snapshotManager = SnapshotManager { camId: String? ->
      val getCameraSnapshot = GetCameraSnapshot()
      getCameraSnapshot.setDevice_id(camId)
      val payload = client_payload()
      payload.setTag(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_SNAPSHOT.value)
      payload.setPayload(ThriftSerialize.serialize(getCameraSnapshot))
      handler.post { sendPayloadOnHandler(this@ControlCenterManager, payload) }
    }

    // deviceDeleteManager shares the communication handler. Its delete calls go to
    // deleteDeviceFromCCAndCloud, which waits for the controller before touching cloud records.
    // Its script deletes send DELETE_DEVICE with the script's id and wait for nothing.
    deviceDeleteManager = DeviceDeleteManager(handler, object : DeviceDeleteImpl {
      override fun deleteScript(id: String) {
        this@ControlCenterManager.deleteScriptFromCC(id)
      }

      override fun delete(id: String, houseId: Int) {
        this@ControlCenterManager.deleteDeviceFromCCAndCloud(id, houseId)
      }

    })

    statManager = StatisticsManager { value ->
      this@ControlCenterManager.sendCommand(valsavo.tag.statistics.COMMAND.ENERGY_REQUEST.value, value)
    }
    // The four mode methods send START_FIRMWARE_UPDATE with a StartFirmwareUpdate naming an
    // UpdateMode. startFirmwareUpdate sends the same tag with no payload at all.
    updateManager = UpdateManager(object : UpdateManagerImpl {
      override fun checkFirmwareUpdate() {
        this@ControlCenterManager.sendCommandTag(COMMAND.CHECK_FIRMWARE_UPDATE.value)
      }

      override fun checkProcess() {
        this@ControlCenterManager.sendCommandTag(COMMAND.GET_FIRMWARE_UPDATE_STATUS.value)
      }

      override fun getCCVersion() {
        this@ControlCenterManager.sendCommandTag(COMMAND.GET_CC_VERSION.value)
      }

      override fun modeCheckUpdate() {
        this@ControlCenterManager.sendCommand(COMMAND.START_FIRMWARE_UPDATE.value,
          StartFirmwareUpdate(UpdateMode.umCheckUpdate))
      }

      override fun modeDownloadAndInstallOnly() {
        this@ControlCenterManager.sendCommand(COMMAND.START_FIRMWARE_UPDATE.value,
          StartFirmwareUpdate(UpdateMode.umDownloadAndInstall))
      }

      override fun modeDownloadOnly() {
        this@ControlCenterManager.sendCommand(COMMAND.START_FIRMWARE_UPDATE.value,
          StartFirmwareUpdate(UpdateMode.umDownloadOnly))
      }

      override fun modeInstallOnly() {
        this@ControlCenterManager.sendCommand(COMMAND.START_FIRMWARE_UPDATE.value,
          StartFirmwareUpdate(UpdateMode.umInstallDownloaded))
      }

      override fun startFirmwareUpdate() {
        this@ControlCenterManager.sendCommandTag(COMMAND.START_FIRMWARE_UPDATE.value)
      }

    })

    // Disabling add mode and disabling delete mode both send the same CANCEL_OPERATION command.
    // Enabling add mode passes the module string to startAddDevice.
    addDeleteManager = AddDeleteManager(object : AddDeleteImpl {
      override fun addRfByType(addRfDeviceByType: AddRfDeviceByType) {
        this@ControlCenterManager.addRfDeviceByType(addRfDeviceByType)
      }

      override fun disableAddingMode() {
        this@ControlCenterManager.cancelOperation()
      }

      override fun disableDeleteMode() {
        this@ControlCenterManager.cancelOperation()
      }

      override fun enableAddingMode(module: String) {
        this@ControlCenterManager.startAddDevice(module)
      }

      override fun enableDeleteMode() {
        this@ControlCenterManager.startRemoveDevice()
      }

    })
    valsavoCamerasManager = ValsavoCamerasManager(object : ValsavoCamerasManager.ValsavoCamerasImpl {
      // Both log lines run on the caller's thread. On the handler thread the callback runs first,
      // even when serialization returns null and nothing is sent. Otherwise the request is wrapped
      // in a PktRoute addressed to Target.SERVICE with the session id and REQUEST_VIDEO type, and
      // sent on the server auxiliary channel. Answers to it arrive in onServerAuxiliary.
      override fun requestVideoInfo(info: RequestVideoInfo, sessionId: String, callback: () -> Unit) {
        Timber.tag("VideoActivity").w("requestVideoInfo - ${info.local_uri}")
        Timber.d("[ControlCenterManager] requestVideoInfo - ${info.local_uri}")
        handler.post {
          callback()
          val bytes = ThriftSerialize.serialize(info) ?: return@post
          Timber.d("[ControlCenterManager] requested VideoInfo - ${info.local_uri}")
          sendServerAuxiliaryNative_(ThriftSerialize.serialize(PktRoute(Target.SERVICE, sessionId, valsavo.tag.rtsp_server_relay.COMMAND.REQUEST_VIDEO.value, ByteBuffer.wrap(bytes))))
        }
      }

    })
    scenariosManager = ScenariosManager(object : ScenarioManagerImpl {
      override fun addOrModifyScript(script: AddOrModifyScript?) {
        this@ControlCenterManager.sendCommand(valsavo.tag.homebuilder.COMMAND.ADD_OR_MODIFY_SCRIPT.value, script)
      }

      override fun requestScenarioList() {
        this@ControlCenterManager.sendCommandTag(valsavo.tag.homebuilder.COMMAND.LIST_SCRIPT.value)
      }

    })

    // Both methods send MANAGE_HAP_STATE, and only the second ManageHapStatus argument differs
    // between them. onModuleCommandNative only logs whether the reply's status is true.
    homeKitManager = CcHomeKitManager(object : CcHomeKitManagerImpl {
      override fun disableHomeKitSync() {
        val manageHapStatus = ManageHapStatus(true, false)
        this@ControlCenterManager.sendCommand(valsavo.tag.homekit_bridge.COMMAND.MANAGE_HAP_STATE.value, manageHapStatus)
      }

      override fun enableHomeKitSync() {
        val manageHapStatus = ManageHapStatus(true,true)
        this@ControlCenterManager.sendCommand(valsavo.tag.homekit_bridge.COMMAND.MANAGE_HAP_STATE.value, manageHapStatus)
      }

    })
  }

  /**
   * The fully qualified call selects the package-level saveScreenshot. An unqualified call inside
   * this class would resolve to this member and call itself. Launching in applicationScope lets
   * the packet handler return at once.
   */
  private fun saveScreenshot(response: GetCameraSnapshotResponse): Job {
    return applicationScope.launch {
      com.valsavo.client.modules.control_center.saveScreenshot(response)
    }
  }

  /**
   * Only a WeakReference is stored, so this list never keeps a callback alive. Entries are taken
   * out by removeDeviceDeleteCallback.
   */
  private fun addDeleteCallback(deviceDeleteCallback: DeviceDeleteCallback) {
    synchronized(deleteCallbacks) {
      deleteCallbacks.add(WeakReference(deviceDeleteCallback))
    }
  }

  /**
   * Camera and video-related intents pass through here so their action is logged before the
   * application broadcasts them.
   */
  private fun sendValsavoEvent(intent: Intent) {
    Timber.d("sendValsavoEvent ${intent.action}")
    ValsavoApplication.sendBroadcastMessage(intent)
  }

  /**
   * Implemented inline by callbackDeviceDeleteRequest, which resumes only when deviceDeleted is
   * called with the local id it is waiting for.
   */
  interface DeviceDeleteCallback {
    fun deviceDeleted(deviceLocalId: String)
  }

    /**
     * Отправляет DELETE_DEVICE на ИЦ и ждёт ответа не дольше 10 секунд.
     * При таймауте или ошибке возвращает false
     */
    private suspend fun callbackDeviceDeleteRequest(localId: String) : Boolean {
        return runCatching {
            withTimeout(10000L) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    // Создаем callback один раз
                    val callback = object : DeviceDeleteCallback {
                        override fun deviceDeleted(deviceLocalId: String) {
                            // Other ids are ignored. The isActive check keeps a second matching
                            // call, or one after the timeout, from resuming the continuation
                            // again.
                            if (deviceLocalId == localId && continuation.isActive) {
                                continuation.resume(true)
                            }
                        }
                    }
                    // Registered before DELETE_DEVICE is sent, so even an immediate reply finds
                    // the waiter in deleteCallbacks.
                    addDeleteCallback(callback)

                    val deviceInfo = DeviceInfo()
                    deviceInfo.setDevice_id(localId)
                    Timber.tag("[CC API]").d("send DELETE_DEVICE for deletion: $localId")
                    sendCommand(valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE.value, deviceInfo)
                    // Cancellation, including expiry of the surrounding withTimeout, removes this
                    // callback from deleteCallbacks.
                    continuation.invokeOnCancellation {
                        removeDeviceDeleteCallback(callback)
                    }
                }
            }
        }.getOrElse {
            false // Таймауты и прочие исключения - возвращаем false
        }
    }

    /**
     * Called from the connector callbacks and from doFirstOnReady. Listeners run on whichever
     * thread triggered the change.
     */
    private fun notifyDeviceListUpdated() {
        synchronized(deviceListUpdateListeners){
            deviceListUpdateListeners.forEach { it.update() }
        }
    }

    /**
     * Sends DELETE_DEVICE and waits for nothing. handleInterviewDevices uses it to undo every
     * reported device when matching fails.
     */
    private fun deleteDevice(localId: String){
        val uiDeviceInfo = DeviceInfo().apply {
            setDevice_id(localId)
        }
        sendCommand(valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE.value, uiDeviceInfo)
    }

    private fun clearConnector(){
        connector.clean()
    }

    /**
     * Every outgoing command passes through here. Only tags found in the homebuilder enum are
     * logged by name; functional or zwave tags go out unlogged. A null obj leaves the payload
     * unset. The payload is built on the caller's thread but sent on the communication thread.
     * Example: getDeviceList posts a client_payload holding only the LIST_DEVICE tag.
     */
    private fun sendCommand(tag: Int, obj : TBase<*, *>?){
        val command = valsavo.tag.homebuilder.COMMAND.findByValue(tag)
        command?.let {
            Timber.i("Команда на цу %s", it.name)
        }
        val p = client_payload()
        p.setTag(tag)
        obj?.let {
            p.setPayload(ThriftSerialize.serialize(obj))
        }
        handler.post { sendPayload(p) }
    }

    private fun sendCommandTag(tag: Int){
        sendCommand(tag, null)
    }

    /**
     * Same effect as sendCommandTag(GET_CC_SERVER) but without the log line. The reply fills
     * project.ccServer, isDemo and isTablet in onModuleCommandNative.
     */
    private fun requestCcServer(){
        val p = client_payload()
        p.setTag(valsavo.tag.homebuilder.COMMAND.GET_CC_SERVER.value)
        handler.post { sendPayload(p) }
    }

    /**
     * Devices without a parent are awaited in the project lists and then renamed, stored and uploaded;
     * child devices are created locally from their type and uploaded.
     */
    internal suspend fun handleInterviewDevices(devices: List<Device>) {
        // Pairs of (parent id, controller device id) collected in the child-device branch.
        val interviewed = ArrayList<Pair<String, String>>()
        // A single device with a null or blank parent id is enough to send the whole list down the
        // waiting branch.
        if (devices.any { it.getParent_id().isNullOrBlank() }) {
            runCatching {
                withTimeout(10_000L) {
                    // Suspends until the received device list holds every reported device,
                    // matched by device id. After 10 seconds the timeout is caught by runCatching
                    // and handled as a failure.
                    suspendCancellableCoroutine<List<com.valsavo.client.database.entities.Device>> { continuation ->
                        val job = combine(
                            project.devicesList,
                            project.camerasList,
                        ) { devicesList, _ ->
                            devicesList
                        }.onEach { projectDevices ->
                            InterviewDevicesMatcher(devices, this@ControlCenterManager, applicationScope, continuation)(projectDevices)
                        }.onStart {
                        }.flowOn(dispatcherIO)
                            .launchIn(applicationScope)

                        // When the wait is cancelled, whether by the 10-second timeout or by the
                        // caller, the job collecting the project lists is cancelled too.
                        continuation.invokeOnCancellation { job.cancel() }
                    }
                }
            }.onFailure {
                // On failure every reported device, with or without a parent, gets a
                // DELETE_DEVICE, and addDeleteManager is told of the error.
                for (device in devices) {
                    deleteDevice(device.getDevice_id())
                }
                addDeleteManager.addInterviewError()
            }.onSuccess { dbDevices ->
                val created = ArrayList<Pair<String, String>>()
                // Each matched record is renamed on the controller to its stored name, saved, and
                // uploaded to the active house. Its result pair is (naturalId, localCCId), with ""
                // when localCCId is null.
                for (dbDevice in dbDevices) {
                    val deviceInfo = DeviceInfo()
                    deviceInfo.setDevice_id(dbDevice.localCCId)
                    deviceInfo.setDevice_name(dbDevice.name)

                    renameDevice(deviceInfo)
                    dbDevice.updateInDb()
                    HouseUploader.uploadDevice(houseManager.requireActiveHouse().houseIdV5, dbDevice.toDeviceAddBody())
                    created.add(Pair(dbDevice.naturalId, dbDevice.localCCId ?: ""))
                }

                addDeleteManager.addInterviewSuccess(created)
            }
        } else {
            for (device in devices) {
                // Each child device becomes a new record whose naturalId is its parent's id.
                // deleteDeviceFromCCAndCloud later removes all records sharing a naturalId, so
                // this record goes with them. id and createdAt both come from the current time in
                // milliseconds.
                val type = DeviceType.fromString(device.getDevice_type())
                val parentId = device.getParent_id()
                val houseId = houseManager.requireActiveHouse().id
                val houseIdV5 = houseManager.requireActiveHouse().houseIdV5

                val dbDevice = com.valsavo.client.database.entities.Device(
                    naturalId = parentId,
                    id = System.currentTimeMillis().toString(),
                    createdAt = System.currentTimeMillis().toString(),
                    houseId = houseId,
                    houseIdV5 = houseIdV5,
                    deviceClass = (if (type.is433Rf()) DeviceClass.rf433 else DeviceClass.cc_sub).type,
                    type = type.toString(),
                    // Two Z-Wave binary switches reported together are told apart by their index
                    deviceMode = if (devices.size == 2 && devices.all {
                            // Example: a list of exactly two Z-Wave BinarySwitch devices gives the
                            // first baseType plus "_0" and the second baseType plus "_1". Any
                            // other list falls through to "0" for 433 RF types, or the type name
                            // otherwise. indexOf compares with equals, so two equal devices would
                            // share an index.
                            it.module_name == DeviceModule.MODULE_TYPE_Z_WAVE.type &&
                                DeviceType.deviceTypeFromString(it.device_type) == DeviceType.BinarySwitch
                        }) {
                        "${DeviceType.BinarySwitch.baseType}_${devices.indexOf(device)}"
                    } else if (type.is433Rf()) {
                        "0"
                    } else {
                        DeviceType.fromString(device.getDevice_type()).toString()
                    },
                    icon = type.viewList.getOrNull(0)?.strPresent,
                    name = ValsavoApplication.context.getString(type.defName),
                    room = "default_room_name",
                    favorite = false,
                    hidden = false,
                    ccIdDeviceAttachedTo = project.longId,
                    localCCId = device.getDevice_id(),
                )
                // The module and model names, sync = 1 and syncTime in seconds (milliseconds /
                // 1000) are set before the local save. The house upload follows that save.
                dbDevice.moduleName = device.getModule_name()
                dbDevice.modelName = device.getModel_name()
                dbDevice.sync = 1
                dbDevice.syncTime = System.currentTimeMillis() / 1000

                dbDevice.updateInDb()
                HouseUploader.uploadDevice(houseManager.requireActiveHouse().houseIdV5, dbDevice.toDeviceAddBody())
                interviewed.add(Pair(device.getParent_id(), device.getDevice_id()))
            }

            addDeleteManager.addInterviewSuccess(interviewed)
        }
    }

    private suspend fun onAddCameraResponse(value: AddCameraResponse) {
        // On success the camera record is created for the active house under the controller's
        // device id, its serial is copied, the device list is re-requested, and the record is
        // uploaded. The broadcast below is sent whether or not status is true.
        if (value.isStatus) {
            val camera = value.camera
            val cameraIp = Creater.createCameraIp(
                houseManager.requireActiveHouse().id,
                value.device_id,
                camera.name,
                camera.model
            )
            cameraIp.serial = camera.serial_number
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
     * Runs on the main thread. The token is stored in project before the listener runs, so
     * the listener already sees it. Returns Handler.post's result, which is false if the message
     * could not be queued.
     */
    private fun postAddTokenResponse(value: AddTokenResponse): Boolean {
        return ValsavoApplication.mainHandler.post {
            if (value.isStatus) {
                project.addToken(value.info)
            }
            onAddTokenListener?.onAddTokenResponse(value)
        }
    }

    /**
     * Like every post* method here, it returns Handler.post's result and hands the listener the
     * response even when it is null.
     */
    private fun postChangeApSettingResponse(value: ChangeApSettingResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            onChangeApSettingsListener?.onChangeApSettingsListener(value)
        }
    }

    private fun postConnectToWifiNetworkResponse(value: ConnectToWifiNetworkResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            onConnectToWifiNetworkListener?.onConnectToWifiNetworkResponse(value)
        }
    }

    /**
     * Runs in applicationScope: DeleteDeviceResponseHandler gets the response together with this
     * manager.
     */
    private fun onDeleteDeviceResponse(value: DeleteDeviceResponse): Job = applicationScope.launch { DeleteDeviceResponseHandler(value, this@ControlCenterManager)() }

    private fun postEnableWifiResponse(value: EnableWifiResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            onEnableWifiListener?.onEnableWifiResponse(value)
        }
    }

    /**
     * Unlike the other camera replies, this returns nothing. The broadcast is still sent from the
     * main thread.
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
            onWifiStatusListener?.onGetWifiStatusResponse(value)
        }
    }

    /**
     * Ignored until controllerConnectionManager is ready, and also when status is false.
     * handleListDeviceResponse then runs as a coroutine, so this returns before the project is
     * updated.
     */
    private fun onListDeviceResponse(value: ListDeviceResponse) {
        if (controllerConnectionManager.isReady) {
            if (value.isStatus) {
                applicationScope.launch { handleListDeviceResponse(value) }
            }
        }
    }

    /**
     * After scenarios are handed to scenariosManager, refresh posts refreshNative_ to the
     * communication thread.
     */
    private fun onListScriptResponse(value: ListScriptResponse) {
        scenariosManager.listScriptResponse(value)
        refresh()
    }

    /**
     * Same order as postAddTokenResponse: the token list is stored in project before the listener
     * runs, and only when status is true.
     */
    private fun postListTokenResponse(value: ListTokenResponse): Boolean {
        return ValsavoApplication.mainHandler.post {
            if (value.isStatus) {
                project.setListToken(value)
            }
            onListTokenListener?.onListTokenResponse(value)
        }
    }

    private fun postListWifiNetworkResponse(value: ListWifiNetworkResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            onListWifiNetworkListener?.onListWifiNetworkResponse(value)
        }
    }

    /**
     * The list's lock is held while each listener runs, so another thread adding or removing a
     * video listener waits until dispatch ends.
     */
    private fun dispatchVideoList(value: ListVideoFilesResponse) {
        synchronized(videoFilesListeners) {
            videoFilesListeners.forEach { it.onVideoList(value) }
        }
    }

    /**
     * Launched in applicationScope. onModuleCommandNative also re-requests the Z-Wave node list
     * and the device list right after calling this.
     */
    private fun onRemoveDeviceResponse(value: RemoveDeviceResponse): Job = applicationScope.launch { handleRemoveDeviceResponse(value) }

    private fun onStartRemoveDeviceResponse(value: StartRemoveDeviceResponse) {
        if (value.isStatus) {
            addDeleteManager.deleteModeEnabled()
        } else {
            addDeleteManager.deleteError(value.error)
        }
    }

    private fun postSwitchToApModeResponse(value: SwitchToApModeResponse?): Boolean {
        return ValsavoApplication.mainHandler.post {
            onSwitchToAppModeListener?.onSwitchToAppModeResponse(value)
        }
    }

    private fun updateProjectVersion() {
        // The project version is the first space-separated word of the controller version
        controllerConnectionManager.controllerInfo?.let { controllerInfo ->
            controllerInfo.version?.let { version ->
                val ss = " ".toRegex().split(version).toTypedArray()
                // Example: version "1.4.2 beta" splits into ["1.4.2", "beta"], so projectVersion
                // becomes "1.4.2".
                if (ss.isNotEmpty()) {
                    updateManager.projectVersion = ss[0]
                }
            }
        }
        // If no version could be taken from controllerInfo, GET_CC_VERSION is sent, and its reply
        // reaches updateManager.onGetCCVersionResponse.
        if (updateManager.projectVersion == "") {
            updateManager.getCCVersion()
        }
    }

    // Builds "ClassName=[field=value, ...]" from the non-static fields of the object and its superclasses.
    private fun describeProperty(obj: Any): String {
        val parts = LinkedList<String>()
        var cls: Class<*>? = obj.javaClass
        // Walks from the runtime class up through each superclass, so the object's own fields come
        // before inherited ones. Example: B extends A, with b=2 in B and a=1 in A, gives "B=[b=2,
        // a=1]". A null field prints as "null".
        while (cls != null) {
            cls.declaredFields
                .filter { !Modifier.isStatic(it.modifiers) }
                .forEach {
                    // setAccessible lets private fields be read. Each value is the trimmed text of
                    // its toString.
                    it.isAccessible = true
                    val name = it.name
                    val value = it.get(obj)?.toString()?.trim()
                    parts.add("$name=$value")
                }
            cls = cls.superclass
        }
        return obj.javaClass.simpleName + "=[" + parts.joinToString(", ") + "]"
    }

    /**
     * A null camera sends nothing. Otherwise the camera goes in an AddCamera, and the reply is
     * handled by onAddCameraResponse.
     */
    fun addCamera(camera: Camera?) {
        if (camera == null) {
            return
        }
        val cm = AddCamera()
        cm.camera = camera
        sendCommand(valsavo.tag.homebuilder.COMMAND.ADD_CAMERA.value, cm)
    }

    fun addPropertyUpdateListener(listener: PropertyUpdateListener) {
        synchronized(propertyUpdateListeners) {
            propertyUpdateListeners.add(listener)
        }
    }

    override fun addRfDeviceByType(device: AddRfDeviceByType?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.ADD_RF_DEVICE_BY_TYPE.value, device)
    }

    fun addScenarioUpdateListener(listener: ScenarioUpdateListener) {
        synchronized(scenarioUpdateListeners) {
            scenarioUpdateListeners.add(listener)
        }
    }

    fun addToken(addToken: AddToken?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.ADD_TOKEN.value, addToken)
    }

    fun addUpdateDeviceListListener(updateDeviceListListener: DeviceListInteractor.IDeviceListUpdatesListener) {
        synchronized(deviceListUpdateListeners) {
            deviceListUpdateListeners.add(updateDeviceListListener)
        }
    }

    fun addVideoListener(listener: VideoFilesListener) {
        synchronized(videoFilesListeners) {
            videoFilesListeners.add(listener)
        }
    }

    /**
     * Returns without sending when type is null, when the entity is an 868 device other than
     * WifiOutlet32, or when the type is a stick. The key becomes eight upper-case hex digits, zero
     * padded, so key 255 gives "000000FF". The device type is picked in order: RGB lamp, roller,
     * multi relay, else binary switch. The method returns once the payload is posted and does not
     * wait for ADD_WIFI_DEVICE_RESPONSE.
     */
    override suspend fun addWiFiDevice(wifiEntity: WifiDeviceEntity) {
        val type = wifiEntity.type ?: return
        // 868 devices other than WifiOutlet32, and sticks, are not added as Wi-Fi devices
        if (wifiEntity.is868Device() && DeviceType.deviceTypeFromString(type) != DeviceType.WifiOutlet32) {
            return
        }
        if (type.isStick()) {
            return
        }
        val wifiDevice = WifiDevice()
            .setWifi_device_id(wifiEntity.naturalId)
            .setWifi_device_key(String.format(Locale.US, "%08X", wifiEntity.key))
            .setDevice_name(if (!wifiEntity.isRoller()) wifiEntity.name else wifiEntity.getName_roller())
            .setDevice_model(wifiEntity.type)
            .setDevice_type(if (type.isRgbLamp()) DeviceType.RGBLamp.toString() else if (wifiEntity.isRoller()) DeviceType.Roller.toString() else if (type.isBaseMultiRelay()) DeviceType.MultiRelay.toString() else DeviceType.BinarySwitch.toString())

        val data = AddWifiDevice(wifiDevice)
        val payload = client_payload()
        payload.setTag(valsavo.tag.homebuilder.COMMAND.ADD_WIFI_DEVICE.value)
        payload.setPayload(ThriftSerialize.serialize(data))
        handler.post {
            sendPayload(payload)
        }
    }

    /**
     * The same ADD_WIFI_DEVICE command as addWiFiDevice, built from a house-model entity; a Relay2
     * in roller mode goes out as a roller under its roller name.
     */
    fun addDevice(wifiEntity: WifiDevicesEntity) {
        // Same filters as addWiFiDevice: a null type, 868 devices other than WifiOutlet32, and
        // sticks are skipped.
        val type = wifiEntity.type ?: return
        if (wifiEntity.is868Device() && DeviceType.deviceTypeFromString(type) != DeviceType.WifiOutlet32) {
            return
        }
        if (type.isStick()) {
            return
        }
        // Only a Relay2 whose advanced value equals MODE_ROLLER counts as a roller, so the Relay2
        // cast in setDevice_name is reached only for a Relay2.
        val roller = wifiEntity is Relay2 && wifiEntity.advanced == Relay2.MODE_ROLLER
        val wifiDevice = WifiDevice()
            .setWifi_device_id(wifiEntity.getWifiDeviceId())
            .setWifi_device_key(String.format(Locale.US, "%08X", wifiEntity.key))
            .setDevice_name(if (!roller) wifiEntity.name else (wifiEntity as Relay2).name_roller)
            .setDevice_model(wifiEntity.type)
            .setDevice_type(if (type.isRgbLamp()) DeviceType.RGBLamp.toString() else if (roller) DeviceType.Roller.toString() else if (type.isBaseMultiRelay()) DeviceType.MultiRelay.toString() else DeviceType.BinarySwitch.toString())

        val payload = client_payload()
        payload.setTag(valsavo.tag.homebuilder.COMMAND.ADD_WIFI_DEVICE.value)
        payload.setPayload(ThriftSerialize.serialize(AddWifiDevice(wifiDevice)))
        handler.post {
            sendPayload(payload)
        }
    }

    fun cancelOperation() {
        Timber.i("cancelOperation")
        sendCommandTag(valsavo.tag.homebuilder.COMMAND.CANCEL_OPERATION.value)
    }

    /**
     * An empty name, pass or hide leaves that field unset. encType is always assigned, null
     * included. A hide of "hide" sets hidden to true, and any other non-empty text sets it to
     * false.
     */
    fun changeApSettings(name: String, pass: String,
                         encType: WifiEncryptionType?, hide: String) {
        val entity = ChangeApSetting()
        if (name.isNotEmpty()) {
            entity.network_name = name
        }
        if (pass.isNotEmpty()) {
            entity.network_password = pass
        }
        entity.encryption = encType
        if (hide.isNotEmpty()) {
            entity.hidden = hide == "hide"
        }
        sendCommand(COMMAND.CHANGE_AP_SETTING.value,entity)
    }

    fun changePin(old: String, pin: String) {
        val entity = ChangePin(old, pin)
        sendCommand(COMMAND.CHANGE_PIN.value, entity)
    }

    /**
     * Resets project and the time zone, connection, update and scenario managers. zwaveManager and
     * clientsManager are not touched here; doFirstOnReady cleans zwaveManager on the first ready.
     */
    fun clearAll() {
        project.clearAll()
        timeZoneManager.clean()
        controllerConnectionManager.clean()
        updateManager.clean()
        scenariosManager.clear()
    }

    fun connectToWifiNetwork(wifi: ConnectToWifiNetwork?) {
        sendCommand(COMMAND.CONNECT_TO_WIFI_NETWORK.value, wifi)
    }

    // Available when the controller is reachable, its device list is ready and the project id is known.
    override suspend fun controllerAvailable(): Boolean {
        // A null availability counts as NONE and returns false at once.
        if (getInstance().controllerConnectionManager.getAvailability() ?: ControllerAvailability.NONE == ControllerAvailability.NONE) {
            return false
        }
        // first { it } suspends until deviceListIsReady emits true, so this call can wait as long
        // as the list is not ready.
        val deviceListReady = getInstance().controllerConnectionManager.deviceListIsReady.first { it }
        if (!deviceListReady) {
            return false
        }
        return getInstance().project.longId.isNotEmpty()
    }

    /**
     * Compares with ===, so only the exact callback object is removed, and only its first entry.
     */
    internal fun removeDeviceDeleteCallback(callback: DeviceDeleteCallback) {
        synchronized(deleteCallbacks) {
            val iterator = deleteCallbacks.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (element.get() === callback) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    override fun noConnectionLongTime(): Boolean {
        // Stays false until a NONE status sets lastEventTime, then turns true once more than
        // 10000 ms pass with no other status. With lastEventTime = 1000, a clock of 11000 gives
        // false and 11001 gives true.
        return 0L != lastEventTime && (lastEventTime + TIMEOUT_NO_CONNECTION_MS < System.currentTimeMillis())
    }

    /**
     * Runs in applicationScope. It looks up the cloud record among the devices tied to this
     * controller's longId and the given house. It stops quietly if no record matches or the record
     * has no localCCId, then waits up to 10 s for the controller's confirmation. Only after
     * confirmation are all associated records sharing that device's naturalId deleted from the
     * cloud, the matched one included.
     */
    fun deleteDeviceFromCCAndCloud(cloudId: String, houseId: Int): Job = applicationScope.launch{
        val dao: CCDeviceDao = Di.get()

        val associatedDevices = dao.getDevicesAssociatedWithCC(project.longId, houseId)

        val device = associatedDevices.find { it.id == cloudId } ?: return@launch

        val localCCId = device.localCCId ?: return@launch

        val callResult = callbackDeviceDeleteRequest(localCCId)

        if (!callResult) return@launch

        val associatedWithDeviceNaturalId = associatedDevices.filter {
            it.naturalId == device.naturalId
        }

        associatedWithDeviceNaturalId.forEach { deviceItem ->
            HouseUploader.deleteDevice(deviceItem)
        }
    }

    /**
     * Scripts are removed with the same DELETE_DEVICE command as devices, using the script id as
     * device_id. No confirmation is awaited.
     */
    fun deleteScriptFromCC(scriptLocalId: String) {
        val payload = DeviceInfo()
        payload.device_id = scriptLocalId

        sendCommand(valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE.value, payload)
    }

    /**
     * Picks the first project device on the Wi-Fi module that has this naturalId and a non-null
     * local id, then waits for its deletion. No match means nothing is sent.
     */
    suspend fun deleteWiFiDevice(naturalId: String) {
        project.devices.firstOrNull {
            it.getNaturalId() == naturalId
                    && it.getModuleName() == DeviceModule.MODULE_TYPE_WIFI.type
                    && it.getLocalCCId() != null
        }?.getLocalCCId()?.let { detachDeviceFromCC(it) }
    }

    /**
     * Only devices whose device_id is all digits and whose module is not Z-Wave are detached. They
     * go one after another, each waiting up to 10 s, so three devices can take up to 30 s. Results
     * are not checked.
     */
    suspend fun detachAllDevices() {
        val devices = project.devicesList.value.filter { TextUtils.isDigitsOnly(it.device_id) }
            .filter { it.module_name != DeviceModule.MODULE_TYPE_Z_WAVE.type }

        devices.forEach {
            detachDeviceFromCC(it.device_id)
        }
    }

    /**
     * Returns true only when the controller confirms the deletion within 10 s; a timeout or any
     * failure gives false.
     */
    suspend fun detachDeviceFromCC(localId: String): Boolean {
        return callbackDeviceDeleteRequest(localId)
    }

    override fun disableSISRole() {
        sendCommandTag(valsavo.tag.zwave.COMMAND.DISABLE_SIS_ROLE.value)
    }

    override fun enterLearnMode() {
        sendCommandTag(valsavo.tag.zwave.COMMAND.START_LEARN_MODE.value)
    }

    /**
     * Runs for every ready event, while the block under first runs only for the first one. A
     * non-null id becomes project.longId before listeners are notified. The firmware check, the
     * time zone and the device list are requested every time.
     */
    fun doFirstOnReady(id: String?, first: Boolean) {
        val controllerInfo = controllerConnectionManager.controllerInfo
        if (id != null) {
            project.longId = id
        }
        notifyDeviceListUpdated()
        if (first) {
            scenariosManager.clear()
            scenariosManager.requestScenarioList()
            timeZoneManager.clean()
            zwaveManager.clean()
            // isDemo is copied only when both controllerInfo and its flag are present. A later
            // GET_CC_SERVER reply can overwrite it.
            controllerInfo?.isDemo?.let { isDemo -> project.isDemo = isDemo }

            clientsManager.requestClientList()
            zwaveManager.requestNodesList()

            zwaveManager.requestControllerCapabilities()
            updateProjectVersion()
            requestCcServer()
            getTokens()
        }
        updateManager.checkFirmwareUpdate()
        timeZoneManager.requestGetTimeZone()
        getDeviceList()
        // The controller is renamed to project.projectName only when a valid name is set.
        // controllerInfo was read at the start of this method, and the native call runs on the
        // communication thread.
        if (controllerInfo != null && project.hasValidName()) {
            handler.post {
                renameController(this@ControlCenterManager, controllerInfo)
            }
        }
    }

    /**
     * Reads through the companion's injected instance rather than this. The same holds for
     * localIpAddress, projectDevices and serverIp.
     */
    override val projectLongId: String
        get() = Companion.getInstance().project.longId

    override fun getControllerCapabilities() {
        sendCommandTag(valsavo.tag.zwave.COMMAND.GET_CONTROLLER_CAPABILITIES.value)
    }

    override val localIpAddress: String?
        get() = Companion.getInstance().controllerConnectionManager.controllerInfo?.localIpAddress

    override val projectDevices: List<IBaseDevice>
        get() = Companion.getInstance().project.devices

    override val serverIp: String?
        get() = Companion.getInstance().controllerConnectionManager.serverIp

    fun getCameraInfo(info: GetCameraInfo?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_INFO.value, info)
    }

    fun getCameraFullInfo(info: GetCameraFullInfo?) {
        sendCommand(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_FULL_INFO.value, info)
    }

    fun getControllerRequisites() = sendCommandTag(COMMAND.GET_CC_CONNECTION_REQUISITES.value)

    fun getDeviceList() = sendCommandTag(valsavo.tag.homebuilder.COMMAND.LIST_DEVICE.value)

    fun getExternalStorage() = sendCommandTag(COMMAND.GET_STORAGE_STATUS.value)

    fun getListWifiNetwork() = sendCommandTag(COMMAND.LIST_WIFI_NETWORK.value)

    fun getTokens() {
        sendCommandTag(valsavo.tag.homebuilder.COMMAND.LIST_TOKEN.value)
    }

    /**
     * Builds the payload directly and posts it through sendPayloadOnHandler without logging. A
     * null files gives a payload carrying only the tag.
     */
    fun getVideoFiles(files: GetVideoFiles?) {
        val payload = client_payload()
        payload.setTag(valsavo.tag.homebuilder.COMMAND.GET_VIDEO_FILES.value)
        payload.setPayload(files?.let { ThriftSerialize.serialize(it) })
        handler.post {
            sendPayloadOnHandler(this, payload)
        }
    }

    fun getWifiStatus() = sendCommandTag(COMMAND.GET_WIFI_STATUS.value)

    /**
     * en must be non-null: a null value throws NullPointerException at !! before anything is sent.
     */
    fun enableWifi(en: Boolean?) {
        val args = EnableWifi()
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

    /**
     * The controller info is offered to the cloud websocket channel with trySend, which does not
     * suspend. This happens before the connection manager records the connection.
     */
    override fun onConnectingToController(info: ControllerInfo, alias: String) {
        WebSocketCloudClient.instance.getConnectionsToControllerChannel().trySend(info)
        controllerConnectionManager.onConnectingToController(info, alias)
    }

    override fun onControllerConnectionStatus(availability: ControllerAvailability, ip: String) {
        Timber.d("onControllerConnectionStatus availability " + availability.name + " ip " + ip)
        controllerConnectionManager.onControllerConnectionStatus(availability, ip)
        // The first NONE marks the start of the outage; any other status clears it.
        if (availability != ControllerAvailability.NONE) lastEventTime = 0
        else if (lastEventTime == 0L) lastEventTime = System.currentTimeMillis()
    }

    override fun onKnownControllers(controllerList: KnownControllerList) {
        connector.onKnownControllers(controllerList)
    }

    // Decodes a packet from the native module and routes its payload to the handler of its command.
    override fun onModuleCommandNative(packet: ByteArray) {
        // The tag is tried against five enums in turn: homebuilder, functional, statistics, zwave
        // and homekit_bridge. Each when runs on its own, so a tag unknown to one family falls to
        // that family's null or else branch and goes on to the next. Any exception while decoding
        // or handling is logged and ends this packet.
        try {
            val payload = client_payload()
            ThriftSerialize.deserialize(packet, payload)
            val homebuilderCommand = valsavo.tag.homebuilder.COMMAND.findByValue(payload.tag)
            Timber.tag("[CC API]").d("receive $homebuilderCommand message")
            when (homebuilderCommand) {
                valsavo.tag.homebuilder.COMMAND.LIST_DEVICE_RESPONSE -> {
                    val response = ListDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // onListDeviceResponse returns before parsing finishes, so this log line runs
                    // right away.
                    onListDeviceResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.LIST_SCRIPT_RESPONSE -> {
                    val response = ListScriptResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onListScriptResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.START_ADD_DEVICE_RESPONSE -> {
                    val response = StartAddDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.addModeEnabled(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_DEVICE_RESPONSE -> {
                    val response = AddDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.addDeviceCallback(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }

                valsavo.tag.homebuilder.COMMAND.INTERVIEW_RESPONSE -> {
                    // В новой ветке асинхронно
                    getApplicationScope().launch {
                        // Receives the still-encoded payload and the command. Running it in a
                        // coroutine means this switch does not wait for the interview handling.
                        parseModuleCommand(payload, homebuilderCommand)
                    }
                }
                valsavo.tag.homebuilder.COMMAND.RF_FOUND_DEVICE -> {
                    val response = RfFoundDevice()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.addRfFound(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_RF_DEVICE_BY_TYPE_RESPONSE -> {
                    val response = AddRfDeviceByTypeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.rfDeviceByTypeAdded(response)
                    // A fresh LIST_DEVICE follows each RF device added by type.
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.CANCEL_OPERATION_RESPONSE -> {
                    val response = CancelOperationResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.START_REMOVE_DEVICE_RESPONSE -> {
                    val response = StartRemoveDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onStartRemoveDeviceResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.REMOVE_DEVICE_RESPONSE -> {
                    val response = RemoveDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onRemoveDeviceResponse(response)
                    zwaveManager.requestNodesList()
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }

                // Both tags carry a ListVideoFilesResponse. It is broadcast first and then given
                // to each registered VideoFilesListener.
                valsavo.tag.homebuilder.COMMAND.GET_VIDEO_FILES_RESPONSE,
                valsavo.tag.homebuilder.COMMAND.LIST_VIDEO_FILES_RESPONSE -> {
                    val response = ListVideoFilesResponse()
                    ThriftSerialize.deserialize(payload.payload, response)

                    val intent = Intent("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE")
                    intent.putExtra("com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE", response as Parcelable)
                    ValsavoApplication.sendBroadcastMessage(intent)
                    dispatchVideoList(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_CAMERA_RESPONSE -> {
                    val response = AddCameraResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // onAddCameraResponse suspends for the upload, so it is launched here rather
                    // than called.
                    getApplicationScope().launch {
                        onAddCameraResponse(response)
                    }
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE_RESPONSE -> {
                    val response = DeleteDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onDeleteDeviceResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_OR_MODIFY_SCRIPT_RESPONSE -> {
                    val response = AddOrModifyScriptResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onAddOrModifyScriptResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_SCRIPT_BY_ID_RESPONSE -> {
                    val response = GetScriptByIdResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")

                }
                valsavo.tag.homebuilder.COMMAND.FIND_CAMERA_RESPONSE -> {
                    val response = FindCameraResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onFindCameraResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_CAMERA_INFO_RESPONSE -> {
                    val response = GetCameraInfoResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postCameraInfoResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_CAMERA_FULL_INFO_RESPONSE -> {
                    val response = GetCameraFullInfoResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postCameraFullInfoResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_TOKEN_RESPONSE -> {
                    val response = AddTokenResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postAddTokenResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.LIST_TOKEN_RESPONSE -> {
                    val response = ListTokenResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postListTokenResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_CC_SERVER_RESPONSE -> {
                    val response = GetCcServerResponse()
                    ThriftSerialize.deserialize(payload.payload, response)

                    // When status is false nothing is stored, and only the log line runs.
                    if (response.isStatus) {
                        project.ccServer = response.server
                        project.isDemo = response.isIs_demo
                        project.isTablet = response.isIs_tablet

                        // Only non-demo controllers are added to UserConfig.controllers, keyed by
                        // the id in controllerInfo.
                        if (!project.isDemo) {
                            controllerConnectionManager.controllerInfo?.let {
                                UserConfig.controllers.add(it.id)
                                UserConfig.saveConfig()
                            }
                        }

                        // При первом подключении к dev контроллеру
                        if (!UserConfig.wasConnectedToDev && !response.isIs_demo) {
                            // The `by Di.inject()` delegate resolves lazily, so ValsavoValues is
                            // fetched only when this branch first reads it.
                            val valsavoValues: ValsavoValues by Di.inject()
                            // The check passes when SERVER_CCS begins with the reported server. A
                            // controller listed in the injected values' extraControllers does not
                            // set the flag, while a missing controllerInfo does.
                            if (valsavoValues.SERVER_CCS.startsWith(response.server)) {
                                // Если не дополнительный, тогда записываем в UserConfig.wasConnectedToDev
                                controllerConnectionManager.controllerInfo?.let {
                                    val extraControllers = Di.inject<ValsavoValues>().value.extraControllers
                                    if (!extraControllers.contains(it.id)) {
                                        UserConfig.wasConnectedToDev = true
                                        UserConfig.saveConfig()
                                    }
                                } ?: run {
                                    // Если информация о контроллере ещё не получена
                                    UserConfig.wasConnectedToDev = true
                                    UserConfig.saveConfig()
                                }
                            }
                        }
                    }

                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_CAMERA_SNAPSHOT_RESPONSE -> {
                    Timber.tag("VideoActivity").w("getSnapshotResponce")
                    val response = GetCameraSnapshotResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // The screenshot is saved only when snapshotManager.snapshotNativeResponse
                    // returns true.
                    if (snapshotManager.snapshotNativeResponse(response)) saveScreenshot(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_WIFI_DEVICE_RESPONSE -> {
                    val response = AddWifiDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    getDeviceList()
                    Timber.d("ADD_WIFI_DEVICE_RESPONSE: $response")
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                // A tag that is not a homebuilder command leaves this switch silently and is tried
                // against the following families.
                null -> {}
                else -> Timber.i("onModuleCommand other homebuilder tag: %s", payload.tag)
            }

            when(val functionalCommand = COMMAND.findByValue(payload.tag)) {
                COMMAND.CHANGE_PIN_RESPONSE -> {
                    val response = ChangePinResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS").putExtra("data", response as Parcelable))
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.LIST_CLIENTS_RESPONSE -> {
                    val response = ListClientsResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // set time zone on first client connection
                    if (controllerConnectionManager.isFirstConnection && response.clientsSize <= 1) {
                        // The controller gets the phone's default time-zone id, such as
                        // "Europe/Paris". This happens only on the first connection and when at
                        // most one client is listed; clientsManager receives the list in every
                        // case.
                        val timeZone = TimeZone.getDefault()
                        val setTimezone = SetTimezone()
                        setTimezone.timezone = timeZone.id
                        timeZoneManager.requestSetTimeZone(setTimezone)
                    }
                    clientsManager.onClientsListResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.REMOVE_CLIENT_RESPONSE -> {
                    val response = RemoveClientResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    clientsManager.onRemoveClientResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_TIME_ZONE_RESPONSE -> {
                    val response = GetTimezoneResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    timeZoneManager.onGetTimeZoneResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.SET_TIME_ZONE_RESPONSE -> {
                    val response = SetTimezoneResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    timeZoneManager.onSetTimeZoneResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.LIST_WIFI_NETWORK_RESPONSE -> {
                    val response = ListWifiNetworkResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postListWifiNetworkResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_WIFI_STATUS_RESPONSE -> {
                    val response = WifiStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postWifiStatusResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.CHANGE_AP_SETTING_RESPONSE -> {
                    val response = ChangeApSettingResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postChangeApSettingResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.ENABLE_WIFI_RESPONSE -> {
                    val response = EnableWifiResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postEnableWifiResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.CONNECT_TO_WIFI_NETWORK_RESPONSE -> {
                    val response = ConnectToWifiNetworkResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postConnectToWifiNetworkResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.SWITCH_TO_APP_MODE_REPONSE -> {
                    val response = SwitchToApModeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postSwitchToApModeResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_CC_VERSION_RESPONSE -> {
                    val response = CcVersion()
                    ThriftSerialize.deserialize(payload.payload, response)
                    updateManager.onGetCCVersionResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.CHECK_FIRMWARE_UPDATE_RESPONSE -> {
                    val response = CheckFirmwareUpdateResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // The need-update flag is stored before the full response goes to
                    // updateManager.
                    updateManager.setProjectNeedUpdate(response.isNeed_update)
                    updateManager.onCheckFirmwareUpdateResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.FIRMWARE_UPDATE_COMPLETE -> {
                    val response = FirmwareUpdateComplete()
                    ThriftSerialize.deserialize(payload.payload, response)
                    updateManager.onFirmwareUpdateComplete(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_FIRMWARE_UPDATE_STATUS_RESPONSE -> {
                    val response = GetFirmwareUpdateStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    updateManager.setProcessResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_STORAGE_STATUS_RESPONSE -> {
                    val response = GetStorageStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_STORAGE_STATUS").putExtra("data", response as Parcelable))
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.SET_NOTIFICATION_ID_RESPONSE -> {
                    Timber.d("SET_NOTIFICATION_ID_RESPONSE")
                    Timber.tag("[CC API]").d("parse $functionalCommand message: not parsed")
                }
                COMMAND.GET_CC_CONNECTION_REQUISITES_REPONSE -> {
                    val response = GetCcConnectionRequisitesResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.sendBroadcastMessage(
                        Intent("com.valsavo.client.action.ACTION_GET_CC_REQUISITES")
                        .putExtra("data", response as Parcelable))
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                null -> {}
                else -> Timber.i("onModuleCommand other tag: $functionalCommand")
            }

            // Statistics replies other than ENERGY_RESPONSE, and tags unknown to this family, are
            // ignored.
            when (valsavo.tag.statistics.COMMAND.findByValue(payload.tag)) {
                valsavo.tag.statistics.COMMAND.ENERGY_RESPONSE -> {
                    val response = energy_response()
                    ThriftSerialize.deserialize(payload.payload, response)
                    statManager.statisticsResponseForPeriod(response)
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.statistics.COMMAND.findByValue(payload.tag)} message: $response")
                }
                else -> {}
            }

            // The Z-Wave screens that listen to zwaveManager touch their views, so its answers go to the main thread.
            when (valsavo.tag.zwave.COMMAND.findByValue(payload.tag)) {
                valsavo.tag.zwave.COMMAND.LIST_NODE_RESPONSE -> {
                    val response = ListNodeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.nodesListResponse(response) }
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.REMOVE_FAILED_DEVICE_RESPONSE -> {
                    val response = valsavo.tag.zwave.RemoveDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.removeFailedDeviceResponse(response) }
                    // Removing, replacing or resetting zwave devices changes what the controller
                    // reports, so each of these asks for the device list again.
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.REPLACE_FAILED_DEVICE_RESPONSE -> {
                    val response = ReplaceFailedDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.replaceFailedDeviceResponse(response) }
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.RESET_STICK_RESPONSE -> {
                    val response = ResetStickResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.resetControllerResponse(response) }
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.START_LEARN_MODE_RESPONSE -> {
                    val response = StartLearnModeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.startLearnModeResponse(response) }
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.LEARN_MODE_COMPLETE -> {
                    val response = LearnModeComplete()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.learnModeResponse(response) }
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.SET_SIS_ROLE_RESPONSE -> {
                    val response = SetSisRoleResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.sisRoleResponse(response) }
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.DISABLE_SIS_ROLE_REPONSE -> {
                    val response = DisableSisRoleResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.disableSISRoleResponse(response) }
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.GET_CONTROLLER_CAPABILITIES_RESPONSE -> {
                    val response = GetControllerCapabilitiesResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.mainHandler.post { zwaveManager.getControllerCapabilitiesResponse(response) }
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                // null lets a non-zwave tag go on to the homekit_bridge check. A zwave command not
                // listed above returns from the method instead.
                null -> {}
                else -> return
            }

            when (valsavo.tag.homekit_bridge.COMMAND.findByValue(payload.tag)) {
                valsavo.tag.homekit_bridge.COMMAND.MANAGE_HAP_STATE_RESPONSE -> {
                    val response = ManageHapStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    if (response.isStatus) Timber.d("MANAGE_HAP_STATE выполнен успешно")
                    else Timber.d("MANAGE_HAP_STATE ошибка выполнения")
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.homekit_bridge.COMMAND.findByValue(payload.tag)} message: $response")
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Errors from deserializing, or from any handler called above, are logged, and the
            // rest of the packet is dropped.
            Timber.e(e)
        }
    }

    override fun onPasswordRequest() {
        connector.onPasswordRequest()
    }

    /**
     * The call is ignored unless both arguments are non-null. describeProperty only builds the log
     * text; PropertyManager receives the list itself.
     */
    override fun onPropertiesReceived(propertyAddress: String?, list: PropertyControllerList?) {
        if (propertyAddress != null && list != null) {
            Timber.tag("[CC API]").d("onPropertiesReceived to $propertyAddress device: " +
                    list.list.joinToString { obj -> describeProperty(obj) })
            PropertyManager.propertyReceived(propertyAddress, list)
        }
    }

    /**
     * Each listener runs inside runCatching, so one that throws does not stop the rest. The list's
     * lock is held for the whole pass.
     */
    fun onPropertyUpdate(natural_id: String) {
        synchronized(propertyUpdateListeners) {
            propertyUpdateListeners.forEach { listener ->
                runCatching {
                    listener.onPropertyUpdate(natural_id)
                }
            }
        }
    }

    /**
     * Starts controllerConnectionManager.onReady only when availability is known and not NONE, and
     * no earlier connectionJob is still active. A call that arrives during that run is dropped,
     * not queued.
     */
    override fun onReady(projectFile: String) {
        val connectionJobLocal = connectionJob
        if (controllerConnectionManager.getAvailability()?.takeIf { it != ControllerAvailability.NONE } != null &&
            (connectionJobLocal == null || !connectionJobLocal.isActive)) {
            connectionJob = applicationScope.launch {
                controllerConnectionManager.onReady(projectFile)
            }
        }
    }

    /**
     * Unlike onPropertyUpdate, an exception from a listener stops the loop and reaches the caller.
     */
    fun onScenarioUpdate(scenario: Scenario) {
        synchronized(scenarioUpdateListeners) {
            scenarioUpdateListeners.forEach { listener ->
                listener.onScenarioUpdate(scenario)
            }
        }
    }

    /**
     * Decodes a PktRoute and reads its payload_type as an rtsp_server_relay command. VIDEO_READY
     * hands the decoded VideoReady to the cameras manager, RELAY_ERROR reports a video error, and
     * other types are only logged. Decoding errors are logged at info level.
     */
    override fun onServerAuxiliary(packet: ByteArray) {
        try {
            Timber.tag("VideoActivity").w("onServerAuxiliary")
            val route = PktRoute()
            ThriftSerialize.deserialize(packet, route)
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
        serverConnectionManager.status = status
    }

    fun rebootController() {
        sendCommandTag(
            valsavo.tag.functional.COMMAND.REBOOT_CC.getValue()
        )
    }

    /**
     * The flag is handed to doRecreate on the communication thread, where it becomes the last
     * argument of recreateControllerLink.
     */
    fun recreate(
        destroyPrevious: Boolean
    ) {
        handler.post { doRecreate(destroyPrevious) }
    }

    fun refresh() {
        handler.post { doRefresh(this) }
    }

    fun removeAllControllers() {
        handler.post { doRemoveAllControllers(this) }
    }

    /**
     * A null id is ignored. Otherwise removeControllerNative_ runs on the communication thread.
     */
    fun removeController(controllerId: String?) {
        if (controllerId == null) return
        handler.post { doRemoveController(this, controllerId) }
    }

    override fun removeFailedDevice(id: Byte) {
        val request =
            RemoveFailedDevice()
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

    /**
     * The name is stored first, and the posted rename reads project.projectName only when it runs.
     * If setControllerName is called again before then, the later name is the one sent.
     */
    fun setControllerName(name: String) {
        project.projectName = name
        controllerConnectionManager.controllerInfo?.let { controllerInfo ->
            handler.post { renameController(this, controllerInfo) }
        }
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

    override fun sendProperty(
        deviceID: String?,
        propertyControllerList: PropertyControllerList?
    ) {
        handler.post { doSendProperty(this, deviceID, propertyControllerList) }
    }

    override fun setAsSIS() {
        sendCommandTag(
            valsavo.tag.zwave.COMMAND.SET_SIS_ROLE.getValue()
        )
    }

    /**
     * true cancels any running timer and starts a new one that fires ProcessEventTask after 1000
     * ms, then every 1000 ms. false only cancels.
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
     * A null id returns false and changes nothing. Otherwise the id is recorded, signed out in
     * controllerConnectionManager, queued for native removal, and dropped from UserConfig. For the
     * active controller, this client's own id is sent in REMOVE_CLIENT and local state is cleared
     * as well. Every non-null id returns true.
     */
    fun signOutProject(controllerId: String?, isActive: Boolean): Boolean {
        if (controllerId != null) {
            controllerAddress = controllerId
            controllerConnectionManager.signOut(controllerId)
            removeController(controllerId)
            if (isActive) {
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

    /**
     * RF and Z-Wave send a StartAddDevice that names the module. Any other module sends
     * START_ADD_DEVICE with no payload, so that module string is not passed on. The reply goes to
     * addDeleteManager.addModeEnabled.
     */
    fun startAddDevice(module: String) {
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
        return instance.updateManager.supportSaveDimmer()
    }

    fun switchToAppMode() {
        sendCommandTag(COMMAND.SWITCH_TO_APP_MODE.getValue())
    }

    override fun synchronizeProjects(info: List<AccountProjectInfo?>) {
        handler.post { doSynchronizeProjects(this, info) }
    }

    /**
     * These three callbacks need no action in this class.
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
        /**
         * Errors from the native call are swallowed by runCatching, so the timer keeps firing.
         */
        private fun runProcessEvents() {
            runCatching { controlCenterManager.processEventsNative_() }
        }

        /**
         * Runs on the Timer's own thread. The native call is posted to the communication handler,
         * and nothing is posted while mayUpdate is false.
         */
        override fun run() {
            try {
                if (controlCenterManager.mayUpdate) handler.post { runProcessEvents() }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    /**
     * Holds the injected singleton, which both instance and getInstance return, together with the
     * helpers that run native calls.
     */
    companion object {

        // Timber tag.
        private const val TAG_TIMBER = "ControlCenterManager"

        // Timeout without connection, in milliseconds.
        private const val TIMEOUT_NO_CONNECTION_MS = 10000L

        // House manager. Internal: other classes of this package read ControlCenterManager.houseManager.
        internal val houseManager: HouseManager by Di.inject()
        /**
         * Resolved lazily by Di.inject the first time it is read; the companion init reads it
         * inside its collector.
         */
        private val controlCenterManager: ControlCenterManager by Di.inject()

        // General access to controlCenter
        internal val instance: ControlCenterManager
            get() = controlCenterManager

        fun getInstance(): ControlCenterManager = controlCenterManager

        fun getHouseManager(): HouseManager = houseManager

        // Active house.
        var activeHouse: House? = null

        /**
         * Each of these JvmStatic helpers makes a single native call. Callers in this class post
         * them to the communication handler rather than calling them directly.
         */
        @JvmStatic
        private fun doSendProperty(controlCenterManager: ControlCenterManager, deviceLocalId: String?, properties: PropertyControllerList?) {
            controlCenterManager.sendPropertyNative_(deviceLocalId, properties)
        }

        @JvmStatic
        private fun doRefresh(controlCenterManager: ControlCenterManager) {
            controlCenterManager.refreshNative_()
        }

        @JvmStatic
        private fun doRemoveAllControllers(controlCenterManager: ControlCenterManager) {
            controlCenterManager.removeAllControllersNative_()
        }

        @JvmStatic
        private fun doRemoveController(controlCenterManager: ControlCenterManager, controllerId: String) {
            controlCenterManager.removeControllerNative_(controllerId)
        }

        @JvmStatic
        private fun renameController(controlCenterManager: ControlCenterManager, controllerInfo: ControllerInfo) {
            controlCenterManager.renameControllerNative_(controllerInfo.id, controlCenterManager.project.projectName)
        }

        @JvmStatic
        private fun sendPayloadOnHandler(controlCenterManager: ControlCenterManager, clientPayload: client_payload) {
            controlCenterManager.sendPayload(clientPayload)
        }

        @JvmStatic
        private fun doSynchronizeProjects(controllerManager: ControlCenterManager, projects: List<AccountProjectInfo?>) {
            controllerManager.synchonizeProjects_(projects.toTypedArray())
        }

        /**
         * Rebuilds the native controller link from LibnetConfig values and this manager's
         * controllerId. When LibnetConfig.instance is null, SSL defaults to true and debug to
         * false.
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

        private fun ControlCenterManager.postPayload(payload: client_payload) {
            sendPayload(payload)
        }

        /* **********************  Functions  **********************  */

        // Reconnects to the controller of the active house whenever it changes.
        init {
            // Every emission, null included, disconnects first, and a null house stops there,
            // leaving activeHouse unchanged. A house without a controller becomes active but is
            // not connected. Flow collection handles one emission at a time, so the two 100 ms
            // delays hold back the handling of the next house change.
            houseManager.activeHouseChanges().onEach { house ->
                controlCenterManager.connector.disconnect()
                when {
                    house != null -> {
                        activeHouse = house
                        delay(100)

                        val controller = house.getController() ?: return@onEach

                        controlCenterManager.controllerConnectionManager.onControllerConnectionStatus(null, "")
                        delay(100)

                        // connector and controllerConnectionManager are assigned in the instance's
                        // init block, so they exist once Di has supplied the instance.
                        controlCenterManager.connector.connect(controller.naturalId, controller.pin)
                    }
                }
            }.launchIn(applicationScope)
        }
    }
}
