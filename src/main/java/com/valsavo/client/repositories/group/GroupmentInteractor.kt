/*
 * Turns device selections (ids, optionally ending in ":0" or ":1") into the per-channel lists a
 * group stores, then creates, edits and deletes groups through GroupmentRepository and
 * GroupmentApi. cleanChannel and cleanDeviceId parse each selection, and transformToChannelsMap
 * sorts the parsed ids into lists keyed "1" and "2", using DeviceDao to resolve two-channel
 * devices. Defaults for a new group's name, image and type come from the first selected device.
 * syncGroupments reconciles a house's local groups with a cloud list by id: it deletes, then
 * inserts, then merges each shared group, keeping the side with the newer updatedAt.
 */
package com.valsavo.client.repositories.group

import android.annotation.SuppressLint
import android.content.Context
import com.valsavo.client.api.apis.GroupmentApi
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.base.devices.helper.isWifiLampRgb
import com.valsavo.client.base.devices.base.views.CONDITIONER
import com.valsavo.client.base.devices.base.views.CONVECTOR
import com.valsavo.client.base.devices.base.views.FAN
import com.valsavo.client.base.devices.base.views.MULTI_LED_BULBS
import com.valsavo.client.base.devices.helper.getDeviceMode
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getHouseId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.entities_utils.getRoomName
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.base.utils.syncTime
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.scope.Dispatchers
import com.valsavo.client.strings.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

class GroupmentInteractor : KoinComponent {

    /**
     * Keys of the map returned by buildGroupDefaults; FIELD_IMAGE is also the key read from a
     * group's customData during sync.
     */
    companion object {
        const val FIELD_IMAGE = "image"
        const val FIELD_NAME = "name"
        const val FIELD_TYPE = "type"
    }

    private val houseManager: HouseManager by inject()
    private val deviceDao: DeviceDao by inject()
    private val groupmentApi: GroupmentApi by inject()

    private suspend fun getGroupSize(group: Groupment): Int {
        val devices = GroupmentRepository.getDevicesOfGroup(group.id)
        return devices.size + group.firstChIds.intersect(group.secondChIds.toSet()).size
    }

    private suspend fun getGroupSizeById(groupId: String): Int {
        val group = GroupmentRepository.getGroupment(groupId) ?: return 0
        return getGroupSize(group)
    }

    /**
     * Returns one entry per input occurrence whose type passes, so duplicates survive;
     * canCreateGroup only checks for emptiness. Example: [A, A, B] where A is compatible only with
     * A and B with nothing gives A a count of 2 (kept twice) and B a count of 0 (dropped).
     */
    private fun filterGroupableTypes(typesList: List<DeviceType>): List<DeviceType> {
        val typeCount = hashMapOf<DeviceType, Int>()
        // map is used only for its side effect of filling typeCount with the number of occurrences
        // of each type.
        typesList.map { typeCount[it] = (typeCount[it] ?: 0) + 1 }

        val filteredList = mutableListOf<DeviceType>()

        typesList.forEach { type ->
            if (type == DeviceType.WifiRelay2k
                || type == DeviceType.WifiRelay2k32
                || type == DeviceType.WallSwitch2
            ) {
                // WifiRelay2k, WifiRelay2k32 and WallSwitch2 are kept unconditionally, even as the
                // only device in the list.
                filteredList.add(type)
                return@forEach
            }

            var count = 0
            // Sums the occurrences of every type that compatibleTypesForGrouping accepts with this
            // one. The type's own occurrences count only if it accepts the pair (type, type). A
            // count above 1 means at least two candidate devices.
            typeCount
                .filterKeys {
                    DeviceType.compatibleTypesForGrouping(
                        type,
                        it,
                    )
                }
                .forEach { count += it.value }

            if (count > 1) {
                filteredList.add(type)
            }
        }

        return filteredList
    }

