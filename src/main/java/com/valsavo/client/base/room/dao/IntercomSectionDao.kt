/*
 * Room data access for the intercom_section table. It offers lookups by id or name and a full list
 * sorted by section_id. Inserts and updates replace rows on conflict.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.valsavo.client.modules.iot.intercoms.db.IntercomSection

@Dao
interface IntercomSectionDao {
    /**
     * Returns null when no row matches. Like every non-suspend method here, it blocks the calling
     * thread.
     */
    @Query("SELECT * FROM intercom_section WHERE section_id = :sectionId")
    fun getById(sectionId: String): IntercomSection?

    @Query("SELECT * FROM intercom_section WHERE section_name = :name")
    fun getByName(name: String): IntercomSection?

    @Query("SELECT * FROM intercom_section ORDER BY section_id ASC")
    suspend fun getAll(): List<IntercomSection>

    @Query("DELETE FROM intercom_section")
    fun deleteAll()

    @Delete
    fun delete(vararg section: IntercomSection)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg section: IntercomSection)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sections: List<IntercomSection>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg section: IntercomSection)

    /**
     * Keeps only the listed ids and deletes every row whose section_id is absent from the list.
     */
    @Query("DELETE FROM intercom_section WHERE section_id NOT IN (:sectionIds)")
    fun deleteExcept(sectionIds: List<String>)

    @Query("DELETE FROM intercom_section WHERE section_id = :id")
    fun deleteById(id: Int)
}
