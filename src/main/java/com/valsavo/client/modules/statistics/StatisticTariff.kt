/*
 * Holds a price that starts at a time of day for one house, stored in Room with start, price and
 * houseIdV5 columns, while title and end live only in memory. Instances sort by their start time
 * through compareTo.
 */
package com.valsavo.client.modules.statistics

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.valsavo.client.database.utils.SetTimeInteractor
import kotlin.jvm.Transient

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
@Entity(tableName = StatisticTariff.TABLE_NAME)
class StatisticTariff constructor(
    @ColumnInfo(name = COLUMN_START)
    var start: String = DEFAULT_START_PERIOD,
    @ColumnInfo(name = COLUMN_PRICE)
    var price: Double = DEFAULT_PRICE,
    @ColumnInfo(name = COLUMN_HOUSE_ID_V5)
    var houseIdV5: String? = "",
) : Comparable<StatisticTariff> {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = COLUMN_ID)
    var id: Long = 0L

    @Ignore
    @Transient
    var title: String = ""

    @Ignore
    @Transient
    var end: String = ""

    /**
     * The copy gets id 0, so Room inserts it as a new row; end is carried over, title is not.
     */
    fun copy(start: String, price: Double, houseIdV5: String?): StatisticTariff {
        return StatisticTariff("" + start, price, houseIdV5).apply {
            this.end = this@StatisticTariff.end
        }
    }

    companion object {
        const val TABLE_NAME = "StatisticTariff"
        const val COLUMN_ID = "id"
        const val COLUMN_START = "start"
        const val COLUMN_PRICE = "price"
        const val COLUMN_HOUSE_ID_V5 = "houseIdV5"

        const val DEFAULT_START_PERIOD = "00:00"
        const val DEFAULT_PRICE = 0.0
    }

    /**
     * Compares the first part of the pair that getTimeFromString returns for each start, then the
     * second part on a tie; each call creates a new SetTimeInteractor.
     */
    override fun compareTo(other: StatisticTariff): Int {
        val setTimeInteractor = SetTimeInteractor()
        val timeCurrent: Pair<Int, Int> = setTimeInteractor.getTimeFromString(start)
        val timeOther: Pair<Int, Int> = setTimeInteractor.getTimeFromString(other.start)

        return if (timeCurrent.first != timeOther.first) {
            timeCurrent.first.compareTo(timeOther.first)
        } else {
            timeCurrent.second.compareTo(timeOther.second)
        }
    }
}
