/*
 * Callback receiving either a found camera's naturaId and IP, or a not-found result with an error
 * flag.
 */
package com.valsavo.client.modules.add_device.cam.yoosee.smart

import java.net.InetAddress

interface YooseeSmartConfigSearchResult {
    fun onCamFound(naturaId: String, ip: InetAddress)

    fun onCamNotFound(error: Boolean)
}
