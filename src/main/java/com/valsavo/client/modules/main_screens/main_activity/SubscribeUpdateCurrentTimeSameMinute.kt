/*
 * Treats two date-times as equal when only their minute-of-hour fields match, ignoring hour and
 * date.
 */
package com.valsavo.client.modules.main_screens.main_activity

import java.time.LocalDateTime

private object SubscribeUpdateCurrentTimeSameMinute : (LocalDateTime, LocalDateTime) -> Boolean {
    override fun invoke(first: LocalDateTime, second: LocalDateTime) = first.minute == second.minute
}
