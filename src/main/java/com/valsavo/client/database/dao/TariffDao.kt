/*
 * Reads and writes StatisticTariff rows through Room: whole-table reads as a list or a Flow, a
 * per-house query by houseIdV5, bulk saves that replace on conflict, and a full clear.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valsavo.client.database.entities.StatisticTariff
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TariffDao : BaseDao<StatisticTariff> {

    @Query("SELECT * FROM StatisticTariff")
    abstract suspend fun allTariffs(): List<StatisticTariff>

    @Query("SELECT * FROM StatisticTariff")
    abstract fun allTariffsAsFlow(): Flow<List<StatisticTariff>>

    //получить тарифы электричества по houseIdV5
    @Query("SELECT * FROM StatisticTariff WHERE houseIdV5 = :houseIdV5")
    abstract suspend fun electricityTariffsByHouseId(houseIdV5: String): List<StatisticTariff>

    /**
     * REPLACE removes any existing row that clashes on a key and then inserts the new one. The
     * array holds the new row IDs in list order, and saveAllByHouseId behaves the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAll(list: List<StatisticTariff>): LongArray?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveAllByHouseId(list: List<StatisticTariff>): LongArray?

    @Query("DELETE FROM StatisticTariff")
    abstract suspend fun deleteAll(): Int?
}
