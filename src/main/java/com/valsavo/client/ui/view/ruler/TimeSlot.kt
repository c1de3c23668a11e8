package com.valsavo.client.ui.view.ruler

/**
 * A stretch of a day's recording on the time ruler: dayStartMillis is the day's midnight,
 * startMillis and endMillis bound the stretch, type 0 is plain video and other types are alarms.
 */
data class TimeSlot(
    val dayStartMillis: Long,
    val startMillis: Long,
    val endMillis: Long,
    val type: Int
)
