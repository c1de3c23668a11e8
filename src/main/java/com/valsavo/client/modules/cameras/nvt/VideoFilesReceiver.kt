/*
 * Broadcast receiver for list-video-files responses: it stops the pull-to-refresh spinner, turns
 * each file info into a VideoFile, shows the list in the file adapter and makes the last file
 * current; other actions are ignored.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.content.IntentCompat

import com.valsavo.client.modules.cameras.yoosee.video.VideoFile

import valsavo.tag.homebuilder.ListVideoFilesResponse

class VideoFilesReceiver(private val activity: VideoActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE" -> {
                activity.binding.swipyRefreshLayout.isRefreshing = false
                // The spinner is cleared first, so a response without the extra still ends the
                // refresh before the early return.
                val listVideoFilesResponse: ListVideoFilesResponse =
                    IntentCompat.getParcelableExtra(
                        intent,
                        "com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE",
                        ListVideoFilesResponse::class.java
                    ) ?: return

                val files = ArrayList<VideoFile>()

                listVideoFilesResponse.files.forEach { videoFileInfo ->
                    files.add(VideoFile.create(videoFileInfo))
                }

                activity.fileAdapter.submitList(files)
                // An empty file list leaves currentFile null.
                activity.currentFile = files.lastOrNull()
            }
        }
    }
}
