/*
 * Builds, for one house, an ordered map from localized room name to the devices shown in that
 * room. It merges the main-room security entry, groupments, Wi-Fi, RF and Teplolux entities, and
 * controller project devices, then drops groups that are too small and sorts the rooms.
 * getDevicesWithRooms runs the fill steps in a fixed order inside a Single, and getDevices and
 * getDeviceById reuse it by blocking. subscribeUpdates funnels a local broadcast, device-list
 * changes and controller connection changes into one listener's update(), while per-group state
 * subscriptions fill groupStates and also call update(). setVisibility stores a hidden flag in a
 * repository chosen by device type and then pushes it to a server API.
 */
package com.valsavo.client.interactors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.Constants
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.adapters.devices.DeviceViewMode
import com.valsavo.client.Di
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.devices.GroupmentDevice
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.devices.Roller
import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.house.model.WifiDevicesEntity2ch
import com.valsavo.client.interactors.wifi.WifiGroupStateInteractor
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.MainRoom
import com.valsavo.client.repositories.RfEntityRepository
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.repositories.teplolux.TeploluxRepository
import com.valsavo.client.scenarios.ScenarioSecurity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.wifiDevices.localModels.devices.IRelay3
import com.valsavo.client.wifiDevices.localModels.devices.IRelay4
import com.valsavo.client.wifiDevices.localModels.devices.UnknownWiFiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import com.valsavo.client.wifiDevices.utils.DeviceManager
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.get

/**
 * The constructor value is only a starting point: getDevicesWithRooms overwrites showHiddenDevices
 * from the house setting when useHouseVisibility is true.
 */
class DeviceListInteractor @JvmOverloads constructor(showHiddenDevices: Boolean = true) {

    /**
     * These three ids stay null until getDevicesWithRooms finds a house, and setVisibility returns
     * early without a server call while the id it needs is null.
     */
    var houseIdInner: Int? = null
    var houseIdV4: Long? = null
    var houseIdV5: String? = null

    /**
     * A Wi-Fi entity whose groupId equals this value is not folded into its group but is listed in
     * its room like an ungrouped device.
     */
    var includeDevicesForGroup: String? = null

    private var updatesListener: IDeviceListUpdatesListener? = null
    private var connectionStatusListener: ControllerConnectionManager.IOnControllerConnectionStatus? = null

    var showHiddenDevices: Boolean = showHiddenDevices
    /**
     * GROUP_EDIT forces hidden devices to be shown, overriding the house setting.
     */
    var mode: DeviceViewMode = DeviceViewMode.USUAL

    private val valsavoManager: ValsavoManager = ValsavoManager.getInstance()
    val connectionManager: ControllerConnectionManager = valsavoManager.controllerConnectionManager

