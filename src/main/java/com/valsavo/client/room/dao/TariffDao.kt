/*
 * Offers whole-table operations on tariffs: read all, delete all, and a list save whose plain
 * @Insert aborts on duplicate keys.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.valsavo.client.model.entity.StatisticTariff

@Dao
abstract class TariffDao: BaseDao<StatisticTariff>{

    @Insert
    abstract fun saveAll(list: List<StatisticTariff>)

    @Query("SELECT * FROM tariffs")
    abstract fun allTariffs(): List<StatisticTariff>

    @Query("DELETE FROM tariffs")
    abstract fun deleteAll()

}
