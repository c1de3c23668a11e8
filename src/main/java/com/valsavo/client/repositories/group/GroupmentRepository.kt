/*
 * Keeps device groups in step across the server API, the local group table and the device table.
 * Create and edit calls send a GroupmentRequest whose settings JSON holds the positions and the
 * device ids per channel. They then write the group row and point devices at it through
 * modifyDevicesToGroup, which gets an epoch-seconds timestamp. The WS-prefixed methods change only
 * the database and make no API call. Read methods expose the DAOs as lists or as Flows, where
 * distinctUntilChanged skips repeated equal emissions.
 */
package com.valsavo.client.repositories.group

import com.google.gson.JsonObject
import com.valsavo.client.api.apis.GroupmentApi
import com.valsavo.client.api.models.GroupmentRequest
import com.valsavo.client.base.devices.base.devices.helper.isUnknown
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.base.utils.timeParserUTC
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.dao.GroupmentDao
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.scope.Dispatchers
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin resolves the injected properties lazily on first use, so Koin must be started before any
 * method here runs.
 */
object GroupmentRepository : KoinComponent {

    val deviceDao by inject<DeviceDao>()
    val groupmentDao by inject<GroupmentDao>()
    val groupmentApi by inject<GroupmentApi>()

    /**
     * Copies channel keys "1" and "2" only when present, and ignores any other key. joinToString
     * uses its default ", " separator, so ["a","b"] becomes "a, b", and an empty list becomes an
     * empty string.
     */
    private fun buildGroupmentJson(
        globalPosition: Int,
        favoritePosition: Int,
        channelsMap: Map<String, List<String>>
    ): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("global_position", globalPosition)
        jsonObject.addProperty("favorite_position", favoritePosition)

        if (channelsMap.containsKey("1")) {
            jsonObject.addProperty("1", channelsMap["1"]!!.joinToString())
        }
        if (channelsMap.containsKey("2")) {
            jsonObject.addProperty("2", channelsMap["2"]!!.joinToString())
        }

