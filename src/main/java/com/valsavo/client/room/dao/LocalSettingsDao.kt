/*
 * Looks up local settings by device and house id and can wipe the whole table; single rows are
 * written through the generic methods.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.house.model.LocalSettingsIOS

@Dao
abstract class LocalSettingsDao: BaseDao<LocalSettingsIOS> {

    @Query("SELECT * FROM local_settings WHERE my_house_id = :houseId AND device_id = :deviceId")
    abstract fun getFor(deviceId: String, houseId: Long) : List<LocalSettingsIOS>?

    @Query("DELETE FROM local_settings")
    abstract fun deleteAll()
}
