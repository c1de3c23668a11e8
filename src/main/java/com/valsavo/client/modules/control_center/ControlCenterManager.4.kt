package com.valsavo.client.modules.control_center

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.Libnetjv
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import valsavo.tag.homebuilder.Device
import valsavo.tag.homebuilder.DeviceInfo

/**
 * Интегратор для связи с контроллером
 */
@StabilityInferred(parameters = 0)
class ControlCenterManager: Libnetjv(), ZwaveManager.IZwaveManager, IControlCenterManager {
    private var wifiStatusListener: ControllerLinkBack.OnGetWifiStatusListener? = null
    private var lastEventTime: Long = 0

    private val scenarioUpdateListeners: MutableList<DeviceDataUpdateListener> = mutableListOf()

    private val projectValsavo: ProjectValsavo = ProjectValsavo()
    private val addDeleteManager = AddDeleteManager()

    companion object {
        private val instance: ControlCenterManager by lazy { ControlCenterManager() }
        private val houseManager: HouseManager by lazy { HouseManager() }

        var activeHouse: House? = null
    }

    /**
     * Devices without a parent are awaited in the project lists and then renamed, stored and uploaded;
     * child devices are created locally from their type and uploaded.
     */
    private suspend fun handleInterviewDevices(devices: List<Device>) {
        val interviewed = ArrayList<Pair<String, String>>()
        // One device without a parent sends the whole batch down this path, including any devices
        // in it that do have a parent.
        if (devices.any { it.getParent_id().isNullOrBlank() }) {
            runCatching {
                withTimeout(10_000L) {
                    // Suspends until the project list holds an entry for every reported device,
                    // matched by localCCId. After 10 seconds the timeout is caught by runCatching
                    // and handled as a failure.
                    suspendCancellableCoroutine<List<com.valsavo.client.database.entities.Device>> { continuation ->
                        val job = combine(
                            project.devicesList,
                            project.camerasList,
                        ) { devicesList, _ ->
                            devicesList
                        }.onEach { projectDevices ->
                            val found = projectDevices.filter { dbDevice ->
                                devices.any { it.getDevice_id() == dbDevice.localCCId }
                            }
                            // Resumes only when the match count equals the batch size. The
                            // isActive check keeps later emissions from resuming the continuation
                            // a second time.
                            if (found.size == devices.size && isActive && continuation.isActive) {
                                continuation.resume(found)
                            }
                        }.onStart {
                        }.flowOn(dispatcherIO)
                            .launchIn(applicationScope)

                        // Stops the collector in applicationScope on timeout so it does not keep
                        // watching the lists.
                        continuation.invokeOnCancellation { job.cancel() }
                    }
                }
            }.onFailure {
                // On any failure every device in the batch is deleted, not only the ones that
                // never showed up.
                for (device in devices) {
                    deleteDevice(device.getDevice_id())
                }
                addDeleteManager.addInterviewError()
            }.onSuccess { dbDevices ->
                val created = ArrayList<Pair<String, String>>()
                for (dbDevice in dbDevices) {
                    val deviceInfo = DeviceInfo()
                    deviceInfo.setDevice_id(dbDevice.localCCId)
                    deviceInfo.setDevice_name(dbDevice.name)

                    // Sends the stored name to the controller under the controller's own id.
                    renameDevice(deviceInfo)
                    dbDevice.updateInDb()
                    HouseUploader.uploadDevice(houseManager.requireActiveHouse().houseIdV5, dbDevice.toDeviceAddBody())
                    // A missing localCCId is reported as an empty string.
                    created.add(Pair(dbDevice.naturalId, dbDevice.localCCId ?: ""))
                }

                addDeleteManager.addInterviewSuccess(created)
            }
        } else {
            for (device in devices) {
                val type = DeviceType.fromString(device.getDevice_type())
                val parentId = device.getParent_id()
                val houseId = houseManager.requireActiveHouse().id
                val houseIdV5 = houseManager.requireActiveHouse().houseIdV5

                val dbDevice = com.valsavo.client.database.entities.Device(
                    naturalId = parentId,
                    id = System.currentTimeMillis().toString(),
                    createTime = System.currentTimeMillis().toString(),
                    houseId = houseId,
                    houseIdV5 = houseIdV5,
                    deviceClass = (if (type.is433Rf()) DeviceClass.rf433 else DeviceClass.cc_sub).type,
                    type = type.toString(),
                    // Two Z-Wave binary switches reported together are told apart by their index
                    subType = if (devices.size == 2 && devices.all {
                            // Both devices must be Z-Wave binary switches. They get subtypes
                            // "<baseType>_0" and "<baseType>_1" from their position in the batch.
                            it.module_name == DeviceModule.MODULE_TYPE_Z_WAVE.type &&
                                DeviceType.deviceTypeFromString(it.device_type) == DeviceType.BinarySwitch
                        }) {
                        "${DeviceType.BinarySwitch.baseType}_${devices.indexOf(device)}"
                    } else if (type.is433Rf()) {
                        "0"
                    } else {
                        // The subtype is the device's own type name, parsed again from the same
                        // string as type.
                        DeviceType.fromString(device.getDevice_type()).toString()
                    },
                    strPresent = type.viewList.getOrNull(0)?.strPresent,
                    name = ValsavoApplication.context.getString(type.defName),
                    roomName = "default_room_name",
                    isFavorite = false,
                    isHidden = false,
                    ccLongId = projectValsavo.longId,
                    localCCId = device.getDevice_id(),
                )
                dbDevice.moduleName = device.getModule_name()
                dbDevice.modelName = device.getModel_name()
                dbDevice.sync = 1
                // Stored in seconds, e.g. 1_700_000_000_123 ms becomes 1_700_000_000.
                dbDevice.syncTime = System.currentTimeMillis() / 1000

                dbDevice.updateInDb()
                HouseUploader.uploadDevice(houseManager.requireActiveHouse().houseIdV5, dbDevice.toDeviceAddBody())
                // Each child is reported as its parent id paired with its own controller id.
                interviewed.add(Pair(device.getParent_id(), device.getDevice_id()))
            }

            // Success is reported once, after every device in the batch has been stored and
            // uploaded.
            addDeleteManager.addInterviewSuccess(interviewed)
        }
    }
}
