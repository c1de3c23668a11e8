/*
 * Room DAO for the Colors table. Reads return rows newest first by date, and BaseDao supplies the
 * generic writes.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.entities.Colors
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ColorDao : BaseDao<Colors> {

    @Query("DELETE FROM Colors")
    abstract suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(list: List<Colors>)

    /**
     * The observed list is capped at the six newest rows and re-emits when the table changes.
     */
    @Query("SELECT * FROM Colors ORDER BY date DESC LIMIT 6")
    abstract fun colors(): Flow<List<Colors>>

    /**
     * Despite its name this is capped at ten rows.
     */
    @Query("SELECT * FROM Colors ORDER BY date DESC LIMIT 10")
    abstract suspend fun allColors(): List<Colors>

    /**
     * This overload deletes only the given rows, matched by primary key, whereas the no-argument
     * deleteAll clears the table.
     */
    @Delete
    abstract suspend fun deleteAll(list: List<Colors>)
}
