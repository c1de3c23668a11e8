/*
 * Room access to the Script table, offering one-shot suspend reads, Flow queries that re-emit
 * whenever the table changes, and blocking single-column updates keyed by server_id. Rows are
 * found by local id, by server_id, or by house through houseId or house_id_v5. The transactional
 * replace pairs the inherited delete and insert so a set of offline-created scenarios can be
 * swapped for a new list as one unit.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.database.entities.Script
import java.io.IOException
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ScriptsDao : BaseDao<Script> {

    @Query("SELECT * FROM Script")
    abstract suspend fun allScripts(): List<Script>

    /**
     * Room emits null while no row matches the pair, and emits again after every write to Script;
     * if several rows match, only the first is emitted.
     */
    @Query("SELECT * FROM Script WHERE server_id == :serverId AND house_id_v5 == :houseIdV5")
    abstract fun getScriptFlow(serverId: String, houseIdV5: String): Flow<Script?>

    /**
     * Runs synchronously on the calling thread. A null scenarioServerId compares as SQL NULL and
     * matches no row, so nothing changes; setHidden and setFavorite behave the same way.
     */
    @Query("UPDATE Script SET favorite_position = :position WHERE server_id = :scenarioServerId")
    abstract fun updateFavoritePosition(scenarioServerId: String?, position: Int)

    @Query("UPDATE Script SET hidden = :isHidden WHERE server_id = :scenarioServerId")
    abstract fun setHidden(scenarioServerId: String?, isHidden: Boolean)

    @Query("UPDATE Script SET favorite = :isFavorite WHERE server_id = :scenarioServerId")
    abstract fun setFavorite(scenarioServerId: String?, isFavorite: Boolean)

    /**
     * Only name and icon are rewritten, and every other column keeps its stored value.
     */
    @Query("UPDATE Script SET name = :scenarioName, icon = :scenarioDV WHERE server_id = :scenarioServerId")
    abstract suspend fun update(scenarioServerId: String?, scenarioName: String, scenarioDV: Int)

    @Query("SELECT * FROM Script WHERE houseId = :houseId")
    abstract fun getAllFavoritesForHouseFlow(houseId: Int): Flow<List<Script>>

    @Query("SELECT * FROM Script WHERE houseId = :houseId")
    @Throws(IOException::class)
    abstract fun getAllFavoritesForHouse(houseId: Int): List<Script>

    /**
     * Возвращает полный список сценариев дома
     */
    @Query("SELECT * FROM Script WHERE house_id_v5 == :houseIdV5")
    abstract fun houseScriptsFlow(houseIdV5: String): Flow<List<Script>>

    /**
     * @deprecated временное решение для поддержки старого фунционала (создание сценариев оффлайн) - переработать после миграции цу
     */
    @Deprecated("временное решение для поддержки старого фунционала (создание сценариев оффлайн) - переработать после миграции цу")
    @Transaction
    open suspend fun replaceScenarios(oldScenarios: List<Script>, newScenarios: List<Script>) {
        // Runs inside the transaction opened by @Transaction, so if insert throws, this deletion
        // is rolled back as well.
        delete(oldScenarios)
        insert(newScenarios)
    }


    /**
     * Добавленные оффлайн сценарии
     */
    @Query("SELECT * FROM Script WHERE house_id_v5 == :houseIdV5 AND server_id is null")
    abstract suspend fun noAddedHouseScript(houseIdV5: String): List<Script>

    /**
     * Полный список сценариев дома
     */
    @Query("SELECT * FROM Script WHERE house_id_v5 == :houseIdV5")
    abstract suspend fun houseScripts(houseIdV5: String): List<Script>

    /**
     * Полный список сценариев дома
     * @deprecated временное решение для поддержки старого фунционала (создание сценариев оффлайн) - переработать после миграции цу
     */
    @Deprecated("временное решение для поддержки старого фунционала (создание сценариев оффлайн) - переработать после миграции цу")
    @Query("SELECT * FROM Script WHERE house_id_v5 == :houseIdV5 AND id is not null")
    abstract suspend fun houseScriptsForDeletion(houseIdV5: String): List<Script>

    /**
     * Matches the local id column rather than server_id and returns null when no row has that id.
     */
    @Query("SELECT * FROM Script WHERE id == :id")
    abstract suspend fun getScript(id: Int): Script?

    @Query("SELECT * FROM Script WHERE server_id == :serverId")
    abstract suspend fun getServerScript(serverId: String): Script?

    @Query("DELETE FROM Script WHERE server_id == :scriptId")
    abstract suspend fun deleteScriptByServerId(scriptId: String?)
}
