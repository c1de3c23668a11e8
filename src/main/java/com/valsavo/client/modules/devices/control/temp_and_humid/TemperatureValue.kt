package com.valsavo.client.modules.devices.control.temp_and_humid

import android.content.Context

/**
 * The min/max temperature shown by TAHControlFragment. Readings come in °C and the app has no
 * other temperature scale, so the value is returned as it is; unit is the view model's "°".
 */
internal fun getTemperature(value: Float, unit: String, context: Context): Float = value
