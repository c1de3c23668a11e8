package com.valsavo.client.modules.statistics

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.valsavo.client.database.utils.SetTimeInteractor

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
@Entity(tableName = StatisticTariffHeat.TABLE_NAME)
class StatisticTariffHeat(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = COLUMN_HOUSE_ID_V5)
    var houseIdV5: String,
    @ColumnInfo(name = COLUMN_PRICE)
    var price: Double = 0.0,
) : Comparable<StatisticTariffHeat> {

    companion object {
        const val TABLE_NAME = "StatisticTariffHeat"

        const val COLUMN_HOUSE_ID_V5 = "houseIdV5"
        const val COLUMN_PRICE = "price"
    }

    /**
     * Passes each price's string form, such as "4.5" for 4.5, to getTimeFromString, then compares
     * the first parts of the two pairs and, on a tie, the second parts.
     */
    override fun compareTo(other: StatisticTariffHeat): Int {
        val setTimeInteractor = SetTimeInteractor()
        val timeCurrent: Pair<Int, Int> = setTimeInteractor.getTimeFromString(price.toString())
        val timeOther: Pair<Int, Int> = setTimeInteractor.getTimeFromString(other.price.toString())

        return if (timeCurrent.first != timeOther.first) {
            timeCurrent.first.compareTo(timeOther.first)
        } else {
            timeCurrent.second.compareTo(timeOther.second)
        }
    }
}
