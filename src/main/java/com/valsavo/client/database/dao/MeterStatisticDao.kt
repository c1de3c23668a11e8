/*
 * Room DAO reading MeterStatistic rows by house, meter, and date range, with writes inherited from
 * BaseDao.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.entities.MeterStatistic

@Dao
abstract class MeterStatisticDao : BaseDao<MeterStatistic> {

    /**
     * The from and to strings must exactly equal the stored fromDate and toDate, as this is text
     * equality, not a range query.
     */
    @Query("SELECT * FROM MeterStatistic WHERE houseId = :houseId AND meterId = :meterIdV5 AND fromDate = :from AND toDate = :to")
    abstract suspend fun getStatistic(houseId: Int, meterIdV5: String, from: String, to: String): List<MeterStatistic>
}
