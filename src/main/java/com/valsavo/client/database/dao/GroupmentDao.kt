/*
 * Room DAO for the Groupments table, where each groupment belongs to a house through houseId and
 * is identified by a string id. It offers both one-shot suspend reads and Flow reads that re-emit
 * when the table changes, and BaseDao supplies inserts, updates and deletes.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.entities.Groupment
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GroupmentDao : BaseDao<Groupment> {

    /**
     * This overload limits results to one house, and the no-argument version below returns every
     * groupment.
     */
    @Query("SELECT * FROM Groupments WHERE houseId = :houseIdV5")
    abstract fun allGroupments(houseIdV5: String): Flow<List<Groupment>>

    @Query("SELECT * FROM Groupments")
    abstract fun allGroupments(): Flow<List<Groupment>>

    /**
     * Deletes by string id, so the entity does not need to be loaded first.
     */
    @Query("DELETE FROM Groupments WHERE id == :groupmentId")
    abstract suspend fun deleteById(groupmentId: String)

    @Query("SELECT * FROM Groupments WHERE houseId == :houseIdV5")
    abstract suspend fun getGroupsForHouse(houseIdV5: String): List<Groupment>

    /**
     * Emits null while no groupment with this id exists.
     */
    @Query("SELECT * FROM Groupments WHERE id = :groupmentId")
    abstract fun getAsFlow(groupmentId: String): Flow<Groupment?>

    @Query("SELECT * FROM Groupments")
    abstract suspend fun getGroups(): List<Groupment>


    /**
     * Declared non-null, unlike getGroup, so prefer getGroup whenever the row may be missing.
     */
    @Query("SELECT * FROM Groupments WHERE id == :groupmentId")
    abstract suspend fun get(groupmentId: String): Groupment

    @Query("SELECT * FROM Groupments WHERE id == :groupmentId")
    abstract suspend fun getGroup(groupmentId: String): Groupment?

    @Query("SELECT * FROM Groupments WHERE houseId = :houseIdV5")
    abstract suspend fun houseGroupments(houseIdV5: String): List<Groupment>
}
