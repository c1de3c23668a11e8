package com.valsavo.client.api.models.firmware

import androidx.annotation.Keep

/**
 * The current firmware version of one device type; success false means no version was given.
 */
@Keep
class FirmwareSingleVersionResponse {
    var success = false
    var firmware = ""
}
