/*
 * Reads and upserts a house's water tariff row, keyed by houseIdV5.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.modules.statistics.StatisticTariffWater

@Dao
abstract class TariffDaoWater: BaseDao<StatisticTariffWater> {

    /**
     * Null when the house has no water tariff row; if several rows match, Room returns only the
     * first.
     */
    @Query("SELECT * FROM StatisticTariffWater WHERE houseIdV5 = :houseIdV5")
    abstract suspend fun waterTariffByHouseId(houseIdV5: String): StatisticTariffWater?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWaterTariffs(event: StatisticTariffWater)
}
