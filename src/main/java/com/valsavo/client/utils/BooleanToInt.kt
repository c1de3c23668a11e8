package com.valsavo.client.utils

/**
 * 1 for true, 0 for false.
 */
fun booleanToInt(value: Boolean): Int = value.toInt()
