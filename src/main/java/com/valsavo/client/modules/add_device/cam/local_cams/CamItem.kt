/*
 * Pairs a natural ID with an IP address; equality compares both strings.
 */
package com.valsavo.client.modules.add_device.cam.local_cams

data class CamItem(
    val naturalId: String,
    val ipAddress: String,
)
