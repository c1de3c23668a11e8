/*
 * Response with a success flag and a firmware string, defaulting to false and empty.
 */
package com.valsavo.client.api.models

class FirmwareVersionResponse {
    var success = false
    val firmware = ""
}
