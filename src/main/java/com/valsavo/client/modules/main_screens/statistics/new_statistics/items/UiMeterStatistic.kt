/*
 * Chart data for one meter: values with labels, total consumption, kind and optional tariff.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics.items

data class UiMeterStatistic(
    val values: List<Float>,
    val labels: List<String>,
    val consumption: Float,
    val kind: String,
    val tariff: String? = null
)
