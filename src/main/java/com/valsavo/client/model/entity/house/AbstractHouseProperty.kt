/*
 * Adds the house id and a hidden flag to a synced entity and exposes its name, sync time and
 * upload house id through HouseManager.IDevice.
 */
package com.valsavo.client.model.entity.house

import com.valsavo.client.house.HouseManager

abstract class AbstractHouseProperty : BaseSyncEntity(), HouseManager.IDevice {

    var houseId: Int = 0
    var hidden: Boolean = false
    /**
     * Set and read only through the houseIdWhenUpload overloads and never copied by copy.
     */
    private var uploadHouseId: Long = 0

    fun copy(other: AbstractHouseProperty) {
        // Copies name, sync and syncTime first, then this class's own fields.
        super.copy(other)
        houseId = other.houseId
        hidden = other.hidden
    }

    override fun getDeviceName(): String = name
    override fun updateAt(): Long = syncTime

    override fun houseIdWhenUpload(): Long {
        return uploadHouseId
    }

    override fun houseIdWhenUpload(id: Long) {
        uploadHouseId = id
    }

    companion object {
        const val COLUMN_HOUSE = "houseId"
        const val COLUMN_HIDDEN = "hidden"
    }
}
