/*
 * Room access to StatisticTariffWater rows looked up by houseIdV5, read once or observed as a
 * Flow, plus an insert that replaces on conflict.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.entities.StatisticTariffWater
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TariffDaoWater : BaseDao<StatisticTariffWater> {

    /**
     * Returns null when no row has this houseIdV5; when more than one row matches, Room returns
     * only the first.
     */
    @Query("SELECT * FROM StatisticTariffWater WHERE houseIdV5 = :houseIdV5")
    abstract suspend fun waterTariffByHouseId(houseIdV5: String): StatisticTariffWater?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWaterTariffs(event: StatisticTariffWater)

    @Query("SELECT * FROM StatisticTariffWater WHERE houseIdV5 = :houseIdV5")
    abstract fun waterTariffByHouseIdAsFlow(houseIdV5: String): Flow<StatisticTariffWater?>
}
