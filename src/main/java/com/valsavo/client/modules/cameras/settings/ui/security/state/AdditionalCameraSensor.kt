/*
 * Describes an extra sensor on a camera by group and item; its name and icon can change and have
 * defaults.
 */
package com.valsavo.client.modules.cameras.settings.ui.security.state

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.PIR_SENSOR
import com.valsavo.client.strings.R

data class AdditionalCameraSensor(
    val cameraId: String?,
    val group: Int,
    val item: Int,
    var name: String = "${ValsavoApplication.context.getString(R.string.sensor)} $item",
    var icon: DeviceView? = DeviceView.fromString(
        PIR_SENSOR.strPresent
    )
)
