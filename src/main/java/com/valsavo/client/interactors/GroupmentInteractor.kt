package com.valsavo.client.interactors

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.repositories.GroupmentRepository
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.room.entities.GroupmentEntity
import com.valsavo.client.ui.custom.GroupDrawable
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupmentInteractor {

    //region Network

    fun modifyGroupment(groupment: GroupmentEntity, houseIdV5: String): Completable {
        return GroupmentRepository.saveModifiedGroupment(groupment, houseIdV5)
    }

    // fire and forget method
    fun modifyGroupmentWithoutResult(groupment: GroupmentEntity, houseIdV5: String) {
        // Errors are only logged and the subscription is not kept, so callers cannot see the
        // outcome.
        modifyGroupment(groupment, houseIdV5)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // do nothing
            }, { AndroidUtils.log(it) })
    }

    fun deleteGroupment(houseId: String, groupId: String): Completable {
        return GroupmentRepository.deleteGroupment(houseId, groupId)
    }

    /**
     * При удалении устройства проверяет, влияет ли его удаление на существование группы.
     * Возвращает true, если группу нужно расформировать.
     */
    fun ungroupIfDeleteDevice(entity: WifiDevicesEntity): Boolean {
        // Stays false when the device has no group or the group is not stored locally.
        var delete = false
        if (entity.groupId != null) {
            val groupment = getGroupment(entity.groupId!!)
            if (groupment != null) {
                val groupSize = getGroupSize(groupment)
                // Removing one device from a group of size 2 or less leaves fewer than two. At
                // size 3, a device on both channels counts as two, so removing it leaves 1.
                delete = if (groupSize <= 2) {
                    true
                } else if (groupSize == 3
                    && groupment.firstChIds.contains(entity.idInHouse)
                    && groupment.secondChIds.contains(entity.idInHouse)
                ) {
                    true
                } else {
                    false
                }
            }
        }
        return delete
    }

    /**
     * Обрабатывает удаление устройства из группы
     *
     * Проверяет на удаление группы и отправляет бродкаст,
     * затем пушит локальные изменения и отправляет бродкаст на удаление устройства из группы
     */
    fun deviceFromGroupDeleted(houseId: String, groupId: String, idInHouse: String) {
        // если в группе осталось меньше двух устройств, группа удаляется
        if (deleteGroupmentIfSmall(houseId, groupId)) {
            // сообщим об удалении группы
            LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
                .sendBroadcast(Intent("com.valsavo.client.action.ACTION_GROUP_DELETED"))
        }

        // пушнем локальный список
        editGroupmentDevices(groupId, houseId, getDevIdsInHouseChanneled(groupId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // do nothing
            }, { AndroidUtils.log(it) })

        // отправим бродкаст, что устройство из группы было удалено
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).sendBroadcast(
            Intent("com.valsavo.client.action.ACTION_DEVICE_FROM_GROUP_DELETED")
                .putExtra("com.valsavo.client.extra.groupId", groupId)
                .putExtra("com.valsavo.client.extra.groupDeviceIdInHouse", idInHouse)
        )
    }

    /**
     * Deletes the group if it has less than two devices and returns whether it was deleted
     */
    fun deleteGroupmentIfSmall(houseId: String, groupId: String): Boolean {
        val groupSize = getGroupSize(groupId)
        // если устройство последнее в группе или и не было никогда
        if (groupSize < 2) {
            deleteGroupment(houseId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // do nothing
                }, { AndroidUtils.log(it) })
        }

        return groupSize < 2
    }

    /**
     * Создаёт группу из устройств с каналами
     */
    fun createGroupment(
        name: String,
        image: String,
        type: String,
        room: String,
        houseIdV5: String,
        deviceIdsWithChannels: List<String>
    ): Single<String> = GroupmentRepository.createGroupment(
        name,
        image,
        type,
        room,
        houseIdV5,
        deviceIdsWithChannels.map { cleanDeviceId(it) }.distinct(),
        transformToChannelsMap(deviceIdsWithChannels)
    )

    /**
     * Обновляет список устройств группы
     */
    fun editGroupmentDevices(
        groupId: String,
        houseIdV5: String,
        deviceIdsWithChannels: List<String>
    ): Completable = GroupmentRepository.editGroupmentDevices(
        groupId,
        houseIdV5,
        deviceIdsWithChannels.map { cleanDeviceId(it) }.distinct(),
        transformToChannelsMap(deviceIdsWithChannels)
    )

    /**
     * Device ids are grouped by their channel suffix; ids without ":1" or ":0" land in neither
     * list. For ["a:1", "a:0", "b"] the result is {"1": ["a"], "2": ["a"]}, and a key is present
     * only when its list is non-empty.
     */
    private fun transformToChannelsMap(deviceIdsWithChannels: List<String>): Map<String, List<String>> {
        val channels = mutableMapOf<String, List<String>>()
        val ch1 = mutableListOf<String>()
        val ch2 = mutableListOf<String>()
        deviceIdsWithChannels.forEach {
            when (cleanChannel(it)) {
                1 -> ch1.add(cleanDeviceId(it))
                2 -> ch2.add(cleanDeviceId(it))
            }
        }

        if (ch1.isNotEmpty()) channels["1"] = ch1
        if (ch2.isNotEmpty()) channels["2"] = ch2

        return channels
    }

    //endregion

    //region DB

    fun getGroupment(groupId: String): GroupmentEntity? {
        // Blocks the calling thread until the repository answers.
        return GroupmentRepository.getGroupment(groupId).blockingGet()
    }

    fun getDevicesOfGroup(groupId: String): List<WifiDevicesEntity> {
        return GroupmentRepository.getDevicesOfGroup(groupId)
    }

    fun saveGroupments(groupments: List<GroupmentEntity>) {
        GroupmentRepository.saveGroupments(groupments)
    }

    /**
     * Удаляет группы, которые отсутствуют в полном списке из облака, и слишком маленькие.
     * Какие-то группы обновляет.
     */
    fun syncGroupments(houseId: String, cloudGroupments: List<GroupmentEntity>) {
        val cloudGroupmentsIds = cloudGroupments.map { it.id }
        val groupmentsList = GroupmentRepository.getGroupmentsForHouse(houseId).blockingGet()
        val localGroupmentsIds = groupmentsList.map { it.id }

        // Sizes are computed from the local device table. Such groups are kept out of both add and
        // edit, and are deleted remotely below.
        val crocGroupments = cloudGroupments.filter { getGroupSize(it) < 2 }
        val groupmentsForAdd = cloudGroupments.filter { !localGroupmentsIds.contains(it.id) } - crocGroupments
        // Only local groups missing from the cloud list are removed.
        val groupmentsForRemove = groupmentsList.filter { !cloudGroupmentsIds.contains(it.id) }
        val groupmentsForEdit = cloudGroupments.filter { localGroupmentsIds.contains(it.id) } - crocGroupments

        if (groupmentsForRemove.isNotEmpty())
            GroupmentRepository.groupmentDao.delete(groupmentsForRemove)

        if (groupmentsForAdd.isNotEmpty())
            GroupmentRepository.groupmentDao.insert(groupmentsForAdd)

        // группы меньше чем из двух устройств удаляем и в вебе
        if (crocGroupments.isNotEmpty())
            Observable.fromIterable(crocGroupments)
                .flatMapCompletable { groupment -> deleteGroupment(houseId, groupment.id) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // do nothing
                }, { AndroidUtils.log(it) })

        groupmentsForEdit.forEach { cloudGroup ->
            val groupment = groupmentsList.firstOrNull { it.id == cloudGroup.id }
            groupment?.let { localGroup ->
                if (localGroup.needSync)
                    modifyGroupmentWithoutResult(localGroup, houseId)
                else {
                    GroupmentRepository.groupmentDao.update(cloudGroup)
                }
            }
        }
    }

    /**
     * Computes actual group size as a sum of devices count and duplicated buttons (first, second)
     */
    private fun getGroupSize(groupId: String): Int {
        val groupment = getGroupment(groupId)
        return if (groupment != null) getGroupSize(groupment) else 0
    }

    /**
     * A device listed on both channels counts twice. Two devices, one of them on both channels,
     * give a size of 3.
     */
    private fun getGroupSize(group: GroupmentEntity): Int {
        val groupsDevices = getDevicesOfGroup(group.id)
        val buttonsIntersect = group.firstChIds.intersect(group.secondChIds)
        return groupsDevices.size + buttonsIntersect.size
    }

    //endregion

    //region Helpers

    /**
     * Возвращает список идентификаторов DeviceInHouse устройств в группе,
     * с каналом в конце через разделитель ":"
     */
    fun getDevIdsInHouseChanneled(groupId: String): List<String> {
        // Blocking read of the group. Its channel lists decide which suffixes are written below.
        val groupment = GroupmentRepository.getGroupment(groupId).blockingGet()
        val groupIds = GroupmentRepository.getDevicesOfGroup(groupId)
            .map { it.idInHouse }

        val devIdsChannels = mutableListOf<String>()

        groupIds.forEach { devId ->
            val containsFirst = groupment.firstChIds.contains(devId)
            val containsSecond = groupment.secondChIds.contains(devId)

            // A device on both channels yields two entries, "id:1" and "id:0". A device on neither
            // yields its bare id.
            if (containsFirst || containsSecond) {
                if (containsFirst) {
                    devIdsChannels.add("$devId:1")
                }
                if (containsSecond) {
                    devIdsChannels.add("$devId:0")
                }
            } else {
                devIdsChannels.add(devId)
            }
        }

        return devIdsChannels
    }

    /**
     * Check if has any device that can be grouped (has pair of any type that can be grouped into a group along with)
     */
    fun canCreateGroup(): Boolean {
        // Only devices in the active house that are not yet grouped and have a groupable type are
        // considered.
        val devices = WiFiEntityRepository.getAllDevices(
            HouseManager.getInstance().onlyActiveHouse().id, false
        ).filter { it.groupId == null && DeviceType.isGroupable(DeviceType.fromString(it.type)) }
            .map { DeviceType.fromString(it.type) }

        return getTypesWithPair(devices).isNotEmpty()
    }

    /**
     * Generates group defaults based on device type
     */
    fun getGroupDefaults(deviceIdsWithChannels: List<String>): Map<String, String> {
        // The defaults come from the first id only, and first() throws on an empty list.
        val devEntity = WiFiEntityRepository.getDeviceInHouse(
            cleanDeviceId(deviceIdsWithChannels.first()),
            HouseManager.getInstance().activeHouseId
        )

        val deviceType = DeviceType.fromString(devEntity?.type)
        var uiType = deviceType?.viewList?.get(0)?.strPresent ?: DeviceView.UNKNOWN_DEVICE.strPresent
        var name = ValsavoApplication.getContext()
            .getString(deviceType?.defName
                ?: R.string.wifi_device_setting_managed_device)

        // по бренду устройства подставляются отдельные имя и иконка
        when {
            devEntity?.brandName != null && devEntity.brandName!!.contains("conditioner") -> {
                uiType = DeviceView.CONDITIONER.toString()
                name = ValsavoApplication.getContext().getString(R.string.conditioner_default_name)
            }
            devEntity?.brandName != null && devEntity.brandName!!.contains("convector") -> {
                uiType = DeviceView.CONVECTOR.toString()
                name = ValsavoApplication.getContext().getString(R.string.convector_default_name)
            }
            devEntity?.brandName != null && devEntity.brandName!!.contains("breezer") -> {
                uiType = DeviceView.FAN.toString()
                name = ValsavoApplication.getContext().getString(R.string.breezer_default_name)
            }
        }

        // Falls back to the UnknownWifi name when the device is not found.
        val firstType = devEntity?.type ?: DeviceType.UnknownWifi.name

        val defaults = mutableMapOf<String, String>()
        defaults[FIELD_NAME] = name
        defaults[FIELD_IMAGE] = uiType
        defaults[FIELD_TYPE] = firstType
        return defaults
    }

    /**
     * Фильтрует список типов оставляя только типы, которые можно однозначно объединить в пару
     *
     * Правила:
     * 1) несколько устройств (2+) одного одинакового типа
     * 2) несколько устройств (2+) с совместимым типом в сумме
     * Типы WifiRele2k и WallSwitch2 остаются всегда.
     *
     * @param typesList Список всех устройств, на основе которых производится поиск
     */
    fun getTypesWithPair(typesList: List<DeviceType>): List<DeviceType> {
        // Counts each distinct type, e.g. [A, A, B] gives {A: 2, B: 1}.
        val map = typesList.groupingBy { it }.eachCount()

        val result = mutableListOf<DeviceType>()
        // One result entry is added per input element, so a type can appear several times.
        typesList.forEach anyTypeLoop@{ type ->
            if (type == DeviceType.WifiRele2k || type == DeviceType.WallSwitch2) {
                result.add(type)
                return@anyTypeLoop
            }

            val compatDevicesMap = mutableMapOf<DeviceType, Int>()
            map.forEach compatTypeLoop@{ mapEntry ->
                if (DeviceType.compatibleTypesForGrouping(type, mapEntry.key)) {
                    compatDevicesMap[mapEntry.key] = mapEntry.value
                }
            }

            // правила 1 и 2
            if (compatDevicesMap.values.sum() > 1) {
                result.add(type)
            }
        }

        return result
    }

    companion object {
        const val FIELD_NAME = "name"
        const val FIELD_IMAGE = "image"
        const val FIELD_TYPE = "type"
    }

    /**
     * Убирает канал из идентификатора
     */
    fun cleanDeviceId(deviceIdWithChannel: String): String {
        // Every ":1" or ":0" in the string is removed, not only a trailing one, so "a:1" becomes
        // "a".
        return deviceIdWithChannel.replace(":[10]".toRegex(), "")
    }

    /**
     * Достаёт из идентификатора канал
     */
    fun cleanChannel(deviceIdWithChannel: String): Int {
        return when {
            deviceIdWithChannel.endsWith(":1") -> 1
            // The ":0" suffix stands for the second channel, matching the ids built in
            // getDevIdsInHouseChanneled.
            deviceIdWithChannel.endsWith(":0") -> 2
            else -> 0
        }
    }

    /**
     * Generates group icon based on type drawable and group design
     */
    fun generateGroupIcon(context: Context?, deviceView: DeviceView?): Drawable {
        val deviceType = deviceView ?: DeviceView.UNKNOWN_DEVICE
        val isOldDesign = UserSettingsHolder.isDesignOld
        // The old design uses the inactive image and the new design uses the active one.
        val imageRes = if (isOldDesign) deviceType.resNoActive else deviceType.resActive
        // Throws if context is null.
        return GroupDrawable(context!!).apply {
            setInner(imageRes)
        }
    }

    //endregion
}
