package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.modules.statistics.StatisticTariffHeat

@Dao
abstract class TariffDaoHeat: BaseDao<StatisticTariffHeat> {

    /**
     * Heat tariffs are keyed by the string houseIdV5, not an integer houseId. Returns null when the
     * house has no heat tariff row.
     */
    @Query("SELECT * FROM StatisticTariffHeat WHERE houseIdV5 = :houseIdV5")
    abstract suspend fun heatTariffsByHouseId(houseIdV5: String): StatisticTariffHeat?

    /**
     * REPLACE overwrites an existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertHeatTariffs(event: StatisticTariffHeat)
}