    /**
     * The first entry is the pattern for all defaults. An empty list throws at
     * listDevicePattern[0]. A null first entry yields fromString(null) and the "UnknownWifi" type.
     */
    private fun buildGroupDefaults(listDevicePattern: List<WifiDeviceEntity?>): Map<String, String> {
        val bestPattern = listDevicePattern[0]

        // isTheSameType stays true only if every entry maps to the first entry's DeviceType; null
        // entries compare through fromString(null).
        var isTheSameType = true
        for (i in listDevicePattern) {
            if (DeviceType.fromString(bestPattern?.type) != DeviceType.fromString(i?.type)) {
                isTheSameType = false
                break
            }
        }

        val deviceType = DeviceType.fromString(bestPattern?.type)
        val viewList = deviceType.viewList

        // Fallback image and name come from the first view and default name of the pattern's type;
        // viewList must not be empty.
        var image = viewList[0].strPresent
        var name = get<Context>().getString(deviceType.defName)

        // Branches are tested in order, so a brand name containing both "conditioner" and
        // "convector" gets the conditioner defaults. The RGB-lamp branch applies only when no
        // brand matched, and it changes the image but keeps the type's default name.
        when {
            bestPattern?.brandName?.contains("conditioner") == true -> {
                image = CONDITIONER.toString()
                name = get<Context>().getString(R.string.conditioner_default_name)
            }

            bestPattern?.brandName?.contains("convector") == true -> {
                image = CONVECTOR.toString()
                name = get<Context>().getString(R.string.convector_default_name)
            }

            bestPattern?.brandName?.contains("breezer") == true -> {
                image = FAN.toString()
                name = get<Context>().getString(R.string.breezer_default_name)
            }

            isTheSameType && deviceType.isWifiLampRgb() -> {
                image = MULTI_LED_BULBS.toString()
            }
        }

        return mapOf(
            FIELD_NAME to name,
            FIELD_IMAGE to image,
            FIELD_TYPE to (bestPattern?.type ?: "UnknownWifi")
        )
    }

    private suspend fun saveModifiedGroupment(groupment: Groupment, houseIdV5: String) {
        GroupmentRepository.saveModifiedGroupment(groupment, houseIdV5)
    }

    /**
     * Fire-and-forget on the application scope: the caller gets the Job, and any Throwable from
     * saving is logged at warn level instead of propagating.
     */
    internal fun modifyGroupmentWithoutResult(groupment: Groupment, houseIdV5: String) =
        Dispatchers.applicationScope.launch {
            try {
                saveModifiedGroupment(groupment, houseIdV5)
            } catch (t: Throwable) {
                Timber.w(t)
            }
        }

    /**
     * In the case of devices with more than one channel, we pass an array with Id:channel. The
     * channel is a 0-based integer
     */
    private suspend fun transformToChannelsMap(
        deviceIdsWithChannels: List<String>,
    ): Map<String, List<String>> {
        // Channel 1 and 2 lists become keys "1" and "2". Example: ["a:0", "a:1", "b"], where b is
        // two-channel in mode "1" with a mode-"0" record c, gives {"1": ["a"], "2": ["a", "c"]}.
        val result = mutableMapOf<String, List<String>>()

        val listCh1 = mutableListOf<String>()
        val listCh2 = mutableListOf<String>()

        deviceIdsWithChannels.forEach { deviceIdcWithChannel ->
            when (cleanChannel(deviceIdcWithChannel)) {
                // A bare id is placed only for two-channel types. Mode "0" or empty goes to
                // channel 1 under its own id. Mode "1" goes to channel 2 under the id of the
                // record with the same natural id and house in mode "0", and is skipped if that
                // record is missing. Other modes and single-channel types are left out of the map.
                0 -> {
                    val device = deviceDao.getDeviceByIdV5(
                        cleanDeviceId(deviceIdcWithChannel),
                    )?.toDev()
                    val deviceType = device.getDeviceType()
                    if (deviceType.is2Channeled()) {
                        when (device.getDeviceMode()) {
                            "0", "" -> {
                                listCh1.add(cleanDeviceId(deviceIdcWithChannel))
                            }

                            "1" -> {
                                val mode0DeviceId = deviceDao.getDeviceByNaturalId(
                                    device.getNaturalId(),
                                    device.getHouseId(),
                                    "0",
                                )?.id
                                mode0DeviceId?.also {
                                    listCh2.add(cleanDeviceId(it))
                                }
                            }
                        }
                    }
                }

                1 -> {
                    listCh1.add(cleanDeviceId(deviceIdcWithChannel))
                }

                2 -> {
                    listCh2.add(cleanDeviceId(deviceIdcWithChannel))
                }
            }
        }

        // Empty lists are omitted, so a selection with no channel information yields an empty map.
        if (listCh1.isNotEmpty()) {
            result["1"] = listCh1
        }
        if (listCh2.isNotEmpty()) {
            result["2"] = listCh2
        }
        return result
    }

