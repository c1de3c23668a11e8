/*
 * Statistics list item holding one kind's consumption; cost may be null.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics.items

data class UiConsumption(
    val kind: String,
    val consumption: Float,
    val cost: Float?
) : UIListStatisticItem
