/*
 * Schedule window as from and to hour-minute pairs, with no range checks.
 */
package com.valsavo.client.modules.cameras.settings.ui.record.state

data class ScheduleTime(
    val fromHour: Int,
    val fromMinute: Int,
    val toHour: Int,
    val toMinute: Int,
)