    /**
     * Candidates are the active house's devices that are not marked for deletion, have no groupId
     * and whose type is groupable. A group can be created when filterGroupableTypes keeps at least
     * one of their types.
     */
    suspend fun canCreateGroup(): Boolean {
        val house = houseManager.requireActiveHouse()
        val listDeviceUngrouped =
            WiFiEntityRepository.getAllDevices(house.id, includeToDelete = false)
                .filter {
                    it.groupId == null && DeviceType.isGroupable(
                        DeviceType.fromString(
                            it.type,
                        ),
                    )
                }

        val listType = listDeviceUngrouped.map { DeviceType.fromString(it.type) }

        val finalList = filterGroupableTypes(listType)
        if (finalList.isEmpty()) {
            return false
        }

        return true
    }

    /**
     * Shifts the 0-based suffix to a 1-based channel: "x:0" gives 1 and "x:1" gives 2. Any other
     * ending, including ":2", gives 0, which transformToChannelsMap treats as a bare id.
     */
    fun cleanChannel(deviceIdWithChannel: String): Int {
        return if (deviceIdWithChannel.endsWith(":0")) {
            1
        } else if (deviceIdWithChannel.endsWith(":1")) {
            2
        } else {
            0
        }
    }

    fun cleanDeviceId(deviceIdWithChannel: String): String {
        // The regex removes every ":0" or ":1" anywhere in the string, not only at the end, so
        // "x:1" becomes "x".
        return deviceIdWithChannel.replace(":[01]".toRegex(), "")
    }

    suspend fun createGroupment(
        name: String,
        image: String,
        type: String,
        room: String,
        houseIdV5: String,
        deviceIdsWithChannels: List<String>,
    ): String {
        // distinct collapses "a:0" and "a:1" into one device id, while the channel map is built
        // from the raw list so both channels are still recorded.
        val cleanDeviceIds = deviceIdsWithChannels.map(::cleanDeviceId).distinct()
        val channelsMap = transformToChannelsMap(deviceIdsWithChannels)
        return GroupmentRepository.createGroupment(name, image, type, room, houseIdV5, cleanDeviceIds, channelsMap)
    }

    suspend fun deleteGroupment(houseIdV5: String, groupId: String) {
        // The server delete runs first; if it throws, the local row is not deleted.
        withContext(Dispatchers.dispatcherIO) {
            groupmentApi.deleteGroupment(houseIdV5, groupId)
            GroupmentRepository.groupmentDao.deleteById(groupId)
        }
    }

    suspend fun editGroupmentDevices(
        groupId: String,
        houseIdV5: String,
        deviceIdsWithChannels: List<String>,
    ) {
        // Same split as createGroupment: deduplicated plain ids for membership, and the raw
        // suffixed list for the channel map.
        val cleanDeviceIds = deviceIdsWithChannels.map(::cleanDeviceId).distinct()
        val channelsMap = transformToChannelsMap(deviceIdsWithChannels)
        GroupmentRepository.editGroupmentDevices(
            groupId,
            houseIdV5,
            cleanDeviceIds,
            channelsMap,
        )
    }

