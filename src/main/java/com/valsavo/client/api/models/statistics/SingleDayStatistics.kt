/*
 * Holds one day's statistics as a day label and a 48-slot array of values.
 */
package com.valsavo.client.api.models.statistics

class SingleDayStatistics {
    var day: String = ""
    var values: DoubleArray = DoubleArray(SIZE_VALUES_DATA_PER_DAY)

    companion object {
        const val SIZE_VALUES_DATA_PER_DAY = 48
    }

}
