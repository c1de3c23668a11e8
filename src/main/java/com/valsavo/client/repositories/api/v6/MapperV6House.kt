/*
 * Turns server house and device models into local House and Device entities, pairing each binary
 * switch with a neighbouring switch so that it can be given a channel mode.
 * getServerSyncEntitiesV6 fetches a house's devices, including deleted ones, and maps each of them
 * against that whole server list. mapServerDeviceToDevice maps one device against switches already
 * stored under the same parent. Both paths end in buildDevice, which changes the given
 * ServerDevice in place (room, deviceMode) before copying its fields. The sync flag and time come
 * from the newest lifecycle timestamp present.
 */
package com.valsavo.client.repositories.api.v6

import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.models.ServerDevice
import com.valsavo.client.api.models.ServerHouse
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.base.utils.syncTime
import com.valsavo.client.database.Sync
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MapperV6House {

    // Resolved lazily from Koin through a throwaway KoinComponent
    private val deviceApi: DeviceApi by lazy {
        object : KoinComponent {
            val value: DeviceApi by inject()
        }.value
    }
    /**
     * Resolved the same way; only mapServerDeviceToDevice reads it.
     */
    private val ccDeviceDao: CCDeviceDao by lazy {
        object : KoinComponent {
            val value: CCDeviceDao by inject()
        }.value
    }

    /**
     * allBinarySwitches holds triples of (parent id, endpoint, numeric local CC id) for candidate
     * sibling switches.
     */
    private fun buildDevice(
        serverDevice: ServerDevice,
        allBinarySwitches: List<Triple<String, String, Int?>>,
    ): Device {
        val deviceType = DeviceType.deviceTypeFromString(serverDevice.type)
        // A sibling is a candidate under the same parent with the same endpoint whose local CC id
        // is exactly one above or below this device's. For example, localCCId "5" matches 4 or 6.
        // A missing or non-numeric localCCId never matches, and a device never matches its own
        // entry because the difference is 0.
        val siblingSwitch = if (deviceType == DeviceType.BinarySwitch) {
            val naturalIdParts = serverDevice.naturalId.split(":")
            // Candidates from mapDeviceWithSiblings all have a third naturalId part, so a device
            // without one falls back to "-1" and finds a sibling there only if some candidate's
            // third part is literally "-1".
            val endpoint = if (naturalIdParts.size > 2) naturalIdParts[2] else "-1"
            allBinarySwitches.firstOrNull { (parentId, naturalIdEndpoint, localCCIdInt) ->
                serverDevice.parentId == parentId &&
                        endpoint == naturalIdEndpoint &&
                        serverDevice.localCCId?.toIntOrNull()?.let { localCCId ->
                            localCCIdInt == localCCId - 1 || localCCIdInt == localCCId + 1
                        } == true
            }
        } else {
            null
        }

        if (isDefaultRoom(serverDevice.room)) {
            serverDevice.room = "default_room_name"
        }

        if (serverDevice.deviceMode == "channel_0") {
            serverDevice.deviceMode = "0"
        }
        if (serverDevice.deviceMode == "channel_1") {
            serverDevice.deviceMode = "1"
        }
        // For cc_sub devices this replaces any mode set by the channel mapping above.
        if (serverDevice.deviceClass == DeviceClass.cc_sub.type) {
            serverDevice.deviceMode = if (serverDevice.type == DeviceType.BinarySwitch.toString()) {
                if (siblingSwitch != null) {
                    val currentLocalCCId = serverDevice.localCCId?.toIntOrNull()
                    val siblingLocalCCId = siblingSwitch.third
                    if (currentLocalCCId != null && siblingLocalCCId != null) {
                        // The switch with the lower local CC id gets suffix _0 and its sibling
                        // gets _1. For ids 4 and 5, device 4 becomes BinarySwitch_0 and device 5
                        // becomes BinarySwitch_1.
                        if (currentLocalCCId < siblingLocalCCId) "${DeviceType.BinarySwitch}_0" else "${DeviceType.BinarySwitch}_1"
                    } else {
                        DeviceType.BinarySwitch.toString()
                    }
                } else {
                    DeviceType.BinarySwitch.toString()
                }
            } else {
                // A cc_sub device that is not a switch takes its type string as its mode, or "0"
                // when the type is null.
                serverDevice.type ?: "0"
            }
        }


        // Unlike the sibling lookup, this endpoint falls back to the whole naturalId. "a:b:c"
        // gives "c", and "abc" stays "abc".
        val naturalIdParts = serverDevice.naturalId.split(":")
        val endpoint = if (naturalIdParts.size > 2) naturalIdParts[2] else serverDevice.naturalId
        val type = DeviceType.fromString(serverDevice.type)

        return Device(
            endpoint,
            serverDevice.createdAt,
            serverDevice.deletedAt,
            serverDevice.updatedAt,

            serverDevice.id,
            serverDevice.houseId,
            serverDevice.houseIdV5,

            serverDevice.deviceClass,
            serverDevice.type,
            serverDevice.deviceMode,

            icon = if (DeviceView.values.contains(DeviceView.fromString(serverDevice.icon, type))) {
                // The server icon is kept only if it resolves to a known DeviceView for this type.
                // Otherwise the type's first view is used, or null if the type has no views.
                serverDevice.icon
            } else {
                type.viewList.firstOrNull()?.strPresent
            },

            name = serverDevice.name,
            room = serverDevice.room,
            hidden = serverDevice.hidden,
            favorite = serverDevice.favorite,
            disabled = serverDevice.disabled,

            online = serverDevice.online,
            groupId = serverDevice.groupId,
            customDataLocal = serverDevice.customDataLocal,
            state = serverDevice.state?.let { WifiDeviceEntity.getNeededFromState(it) },

            ccSynced = serverDevice.ccSynced,
            ccIdDeviceAttachedTo = serverDevice.parentId,
            localCCId = serverDevice.localCCId,
            notifyTypes = serverDevice.notifyTypes,
        ).apply {
            // 3 = deleted, 2 = updated, 1 = created
            when {
                // The branch order makes deletion win over update and update win over creation. If
                // all three timestamps are null, sync and syncTime keep the Device defaults.
                serverDevice.deletedAt != null -> {
                    this.sync = Sync.SYNC_DEL
                    this.syncTime = serverDevice.deletedAt.syncTime()
                }
                serverDevice.updatedAt != null -> {
                    this.sync = Sync.SYNC_MOD
                    this.syncTime = serverDevice.updatedAt.syncTime()
                }
                serverDevice.createdAt != null -> {
                    this.sync = Sync.SYNC_ADD
                    this.syncTime = serverDevice.createdAt.syncTime()
                }
            }
        }
    }

    internal fun mapDeviceWithSiblings(
        serverDevice: ServerDevice,
        allServerDevices: List<ServerDevice>,
        ): Device {
            // Candidates need a numeric localCCId, a parentId and a third naturalId part; the
            // "--1" default is how a missing part is filtered out.
            val allBinarySwitches = allServerDevices.filter { it.type == DeviceType.BinarySwitch.toString() &&
                    it.localCCId?.toIntOrNull() != null && it.parentId != null && it.naturalId.split(":").getOrElse(2) { "--1" } != "--1" }
            val allBinarySwitchesWithLocalCC = allBinarySwitches.map {
                Triple(it.parentId ?: "", it.naturalId.split(":").getOrElse(2) { "--1" }, it.localCCId?.toIntOrNull())
            }

            return buildDevice(serverDevice, allBinarySwitchesWithLocalCC)
        }

        /**
         * Runs on the IO dispatcher. A house marked deleted is returned untouched, with no network
         * call.
         */
        suspend fun getServerSyncEntitiesV6(house: House): House = withContext(Dispatchers.dispatcherIO) {
            if (house.deleted_at != null) {
                return@withContext house
            }

            val houseResponse = deviceApi.getHouseDevicesIncludeDeleted(house.houseIdV5)

            house.apply {
                // The house's groups and devices are replaced outright, and a null list from the
                // server becomes empty.
                devicesGroups = houseResponse.groups?.toMutableList() ?: arrayListOf()
                // Every device is matched against the full server list, so sibling pairing sees
                // all of the house's switches, including deleted ones.
                devices = houseResponse.devices?.map { mapDeviceWithSiblings(it, houseResponse.devices ?: arrayListOf()) }?.toMutableList() ?: arrayListOf()
            }
        }

        suspend fun mapServerDeviceToDevice(serverDevice: ServerDevice, houseId: Int?): Device {
            // Without a parent or house id there is nothing to look up, so no sibling is found and
            // a cc_sub switch gets the plain BinarySwitch mode.
            if (serverDevice.parentId == null || houseId == null)
                return buildDevice(serverDevice, listOf())
            // Candidates come from devices stored locally under the same parent, and a null result
            // counts as empty. Each stored naturalId is used as is as the endpoint compared in
            // buildDevice.
            val allHouseDevices = ccDeviceDao.getHouseDevicesByCCid(serverDevice.parentId!!, houseId) ?: emptyList()
            val allBinarySwitches = allHouseDevices.filter {
                    it.type == DeviceType.BinarySwitch.toString() && it.localCCId?.toIntOrNull() != null && it.ccIdDeviceAttachedTo != null
            }
            val allBinarySwitchesWithLocalCC = allBinarySwitches.map {
                Triple(it.ccIdDeviceAttachedTo ?: "", it.naturalId, it.localCCId?.toIntOrNull())
            }

            return buildDevice(serverDevice, allBinarySwitchesWithLocalCC)
        }

        /**
         * The local id starts at 0. A missing server id or name becomes an empty string, and a
         * null showHidden becomes false.
         */
        fun mapServerHouseToHouse(serverHouse: ServerHouse): House = House(
            0,
            houseIdV5 = serverHouse.id ?: "",
            serverHouse.createdAt,
            serverHouse.updatedAt,
            serverHouse.deletedAt,

            name = serverHouse.name ?: "",
            serverHouse.alarmed,
            serverHouse.iotLockedId,
            serverHouse.devicesCount,
            serverHouse.scriptsCount,
            serverHouse.devicesGroupsCount,
            serverHouse.favoritesCount,
            serverHouse.timezone,
            serverHouse.showHidden ?: false,
            serverHouse.devicesAutoUpdate,
            serverHouse.access,
            serverHouse.location,
        ).apply {
            // 3 = deleted, 2 = updated, 1 = created
            when {
                // Same precedence as for devices: deletedAt, then updatedAt, then createdAt, and
                // nothing is set when all are null.
                serverHouse.deletedAt != null -> {
                    this.sync = Sync.SYNC_DEL
                    this.syncTime = serverHouse.deletedAt.syncTime()
                }
                serverHouse.updatedAt != null -> {
                    this.sync = Sync.SYNC_MOD
                    this.syncTime = serverHouse.updatedAt.syncTime()
                }
                serverHouse.createdAt != null -> {
                    this.sync = Sync.SYNC_ADD
                    this.syncTime = serverHouse.createdAt.syncTime()
                }
            }
        }
}