    /**
     * Keyed by groupment id and written from the main thread by checkStates subscriptions, then
     * read in updateGroupDiff, hence the synchronized map; a missing id counts as false.
     */
    private val groupStates: MutableMap<String, Boolean> = Collections.synchronizedMap(HashMap())
    /**
     * Holds one subscription per groupment id, so fillGroupments starts checks only for new groups
     * and disposes those for groups that left the house.
     */
    private val groupDisposables: MutableMap<String, Disposable> = Collections.synchronizedMap(HashMap())
    /**
     * Collects the group-state subscriptions and the network calls from setVisibility, so clearing
     * it in unsubscribeUpdates disposes all of them.
     */
    private val updateDisposable = CompositeDisposable()

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) {
                return
            }
            when (intent.action) {
                UPDATE_LIST -> updatesListener?.update()
            }
        }
    }

    /**
     * Three sources end in update(): UPDATE_LIST local broadcasts, the manager's device-list
     * listener list, and controller connection status changes.
     */
    fun subscribeUpdates(updatesListener: IDeviceListUpdatesListener) {
        this.updatesListener = updatesListener
        LocalBroadcastManager.getInstance(ValsavoApplication.mContext)
                .registerReceiver(updateReceiver, IntentFilter(UPDATE_LIST))
        connectionStatusListener = object : ControllerConnectionManager.IOnControllerConnectionStatus {
            override fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?) {
                updatesListener.update()
            }
        }
        valsavoManager.addUpdateDeviceListListener(updatesListener)
        connectionManager.registerControllerConnectionListener(connectionStatusListener)
    }

    /**
     * groupDisposables.clear only forgets the entries, and the disposal itself comes from
     * updateDisposable.clear. With the map empty, the next fillGroupments starts a fresh state
     * check for every groupment.
     */
    fun unsubscribeUpdates() {
        LocalBroadcastManager.getInstance(ValsavoApplication.mContext)
                .unregisterReceiver(updateReceiver)
        valsavoManager.removeUpdateDeviceListListener(updatesListener)
        connectionManager.unregisterControllerConnectionListener(connectionStatusListener)
        updatesListener = null

        updateDisposable.clear()
        groupStates.clear()
        groupDisposables.clear()
    }

    /**
     * The lock is held only while the Single is created; the callable runs later, on the
     * subscriber's thread.
     */
    @Synchronized
    fun getDevicesWithRooms(houseId: Int, useHouseVisibility: Boolean = true): Single<LinkedHashMap<String, MutableList<RealDevice>>> =
            Single.fromCallable {
                val devices = LinkedHashMap<String, MutableList<RealDevice>>()

                // If no house matches the id, the returned map is empty.
                val house = HouseManager.getInstance().getHouseById(houseId.toLong())
                if (house != null) {
                    houseIdInner = house.id
                    houseIdV4 = house.oldId
                    houseIdV5 = house.idV5
                    // getDevices passes false here, so the current showHiddenDevices value is
                    // kept.
                    if (useHouseVisibility) showHiddenDevices = house.show_hidden
                    if (mode === DeviceViewMode.GROUP_EDIT) showHiddenDevices = true
                    house.loadAllDevices(false)

                    // Order matters: groupments must already be in the map before the Wi-Fi step
                    // looks up groups by id, small groups are removed only after members are
                    // assigned, and group diffs are set last on the remaining groups.
                    fillMainDevices(house, devices)
                    fillGroupments(house, devices)
                    fillWifiAndTeploluxDevices(house, devices)
                    fillTSUDevices(devices)
                    removeSmallGroupments(devices)
                    updateGroupDiff(devices)

                    for ((key, value) in devices) {
                        if (value.size > 0) {
                            devices[key] = value
                        }
                    }
                    // Main room goes first, the other rooms follow by name
                    return@fromCallable linkedMapOf(*devices.toList()
                            .sortedWith(compareBy(
                                    { it.first != MainRoom.mainRoom.localizeName },
                                    { it.first })
                            ).toTypedArray()
                    )
                }
                return@fromCallable devices
            }

    /**
     * Blocks the calling thread until the whole map is built for the active house, then flattens
     * all rooms into one insertion-ordered set.
     */
    private fun getDevices(): Set<RealDevice> {
        val houseId = HouseManager.getInstance().activeHouseId
        val devices = LinkedHashSet<RealDevice>()
        val devicesWithRooms = getDevicesWithRooms(houseId, false).blockingGet()
        for ((_, value) in devicesWithRooms) {
            devices.addAll(value)
        }
        return devices
    }

    /**
     * Rebuilds the full device list on every call and returns null when no id matches.
     */
    fun getDeviceById(deviceId: String): RealDevice? = getDevices().firstOrNull { it.deviceID == deviceId }

    /**
     * Each Wi-Fi entity takes one of three paths: grouped (its groupId is set and differs from
     * includeDevicesForGroup), two-channel, or single-channel.
     */
    private fun fillWifiAndTeploluxDevices(house: House, devices: HashMap<String, MutableList<RealDevice>>) {
        val wifiAndTeploluxDevices = mutableListOf<RealDevice>()
        val wifiDevices = house.wifiDevices
        val pendingGroupMembers = LinkedHashMap<GroupmentDevice, MutableList<RealDevice>>()
        for (entity in wifiDevices) {
            // The group is searched among devices already in the map, so it is null when
            // fillGroupments added no groupment with that id.
            if (entity.groupId != null && entity.groupId != includeDevicesForGroup) {
                val groupDevice = devices.values
                        .flatten()
                        .filter { it.isGroup }
                        .firstOrNull { it.deviceID == entity.groupId } as? GroupmentDevice
                // Each channel is routed on its own. For example, an idInHouse found only in
                // firstChannelIds sends channel "1" to the group and lists channel "0" in its
                // room.
                if (entity is WifiDevicesEntity2ch) {
                    val channelIds = groupDevice?.firstChannelIds
                    if (groupDevice != null && channelIds != null && channelIds.contains(entity.idInHouse)) {
                        pendingGroupMembers.getOrPut(groupDevice) { mutableListOf() }.add(RealDevice(entity, "1"))
                    } else {
                        wifiAndTeploluxDevices.add(RealDevice(entity, "1"))
                    }
                    val secondChannelIds = groupDevice?.secondChannelIds
                    if (groupDevice != null && secondChannelIds != null && secondChannelIds.contains(entity.idInHouse)) {
                        pendingGroupMembers.getOrPut(groupDevice) { mutableListOf() }.add(RealDevice(entity, "0"))
                    } else {
                        wifiAndTeploluxDevices.add(RealDevice(entity, "0"))
                    }
                } else {
                    // A grouped single-channel entity whose group is not found is not listed
                    // anywhere.
                    groupDevice?.let { pendingGroupMembers.getOrPut(it) { mutableListOf() }.add(RealDevice(entity)) }
                }
            } else if (entity is WifiDevicesEntity2ch) {
                // Live state is read only from an online device. Offline or unknown devices fall
                // back to the entity's own values.
                val device = DeviceManager.getDevice(entity.deviceID)
                val wifiDevice = if (device != null && device.isOnline) device else null
                // Advanced mode 2 yields one Roller entry instead of two channel entries, and the
                // online device's advanced value takes precedence over the entity's.
                if (entity is Relay2 && ((wifiDevice as WifiRele?)?.advanced
                                ?: entity.advanced) == 2) {
                    wifiAndTeploluxDevices.add(Roller(entity))
                } else {
                    // Channel "1" reflects isPowerRelay2 and channel "0" reflects isPowerRelay.
                    wifiAndTeploluxDevices.add(RealDevice(entity, "1", (wifiDevice as WifiRele?)?.isPowerRelay2 ?: false))
                    wifiAndTeploluxDevices.add(RealDevice(entity, "0", (wifiDevice as WifiRele?)?.isPowerRelay ?: false))
                }
            } else {
                // Stays false when the device is offline or of an unrecognized type.
                var isOn = false
                val device = DeviceManager.getDevice(entity.deviceID)
                val wifiDevice = if (device != null && device.isOnline) device else null
                if (wifiDevice is WifiStick) {
                    isOn = wifiDevice.isPowerOn
                } else if (wifiDevice is WifiLamp) {
                    isOn = wifiDevice.powerLamp
                } else if (wifiDevice is WifiRele) {
                    // A relay counts as on if any of its channels is on, and channels 3 and 4 are
                    // checked only when the device implements those interfaces.
                    isOn = wifiDevice.isPowerRelay || wifiDevice.isPowerRelay2 || wifiDevice is IRelay3 && wifiDevice.isPowerRelay3 || wifiDevice is IRelay4 && wifiDevice.isPowerRelay4
                } else if (wifiDevice is UnknownWiFiDevice) {
                    isOn = wifiDevice.isOn()
                }
                wifiAndTeploluxDevices.add(RealDevice(entity, isOn))
            }
        }

        // Members of a group that would stay below two devices are listed in their rooms instead,
        // since removeSmallGroupments drops such groups.
        for ((groupDevice, members) in pendingGroupMembers) {
            // For example, a group that already has 1 device and gets 1 pending member reaches 2
            // and keeps both. A group with 0 devices and 1 pending member lists that member in its
            // room.
            if (groupDevice.getDevicesCount() + members.size < 2) {
                wifiAndTeploluxDevices.addAll(members)
            } else {
                members.forEach { groupDevice.putDevice(it) }
            }
        }

        // RF and Teplolux devices skip group handling and go straight to the room pass below.
        val rfDevices = house.rfDevices()
        for (entity in rfDevices) {
            wifiAndTeploluxDevices.add(RealDevice(entity))
        }

        val teploluxDevices = house.teploluxDevices
        for (device in teploluxDevices) {
            wifiAndTeploluxDevices.add(RealDevice(device))
        }

        for (realDevice in wifiAndTeploluxDevices) {
            // Entries without an id or name are never listed, and hidden entries are skipped
            // unless showHiddenDevices is set.
            if (realDevice.deviceID == null || realDevice.deviceName == null) {
                continue
            } else if (!showHiddenDevices && realDevice.isHidden) {
                continue
            }
            // A room bucket is created the first time a device names that room.
            val nameRoom = realDevice.room.localizeName
            if (!devices.containsKey(nameRoom)) {
                devices[nameRoom] = ArrayList()
            }
            devices[nameRoom]!!.add(realDevice)
        }
    }

    private fun fillGroupments(house: House, devices: HashMap<String, MutableList<RealDevice>>) {
        val groupments = mutableListOf<RealDevice>()

        // Remove old groupments disposables
        val diffGroupDisposablesIDForRemove = groupDisposables.keys.filter { !house.groupments.containsKey(it) }
        for (s in diffGroupDisposablesIDForRemove) {
            groupDisposables.remove(s)?.dispose()
        }

        // Add new groupments disposables
        val diffGroupDisposablesIDForAdd = house.groupments.keys.filter { !groupDisposables.containsKey(it) }
        for (s in diffGroupDisposablesIDForAdd) {
            // A failed check is only logged and its entry stays in groupDisposables, so that group
            // is not checked again until it is removed and re-added.
            val disposable = WifiGroupStateInteractor(s, null).checkStates()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                groupStates[s] = it
                                updatesListener?.update()
                            },
                            { AndroidUtils.log(it) }
                    )
            disposable.addTo(updateDisposable)
            groupDisposables[s] = disposable
        }

        val groupmentsEntities = house.groupments
        for (entity in groupmentsEntities.values) {
            // Groupment wrappers are created anew on each build, so members added by the Wi-Fi
            // step go into these fresh instances.
            groupments.add(GroupmentDevice(entity))
        }

        for (realDevice in groupments) {
            // Unlike the other fills, groupments are not filtered by their hidden flag.
            if (realDevice.deviceID == null || realDevice.deviceName == null) {
                continue
            }
            val nameRoom = realDevice.room.localizeName
            if (!devices.containsKey(nameRoom)) {
                devices[nameRoom] = ArrayList()
            }
            devices[nameRoom]!!.add(realDevice)
        }
    }

    private fun removeSmallGroupments(devices: HashMap<String, MutableList<RealDevice>>) {
        for ((_, rooms) in devices) {
            // Counts members only after the Wi-Fi step has assigned them, and treats every entry
            // with isGroup as a GroupmentDevice.
            rooms.removeAll { it.isGroup && (it as GroupmentDevice).getDevicesCount() < 2 }
        }
    }

    private fun updateGroupDiff(devices: HashMap<String, MutableList<RealDevice>>) {
        for ((_, rooms) in devices) {
            for (device in rooms) {
                if (device is GroupmentDevice) {
                    // A group whose state check has not reported yet gets false.
                    device.setDiff(groupStates[device.deviceID] ?: false)
                }
            }
        }
    }

    private val tSUDevices: List<RealDevice>
        get() {
            val devicesList = mutableListOf<RealDevice>()
            val devices = valsavoManager.project.devicesMap
            for ((_, device) in devices) {
                // Keeps every project device except those with module name "wifi_device", unless
                // both DEBUG and SPECIAL_DEVICE are set. When controller availability is NONE,
                // nothing is kept.
                if ("wifi_device" != device.moduleName || Constants.DEBUG && Constants.SPECIAL_DEVICE) {
                    if (hasConnection()) {
                        devicesList.add(device)
                    }
                }
            }
            return devicesList
        }

    private fun fillTSUDevices(devices: HashMap<String, MutableList<RealDevice>>) {
        val devicesList = mutableListOf<RealDevice>()
        devicesList.addAll(tSUDevices)

        var nameRoom: String
        for (realDevice in devicesList) {
            if (!showHiddenDevices) {
                if (realDevice.isHidden) {
                    continue
                }
            }
            // The security scenario is placed in the main room by fillMainDevices, so it is
            // skipped here to avoid listing it twice.
            if (realDevice is ScenarioSecurity) {
                continue
            }
            nameRoom = realDevice.room.localizeName
            if (!devices.containsKey(nameRoom)) {
                devices[nameRoom] = ArrayList()
            }
            devices[nameRoom]!!.add(realDevice)
        }
        ArrayList(devices.keys).sort()
    }

    private fun fillMainDevices(house: House, devices: HashMap<String, MutableList<RealDevice>>) {
        // Runs first and assigns the main room bucket directly. If the project has no security
        // device, one is created only when a controller is attached or the house has Wi-Fi
        // devices; otherwise the main room starts empty.
        var deviceProject: RealDevice? = valsavoManager.project.getDeviceFromID(DeviceType.VirtualSecurity.toString())
        val mainRoomStr = MainRoom.mainRoom.localizeName
        if (deviceProject == null && (house.isControllerAttached || house.hasWifiDevices())) {
            deviceProject = ScenarioSecurity()
        }
        val listDevices = mutableListOf<RealDevice>()
        if (deviceProject != null) {
            listDevices.add(deviceProject)
        }
        devices[mainRoomStr] = listDevices
    }

    fun setVisibility(device: RealDevice, hidden: Boolean) {
        // The flag is set on the object first. A device with no id in the house is saved by
        // sending the whole project and gets no per-device server call.
        device.setHidden(hidden)
        if (device.getIdInHouse() == null) {
            valsavoManager.sendProject()
            return
        } else if (device.deviceType === DeviceType.TeploluxWarmFloor) {
            // Teplolux and RF devices fall through to the V5 server call below after their local
            // update.
            TeploluxRepository.updateHidden(device.deviceID, hidden)
        } else if (DeviceType.isWiFiRF(device.deviceType)) {
            val houseIdInner = houseIdInner ?: return
            RfEntityRepository.updateHidden(device.deviceID, houseIdInner, hidden)
        } else {
            val houseIdInner = houseIdInner ?: return
            WiFiEntityRepository.updateHidden(device.deviceID, device.moduleName, houseIdInner, hidden)
            // Module "0" devices are sent through the older house API using the house's V4 id and
            // return before the V5 call.
            if ("0" == device.moduleName) {
                val idV4 = houseIdV4 ?: return
                val idInner = houseIdInner ?: return
                HouseApiHelper.getHelper()
                        .modifyDevice(idV4, WiFiEntityRepository.getDevice(device.deviceID, idInner))
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                {},
                                { AndroidUtils.log(it) }
                        )
                        .addTo(updateDisposable)
                return
            }
        }

        val idV5 = houseIdV5 ?: return
        // rxSingle wraps the suspending API call as a Single on the io scheduler. Errors are only
        // logged, and unsubscribeUpdates cancels any call still pending.
        rxSingle { Di.get<RetrofitService>().device.setHidden(idV5, device.getIdInHouse(), HiddenBody(hidden)) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {},
                        { AndroidUtils.log(it) }
                )
                .addTo(updateDisposable)
    }

    /**
     * Any availability other than NONE counts as a connection.
     */
    private fun hasConnection() = connectionManager.availability != ControllerAvailability.NONE

    interface IDeviceListUpdatesListener {
        fun update()
    }

    companion object {
        /**
         * The same action string serves as the receiver's filter and as the value onReceive
         * matches.
         */
        const val UPDATE_LIST = "DEVICE#UPDATE_LIST"
    }

}
