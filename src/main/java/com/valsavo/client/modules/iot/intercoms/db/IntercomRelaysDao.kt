/*
 * Room data access for cached relays: replace-on-conflict inserts, reads by house as a one-off
 * list or an observed Flow, single-row lookups, targeted column updates and a face-detection
 * check.
 */
package com.valsavo.client.modules.iot.intercoms.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface IntercomRelaysDao {

    /**
     * The key is id plus houseId, so a relay already cached for that house is overwritten rather
     * than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(relays: List<IntercomRelayModel>)

    @Query("SELECT * FROM IntercomRelayModel WHERE houseId = :houseId")
    suspend fun getRelaysByHouseId(houseId: String): List<IntercomRelayModel>

    @Query("SELECT * FROM IntercomRelayModel WHERE houseId = :houseId")
    fun observeRelaysByHouseId(houseId: String): Flow<List<IntercomRelayModel>>

    @Query("SELECT * FROM IntercomRelayModel WHERE id = :id AND houseId = :houseId LIMIT 1")
    suspend fun getRelayByIdAndHouseId(id: Int, houseId: String): IntercomRelayModel

    /**
     * Ignores the house; with no ORDER BY, which of several houses' rows comes back is not fixed
     * by the query.
     */
    @Query("SELECT * FROM IntercomRelayModel WHERE id = :id LIMIT 1")
    suspend fun getRelayById(id: Int): IntercomRelayModel

    /**
     * Clears relays for every house, not one.
     */
    @Query("DELETE FROM IntercomRelayModel")
    fun deleteAll()

    @Query("UPDATE IntercomRelayModel SET name = :name WHERE id == :id AND houseId = :houseId")
    suspend fun updateRelayName(name: String, id: String, houseId: String)

    @Query("UPDATE IntercomRelayModel SET isHidden = :isHidden WHERE id == :id AND houseId = :houseId")
    suspend fun updateRelayHidden(id: String, houseId: String, isHidden: Boolean)

    @Query("UPDATE IntercomRelayModel SET isFavorite = :isFavorite WHERE id == :id AND houseId = :houseId")
    suspend fun updateRelayFavorite(id: String, houseId: String, isFavorite: Boolean)

    /**
     * Looks across all houses; the flag is stored as 1 for true, and EXISTS stops at the first
     * match.
     */
    @Query("SELECT EXISTS(SELECT * FROM IntercomRelayModel WHERE isFaceDetection = 1 LIMIT 1)")
    suspend fun hasFaceDetectionRelays(): Boolean

}
