/*
 * Keeps device groups in step between the server API and the local Room tables. Reads go straight
 * to the DAOs. editGroupmentDevices, createGroupment and deleteGroupment first send a request
 * through RetrofitService, then change the local group row and the memberships in the Wi-Fi, relay
 * and wall-switch DAOs only after it succeeds. Room, image, type and channel lists reach the
 * server inside a custom-data JSON object built by createCustomData.
 */
package com.valsavo.client.repositories

import com.google.gson.JsonObject
import com.valsavo.client.Di
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.models.GroupmentRequest
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.GroupmentDao
import com.valsavo.client.room.dao.Relay2Dao
import com.valsavo.client.room.dao.WallSwitch2Dao
import com.valsavo.client.room.dao.WiFiDeviceDao
import com.valsavo.client.room.entities.GroupmentEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import org.koin.core.component.get

object GroupmentRepository {

    /**
     * Keys of the custom-data JSON; the channel keys "1" and "2" also key the channel maps that
     * callers pass in.
     */
    const val CUSTOM_DATA_ROOM = "room"
    const val CUSTOM_DATA_IMAGE = "image"
    const val CUSTOM_DATA_TYPE = "type"
    const val CUSTOM_DATA_CHANNEL_1 = "1"
    const val CUSTOM_DATA_CHANNEL_2 = "2"

    val groupmentDao: GroupmentDao = Database.roomDatabase.groupmentDao

    private val wifiDao: WiFiDeviceDao = Database.roomDatabase.wifiDao

    private val relay2Dao: Relay2Dao = Database.roomDatabase.relay2Dao

    private val wallSwitch2Dao: WallSwitch2Dao = Database.roomDatabase.wallSwitch2Dao

    fun getGroupmentsForHouse(houseId: String?): Single<List<GroupmentEntity>> {
        // A null house id yields an empty list without touching the database.
        if (houseId == null) return Single.just(emptyList())
        return groupmentDao.getGroupsForHouse(houseId)
    }

    fun getGroupment(groupmentId: String): Maybe<GroupmentEntity> {
        return groupmentDao.getGroup(groupmentId)
    }

    fun saveModifiedGroupment(groupment: GroupmentEntity, houseIdV5: String): Completable {
        // Only non-empty channel lists get a key, so createCustomData leaves out a channel that
        // has no ids instead of sending an empty string.
        val chMap = mutableMapOf<String, List<String>>()
        if (groupment.firstChIds.isNotEmpty()) chMap[CUSTOM_DATA_CHANNEL_1] = groupment.firstChIds
        if (groupment.secondChIds.isNotEmpty()) chMap[CUSTOM_DATA_CHANNEL_2] = groupment.secondChIds
        // Membership is read from the local tables when this method is called, not when the
        // Completable is subscribed, so the request sends the current device list again.
        val devices = getDevicesOfGroup(groupment.id)
        val deviceIds = devices.map { it.idInHouse }
        // rxCompletable is cold: the request runs on each subscription.
        return rxCompletable { Di.get<RetrofitService>().groupment.editGroupment(
            houseIdV5, groupment.id, GroupmentRequest(
                groupment.name, groupment.type, groupment.image, groupment.room, createCustomData(
                    groupment.room, groupment.image, groupment.type, chMap
                ), deviceIds
            )
        ) }.doOnSubscribe {
            // needSync is stored as true before the request starts and reset only on success, so a
            // failed or interrupted save leaves the row flagged.
            groupment.needSync = true
            groupmentDao.update(groupment)
        }.doOnComplete {
            groupment.needSync = false
            groupmentDao.update(groupment)
        }
    }

    fun editGroupmentDevices(
        groupId: String,
        houseIdV5: String,
        deviceIds: List<String>,
        channelsMap: Map<String, List<String>>
    ): Completable {
        // Blocks the calling thread on the database read. The new channel lists live only on this
        // in-memory entity until the server accepts the edit and the row is written.
        val group = getGroupment(groupId).blockingGet()
        group.firstChIds = channelsMap[CUSTOM_DATA_CHANNEL_1] ?: listOf()
        group.secondChIds = channelsMap[CUSTOM_DATA_CHANNEL_2] ?: listOf()
        // Unlike saveModifiedGroupment, the caller's map is sent as is, so a key mapped to an
        // empty list is sent as an empty string.
        return rxCompletable { Di.get<RetrofitService>().groupment.editGroupment(
            houseIdV5, group.id, GroupmentRequest(
                group.name, group.type, group.image, group.room, createCustomData(
                    group.room, group.image, group.type, channelsMap
                ), deviceIds
            )
        ) }.doOnComplete {
            groupmentDao.update(group)
            // Each device table replaces its membership for this group with deviceIds, stamped
            // with the current time in whole seconds, e.g. 12345 ms becomes 12.
            wifiDao.changeDevicesInGroup(groupId, deviceIds, System.currentTimeMillis() / 1000)
            relay2Dao.changeDevicesInGroup(groupId, deviceIds, System.currentTimeMillis() / 1000)
            wallSwitch2Dao.changeDevicesInGroup(groupId, deviceIds, System.currentTimeMillis() / 1000)
        }
    }