    /**
     * Each group device id appears once, or twice when it is in both firstChIds and secondChIds.
     * Example: a device in both lists plus a plain device d gives [id, id, d]. A missing group
     * gives an empty list.
     */
    suspend fun getDevIdsInHouseChanneled(groupId: String): List<String> {
        val group = GroupmentRepository.getGroupment(groupId) ?: return emptyList()
        return GroupmentRepository.getDevicesOfGroup(groupId)
            .mapNotNull { it.id }
            .fold(mutableListOf<String>()) { acc, id ->
                val chenOne = group.firstChIds.contains(id)
                val chenTwo = group.secondChIds.contains(id)
                if (!chenOne && !chenTwo) {
                    acc.add(id)
                } else {
                    if (chenOne) {
                        acc.add(id)
                    }
                    if (chenTwo) {
                        acc.add(id)
                    }
                }
                acc
            }
    }

    suspend fun getDevicesOfGroup(groupId: String): List<WifiDeviceEntity> {
        return GroupmentRepository.getDevicesOfGroup(groupId)
    }

    /**
     * Suffixes are stripped without distinct, so both channels of one device pass its id twice.
     * Only the first returned entry and the types of all entries affect the result.
     */
    suspend fun getGroupDefaults(deviceIdsWithChannels: List<String>): Map<String, String> {
        val cleanedDeviceIds = deviceIdsWithChannels.map(::cleanDeviceId)
        val houseIdV5 = houseManager.requireActiveHouse().id

        val listDevicePattern = WiFiEntityRepository.getAllDeviceByIdV5(cleanedDeviceIds, houseIdV5)
        return buildGroupDefaults(listDevicePattern)
    }

    /**
     * Same as getGroupDefaults, but the ids must already be free of channel suffixes.
     */
    suspend fun getGroupDefaultsCleanDeviceId(
        cleanDeviceId: List<String>,
    ): Map<String, String> {
        val houseIdV5 = houseManager.requireActiveHouse().id

        val listDevicePattern = WiFiEntityRepository.getAllDeviceByIdV5(cleanDeviceId, houseIdV5)
        return buildGroupDefaults(listDevicePattern)
    }

    suspend fun getGroupment(groupId: String): Groupment? {
        return GroupmentRepository.getGroupment(groupId)
    }

    suspend fun saveGroupments(groupments: List<Groupment>) {
        GroupmentRepository.saveGroupments(groupments)
    }

