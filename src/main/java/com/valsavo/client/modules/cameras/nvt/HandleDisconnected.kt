/*
 * On disconnect, live view calls onVideoNotReady; otherwise a video error is posted.
 */
package com.valsavo.client.modules.cameras.nvt

internal fun VideoActivity.handleDisconnected() {
    if (isLive) {
        onVideoNotReady()
    } else {
        postVideoError()
    }
}
