package com.valsavo.client.modules.control_center

import android.os.Handler
import android.os.HandlerThread
import com.valsavo.client.Di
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
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.statistics.statisticsManager.StatisticsManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.libnetjv.Libnetjv
import java.util.ArrayList
import java.util.Timer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class ControlCenterManager : Libnetjv(),
    ZwaveManager.IZwaveManager,
    IControlCenterManager {

    /* **********************  Variables  **********************  */

    // Listeners.
    private var enableWifiListener: ControlCenterChangeApCallBack.OnEnableWifiListener? = null
    private var changeApSettingsListener: ControlCenterChangeApCallBack.OnChangeApSettingsListener? = null
    private var listWifiNetworkListener: ControllerLinkBack.OnListWifiNetworkListener? = null
    private var connectToWifiListener: ControllerLinkBack.OnConnectToWifiNetworkListener? = null
    private var wifiStatusListener: ControllerLinkBack.OnGetWifiStatusListener? = null
    private var addTokenListener: ControllerLinkBack.OnAddTokenListener? = null
    private var listTokenListener: ControllerLinkBack.OnListTokenListener? = null
    private var switchToAppModeListener: ControllerLinkBack.OnSwitchToAppModeListener? = null

    private var controllerAddress: String? = null

    private var timer: Timer? = null

    private var lastEventTime: Long = 0

    private var connectionJob: Job? = null

    // Handler thread for communication.
    private val communicationThread = HandlerThread("ControlCenterCommunication")

    lateinit var zwaveManager: ZwaveManager
        private set
    lateinit var propertyUpdateListeners: List<Any>
        private set
    lateinit var scenarioUpdateListeners: List<Any>
        private set
    lateinit var deviceListUpdateListeners: List<Any>
        private set
    lateinit var videoFilesListeners: List<Any>
        private set


    lateinit var projectValsavo: ProjectValsavo
        private set


    /**
     * Unlike the other lateinit properties, this one has a public setter, so outside code may
     * replace the list.
     */
    lateinit var deleteCallbacks: ArrayList<Any>


    private var busy = false

    private lateinit var handler: Handler

    private lateinit var controllerId: String

    // Managers.
    lateinit var connector: Connector
        private set
    lateinit var serverConnectionManager: ServerConnectionManager
        private set
    lateinit var clientsManager: ClientsManager
        private set
    lateinit var timeZoneManager: TimeZoneManager
        private set
    lateinit var controllerConnectionManager: ControllerConnectionManager
        private set
    lateinit var snapshotManager: SnapshotManager
        private set
    lateinit var deviceDeleteManager: DeviceDeleteManager
        private set
    lateinit var statisticsManager: StatisticsManager
        private set
    lateinit var updateManager: UpdateManager
        private set
    lateinit var addDeleteManager: AddDeleteManager
        private set
    lateinit var camerasManager: ValsavoCamerasManager
        private set
    lateinit var scenariosManager: ScenariosManager
        private set
    lateinit var homeKitManager: CcHomeKitManager
        private set

    companion object {

        // Timber tag.
        private const val TAG_TIMBER = "ControlCenterManager"

        // Timeout without connection, in milliseconds.
        private const val TIMEOUT_NO_CONNECTION_MS = 10000L

        // House manager.
        private val houseManager: HouseManager by Di.inject()
        /**
         * The companion reaches the instance through the Di container, not through this, so it
         * works on whichever instance Di supplies.
         */
        private val controlCenterManager: ControlCenterManager by Di.inject()

        // Active house.
        var activeHouse: House? = null

        /* **********************  Functions  **********************  */

        // Reconnects to the controller of the active house whenever it changes.
        init {
            // Runs once, when the companion is first used, and keeps collecting in
            // applicationScope for the life of the process. Every emission first drops the current
            // connection, even when the new value is null.
            houseManager.activeHouseChanges().onEach { house ->
                controlCenterManager.connector.disconnect()
                when {
                    // A null house leaves the connection closed and does not clear activeHouse,
                    // which keeps the previous value.
                    house != null -> {
                        activeHouse = house
                        // The delays run inside onEach, so they also hold back the handling of the
                        // next active-house change.
                        delay(100)

                        // A house without a controller stays active but disconnected.
                        val controller = house.getController() ?: return@onEach

                        // The status is reported before connect is called, so listeners see this
                        // reset before any result of the new attempt.
                        controlCenterManager.controllerConnectionManager.onControllerConnectionStatus(null, "")
                        delay(100)

                        // connector and controllerConnectionManager are lateinit, so they must be
                        // assigned before the first emission, or this throws
                        // UninitializedPropertyAccessException.
                        controlCenterManager.connector.connect(controller.naturalId, controller.pin)
                    }
                }
            }.launchIn(applicationScope)
        }
    }

}
