/*
 * Room entity holding one heat price per house with a generated id, plus an ordering derived from
 * the price value's text.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavo.client.database.utils.SetTimeInteractor

@Keep
@Entity(tableName = StatisticTariffHeat.TABLE_NAME)
class StatisticTariffHeat(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = COLUMN_HOUSE_ID_V5)
    var houseIdV5: String,
    @ColumnInfo(name = COLUMN_PRICE)
    var price: Double = 0.0
) : Comparable<StatisticTariffHeat> {

    /**
     * Each price is turned into its decimal text (12.5 becomes "12.5") and passed to
     * getTimeFromString. The resulting pairs are compared on the first component, then on the
     * second if those are equal.
     */
    override fun compareTo(other: StatisticTariffHeat): Int {
        val interactor = SetTimeInteractor()
        val timeThis = interactor.getTimeFromString(this.price.toString())
        val timeOther = interactor.getTimeFromString(other.price.toString())
        return if (timeThis.first != timeOther.first) {
            timeThis.first.compareTo(timeOther.first)
        } else {
            timeThis.second.compareTo(timeOther.second)
        }
    }

    companion object {
        const val TABLE_NAME = "StatisticTariffHeat"

        const val COLUMN_PRICE = "price"
        const val COLUMN_HOUSE_ID_V5 = "houseIdV5"
    }
}
