/*
 * Manages device groups: it creates, edits and deletes groups through GroupmentRepository and the
 * remote groupment API, and reconciles cloud groups with the local copy. Device ids move through
 * the UI with an optional channel suffix, ":1" for the first channel and ":0" for the second.
 * splitByChannel and stripChannel turn those ids into the plain id list plus the per-channel map
 * the repository takes, and getDevIdsInHouseChanneled rebuilds them from a stored group. Group
 * size, where a device on both channels counts twice, decides when a group is too small to keep.
 * Other components learn about deletions through local broadcasts.
 */
package com.valsavo.client.modules.devices.groupment.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.groupment.GroupmentRepository
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.repositories.WiFiEntityRepository
import com.valsavo.client.repositories.getAllDevices
import com.valsavo.client.ui.custom.GroupDrawable
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

class GroupmentInteractor {

    /**
     * Resolved lazily on the first getHouseManager call. Every house-dependent method uses the
     * first active house it returns.
     */
    private val houseManager: Lazy<HouseManager> = Di.inject()

    /**
     * Size is the number of devices the repository returns for the group plus the ids listed on
     * both channels. Example: devices a and b, with a in both firstChIds and secondChIds, give 2 +
     * 1 = 3.
     */
    private suspend fun getGroupSize(entity: GroupmentEntity): Int {
        val devices = GroupmentRepository.getDevicesOfGroup(entity.id)
        // a device grouped on both channels counts twice
        return devices.count() + entity.firstChIds.intersect(entity.secondChIds).size
    }

    /**
     * A group id the repository can't find yields 0, so callers comparing against 2 treat a
     * missing group as too small.
     */
    private suspend fun getGroupSize(id: String): Int {
        val group = GroupmentRepository.getGroup2(id) ?: return 0
        return getGroupSize(group)
    }

    private fun getHouseManager(): HouseManager {
        return houseManager.value
    }

    /**
     * Ids ending in ":1" go under key "1" and ids ending in ":0" under key "2", with the suffix
     * stripped. Ids with no suffix are left out, and a key is present only when its list is
     * non-empty. Example: ["a:1", "a:0", "b"] gives {"1": ["a"], "2": ["a"]}.
     */
    private fun splitByChannel(deviceIds: List<String>): Map<String, List<String>> {
        val result = mutableMapOf<String, List<String>>()
        val firstIds = mutableListOf<String>()
        val secondIds = mutableListOf<String>()

        deviceIds.forEach {
            when (getChannelNumber(it)) {
                1 -> firstIds.add(stripChannel(it))
                2 -> secondIds.add(stripChannel(it))
            }
        }
        if (firstIds.isNotEmpty()) result["1"] = firstIds
        if (secondIds.isNotEmpty()) result["2"] = secondIds
        return result
    }

    /**
     * True when the first active house has ungrouped Wi-Fi-switchable devices and getTypesWithPair
     * keeps at least one of their types.
     */
    suspend fun canCreateGroup(): Boolean {
        val house = getHouseManager().firstActiveHouse()
        val devices = WiFiEntityRepository.getAllDevices(false, house.id)
        val supportedDevices = devices.filter {
            it.groupId == null && DeviceType.isWifiSwitchable(DeviceType.fromString(it.type))
        }

        val types = supportedDevices.map { DeviceType.fromString(it.type) }

        return getTypesWithPair(types).isNotEmpty()
    }

    /**
     * Any suffix other than ":1" or ":0" gives 0, which splitByChannel ignores.
     */
    fun getChannelNumber(deviceIdWithChannel: String): Int {
        return when {
            deviceIdWithChannel.endsWith(":1") -> 1
            deviceIdWithChannel.endsWith(":0") -> 2
            else -> 0
        }
    }

    /**
     * Removes every ":1" or ":0" in the string, not only a trailing one.
     */
    fun stripChannel(deviceIdWithChannel: String): String {
        return deviceIdWithChannel.replace(Regex(":[10]"), "")
    }

    suspend fun createGroupment(
        houseId: String,
        groupName: String,
        groupType: String,
        imageAsset: String,
        deviceType: String,
        deviceIds: List<String>
    ): String? {
        // Sends the distinct stripped ids together with the channel map. For ["a:1", "a:0", "b"]
        // the ids are ["a", "b"].
        return GroupmentRepository.createGroupment(
            houseId, groupName, groupType, imageAsset, deviceType,
            deviceIds.map { stripChannel(it) }.distinct(),
            splitByChannel(deviceIds)
        )
    }

    /**
     * The server deletion runs first, so if it throws, the local group row and device links stay
     * untouched. After that the group row is removed and each of the three device DAOs detaches
     * its devices from the group.
     */
    suspend fun deleteGroupment(houseId: String, groupId: String) {
        withContext(Dispatchers.IO) {
            Di.get<RetrofitService>().groupment.deleteGroupment(houseId, groupId)
            GroupmentRepository.getGroupmentDao2().deleteById(groupId)
            GroupmentRepository.getWifiDao2().pullDevicesFromGroup(groupId)
            GroupmentRepository.getRelay2Dao2().pullDevicesFromGroup(groupId)
            GroupmentRepository.getWallSwitch2Dao2().pullDevicesFromGroup(groupId)
        }
    }

