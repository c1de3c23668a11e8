/*
 * Hides the RTSP stream error by passing false to showErrorLoadingRtspStream.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

internal fun IntercomWatchActivity.hideRtspStreamError() {
    showErrorLoadingRtspStream(false)
}
