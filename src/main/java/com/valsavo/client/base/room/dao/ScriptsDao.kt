/*
 * Room access for WifiScenarioModel rows, read by local id, by serverId or by serverHouseId. A
 * null serverId splits a house's rows into two groups: delHouseScript deletes the rows that have a
 * serverId, which leaves exactly the rows that noAddedHouseScript returns.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ScriptsDao : BaseDao<WifiScenarioModel> {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM WifiScenarioModel WHERE id == :id")
    abstract suspend fun getScript(id: Int): WifiScenarioModel?

    @Query("SELECT * FROM WifiScenarioModel WHERE serverId == :serverId")
    abstract suspend fun getServerScript(serverId: Int): WifiScenarioModel?

    @Query("SELECT * FROM WifiScenarioModel WHERE serverHouseId == :houseId")
    abstract suspend fun houseScripts(houseId: Long): List<WifiScenarioModel>

    @Query("SELECT * FROM WifiScenarioModel WHERE serverHouseId == :houseId")
    abstract fun houseScriptsFlow(houseId: Long): Flow<List<WifiScenarioModel>>

    @Query("""
        DELETE FROM WifiScenarioModel
         WHERE serverHouseId == :houseId
          AND serverId is not null
        """)
    abstract suspend fun delHouseScript(houseId: Long)

    @Query("""
SELECT * FROM WifiScenarioModel
WHERE serverHouseId == :houseId
AND serverId is null
""")
    abstract suspend fun noAddedHouseScript(houseId: Long): List<WifiScenarioModel>

    /**
     * serverId is compared with ==, so passing null matches no row and deletes nothing.
     */
    @Query("DELETE FROM WifiScenarioModel WHERE serverId == :scriptId")
    abstract suspend fun deleteScriptByServerId(scriptId: String?)
}
