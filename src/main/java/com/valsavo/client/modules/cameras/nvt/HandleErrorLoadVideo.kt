/*
 * Load failure: live view calls onVideoNotReady, non-live posts a video error.
 */
package com.valsavo.client.modules.cameras.nvt

internal fun VideoActivity.handleErrorLoadVideo() {
    if (isLive) {
        onVideoNotReady()
    } else {
        postVideoError()
    }
}
