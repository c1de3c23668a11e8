/*
 * Room entity holding cold and hot water prices for a house, with a generated id. houseIdV5 has no
 * default and must be passed when constructing.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = StatisticTariffWater.TABLE_NAME)
class StatisticTariffWater(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = COLUMN_HOUSE_ID_V5)
    var houseIdV5: String,
    @ColumnInfo(name = COLUMN_COLD_PRICE)
    var coldPrice: Double = 0.0,
    @ColumnInfo(name = COLUMN_HOT_PRICE)
    var hotPrice: Double = 0.0
) : Comparable<StatisticTariffWater> {

    /**
     * Orders by coldPrice, then by hotPrice.
     */
    override fun compareTo(other: StatisticTariffWater): Int {
        // (1.0, 5.0) against (1.0, 3.0) ties on coldPrice, so hotPrice decides and the result is
        // positive.
        return compareValuesBy(this, other, { it.coldPrice }, { it.hotPrice })
    }

    companion object {
        const val TABLE_NAME = "StatisticTariffWater"

        /**
         * These column names are snake_case, unlike the Kotlin property names they map.
         */
        const val COLUMN_COLD_PRICE = "cold_price"
        const val COLUMN_HOT_PRICE = "hot_price"
        const val COLUMN_HOUSE_ID_V5 = "houseIdV5"
    }
}
