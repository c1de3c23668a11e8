/*
 * Video becoming available simply starts player rendering, for live and non-live alike.
 */
package com.valsavo.client.modules.cameras.nvt

internal fun VideoActivity.handleVideoAvailable() {
    playerRenderingStart()
}
