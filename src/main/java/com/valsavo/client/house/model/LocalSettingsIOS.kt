/*
 * Room entity keyed by house id plus device id, holding one nullable settings string per pair.
 * getFor returns the stored row or, when none exists, a new unsaved instance. Callers then chain
 * setValue and save to write it.
 */
package com.valsavo.client.house.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.LocalSettingsDao

@Entity(tableName = LocalSettingsIOS.TABLE_NAME, primaryKeys = [LocalSettingsIOS.COLUMN_HOUSE_ID, LocalSettingsIOS.COLUMN_DEVICE_ID])
class LocalSettingsIOS {

    companion object {
        const val TABLE_NAME = "LocalSettingsIOS"

        const val COLUMN_HOUSE_ID = "houseId"
        const val COLUMN_DEVICE_ID = "deviceId"
        const val COLUMN_SETTINGS = "settings"

        private val dao: LocalSettingsDao = Database.roomDatabase.localSettingsDao

        fun getFor(houseIdGlobal: Long, deviceId: String): LocalSettingsIOS {
            // The DAO takes device id first and house id second; a null list from it throws here.
            val list = dao.getFor(deviceId, houseIdGlobal)!!

            return if (list.isNotEmpty()) list[0] else LocalSettingsIOS(houseIdGlobal, deviceId)
        }

        fun deleteAll() {
            dao.deleteAll()
        }
    }

    constructor(houseId: Long, deviceId: String) {
        this.houseId = houseId
        this.deviceId = deviceId
    }

    @ColumnInfo(name = COLUMN_HOUSE_ID)
    var houseId = -1L

    @ColumnInfo(name = COLUMN_DEVICE_ID)
    var deviceId = ""

    @ColumnInfo(name = COLUMN_SETTINGS)
    var settings: String? = null

    fun setValue(value: String?): LocalSettingsIOS {
        this.settings = value
        return this
    }

    fun save() {
        // A null settings value is never written, so save cannot set the stored column to null.
        settings?: return
        dao.insert(this)
    }
}