    @SuppressLint("CheckResult")
    suspend fun syncGroupments(houseIdV5: String, cloudGroupments: List<Groupment>) {
        val cloudIds = cloudGroupments.map { it.id }
        val localGroupments = GroupmentRepository.getGroupmentsForHouse(houseIdV5)
        val localIds = localGroupments.map { it.id }

        // Ids are split against the house's local rows. Deletes run first, then inserts, then the
        // per-group merge for ids present on both sides.
        val insertIds = cloudIds.filter { it !in localIds }
        val deleteIds = localIds.filter { it !in cloudIds }
        val updateIds = cloudIds.filter { it in localIds }

        if (deleteIds.isNotEmpty()){
            GroupmentRepository.groupmentDao.delete(localGroupments.filter { it.id in deleteIds })
        }

        if (insertIds.isNotEmpty()) {
            // Although only insertIds triggers this block, every cloud group is stamped with the
            // house id and passed to insert, including ones that also exist locally. These mutated
            // objects are the same ones the merge below reads.
            cloudGroupments.forEach { groupment ->
                groupment.houseIdV5 = houseIdV5
                // An empty image is filled from customData's image entry only when that entry is
                // non-blank.
                if (groupment.image.isNullOrEmpty() && groupment.customData.safeGet(FIELD_IMAGE)?.asString()?.isNotBlank() == true) {
                    groupment.image = groupment.customData.safeGet(FIELD_IMAGE)?.asString()
                }
            }
            GroupmentRepository.groupmentDao.insert(cloudGroupments)
        }

        if (updateIds.isEmpty()) return
        cloudGroupments.filter { it.id in updateIds }.forEach { groupmentCloud ->

            val groupmentLocal = localGroupments.firstOrNull { it.id == groupmentCloud.id } ?: return@forEach

            // The local copy wins only if it has an updatedAt and its syncTime is strictly later
            // than the cloud's. Equal times, or a null local time, take the cloud copy.
            val updateFromLocal = groupmentLocal.updatedAt != null && groupmentLocal.updatedAt.syncTime() > groupmentCloud.updatedAt.syncTime()

            if (updateFromLocal) {
                if (groupmentLocal.image.isNullOrEmpty() && groupmentLocal.customData.safeGet(FIELD_IMAGE)?.asString()?.isNotBlank() == true) {
                    groupmentLocal.image = groupmentLocal.customData.safeGet(FIELD_IMAGE)?.asString()
                }

                // A missing type is borrowed from the other copy before falling back to device
                // data.
                if (groupmentLocal.type.isNullOrEmpty() && groupmentCloud.type?.isNotBlank() == true) {
                    groupmentLocal.type = groupmentCloud.type
                }

                // If type, image or room is still missing, the first house device whose groupId is
                // this group supplies the type ("UnknownWifi" if null) and the image, taken from
                // its type's first view. The room name gets "default_room_name" even when no such
                // device exists.
                if (groupmentLocal.type.isNullOrEmpty() || groupmentLocal.image.isNullOrEmpty() || groupmentLocal.roomName.isEmpty()) {
                    WiFiEntityRepository.getAllDevicesByHouseV5(houseIdV5, false).firstOrNull { it.groupId == groupmentLocal.id }?.let {
                        if (groupmentLocal.type.isNullOrEmpty()) {
                            groupmentLocal.type = it.type ?: "UnknownWifi"
                        }
                        if (groupmentLocal.image.isNullOrEmpty()) {
                            groupmentLocal.image = DeviceType.fromString(it.type).viewList[0].strPresent
                        }
                    }
                    if (groupmentLocal.roomName.isEmpty()) {
                        groupmentLocal.roomName = "default_room_name"
                    }
                }

                // coroutineScope waits for the launched save, so groups are saved one at a time
                // and a save failure propagates out of syncGroupments.
                coroutineScope {
                    launch { saveModifiedGroupment(groupmentLocal, houseIdV5) }
                }
            } else {
                // Mirror of the local branch applied to the cloud copy, which is then saved as the
                // current state.
                if (groupmentCloud.image.isNullOrEmpty() && groupmentCloud.customData.safeGet(FIELD_IMAGE)?.asString()?.isNotBlank() == true) {
                    groupmentCloud.image = groupmentCloud.customData.safeGet(FIELD_IMAGE)?.asString()
                }
                if (groupmentCloud.type.isNullOrEmpty() && groupmentLocal.type?.isNotBlank() == true) {
                    groupmentCloud.type = groupmentLocal.type
                }
                if (groupmentCloud.type.isNullOrEmpty() ||  groupmentCloud.image.isNullOrEmpty() || groupmentCloud.roomName.isEmpty()) {
                    WiFiEntityRepository.getAllDevicesByHouseV5(houseIdV5, false).firstOrNull { it.groupId == groupmentCloud.id }?.let {
                        if (groupmentCloud.type.isNullOrEmpty()) {
                            groupmentCloud.type = it.type ?: "UnknownWifi"
                        }
                        if (groupmentCloud.image.isNullOrEmpty()) {
                            groupmentCloud.image = DeviceType.fromString(it.type).viewList[0].strPresent
                        }
                    }
                    if (groupmentCloud.roomName.isEmpty()) {
                        groupmentCloud.roomName = "default_room_name"
                    }
                }

                coroutineScope {
                    launch { saveModifiedGroupment(groupmentCloud, houseIdV5) }
                }
            }

        }
    }
}
