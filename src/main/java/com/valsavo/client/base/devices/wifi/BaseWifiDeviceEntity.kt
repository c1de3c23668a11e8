/*
 * Wraps one Device database row as a Wi-Fi device and lets callers read and change settings of its
 * sibling rows: the rows that share its naturalId in the same house and differ by deviceMode ("0",
 * "1" or "roller"). Every per-channel getter and setter queries DeviceDao afresh and picks the
 * first row whose deviceMode matches. A getter then returns a field of that row, or a fallback if
 * none matches, and a setter writes the field and saves the row with updateInDb. changeRollerMode
 * flips which group of sibling rows is disabled and marks them modified for sync. Once every row
 * has a server id, it sends them through IHouseUploader. The key stored in the row's customData
 * supplies the challenge used when the siblings are turned into DeviceAddBody objects for upload.
 */
package com.valsavo.client.base.devices.wifi

import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.base.api.v6.toDeviceAddBody
import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.IBaseWifiDevice
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.base.entities_utils.getRoomName
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.Sync
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.di.interfaces.IHouseUploader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Members of IDevice, such as the houseId used in every sibling query, are forwarded to idevice,
 * which defaults to an IDeviceRealiz built from p.
 */
open class BaseWifiDeviceEntity(
    val p: Device,
    val idevice: IDevice = IDeviceRealiz(p)
) : IBaseWifiDevice, KoinComponent, IDevice by idevice {
    /**
     * Resolved from Koin on first access, so a Koin context must be started before any suspend
     * method here runs.
     */
    val deviceDao: DeviceDao by inject()

    /**
     * Decimal text of the key truncated to its low 32 bits. A stored key of "1a" gives 26 and so
     * "26", a missing key's -1 gives "-1", and a key of 0x100000005 gives "5". It is recomputed on
     * each access, so it follows later key writes.
     */
    open val challenge: String get() = key.toInt().toString()

    /**
     * Kept in customData under "key" as lower-case hexadecimal without prefix: setting 255 stores
     * "ff", and reading parses it back with radix 16. Returns -1 when the property is absent,
     * while text that is not valid hex makes toLong throw NumberFormatException. Negative values
     * round-trip, since -255 is stored as "-ff".
     */
    open var key: Long
        get() {
            p.customData.safeGet("key")?.asString()?.let {
                return it.toLong(16)
            }
            return -1
        }
        set(value) {
            p.customData.safeAddProperty("key", value.toString(16))
        }

    /**
     * Switches the device between roller mode and channel mode across all its sibling rows. Each
     * row is saved locally first, and the upload is skipped when any row still lacks a server id,
     * so those changes stay in the database marked SYNC_MOD. With an empty sibling list, any() is
     * false and modifyCompositeDevice is called with an empty list.
     */
    suspend fun changeRollerMode(rollerEnabled: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(
            naturalId = p.naturalId,
            houseId = houseId
        )
        devices.forEach {
            // Exactly one group stays enabled. With rollerEnabled true, the "roller" rows get
            // disabled = false and every other row, such as "0" and "1", gets true; with false it
            // is the reverse.
            it.disabled = if (it.deviceMode == "roller") {
                !rollerEnabled
            } else {
                rollerEnabled
            }
            (it.toDev() as? WifiDeviceEntity)?.advanced = if (rollerEnabled) 2 else 0
            it.sync = Sync.SYNC_MOD
            // syncTime is in whole seconds, truncated by integer division, e.g. 12345 ms becomes
            // 12.
            it.syncTime = System.currentTimeMillis() / 1000
            it.updateInDb()
        }
        // Checked after the loop, so rows without an id are still saved with their new disabled
        // flags; only the upload is withheld.
        if (devices.any { it.id.isNullOrBlank() })
            return
        // A throwaway KoinComponent resolves IHouseUploader at this point, so the lookup happens
        // again on every call that reaches the upload.
        object : KoinComponent {
            val value: IHouseUploader by inject()
        }.value.modifyCompositeDevice(devices)
    }

    /**
     * Does nothing at this level; subclasses may override it.
     */
    override fun safeState() {}

    /**
     * Always reports false and ignores the given state map; subclasses may override it.
     */
    override fun updateCurrentState(state: Map<String, Any?>): Boolean =
        false

    /**
     * Equality is by the wrapped Device row, so two wrappers around equal rows are equal. An other
     * that is not an IBaseDevice is never equal.
     */
    override fun equals(other: Any?): Boolean = p == (other as? IBaseDevice)?.getDevice()

    /**
     * Matches equals, which compares only p, so equal wrappers share a hash code.
     */
    override fun hashCode(): Int = p.hashCode()

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getFavorite0(): Boolean {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "0"
        }?.favorite ?: false
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getFavorite1(): Boolean {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "1"
        }?.favorite ?: false
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getFavoritePosition0(): Int {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "0"
        }?.favoritePosition ?: Int.MAX_VALUE
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getFavoritePosition1(): Int {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "1"
        }?.favoritePosition ?: Int.MAX_VALUE
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getFavoritePosition_roller(): Int {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "roller"
        }?.favoritePosition ?: Int.MAX_VALUE
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getFavorite_roller(): Boolean {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "roller"
        }?.favorite ?: false
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getGlobalPosition0(): Int {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "0"
        }?.globalPosition ?: Int.MAX_VALUE
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getGlobalPosition1(): Int {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "1"
        }?.globalPosition ?: Int.MAX_VALUE
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getGlobalPosition_roller(): Int {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "roller"
        }?.globalPosition ?: Int.MAX_VALUE
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getHide0(): Boolean {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "0"
        }?.hidden ?: false
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getHide1(): Boolean {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "1"
        }?.hidden ?: false
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getHide_roller(): Boolean {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "roller"
        }?.hidden ?: false
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getImg0(): String {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "0"
        }?.icon ?: UNKNOWN_DEVICE.strPresent
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getImg1(): String {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "1"
        }?.icon ?: UNKNOWN_DEVICE.strPresent
    }

    /**
     * Same lookup for the "roller" row, with the same icon fallback.
     */
    suspend fun getImg_roller(): String {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "roller"
        }?.icon ?: UNKNOWN_DEVICE.strPresent
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getName0(): String? {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "0"
        }?.name
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getName1(): String? {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "1"
        }?.name
    }

    suspend fun getName_roller(): String? {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "roller"
        }?.name
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getRoom0(): String {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "0"
        }?.getRoomName() ?: getLocalizeName("default_room_name")
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun getRoom1(): String {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "1"
        }?.getRoomName() ?: getLocalizeName("default_room_name")
    }

    suspend fun getRoom_roller(): String {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.firstOrNull {
            it.deviceMode == "roller"
        }?.getRoomName() ?: getLocalizeName("default_room_name")
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setFavorite0(value: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "0"
        }?.apply {
            favorite = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setFavorite1(value: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "1"
        }?.apply {
            favorite = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setFavoritePosition0(value: Int) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "0"
        }?.apply {
            favoritePosition = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setFavoritePosition1(value: Int) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "1"
        }?.apply {
            favoritePosition = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setFavoritePosition_roller(value: Int) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "roller"
        }?.apply {
            favoritePosition = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setFavorite_roller(value: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "roller"
        }?.apply {
            favorite = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setGlobalPosition0(value: Int) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "0"
        }?.apply {
            globalPosition = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setGlobalPosition1(value: Int) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "1"
        }?.apply {
            globalPosition = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setGlobalPosition_roller(value: Int) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "roller"
        }?.apply {
            globalPosition = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setHide0(value: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "0"
        }?.apply {
            hidden = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setHide1(value: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "1"
        }?.apply {
            hidden = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setHide_roller(value: Boolean) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "roller"
        }?.apply {
            hidden = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setImg0(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "0"
        }?.apply {
            icon = value
            updateInDb()
        }
    }


    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setImg1(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "1"
        }?.apply {
            icon = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setImg_roller(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "roller"
        }?.apply {
            icon = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setName0(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "0"
        }?.apply {
            name = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setName1(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "1"
        }?.apply {
            name = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setName_roller(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "roller"
        }?.apply {
            name = value
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setRoom0(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "0" ||
                    it.deviceMode == ""
        }?.apply {
            setRoomName(value)
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setRoom1(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "1"
        }?.apply {
            setRoomName(value)
            updateInDb()
        }
    }

    @Deprecated("Временная переменная перехода на таблицу Device")
    suspend fun setRoom_roller(value: String) {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        devices.firstOrNull {
            it.deviceMode == "roller"
        }?.apply {
            setRoomName(value)
            updateInDb()
        }
    }

    /**
     * Builds one DeviceAddBody per sibling row and drops rows for which toDeviceAddBody returns
     * null, so the result can be shorter than the sibling list, or empty. challenge is read again
     * for each row, but it derives from p's key, so every body gets the same value, e.g. "26" for
     * a stored key of "1a".
     */
    suspend fun toDeviceAddBodyMultiChannel(): List<DeviceAddBody> {
        val devices = deviceDao.getDevicesByNaturalId(naturalId = p.naturalId, houseId = houseId)
        return devices.mapNotNull {
            it.toDeviceAddBody(challenge)
        }
    }
}
