/*
 * Room DAO for the intercom_section table. Apart from getAll, its methods are not suspend and run
 * on the calling thread. Bulk insert followed by deleteExcept keeps the table equal to a supplied
 * set of section ids.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valsavo.client.database.entities.IntercomSection

@Dao
interface IntercomSectionDao {

    @Query("DELETE FROM intercom_section")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sections: List<IntercomSection>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg section: IntercomSection)

    /**
     * Only existing rows matched by primary key are changed, and the replace strategy resolves
     * constraint conflicts during the update.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg section: IntercomSection)

    @Query("SELECT * FROM intercom_section WHERE section_id = :sectionId")
    fun getById(sectionId: String): IntercomSection?

    @Query("SELECT * FROM intercom_section WHERE section_name = :name")
    fun getByName(name: String): IntercomSection?

    @Query("SELECT * FROM intercom_section ORDER BY section_id ASC")
    suspend fun getAll(): List<IntercomSection>

    @Delete
    fun delete(vararg section: IntercomSection)

    @Query("DELETE FROM intercom_section WHERE section_id = :id")
    fun deleteById(id: Int)

    /**
     * Deletes every section whose id is not in the list.
     */
    @Query("DELETE FROM intercom_section WHERE section_id NOT IN (:sectionIds)")
    fun deleteExcept(sectionIds: List<String>)
}
