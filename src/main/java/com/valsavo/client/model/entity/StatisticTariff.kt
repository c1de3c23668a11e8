/*
 * Describes a tariff period by its start time and price, with a database id and the column names
 * for it. Tariffs sort by start time, which SetTimeInteractor parses. The end and title values are
 * filled in separately from start.
 */
package com.valsavo.client.model.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.valsavo.client.interactors.SetTimeInteractor

@JsonIgnoreProperties(ignoreUnknown = true)
class StatisticTariff(start: String, price: Double) : Comparable<StatisticTariff> {

    fun copy(): StatisticTariff {
        // The copy keeps start, price and end but resets id to 0 and title to empty.
        return StatisticTariff(StringBuilder(this.start).toString(), this.price).also { it.end = this.end }
    }

    var id: Long = 0
    var start: String = start
    var price: Double = price
    @Transient var title: String = ""
    @Transient var end: String = ""

    override fun compareTo(other: StatisticTariff): Int {
        // A new interactor is made on every comparison, so sorting a list creates one per compare.
        val interact = SetTimeInteractor()
        val timeFirst = interact.getTimeFromString(this.start)
        val timeSecond = interact.getTimeFromString(other.start)

        // Orders by the first part of the parsed start pair, then by the second part on a tie.
        if (timeFirst.first != timeSecond.first)
            return timeFirst.first.compareTo(timeSecond.first)

        return timeFirst.second.compareTo(timeSecond.second)
    }

    companion object {
        const val DEFAULT_START_PERIOD = "00:00"
        const val DEFAULT_PRICE = 0.0

        const val COLUMN_START = "start"
        const val COLUMN_PRICE = "price"
        const val COLUMN_ID  = "id"
        const val TABLE_NAME = "StatisticTariff"
    }
}
