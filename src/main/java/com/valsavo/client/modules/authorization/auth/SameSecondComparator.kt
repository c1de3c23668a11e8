package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime

// Treats two times as equal when their seconds field matches.
internal object SameSecondComparator : (LocalDateTime, LocalDateTime) -> Boolean {
    /**
     * Only the seconds field counts, so 10:00:05 and 10:01:05 are equal.
     */
    override fun invoke(
        previous: LocalDateTime,
        current: LocalDateTime
    ): Boolean = previous.second == current.second
}
