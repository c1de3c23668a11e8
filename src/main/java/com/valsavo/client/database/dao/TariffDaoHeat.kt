/*
 * Room access to StatisticTariffHeat rows looked up by houseIdV5, either once or as a Flow, plus
 * an insert that replaces on conflict.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.entities.StatisticTariffHeat
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TariffDaoHeat : BaseDao<StatisticTariffHeat> {

    //получить тарифы тепла по houseIdV5
    @Query("SELECT * FROM StatisticTariffHeat WHERE houseIdV5 = :houseIdV5")
    abstract suspend fun heatTariffsByHouseId(houseIdV5: String): StatisticTariffHeat?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertHeatTariffs(event: StatisticTariffHeat)

    /**
     * Emits null until a row exists for the house and emits again after every write to the table;
     * when several rows match, only the first is used.
     */
    @Query("SELECT * FROM StatisticTariffHeat WHERE houseIdV5 = :houseIdV5")
    abstract fun heatTariffByHouseIdAsFlow(houseIdV5: String): Flow<StatisticTariffHeat?>
}
