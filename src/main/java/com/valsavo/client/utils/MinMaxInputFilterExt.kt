/*
 * Appends a range filter to the EditText and keeps the filters it already has.
 */
@file:JvmName("MinMaxInputFilterKt")

package com.valsavo.client.utils

import android.widget.EditText

fun EditText.addInputFilterMinMaxInt(minValue: Int, maxValue: Int) {
    filters += MinMaxInputFilter(minValue, maxValue)
}
