/*
 * Period kinds the interactor steps by; OWN gets null instead.
 */
package com.valsavo.client.modules.iot.statistic.period

enum class DatePeriodType {
    WEEK, MONTH, QUARTER, YEAR, OWN
}
