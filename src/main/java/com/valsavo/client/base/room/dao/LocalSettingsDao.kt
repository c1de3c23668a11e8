/*
 * Room queries over LocalSettingsIOS that fetch the rows for one deviceId and houseId pair, or
 * clear the table.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.valsavo.client.modules.house.house.model.LocalSettingsIOS

@Dao
abstract class LocalSettingsDao : BaseDao<LocalSettingsIOS> {

    @Query(
        """
    SELECT * FROM LocalSettingsIOS
    WHERE deviceId == :deviceId AND houseId == :houseId
"""
    )
    /**
     * Returns a list, which is empty when nothing matches.
     */
    abstract suspend fun getFor(deviceId: String, houseId: Long): List<LocalSettingsIOS>

    @Query("DELETE FROM LocalSettingsIOS")
    abstract suspend fun deleteAll()
}
