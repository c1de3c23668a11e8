/*
 * Holds the state of the loaded control-center project: flags, identifiers, the project name, a
 * token list and two state flows of the controller's reported devices. Each emission into
 * camerasList or devicesList reruns a collector started in init on the IO dispatcher within
 * applicationScope. Each collector matches the reported entries against stored devices of the
 * active house and rebuilds cameras or devices. The device collector also links matching
 * unattached devices to this controller and saves them. The lookup methods read those rebuilt
 * lists, so they reflect the last finished collection.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import valsavo.tag.homebuilder.Device
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.TokenInfo

class ProjectValsavo {
    /**
     * Lazies whose value is read only inside the getters below, so CCDeviceDao and HouseManager
     * are resolved on first use by the collectors rather than at construction.
     */
    private val ccDeviceDaoLazy = Di.inject<CCDeviceDao>()
    private val houseManagerLazy = Di.inject<HouseManager>()

    private val ccDeviceDao: CCDeviceDao
        get() = ccDeviceDaoLazy.value
    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    var isDemo = false
    var isTablet = false

    /**
     * An empty emission clears cameras without querying the database.
     */
    val camerasList = MutableStateFlow<List<Device>>(emptyList())

    /**
     * There is no empty shortcut here, but an empty emission still leaves devices empty, because
     * both filters match nothing.
     */
    val devicesList = MutableStateFlow<List<Device>>(emptyList())

    var cameras = listOf<CameraIP>()

    var devices = listOf<IBaseDevice>()

    val listToken = mutableListOf<TokenInfo>()

    var ccServer = ""
    var longId = ""
    var projectName = "Панель управления"

    init {
        camerasList.onEach { devicesCC ->
            if (devicesCC.isEmpty()) {
                cameras = emptyList()
                return@onEach
            }

            // Keeps camera-class stored devices whose localCCId equals some reported device_id,
            // then only IP cameras; longId and the active house are read at emission time.
            val camerasCC = ccDeviceDao.getDevicesAssociatedWithCC(longId, houseManager.requireActiveHouse().id)
                .filter { device -> devicesCC.any { it.device_id == device.localCCId } && device.deviceClass == DeviceClass.cam.type }
                .filter { device-> getDeviceType(device) == DeviceType.IpCamera}

            // Results of toCam that are not CameraIP are dropped.
            cameras = camerasCC.map { device ->
                device.toCam()
            }.filterIsInstance<CameraIP>()

        }.flowOn(dispatcherIO).launchIn(applicationScope)

        devicesList.onEach { devicesCC ->
            val cc433Wifi =
                ccDeviceDao.getDevicesAssociatedWithCC(longId, houseManager.requireActiveHouse().id)
                    .filter { device -> devicesCC.any { it.device_id == device.localCCId } && device.deviceClass != DeviceClass.cam.type }


            // Candidates are 433 Wi-Fi, WifiOutlet32 or 433 RF devices whose naturalId equals the
            // parent_id of some reported entry.
            val deviceAvailable = DeviceEntityRepository.getDevices(houseManager.requireActiveHouse().id)
                .filter {
                    val type = getDeviceType(it)
                    type.is433Wifi() ||
                            type == DeviceType.WifiOutlet32 ||
                            type.is433Rf()
                }.filter { device ->
                    devicesCC.any { it.parent_id == device.naturalId }
                }

            // Devices whose parent belongs to this controller but which are not yet attached to it
            val notAttached = deviceAvailable - cc433Wifi.toSet()

            // Each device is bound to this controller and takes the device_id of the first
            // reported entry with a matching parent_id; it is then saved via updateInDbAndCloud.
            notAttached.forEach { device ->
                device.ccIdDeviceAttachedTo = longId
                device.localCCId = devicesCC.firstOrNull { it.parent_id == device.naturalId }?.device_id
                device.updateInDbAndCloud()
            }

            // Already attached devices come first and newly attached ones follow; entities whose
            // toDev yields null are skipped.
            devices =
                cc433Wifi.mapNotNull {
                    it.toDev()
                } + notAttached.mapNotNull { it.toDev() }
        }.flowOn(dispatcherIO).launchIn(applicationScope)
    }

    fun addToken(info: TokenInfo) {
        listToken.add(info)
    }

    /**
     * isTablet and ccServer are kept. MutableStateFlow drops an emission equal to its current
     * value, so if a flow already holds an empty list, its collector does not run again.
     */
    fun clearAll() {
        isDemo = false
        longId = ""
        devicesList.tryEmit(emptyList())
        camerasList.tryEmit(emptyList())
        projectName = ""
        listToken.clear()
    }

    fun deleteTokenfromList(id: String) {
        listToken.removeAll { it.id == id }
    }

    /**
     * For example, two outlets with natural id N and local ids 1 and 2: passing the first returns
     * the second. A blank or "default_parent" natural id returns nothing.
     */
    fun getBrethrenDevices(realDevice: IBaseCC): List<IBaseCC> {
        val currentLocalId = realDevice.getId()
        val naturalId = realDevice.getNaturalId()

        if (naturalId.trim { it <= ' ' }.isEmpty() || naturalId == "default_parent") return emptyList()

        return devices
            .filter { it.getNaturalId() == naturalId && it.getLocalCCId() != currentLocalId }
            .filterIsInstance<IBaseCC>()
    }

    fun getCameraFromLocalId(notNaturalId: String): CameraIP? =
        cameras.firstOrNull { it.p.localCCId == notNaturalId }

    /**
     * On a StateFlow, first() returns the current value at once.
     */
    suspend fun getDeviceFromCCId(ccId: String?): Device? =
        devicesList.first().firstOrNull { it.device_id == ccId }

    fun getTokenByID(id: String) = listToken.firstOrNull { it.id == id }

    /**
     * Needs at least one Z-Wave module device and at least one statistics period.
     */
    fun hasTsuStat(controlCenterManager: ControlCenterManager): Boolean =
        devices.isNotEmpty() && devices.any { it.getModuleName() == DeviceModule.MODULE_TYPE_Z_WAVE.type }
                && controlCenterManager.statManager.statisticsPeriods.entries.isNotEmpty()

    fun hasValidName() = projectName != ""

    /**
     * Replaces the whole list instead of merging into it.
     */
    fun setListToken(response: ListTokenResponse) {
        listToken.clear()
        listToken.addAll(response.tokens)
    }
}
