/*
 * Holds one hour label, "00" by default, with mutable checked and available flags.
 */
package com.valsavo.client.modules.cameras.new_control.records.model

data class Hour(
    val hour: String = "00",
    var isChecked: Boolean = false,
    var isAvailable: Boolean = false
)
