package com.valsavo.client.api.models.firmware

import androidx.annotation.Keep

/**
 * One entry of the firmware list: a device type and its current firmware version.
 */
@Keep
data class FirmwareVersionsResponse(
    val type: String = "",
    val version: String = ""
)