        return jsonObject
    }

    fun allGroupments(houseIdV5: String): Flow<List<Groupment>> =
        groupmentDao.allGroupments(houseIdV5).distinctUntilChanged()

    suspend fun createGroupment(
        name: String,
        image: String,
        type: String,
        room: String,
        houseIdV5: String,
        deviceIds: List<String>,
        channelsMap: Map<String, List<String>>
    ): String {

        // Logged before the network call, so the event is recorded even when createGroupment
        // throws.
        FirebaseAnalytics.logAddGroup()

        // A new group starts with Int.MAX_VALUE for both positions, the same defaults set on the
        // local row below.
        val request = GroupmentRequest(
            name = name,
            type = type,
            image = image,
            room = room,
            settings = buildGroupmentJson(Int.MAX_VALUE, Int.MAX_VALUE, channelsMap),
            deviceIds = deviceIds
        )

        // The server-assigned id becomes the local key. If this call throws, nothing is written
        // locally.
        val response = groupmentApi.createGroupment(houseIdV5, request)

        val favPositionDefault = Int.MAX_VALUE
        val globalPositionDefault = Int.MAX_VALUE

        val item = Groupment(
            id = response.id,
            houseIdV5 = houseIdV5,
            type = type,
            image = image,
            name = name,
            room = room
        ).apply {
            // Timestamps on the group row are strings formatted by timeParserUTC, unlike the
            // seconds value passed to modifyDevicesToGroup.
            createdAt = timeParserUTC.format(Date())
            updatedAt = timeParserUTC.format(Date())
            favoritePosition = favPositionDefault
            globalPosition = globalPositionDefault
            // A missing channel key becomes an empty list, not null.
            firstChIds = channelsMap["1"] ?: emptyList()
            secondChIds = channelsMap["2"] ?: emptyList()
        }
        groupmentDao.insert(item)

        // Integer division turns milliseconds into whole seconds, e.g. 12345678 ms becomes 12345.
        val updatedAt = System.currentTimeMillis()/1000
        deviceDao.modifyDevicesToGroup(response.id, deviceIds, updatedAt)

        return response.id
    }

    /**
     * Writes a group that arrived from elsewhere with no API call, then assigns the given devices
     * to its id.
     */
    suspend fun upsertWSGroupment(groupment: Groupment, deviceIds: List<String>) {
        groupmentDao.insert(groupment)

        val updatedAt = System.currentTimeMillis()/1000
        deviceDao.modifyDevicesToGroup(groupment.id, deviceIds, updatedAt)
    }

    suspend fun deleteWSGroupment(groupment: Groupment) {
        // Detach all devices from the group before deleting it
        val updatedAt = System.currentTimeMillis()/1000
        deviceDao.modifyDevicesToGroup(groupment.id, arrayListOf(), updatedAt)

        groupmentDao.deleteById(groupment.id)
    }

    /**
     * Returns quietly when the group is not in the local table. The changed channel lists are
     * stored only after editGroupment returns.
     */
    suspend fun editGroupmentDevices(groupId: String, houseIdV5: String, deviceIds: List<String>, channelsMap: Map<String, List<String>>) {
        val item = getGroupment(groupId) ?: return

        item.firstChIds = channelsMap["1"] ?: emptyList()
        item.secondChIds = channelsMap["2"] ?: emptyList()

        // An unknown type is replaced by the "type" entry from GroupmentInteractor's defaults for
        // the new device list. The old type stays when that entry is absent.
        if(item.type.isUnknown()) {
            val defaultMap = GroupmentInteractor().getGroupDefaultsCleanDeviceId(deviceIds.toList()).toMutableMap()
            item.type = defaultMap["type"] ?: item.type // чтобы исключить null
        }

        // Reuses the stored positions, so changing devices does not reorder the group.
        val settings = buildGroupmentJson(item.globalPosition, item.favoritePosition, channelsMap)

        // The null fallbacks apply only to the request; the local item keeps its null fields.
        val request = GroupmentRequest(
            name = item.name,
            type = item.type ?: DeviceType.UnknownDevice.toString(),
            image = item.image ?: UNKNOWN_DEVICE.strPresent,
            room = item.room ?: "default_room_name",
            settings = settings,
            deviceIds = deviceIds
        )

        val response = groupmentApi.editGroupment(houseIdV5, item.id, request)

        groupmentDao.update(item)

        val updatedAt = System.currentTimeMillis()/1000
        deviceDao.modifyDevicesToGroup(item.id, deviceIds, updatedAt)
    }

    /**
     * getGroupment and getGroup read through two different DAO queries, getGroup and get.
     */
    suspend fun getGroupment(groupmentId: String): Groupment? = groupmentDao.getGroup(groupmentId)

    suspend fun houseGroupments(houseIdV5: String): List<Groupment> {
        // A null DAO result becomes an empty list.
        return groupmentDao.houseGroupments(houseIdV5) ?: emptyList()
    }

    /**
     * A null house id returns an empty list without a query.
     */
    suspend fun getGroupmentsForHouse(houseIdV5: String?): List<Groupment> =
        if (houseIdV5 == null) {
            emptyList()
        } else
            groupmentDao.getGroupsForHouse(houseIdV5)

    suspend fun getGroup(groupmentId: String): Groupment? = groupmentDao.get(groupmentId)

    /**
     * Emits one value and completes; it does not follow later changes to the table.
     */
    fun isGroup(groupmentId: String): Flow<Boolean> = flow {
        emit(getGroup(groupmentId) != null)
    }

    suspend fun saveGroupments(groupments: List<Groupment>) {
        groupmentDao.insert(groupments)
    }

    /**
     * Drops rows whose toWifi result is not a WifiDeviceEntity. distinctUntilChanged runs after
     * this mapping, so it compares the converted lists.
     */
    fun getDevicesOfGroupFlow(groupId: String): Flow<List<WifiDeviceEntity>> {
        return deviceDao.getWifiDevicesInGroupFlow(groupId)
            .map { list -> list.mapNotNull { it.toWifi() as? WifiDeviceEntity } }
            .distinctUntilChanged()
    }

    /**
     * Same conversion as the Flow version, read once on the IO dispatcher.
     */
    suspend fun getDevicesOfGroup(groupId: String): List<WifiDeviceEntity> =
        withContext(Dispatchers.dispatcherIO) {
            deviceDao
                .getWifiDevicesInGroup(groupId)
                .mapNotNull { it.toWifi() as? WifiDeviceEntity }
        }

    fun groupmentFlow(groupId: String): Flow<Groupment?> = groupmentDao.getAsFlow(groupId)


    /**
     * Only non-empty channel lists go into the payload, so empty channels are left out of the
     * settings entirely.
     */
    suspend fun saveModifiedGroupment(groupment: Groupment, houseIdV5: String) {
        var payload = mutableMapOf<String, List<String>>()
        if (groupment.firstChIds.isNotEmpty()) {
            payload["1"] = groupment.firstChIds
        }
        if (groupment.secondChIds.isNotEmpty()) {
            payload["2"] = groupment.secondChIds
        }

        // Capture devices of the group before editing
        val devicesIdsInGroup = getDevicesOfGroup(groupment.id).mapNotNull {it.id}

        // The new house id is stored before the request, so it stays saved locally even if
        // editGroupment throws. Devices with a null id are left out of the captured list.
        groupment.houseIdV5 = houseIdV5
        groupmentDao.update(groupment)

        // Sends the group's current members, so this edit changes fields and settings without
        // moving devices.
        val request = GroupmentRequest(
            name = groupment.name,
            type = groupment.type ?: DeviceType.UnknownDevice.toString(),
            image = groupment.image ?: UNKNOWN_DEVICE.strPresent,
            room = groupment.room ?: "default_room_name",
            settings = buildGroupmentJson(groupment.globalPosition, groupment.favoritePosition, payload),
            deviceIds = devicesIdsInGroup
        )

        val response = groupmentApi.editGroupment(houseIdV5, groupment.id, request)

        // The second update only records a fresh updatedAt after the server accepted the edit.
        groupment.updatedAt = timeParserUTC.format(Date())
        groupmentDao.update(groupment)

        val updatedAt = System.currentTimeMillis()/1000
        // Reassigns the same captured devices, which refreshes their timestamp in the device
        // table.
        deviceDao.modifyDevicesToGroup(groupment.id, devicesIdsInGroup, updatedAt)
    }
}
