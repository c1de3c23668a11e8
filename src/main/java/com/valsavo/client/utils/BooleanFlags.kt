package com.valsavo.client.utils

/**
 * Boolean flags as the 1/0 integers that devices, SDK calls and screens take.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0

fun Boolean.booleanToInt(): Int = toInt()

fun Boolean.toIntFlag(): Int = toInt()

fun Boolean.toDeviceFlag(): Int = toInt()

fun Boolean.toFlag(): Int = toInt()

fun Boolean.toMasterDeviceType(): Int = toInt()

fun Boolean.toSensorMode(): Int = toInt()
