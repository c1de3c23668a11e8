/*
 * Keeps device groups in step between the server API and the local Room tables. Writes go to the
 * server through the injected RetrofitService first, then to the groupment table, and then to the
 * Wi-Fi, relay and wall-switch DAOs, each given the group id, the device ids and the current time
 * in seconds. Reads of a group's devices query those three device tables and join the results,
 * either once or as a combined Flow. Channel lists are entity fields locally and comma-joined
 * strings inside a custom-data JSON object on the server.
 */
package com.valsavo.client.modules.devices.groupment

import com.google.gson.JsonObject
import com.valsavo.client.Di
import org.koin.core.component.get
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.GroupmentRequest
import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.GroupmentDao
import com.valsavo.client.base.room.dao.Relay2Dao
import com.valsavo.client.base.room.dao.WallSwitch2Dao
import com.valsavo.client.base.room.dao.WiFiDeviceDao
import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

object GroupmentRepository {

    /**
     * Keys of the custom-data JSON built by buildRequestBody; the two channel constants are also
     * the keys callers use in the channels map.
     */
    const val CUSTOM_DATA_ROOM: String = "room"
    const val CUSTOM_DATA_IMAGE: String = "image"
    const val CUSTOM_DATA_TYPE: String = "type"

    const val CUSTOM_DATA_CHANNEL_1 = "1"
    const val CUSTOM_DATA_CHANNEL_2 = "2"

    private val groupmentDao: GroupmentDao = Database.roomDatabase.getGroupmentDao()
    private val relay2Dao: Relay2Dao = Database.roomDatabase.getRelay2Dao()
    private val wallSwitch2Dao: WallSwitch2Dao = Database.roomDatabase.getWallSwitch2Dao()
    private val wifiDao: WiFiDeviceDao = Database.roomDatabase.getWifiDao()

    fun getGroupmentDao2(): GroupmentDao = groupmentDao

    fun getRelay2Dao2(): Relay2Dao = relay2Dao

    fun getWallSwitch2Dao2(): WallSwitch2Dao = wallSwitch2Dao

    fun getWifiDao2(): WiFiDeviceDao = wifiDao

    /**
     * A null house id gives a Single of an empty list without querying the database.
     */
    fun getGroupsForHouseSingle(houseId: String?): Single<List<GroupmentEntity>> {
        return houseId?.let {
            getGroupmentDao2().getGroupsForHouse(it)
        } ?: Single.just(emptyList())
    }

    suspend fun insertGroupments(groupments: List<GroupmentEntity>) {
        getGroupmentDao2().insert(groupments)
    }

    /**
     * The server call runs first, so if it throws, nothing is written locally. The id the server
     * returns becomes the local entity id and the group id given to the device DAOs. A channel
     * missing from the map is stored as an empty list.
     */
    suspend fun createGroupment(
        name: String,
        image: String,
        type: String,
        room: String,
        houseId: String,
        deviceIds: List<String>,
        channels: Map<String, List<String>>
    ): String {
        // Send request to the server
        val groupment = Di.get<RetrofitService>().groupment.createGroupment(
            houseId,
            GroupmentRequest(name, type, image, room, buildRequestBody(room, image, type, channels), deviceIds)
        )

        // Save group to the database
        val newGroupment = GroupmentEntity(
            groupment.id,
            houseId,
            name,
            image,
            room,
            type,
            channels[CUSTOM_DATA_CHANNEL_1] ?: emptyList(),
            channels[CUSTOM_DATA_CHANNEL_2] ?: emptyList()
        )

        getGroupmentDao2().insert(listOf(newGroupment))

        // Add devices to this group
        getWifiDao2().addDevicesToGroup(groupment.id, deviceIds, System.currentTimeMillis() / 1000)
        // Each DAO gets the full id list. The timestamp is recomputed for each call, so the three
        // values can differ by a second at a boundary.
        getRelay2Dao2().addDevicesToGroup(groupment.id, deviceIds, System.currentTimeMillis() / 1000)
        getWallSwitch2Dao2().addDevicesToGroup(groupment.id, deviceIds, System.currentTimeMillis() / 1000)

        return groupment.id
    }

    suspend fun editGroupmentDevices(
        groupmentId: String,
        houseId: String,
        deviceIds: List<String>,
        channels: Map<String, List<String>>
    ) {
        // An unknown group id returns silently, with no server request.
        val group = getGroup2(groupmentId) ?: return

        // The channel lists are replaced, not merged, so a channel absent from the map becomes
        // empty.
        group.firstChIds = channels[CUSTOM_DATA_CHANNEL_1] ?: emptyList()
        group.secondChIds = channels[CUSTOM_DATA_CHANNEL_2] ?: emptyList()

        val customData = buildRequestBody(group.room, group.image, group.type, channels)

        // Edit group on the server
        val request = GroupmentRequest(group.name, group.type, group.image, group.room, customData, deviceIds)
        // If this call throws, the channel changes above exist only on the in-memory entity and
        // are never saved.
        Di.get<RetrofitService>().groupment.editGroupment(houseId, group.id, request)

        // Edit group in the database
        getGroupmentDao2().update(listOf(group))

        // Update the devices of this group
        getWifiDao2().changeDevicesInGroup(groupmentId, deviceIds, System.currentTimeMillis() / 1000)
        getRelay2Dao2().changeDevicesInGroup(groupmentId, deviceIds, System.currentTimeMillis() / 1000)
        getWallSwitch2Dao2().changeDevicesInGroup(groupmentId, deviceIds, System.currentTimeMillis() / 1000)
    }

