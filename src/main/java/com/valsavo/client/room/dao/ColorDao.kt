/*
 * Persists ColorRepository.Color rows in colors, with a full read, a bulk save and two ways to
 * clear them.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valsavo.client.wifiDevices.services.ColorRepository

@Dao
abstract class ColorDao: BaseDao<ColorRepository.Color> {

    @Query( "SELECT * FROM colors" )
    abstract fun allColors(): List<ColorRepository.Color>

    @Insert
    abstract fun saveAll(list: List<ColorRepository.Color>)

    @Delete
    abstract fun deleteAll(list: List<ColorRepository.Color>)

    @Query( "DELETE FROM colors" )
    abstract fun deleteAll()
}
