/*
 * True when both times share the second-of-minute field; minutes and hours are ignored.
 */
package com.valsavo.client.modules.authorization.auth

import java.time.LocalDateTime

internal object SameSecond : (LocalDateTime, LocalDateTime) -> Boolean {
    override fun invoke(d1: LocalDateTime, d2: LocalDateTime) = d1.second == d2.second
}
