/*
 * A device record placed in a house room, with copying and change detection that extend the base
 * sync entity.
 */
package com.valsavo.client.model.entity.house

open class BaseDeviceEntity : AbstractHouseProperty() {

    var localSettings: String? = null
    var id: String = ""
    var idInHouse: String = ""
    var room: String = "default_room_name"
    var houseIdV5: String? = null
    var favorite: Boolean = false

    /**
     * localSettings, houseIdV5 and favorite are not copied.
     */
    fun copy(other: BaseDeviceEntity) {
        super.copy(other)
        id = other.id
        idInHouse = other.idInHouse
        room = other.room
    }

    override fun getDeviceID(): String = id

    /**
     * Returns false for any non-device entity. Otherwise it reports a change when the room or the
     * name differs.
     */
    override fun hasDiff(other: BaseSyncEntity): Boolean =
        other is BaseDeviceEntity && (room != other.room || super.hasDiff(other))

    companion object {
        const val COLUMN_ID = "deviceId"
        const val COLUMN_ROOM = "room"
    }
}
