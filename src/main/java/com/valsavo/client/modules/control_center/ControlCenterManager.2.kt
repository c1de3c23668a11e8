package com.valsavo.client.modules.control_center

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.cameras.nvt.ValsavoCamerasManager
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
import com.valsavo.client.modules.control_center.updateManager.UpdateManagerImpl
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.scenarios.domain.ScenarioManagerImpl
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.statistics.statisticsManager.StatisticsManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.libnetjv.Libnetjv
import com.valsavo.libnetjv.wrapers.AccountProjectInfo
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import valsavo.proto.PktRoute
import valsavo.proto.Target
import valsavo.proto.imc.client_payload
import valsavo.tag.functional.COMMAND
import valsavo.tag.functional.RemoveClient
import valsavo.tag.functional.SetTimezone
import valsavo.tag.functional.StartFirmwareUpdate
import valsavo.tag.functional.UpdateMode
import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.AddRfDeviceByType
import valsavo.tag.homebuilder.GetCameraSnapshot
import valsavo.tag.homebuilder.GetCameraSnapshotResponse
import valsavo.tag.homekit_bridge.ManageHapStatus
import valsavo.tag.rtsp_server_relay.RequestVideoInfo
import valsavo.tag.statistics.energy_request
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ControlCenterManager : Libnetjv(), ZwaveManager.IZwaveManager, IControlCenterManager {
  /**
   * Weak references keep registered callbacks from holding their owners alive. Access is guarded
   * by locking on the list itself.
   */
  private val deleteCallbacks = ArrayList<WeakReference<DeviceDeleteCallback>>()
  private var connectToWifiListener: ControllerLinkBack.OnConnectToWifiNetworkListener? = null
  private var enableWifiListener: ControlCenterChangeApCallBack.OnEnableWifiListener? = null
  private var listTokenListener: ControllerLinkBack.OnListTokenListener? = null
  private var listWifiNetworkListener: ControllerLinkBack.OnListWifiNetworkListener? = null

  private var busy: Boolean = true
  private var timestamp: Long = 0
  private val communicationThread = HandlerThread("ControlCenterCommunication")
  private val synchronizedItems: MutableList<Any> = Collections.synchronizedList(ArrayList<Any>())
  private val synchronizedEntries: MutableList<Any> = Collections.synchronizedList(ArrayList<Any>())
  private val concurrentItems: MutableList<Any> = CopyOnWriteArrayList<Any>(ArrayList<Any>())
  private val synchronizedRecords: MutableList<Any> = Collections.synchronizedList(ArrayList<Any>())
  private val projectValsavo = ProjectValsavo()
  private val handler: Handler

  private val controllerId: String
  private val clientsManager: ClientsManager
  private val zwaveManager: ZwaveManager
  private val controllerConnectionManager: ControllerConnectionManager
  private val deviceDeleteManager: DeviceDeleteManager
  private val connector: Connector
  private val scenariosManager: ScenariosManager
  private val serverConnectionManager: ServerConnectionManager
  private val snapshotManager: SnapshotManager
  private val statisticsManager: StatisticsManager
  private val timeZoneManager: TimeZoneManager
  private var timer: Timer? = null
  private val updateManager: UpdateManager
  private val addDeleteManager: AddDeleteManager
  private val camerasManager: ValsavoCamerasManager
  private val homeKitManager: CcHomeKitManager

  companion object {
    /**
     * getHouseManager throws if this is read before it has been assigned.
     */
    private lateinit var houseManagerLazy: Lazy<HouseManager>
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still create
     * one manager. That first call also starts the communication thread.
     */
    private val controlCenterManagerLazy = lazy { ControlCenterManager() }

    fun getInstance(): ControlCenterManager = controlCenterManagerLazy.value

    fun getHouseManager(): HouseManager = houseManagerLazy.value

    fun getActiveHouse(): House? = activeHouse

    fun setActiveHouse(value: House?) {
      activeHouse = value
    }


    /**
     * Held in the companion, so there is one active house for the whole process.
     */
    private var activeHouse: House? = null

    @JvmStatic
    private fun doSendProperty(controlCenterManager: ControlCenterManager, deviceLocalId: String?, properties: PropertyControllerList?) {
      controlCenterManager.sendPropertyNative_(deviceLocalId, properties)
    }

    @JvmStatic
    private fun sendPayloadOnHandler(controlCenterManager: ControlCenterManager, clientPayload: client_payload) {
      controlCenterManager.sendPayload(clientPayload)
    }

    @JvmStatic
    private fun doSynchronizeProjects(controllerManager: ControlCenterManager, projects: List<AccountProjectInfo>) {
      // The native side takes an array, so the list is copied into one.
      controllerManager.synchonizeProjects_(projects.toTypedArray())
    }

  }

  /**
   * Every native call is posted to the single communication thread, so native calls run one at a
   * time and in posting order.
   */
  init {
    communicationThread.start()
    // The looper exists only after the thread has started, so start() must come first.
    handler = Handler(communicationThread.looper)


    val instance = LibnetConfig.getInstance()

    // If LibnetConfig has no instance, this becomes the text "null", not a null reference.
    controllerId = instance?.defaultServer.toString()

    zwaveManager = ZwaveManager(this)

    connector = Connector(this, object : IConnectorImpl {
      override fun connect(id: String) {
        // The lists are cleared and listeners notified on the caller's thread, before the native
        // connect runs on the communication thread.
        clearAll()
        notifyDeviceListUpdated()
        getHandler().post { connectToNative_(id) }
      }

      override fun disconnect() {
        clearAll()
        notifyDeviceListUpdated()
        getHandler().post { disconnectNative_() }
      }

      override fun sendPassword(password: String) {
        getHandler().post { sendPasswordNative_(password) }
      }

      override fun showKnownControllers() {
        getHandler().post { showKnownControllersNative_() }
      }

      override fun startSearchControllers() {
        getHandler().post { setProcessEvent(false) }
        // All three delayed posts share the same 50 ms delay, so the looper runs them in posting
        // order: recreate, then re-enable event processing, then list controllers.
        // setProcessEvent(false) runs before all three because it is not delayed.
        getHandler().postDelayed({ recreate(false) }, 50)
        getHandler().postDelayed({ setProcessEvent(true) }, 50)
        getHandler().postDelayed({ showAllControllersNative_() }, 50)

      }

      override fun stopSearchControllers() {
        getHandler().post { cancelShowListNative_() }
      }

    })

    serverConnectionManager = ServerConnectionManager()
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
      override suspend fun doFirst(project: String, longId: String?, firstReady: Boolean) {
        // Both callbacks do nothing while mayUpdate is false.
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
    snapshotManager = SnapshotManager { camId: String? ->
      val getCameraSnapshot = GetCameraSnapshot()
      getCameraSnapshot.setDevice_id(camId)
      val payload = client_payload()
      payload.setTag(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_SNAPSHOT.value)
      payload.setPayload(ThriftSerialize.serialize(getCameraSnapshot))
      // The payload is built on the caller's thread; only the send runs on the communication
      // thread.
      handler.post { sendPayloadOnHandler(this@ControlCenterManager, payload) }
    }

    deviceDeleteManager = DeviceDeleteManager(handler, object : DeviceDeleteImpl {
      override fun deleteScript(id: String) {
        this@ControlCenterManager.deleteScriptFromCC(id)
      }

      override fun delete(id: String, houseId: Int) {
        this@ControlCenterManager.deleteDeviceFromCCAndCloud(id, houseId)
      }

    })

    statisticsManager = StatisticsManager { value ->
      this@ControlCenterManager.sendCommand(valsavo.tag.statistics.COMMAND.ENERGY_REQUEST.value, value)
    }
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

      // The four mode methods send START_FIRMWARE_UPDATE with a StartFirmwareUpdate body that
      // names the mode. startFirmwareUpdate sends the same tag with no body.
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

    addDeleteManager = AddDeleteManager(object : AddDeleteImpl {
      override fun addRfByType(addRfDeviceByType: AddRfDeviceByType) {
        this@ControlCenterManager.addRfDeviceByType(addRfDeviceByType)
      }

      // Turning off adding mode and turning off delete mode both cancel the current operation on
      // the controller.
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
    camerasManager = ValsavoCamerasManager(object : ValsavoCamerasManager.ValsavoCamerasImpl {
      override fun requestVideoInfo(info: RequestVideoInfo, sessionId: String, callback: () -> Unit) {
        Timber.tag("VideoActivity").w("requestVideoInfo - ${info.local_uri}")
        Timber.d("[ControlCenterManager] requestVideoInfo - ${info.local_uri}")
        // The callback runs on the communication thread before serialization. If serialization
        // returns null, nothing is sent, but the callback has still run.
        getHandler().post {
          callback()
          val bytes = ThriftSerialize.serialize(info) ?: return@post
          Timber.d("[ControlCenterManager] requested VideoInfo - ${info.local_uri}")
          // The serialized request is wrapped in a PktRoute addressed to the service with this
          // sessionId and sent over the auxiliary server channel.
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

    homeKitManager = CcHomeKitManager(object : CcHomeKitManagerImpl {
      override fun disableHomeKitSync() {
        // The two HomeKit calls differ only in the second argument: false here, true when
        // enabling.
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
   * The body runs in applicationScope, so it is not cancelled with any screen. The returned Job
   * lets the caller wait for or cancel it.
   */
  private fun saveScreenshot(response: GetCameraSnapshotResponse): Job {
    return applicationScope.launch {
      saveScreenshotBody(response)
    }
  }

  private fun addDeleteCallback(deviceDeleteCallback: DeviceDeleteCallback) {
    synchronized(deleteCallbacks) {
      deleteCallbacks.add(WeakReference(deviceDeleteCallback))
    }
  }

  private fun sendValsavoEvent(intent: Intent?) {
    Timber.d("sendValsavoEvent ${intent?.action}")
    // A null intent is logged and passed on unchanged.
    ValsavoApplication.sendBroadcastMessage(intent)
  }

  interface DeviceDeleteCallback {
    fun deviceDeleted(deviceLocalId: String)
  }

}