    /**
     * Deletes when the size is below two, which includes a group not found locally (size 0). The
     * return value tells the caller whether the deletion ran.
     */
    @SuppressLint("CheckResult")
    suspend fun deleteGroupmentIfSmall(houseId: String, groupId: String): Boolean {
        val size = getGroupSize(groupId)
        if (size < 2) {
            deleteGroupment(houseId, groupId)
        }
        return size < 2
    }

    /**
     * After a device leaves a group, one of two things happens. Either the group is deleted and
     * ACTION_GROUP_DELETED is broadcast, or the remaining devices, with their channel suffixes,
     * are sent back as the group's new membership. ACTION_DEVICE_FROM_GROUP_DELETED, carrying the
     * group id and the removed device id, goes out in both cases.
     */
    @SuppressLint("CheckResult")
    suspend fun deviceFromGroupDeleted(houseId: String, groupId: String, deviceId: String) {
        if (deleteGroupmentIfSmall(houseId, groupId)) {
            LocalBroadcastManager.getInstance(ValsavoApplication.mContext).sendBroadcast(Intent("com.valsavo.client.action.ACTION_GROUP_DELETED"))
        } else {
            val devIdsInHouse = getDevIdsInHouseChanneled(groupId)
            updateGroupDevices(groupId, houseId, devIdsInHouse)
        }

        LocalBroadcastManager.getInstance(ValsavoApplication.mContext).sendBroadcast(
            Intent("com.valsavo.client.action.ACTION_DEVICE_FROM_GROUP_DELETED")
                .putExtra("com.valsavo.client.extra.groupId", groupId)
                .putExtra("com.valsavo.client.extra.groupDeviceIdInHouse", deviceId))
    }

    /**
     * Applies the same id and channel-map conversion as createGroupment, but to an existing group.
     */
    suspend fun updateGroupDevices(groupId: String, houseIdV5: String, devIdsInHouse: List<String>) {
        GroupmentRepository.editGroupmentDevices(
            groupId, houseIdV5, devIdsInHouse.map { stripChannel(it) }.distinct(),
            splitByChannel(devIdsInHouse)
        )
    }

    /**
     * A null deviceView falls back to UNKNOWN_DEVICE. Context must not be null, because !! throws
     * otherwise.
     */
    fun createGroupDrawable(context: Context?, deviceView: DeviceView?): Drawable {
        val deviceViewSafe = deviceView ?: DeviceView.UNKNOWN_DEVICE
        val res = deviceViewSafe.resActive

        return GroupDrawable(context!!).apply {
            setInner(res)
        }
    }

    /**
     * Reverses splitByChannel. A device in neither channel list comes back bare, one on the first
     * channel gets ":1", one on the second gets ":0", and one on both yields two entries. A
     * missing group gives an empty list.
     */
    suspend fun getDevIdsInHouseChanneled(groupId: String): List<String> {
        val group = GroupmentRepository.getGroup2(groupId) ?: return emptyList()
        val devIds = GroupmentRepository.getDevicesOfGroup(groupId).map { it.idInHouse }
        val result = mutableListOf<String>()
        devIds.forEach {
            val firstChIds = group.firstChIds.contains(it)
            val secondChIds = group.secondChIds.contains(it)
            if (!firstChIds && !secondChIds) {
                result.add(it)
            } else {
                if (firstChIds) result.add("$it:1")
                if (secondChIds) result.add("$it:0")
            }
        }
        return result
    }

    suspend fun getWifiDevices(groupId: String): List<WifiDevicesEntity> {
        return GroupmentRepository.getDevicesOfGroup(groupId)
    }

    suspend fun getGroupDefaults(deviceIdWithChannel: List<String>): Map<String, String> {
        // Only the first id is used, and the list must be non-empty because first() throws on an
        // empty list.
        val deviceId = deviceIdWithChannel.first().let { stripChannel(it) }
        val houseId = getHouseManager().firstActiveHouse().id
        val device = WiFiEntityRepository.getDeviceByIdInHouse(deviceId, houseId)
        val devType = DeviceType.fromString(device?.type)
        var img = devType.viewList?.get(0)?.strPresent ?: DeviceView.UNKNOWN_DEVICE.strPresent
        var name = ValsavoApplication.mContext.getString(devType.defName)

        // A brand name containing "conditioner", "convector" or "breezer" overrides the type-based
        // image and name. The first match in that order wins.
        when {
            device?.brandName?.contains("conditioner") == true -> {
                img = DeviceView.CONDITIONER.toString()
                name = ValsavoApplication.mContext.getString(R.string.conditioner_default_name)
            }
            device?.brandName?.contains("convector") == true -> {
                img = DeviceView.CONVECTOR.toString()
                name = ValsavoApplication.mContext.getString(R.string.convector_default_name)
            }
            device?.brandName?.contains("breezer") == true -> {
                img = DeviceView.FAN.toString()
                name = ValsavoApplication.mContext.getString(R.string.breezer_default_name)
            }
        }

        return mapOf(
            GroupmentInteractor.FIELD_NAME to name,
            GroupmentInteractor.FIELD_IMAGE to img,
            GroupmentInteractor.FIELD_TYPE to (device?.type ?: DeviceType.UnknownWifi.name)
        )
    }

