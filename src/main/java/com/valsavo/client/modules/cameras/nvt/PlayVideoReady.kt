/*
 * Plays the URI from a VideoReady message in the RTSP view and hides the snapshot.
 */
package com.valsavo.client.modules.cameras.nvt

import android.net.Uri

import androidx.core.view.isVisible

import valsavo.tag.rtsp_server_relay.VideoReady

import timber.log.Timber

internal fun VideoActivity.playVideoReady(videoReady: VideoReady) {
    val uri = Uri.parse(videoReady.play_uri)
    Timber.tag("VideoActivity").w("onVideoReady playUri = $uri")

    // Both branches yield the same URI; only live mode also records it in liveUri.
    val localUri = if (isLive) {
        liveUri = uri
        uri
    } else {
        uri
    }

    Timber.tag("VideoActivity").w("onVideoReady playUri liveUri = $liveUri")
    binding.rtspView.playUri(localUri)
    binding.snapshot.isVisible = false

    Timber.tag("VideoActivity").d("Play url: $localUri")
}