    /**
     * Example: room "Kitchen" with channels {"1": ["a","b"]} gives
     * {"room":"Kitchen","image":…,"type":…,"1":"a, b"}, because joinToString uses ", " as its
     * default separator. A channel key absent from the map is left out of the JSON.
     */
    private fun buildRequestBody(
        room: String,
        image: String,
        type: String,
        channels: Map<String, List<String>>
    ): JsonObject {
        val customData = JsonObject()

        customData.addProperty(CUSTOM_DATA_ROOM, room)
        customData.addProperty(CUSTOM_DATA_IMAGE, image)
        customData.addProperty(CUSTOM_DATA_TYPE, type)

        if (channels.containsKey(CUSTOM_DATA_CHANNEL_1)) {
            customData.addProperty(CUSTOM_DATA_CHANNEL_1, channels[CUSTOM_DATA_CHANNEL_1]!!.joinToString())
        }

        if (channels.containsKey(CUSTOM_DATA_CHANNEL_2)) {
            customData.addProperty(CUSTOM_DATA_CHANNEL_2, channels[CUSTOM_DATA_CHANNEL_2]!!.joinToString())
        }

        return customData
    }

    /**
     * The three queries run concurrently inside coroutineScope. If one fails, the others are
     * cancelled and the exception propagates. Results are ordered Wi-Fi, then relay, then wall
     * switch.
     */
    suspend fun getDevicesOfGroup(groupId: String): List<WifiDevicesEntity> =
        coroutineScope {
            val wifiIds = async { getWifiDao2().getDevicesInGroup(groupId) }
            val relayIds = async { getRelay2Dao2().getDevicesInGroup(groupId) }
            val wallSwitchIds = async { getWallSwitch2Dao2().getDevicesInGroup(groupId) }
            wifiIds.await() + relayIds.await() + wallSwitchIds.await()
        }

    fun getDevicesOfGroupFlow(groupId: String): Flow<List<WifiDevicesEntity>> {
        // combine emits only after all three flows have emitted once, then emits again whenever
        // any of them changes.
        return combine(wifiDao.getDevicesInGroupFlow(groupId),
            relay2Dao.getDevicesInGroupFlow(groupId),
            wallSwitch2Dao.getDevicesInGroupFlow(groupId)) { wifi, relay, wallSwitch ->
            wifi + relay + wallSwitch
        }
    }

    fun observeGroupments(houseIdV5: String, refresh: Boolean): Flow<List<GroupmentEntity>> =
        getGroupmentDao2().allGroupments(houseIdV5)

    suspend fun saveModifiedGroupment(entity: GroupmentEntity, houseId: String) {
        val channels = mutableMapOf<String, List<String>>()

        // Empty channel lists stay out of the map, so the request omits that key instead of
        // sending an empty string.
        if (entity.firstChIds.isNotEmpty()) {
            channels[CUSTOM_DATA_CHANNEL_1] = entity.firstChIds
        }

        if (entity.secondChIds.isNotEmpty()) {
            channels[CUSTOM_DATA_CHANNEL_2] = entity.secondChIds
        }

        // Member ids come from the local device tables, as each device's idInHouse.
        val deviceIds = getDevicesOfGroup(entity.id).map { it.idInHouse }

        // The row is saved with needSync set to true before the server call. If editGroupment
        // throws, the flag stays true in the database. It is cleared and saved again only after
        // the call succeeds.
        entity.needSync = true
        getGroupmentDao2().update(listOf(entity))

        val groupmentRequest = GroupmentRequest(
            entity.name,
            entity.type,
            entity.image,
            entity.room,
            buildRequestBody(entity.room, entity.image, entity.type, channels),
            deviceIds
        )

        Di.get<RetrofitService>().groupment.editGroupment(
            houseId,
            entity.id,
            groupmentRequest
        )

        entity.needSync = false

        getGroupmentDao2().update(listOf(entity))
    }

    suspend fun getHouseGroupments(houseId: String): List<GroupmentEntity> {
        // A null result from the DAO becomes an empty list.
        return getGroupmentDao2().houseGroupments(houseId).orEmpty()
    }

    suspend fun getGroupment(id: String): GroupmentEntity? {
        return getGroupmentDao2().get(id)
    }

    suspend fun getGroup2(id: String): GroupmentEntity? {
        return getGroupmentDao2().getGroup(id)
    }

    /**
     * Emits one value, checked when the flow is collected; later inserts or deletes are not
     * tracked.
     */
    fun isGroupFlow(id: String): Flow<Boolean> =
        flow { emit(getGroupment(id) != null) }
}
