/*
 * Holds one widget's saved settings: intercom, house, widget id and drawable.
 */
package com.valsavo.client.modules.widget.base

data class IntercomWidgetPreference(
    val intercomId: Int,
    val intercomName: String,
    val houseIdV5: String?,
    val appWidgetId: Int,
    val drawableRes: Int
)
