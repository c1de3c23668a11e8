/*
 * Manages YooseeSenserEntity rows through Room, where a sensor is identified by camId together
 * with its group and item numbers. Lookup and deletion by that triple sit beside entity-based
 * insert, update and delete.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.valsavo.client.database.entities.YooseeSenserEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class YooseeSenserDao : BaseDao<YooseeSenserEntity> {

    /**
     * With the default conflict strategy (abort), inserting a row whose key already exists throws
     * instead of replacing it.
     */
    @Insert
    abstract suspend fun insertSensor(senser: YooseeSenserEntity)

    @Update
    abstract suspend fun updateSensor(senser: YooseeSenserEntity): Int

    /**
     * `group` is quoted because GROUP is an SQL keyword. Room binds arguments by name, so the
     * different parameter order in removeSensor does not matter.
     */
    @Query("SELECT * FROM YooseeSenserEntity WHERE camId == :camId AND `group` == :group AND item == :item")
    abstract suspend fun sensorFromCam(
        camId: String,
        group: Int,
        item: Int,
    ): YooseeSenserEntity?

    @Query("DELETE FROM YooseeSenserEntity WHERE camId == :camId AND `group` == :group AND item == :item")
    abstract suspend fun removeSensor(group: Int, item: Int, camId: String)

    /**
     * Deletes by the entity's primary key and returns the number of rows removed, which is 0 when
     * nothing matched.
     */
    @Delete
    abstract suspend fun removeSensor(senser: YooseeSenserEntity): Int


    @Query("SELECT * FROM YooseeSenserEntity WHERE camId == :camId")
    abstract fun allSensorsFromCamFlow(camId: String): Flow<List<YooseeSenserEntity>>
}
