/*
 * Room DAO for the House table. Houses carry an integer id and a string id_v5, and many reads
 * leave out rows whose sync column equals 3 while the "WithDeleted" and plain getHouse reads keep
 * them. Lists are sorted case-insensitively by name through LOWER(name). Small UPDATE statements
 * change only the alarmed flag so that the full entity need not be rewritten.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.dao.submodel.LiteHouse
import com.valsavo.client.database.entities.House
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HousesDao : BaseDao<House> {

    @Query("SELECT * FROM House ORDER BY LOWER(name)")
    abstract fun allHouses(): Flow<List<House>>

    /**
     * Same ordering as allHouses, but rows with sync 3 are dropped.
     */
    @Query("SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)")
    abstract fun actualHouses(): Flow<List<House>>

    @Query("""
SELECT * FROM House
WHERE id == :id AND sync != 3
""")
    /**
     * Returns null both when no row has this id and when the row has sync 3, unlike getHouse.
     */
    abstract suspend fun findById(id: Int): House?

    @Query("""
SELECT * FROM House
WHERE id_v5 == :idV5 AND sync != 3
""")
    abstract suspend fun findByIdv5(idV5: String): House?

    @Query("DELETE FROM House WHERE id == :houseId")
    abstract suspend fun delete(houseId: Int)

    @Query("DELETE FROM House WHERE id_v5 == :houseIdV5")
    abstract suspend fun deleteByIdV5(houseIdV5: String)

    @Query("DELETE FROM House")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM House WHERE id == :id")
    abstract fun getHouseFlow(id: Int): Flow<House?>

    @Query("SELECT * FROM House WHERE id == :id")
    abstract suspend fun getHouse(id: Int): House?

    @Query("SELECT * FROM House ORDER BY LOWER(name)")
    abstract fun getHousesFlowWithDeleted(): Flow<List<House>>

    @Query("SELECT * FROM House WHERE sync != 3 ORDER BY LOWER(name)")
    abstract fun getHousesFlow(): Flow<List<House>>

    /**
     * Projects only four columns into LiteHouse, so list screens avoid loading full House rows.
     */
    @Query("SELECT id, name, access, iotLockedId FROM House WHERE sync != 3 ORDER BY LOWER(name)")
    abstract fun getUIListHousesFlow(): Flow<List<LiteHouse>>

    /**
     * Picks some other house that does not have sync 3, or null if none exists. Without ORDER BY,
     * which one is unspecified.
     */
    @Query("SELECT id FROM House WHERE id != :id AND sync != 3 LIMIT 1")
    abstract suspend fun anyIdExcept(id: Int):Int?


    @Query("UPDATE House SET alarmed = :alarmed WHERE id == :id")
    abstract suspend fun setHouseAlarmed(id: Int, alarmed: Boolean)

    /**
     * Same as setHouseAlarmed but keyed by id_v5, so it affects every row carrying that string id.
     */
    @Query("UPDATE House SET alarmed = :alarmed WHERE id_v5 = :idv5")
    abstract suspend fun setHouseV5Alarmed(idv5: String, alarmed: Boolean)
}
