/*
 * Stores cold and hot water prices per house in Room, ordered by cold price and then by hot price.
 */
package com.valsavo.client.modules.statistics

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
@Entity(tableName = StatisticTariffWater.TABLE_NAME)
class StatisticTariffWater(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = COLUMN_HOUSE_ID_V5)
    var houseIdV5: String,
    @ColumnInfo(name = COLUMN_COLD_PRICE)
    var coldPrice: Double = 0.0,
    @ColumnInfo(name = COLUMN_HOT_PRICE)
    var hotPrice: Double = 0.0,
) : Comparable<StatisticTariffWater> {

    companion object {
        const val TABLE_NAME = "StatisticTariffWater"

        const val COLUMN_HOUSE_ID_V5 = "houseIdV5"
        const val COLUMN_HOT_PRICE = "hot_price"
        const val COLUMN_COLD_PRICE = "cold_price"
    }

    /**
     * Cold price decides first, and only equal cold prices fall back to hot price, so (2.0, 9.0)
     * sorts before (3.0, 1.0).
     */
    override fun compareTo(other: StatisticTariffWater): Int {
        return compareValuesBy(this, other, { it.coldPrice }, { it.hotPrice })
    }
}
