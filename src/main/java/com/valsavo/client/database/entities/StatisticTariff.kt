/*
 * Stores, in a Room table, a price that starts at a given time text for a house, and sorts tariffs
 * by that start time. The id column is generated by Room on insert. title and end are kept only in
 * memory, because Room ignores them and they are marked transient.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valsavo.client.database.utils.SetTimeInteractor

@Keep
@Entity(tableName = StatisticTariff.TABLE_NAME)
class StatisticTariff(
    @ColumnInfo(name = COLUMN_START)
    var start: String = DEFAULT_START_PERIOD,
    @ColumnInfo(name = COLUMN_PRICE)
    var price: Double = DEFAULT_PRICE,
    @ColumnInfo(name = COLUMN_HOUSE_ID_V5)
    var houseIdV5: String? = ""
) : Comparable<StatisticTariff> {
    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @Ignore
    @Transient
    var title: String = ""

    @Ignore
    @Transient
    var end: String = ""

    fun copy(
        start: String = this.start,
        price: Double = this.price,
        houseIdV5: String? = this.houseIdV5) : StatisticTariff {
        // The new object gets a fresh id of 0 and an empty title; only end is carried over from
        // this one.
        return StatisticTariff(StringBuilder(start).toString(), price, houseIdV5).also { mutable ->
            mutable.end = end
        }
    }

    /**
     * Parses both start strings with getTimeFromString and compares the first components of the
     * pairs, using the second components only on a tie.
     */
    override fun compareTo(other: StatisticTariff): Int {
        val interactor = SetTimeInteractor()
        val timeThis = interactor.getTimeFromString(this.start)
        val timeOther = interactor.getTimeFromString(other.start)
        return if (timeThis.first != timeOther.first) {
            timeThis.first.compareTo(timeOther.first)
        } else {
            timeThis.second.compareTo(timeOther.second)
        }
    }

    companion object {
        const val TABLE_NAME = "StatisticTariff"
        const val COLUMN_ID = "id"
        const val COLUMN_START = "start"
        const val COLUMN_PRICE = "price"
        const val COLUMN_HOUSE_ID_V5 = "houseIdV5"
        const val DEFAULT_PRICE = 0.0
        const val DEFAULT_START_PERIOD = "00:00"
    }
}
