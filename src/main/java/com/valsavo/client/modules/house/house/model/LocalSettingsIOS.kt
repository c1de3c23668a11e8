/*
 * Room row keyed by house and device id that holds one optional settings string. Its companion
 * loads an existing row or makes an unsaved one, through a DAO taken from the app database when
 * the companion is first used.
 */
package com.valsavo.client.modules.house.house.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.valsavo.client.base.room.Database

@Entity(
    primaryKeys = [(LocalSettingsIOS.COLUMN_HOUSE_ID), (LocalSettingsIOS.COLUMN_DEVICE_ID)],
    tableName = LocalSettingsIOS.TABLE_NAME
)
@Keep
class LocalSettingsIOS(
    @ColumnInfo(name = COLUMN_HOUSE_ID) var houseId: Long,
    @ColumnInfo(name = COLUMN_DEVICE_ID) var deviceId: String
) {

    @ColumnInfo(name = COLUMN_SETTINGS) var settings: String? = null

    suspend fun save() {
        // Rows without settings are never written, so a fresh instance from getFor stays out of
        // the table until setValue gives it text.
        if (settings != null) dao.insert(arrayOf(this))
    }

    fun setValue(settings: String?): LocalSettingsIOS {
        this.settings = settings
        return this
    }

    companion object {
        const val TABLE_NAME = "LocalSettingsIOS"
        const val COLUMN_HOUSE_ID = "houseId"
        const val COLUMN_DEVICE_ID = "deviceId"
        const val COLUMN_SETTINGS = "settings"

        private val dao = Database.roomDatabase.getLocalSettingsDao()

        suspend fun getFor(houseId: Long, deviceId: String): LocalSettingsIOS {
            val ios = dao.getFor(deviceId, houseId).firstOrNull()
            return ios ?: LocalSettingsIOS(houseId, deviceId)
        }
    }
}
