/*
 * Lists the kinds of time picker available to callers.
 */
package com.valsavo.client.ui.custom

enum class TimePickerType {
    WIFI_DEVICE_AUTO_OFF_MODE_TIME,
    DAY_TIME,
    FULL_TIME,
    HOURS_18
}