    suspend fun getGroupment(id: String): GroupmentEntity? {
        return GroupmentRepository.getGroup2(id)
    }

    /**
     * WifiRelay2k, WifiRelay2k32 and WallSwitch2 are always kept, even when there is only one. Any
     * other type is kept when the counts of all types that isSameFamily relates to it sum to more
     * than one. Example: in [X, X, Y], where isSameFamily relates X to itself but not to Y, and Y
     * to nothing present, the result is [X, X].
     */
    fun getTypesWithPair(typesList: List<DeviceType>): List<DeviceType> {
        val counts = typesList.groupingBy { it }.eachCount()

        return typesList.filter { type ->
            if (type == DeviceType.WifiRelay2k || type == DeviceType.WifiRelay2k32 || type == DeviceType.WallSwitch2) {
                true  // Keep the exception devices
            } else {
                // Accumulate counts for devices of the same family
                val countsSameFamily = counts.filterKeys { DeviceType.isSameFamily(type, it) }.values.toList()
                countsSameFamily.sum() > 1  // Check the condition on the sum of counts for the same family
            }
        }
    }

    suspend fun modifyGroupment(groupment: GroupmentEntity, houseIdV5: String) {
        GroupmentRepository.saveModifiedGroupment(groupment, houseIdV5)
    }

    /**
     * Fire-and-forget: the caller does not wait for the result, and any error is only logged.
     */
    fun modifyGroupmentWithoutResult(groupment: GroupmentEntity, houseIdV5: String) {
        appScope().launch {
            try {
                modifyGroupment(groupment, houseIdV5)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    suspend fun saveGroupments(groupments: List<GroupmentEntity>) {
        GroupmentRepository.insertGroupments(groupments)
    }

    @SuppressLint("CheckResult")
    suspend fun syncGroupments(houseId: String, cloudGroupments: List<GroupmentEntity>) {
        // Runs on the IO dispatcher because the local groups are read with a blocking RxJava get.
        withContext(Dispatchers.IO) {
            val remoteIds = cloudGroupments.map { it.id }
            val savedGroupments = GroupmentRepository.getGroupsForHouseSingle(houseId).blockingGet()
            val localIds = savedGroupments.map { it.id }

            // Group size is computed from the locally stored devices of each cloud group. Groups
            // below two are excluded from both saving and editing.
            val invalidGroupments = cloudGroupments.filter { getGroupSize(it) < 2 }
            // The list minus operator drops entries that are equal to ones in invalidGroupments.
            val toSave = cloudGroupments.filter { it.id !in localIds } - invalidGroupments

            val toDelete = savedGroupments.filter { it.id !in remoteIds }

            val toEdit = cloudGroupments.filter { it.id in localIds } - invalidGroupments

            if (toDelete.isNotEmpty()) {
                GroupmentRepository.getGroupmentDao2().delete(toDelete)
            }

            if (toSave.isNotEmpty()) {
                GroupmentRepository.getGroupmentDao2().insert(toSave)
            }

            // Invalid groups are deleted on the server and locally. Each deletion is wrapped
            // separately, so one failure does not stop the rest.
            invalidGroupments.forEach {
                try {
                    deleteGroupment(houseId, it.id)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            if (toEdit.isNotEmpty()) {
                toEdit.forEach { edited ->
                    val localGroupment = savedGroupments.find { it.id == edited.id }
                    if (localGroupment != null) {
                        // A local group marked needSync keeps its local changes and pushes them to
                        // the server in the background. Otherwise the cloud version overwrites the
                        // local row.
                        if (localGroupment.needSync == true) {
                            modifyGroupmentWithoutResult(localGroupment, houseId)
                        } else {
                            GroupmentRepository.getGroupmentDao2().update(listOf(edited))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only reports, without deleting, whether removing the device would leave the group too small.
     * Example: a on both channels plus b gives size 3, and removing a leaves 1, so the result is
     * true. A device with no group id, or a group that isn't stored, gives false.
     */
    suspend fun ungroupIfDeleteDevice(deletingDevice: WifiDevicesEntity): Boolean {
        val groupId = deletingDevice.groupId ?: return false
        val groupment = getGroupment(groupId) ?: return false
        val size = getGroupSize(groupment)
        return size <= 2 || (size == 3 && groupment.firstChIds.contains(deletingDevice.idInHouse)
                && groupment.secondChIds.contains(deletingDevice.idInHouse))
    }

    /**
     * These are the keys of the map that getGroupDefaults returns.
     */
    companion object {
        const val FIELD_NAME = "name"
        const val FIELD_IMAGE = "image"
        const val FIELD_TYPE = "type"
    }
}
