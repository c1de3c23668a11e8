/*
 * Adapts a database Device entity to the IDevice interface by forwarding each property to the one
 * wrapped entity, so reads and writes act directly on the object passed to the constructor.
 * Nullable Boolean flags on the entity read as false when unset. The icon property merges an emoji
 * kept in custom data with the plain icon field. Setters change only the in-memory entity until
 * updateInDb or updateInDbAndCloud is called, and both delegate to the entity's own helpers.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.entities_utils.deviceView
import com.valsavo.client.base.entities_utils.getRoomName
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

class IDeviceRealiz(
    private val device: Device,
) : IDevice {

    /**
     * Exposes the wrapped entity so that equals can compare it with another wrapper's entity.
     */
    val p: Device get() = device

    /**
     * Equality is decided by the wrapped entities, so two wrappers over equal Device objects are
     * equal. An argument that is neither a wrapper nor an IBaseDevice is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IDeviceRealiz) return device == other.p
        return other is IBaseDevice && device == other.getDevice()
    }

    override var clickLocked: Boolean
        get() = device.isClickLocked
        set(value) {
            device.isClickLocked = value
        }

    override val createdAt: String?
        get() = device.createdAt

    override var customData: Map<String, Any>
        get() = device.customData
        set(value) {
            // The setter writes customDataLocal while the getter reads customData, so whether a
            // written map is read back depends on how the Device entity relates those two fields.
            device.customDataLocal = value
        }

    override val deletedAt: String?
        get() = device.deletedAt

    override val deviceClass: String?
        get() = device.deviceClass

    override val deviceMode: String
        get() = device.deviceMode

    override var deviceType: DeviceType
        get() = device.getDeviceType()
        set(value) {
            device.deviceType = value
        }

    override var deviceView: DeviceView
        get() = device.deviceView
        set(value) {
            device.deviceView = value
        }

    override var disabled: Boolean
        get() = device.disabled ?: false
        set(value) {
            device.disabled = value
        }

    override var favorite: Boolean
        get() = device.favorite ?: false
        set(value) {
            device.favorite = value
        }

    override var favoritePosition: Int
        get() = device.favoritePosition
        set(value) {
            device.favoritePosition = value
        }

    override var globalPosition: Int
        get() = device.globalPosition
        set(value) {
            device.globalPosition = value
        }

    override val groupId: String?
        get() = device.groupId

    override var hidden: Boolean
        get() = device.hidden ?: false
        set(value) {
            device.hidden = value
        }

    override var houseId: Int
        get() = device.houseId
        set(value) {
            device.houseId = value
        }

    override var houseIdV5: String?
        get() = device.houseIdV5
        set(value) {
            device.houseIdV5 = value
        }

    // An emoji icon is kept in customData and takes precedence over the regular icon
    override var icon: String?
        get() = (device.customData.safeGet("icon_emoji")?.asString() ?: device.icon)

        set(value) {
            // A value with the emoji_ prefix is stored only in customData and leaves device.icon
            // unchanged, so the emoji is returned on the next read.
            if (value != null && value.startsWith("emoji_")) {
                device.customData.safeAddProperty("icon_emoji", value)
            } else {
                // Any non-empty plain icon removes the stored emoji so that reads fall back to
                // device.icon. Null or empty keeps the emoji: setting "" stores an empty icon, but
                // reads still return the emoji if one is present.
                if (!value.isNullOrEmpty()) {
                    device.customData.remove("icon_emoji")
                }
                device.icon = value
            }

        }

    override var id: String?
        get() = device.id
        set(value) {
            device.id = value
        }

    override var lastActivity: Int
        get() = device.lastActivity
        set(value) {
            device.lastActivity = value
        }

    override var moduleName: String
        get() = device.moduleName
        set(value) {
            device.moduleName = value
        }

    override var name: String
        get() = device.name
        set(value) {
            device.name = value
        }

    override var naturalId: String
        get() = device.naturalId
        set(value) {
            device.naturalId = value
        }

    override var online: Boolean?
        get() = device.online
        set(value) {
            device.online = value
        }

    override val roomName: String
        get() = device.getRoomName()

    override suspend fun setRoomName(roomName: String?) {
        // This is a suspend call, so assigning a room must happen from a coroutine, unlike the
        // plain property setters.
        device.setRoomName(roomName)
    }

    override var state: String?
        get() = device.state
        set(value) {
            device.state = value
        }

    override var sync: Int
        get() = device.sync
        set(value) {
            device.sync = value
        }

    override var syncTime: Long
        get() = device.syncTime
        set(value) {
            device.syncTime = value
        }

    override var type: String?
        get() = device.type
        set(value) {
            device.type = value
        }

    override val updatedAt: String?
        get() = device.updatedAt

    override suspend fun updateInDb() {
        // Persists whatever the setters above have changed in memory; without this call those
        // changes exist only on the entity object.
        device.updateInDb()
    }

    override suspend fun updateInDbAndCloud() {
        // Does the same through the entity's helper that also covers the cloud side.
        device.updateInDbAndCloud()
    }
}
