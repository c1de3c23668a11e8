/*
 * Stores WifiScenarioModel rows in scripts, read per house, by local id or by server_id, and
 * cleared per house.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel

@Dao
abstract class ScriptsDao : BaseDao<WifiScenarioModel> {

    @Query("SELECT * FROM scripts WHERE houseId = :houseId")
    abstract fun houseScripts(houseId: Long): MutableList<WifiScenarioModel>

    /**
     * Returns the house's rows whose server_id is still NULL.
     */
    @Query("SELECT * FROM scripts WHERE houseId = :houseId AND server_id IS NULL")
    abstract fun noAddedHouseScript(houseId: Long): MutableList<WifiScenarioModel>

    @Query("DELETE FROM scripts WHERE houseId = :houseId")
    abstract fun delHouseScript(houseId: Long)

    /**
     * Matches the local id column; getServerScript looks up by server_id instead.
     */
    @Query("SELECT * FROM scripts WHERE id = :id")
    abstract fun getScript(id: Int) : WifiScenarioModel?

    @Query("SELECT * FROM scripts WHERE server_id = :serverId LIMIT 1")
    abstract fun getServerScript(serverId: Int) : WifiScenarioModel?

}