    fun createGroupment(
        name: String,
        image: String,
        type: String,
        room: String,
        houseIdV5: String,
        deviceIds: List<String>,
        channelsMap: Map<String, List<String>>
    ): Single<String> {
        // The server assigns the group id. The local row and device links are written inside map
        // only after the response arrives, and then the new id is emitted.
        return rxSingle { Di.get<RetrofitService>().groupment.createGroupment(
            houseIdV5, GroupmentRequest(
                name, type, image, room, createCustomData(room, image, type, channelsMap), deviceIds
            )
        ) }.map {
            // A channel missing from channelsMap is stored locally as an empty list.
            val groupment = GroupmentEntity(
                it.id,
                houseIdV5,
                name,
                image,
                room, type,
                channelsMap[CUSTOM_DATA_CHANNEL_1] ?: listOf(),
                channelsMap[CUSTOM_DATA_CHANNEL_2] ?: listOf()
            )
            groupmentDao.insert(groupment)
            // The same id list goes to all three device DAOs.
            wifiDao.addDevicesToGroup(it.id, deviceIds, System.currentTimeMillis() / 1000)
            relay2Dao.addDevicesToGroup(it.id, deviceIds, System.currentTimeMillis() / 1000)
            wallSwitch2Dao.addDevicesToGroup(it.id, deviceIds, System.currentTimeMillis() / 1000)
            return@map it.id
        }
    }

    fun deleteGroupment(houseId: String, groupId: String): Completable {
        // The local row and memberships are removed only after the server confirms the delete; on
        // error nothing local changes.
        return rxCompletable { Di.get<RetrofitService>().groupment.deleteGroupment(
            houseId, groupId
        ) }.doOnComplete {
            groupmentDao.deleteById(groupId)
            wifiDao.pullDevicesFromGroup(groupId)
            relay2Dao.pullDevicesFromGroup(groupId)
            wallSwitch2Dao.pullDevicesFromGroup(groupId)
        }
    }

    /**
     * Bulk insert straight into Room, with no server call and no membership changes.
     */
    fun saveGroupments(groupments: List<GroupmentEntity>) {
        groupmentDao.insert(groupments)
    }

    fun getDevicesOfGroup(groupId: String): List<WifiDevicesEntity> {
        // Duplicates are removed within each table's result but not across tables. The list holds
        // Wi-Fi devices first, then relays, then wall switches.
        val wifiDevices = wifiDao.getDevicesInGroup(groupId)
        val relays = relay2Dao.getDevicesInGroup(groupId)
        val wallSwitches = wallSwitch2Dao.getDevicesInGroup(groupId)
        return wifiDevices.distinct() + relays.distinct() + wallSwitches.distinct()
    }

    /**
     * Room, image and type are always written. A channel key is added only when the map contains
     * it, with its ids joined by Kotlin's default ", " separator, so ["a", "b"] under "1" becomes
     * "1": "a, b".
     */
    private fun createCustomData(room: String, image: String, type: String, channelsMap: Map<String, List<String>>): JsonObject {
        val customData = JsonObject()
        customData.addProperty(CUSTOM_DATA_ROOM, room)
        customData.addProperty(CUSTOM_DATA_IMAGE, image)
        customData.addProperty(CUSTOM_DATA_TYPE, type)
        if (channelsMap.containsKey(CUSTOM_DATA_CHANNEL_1)) {
            customData.addProperty(CUSTOM_DATA_CHANNEL_1, channelsMap[CUSTOM_DATA_CHANNEL_1]!!.joinToString())
        }
        if (channelsMap.containsKey(CUSTOM_DATA_CHANNEL_2)) {
            customData.addProperty(CUSTOM_DATA_CHANNEL_2, channelsMap[CUSTOM_DATA_CHANNEL_2]!!.joinToString())
        }
        return customData
    }

}
