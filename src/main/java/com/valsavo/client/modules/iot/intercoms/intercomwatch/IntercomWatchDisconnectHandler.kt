/*
 * Shows the RTSP stream loading error, passing true to the activity's handler.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

fun IntercomWatchActivity.showError() = this.showErrorLoadingRtspStream(true)
