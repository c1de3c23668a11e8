/*
 * Turns an activity's onClickSavedVideoListItem into a (VideoFile) -> Unit value that can be
 * passed where a function is expected.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.modules.cameras.yoosee.video.VideoFile

internal class VideoFileOpener(private val activity: BaseYooseeActivity)
    : (VideoFile) -> Unit {

    fun openVideoFile(videoFile: VideoFile) {
        activity.onClickSavedVideoListItem(videoFile)
    }

    /**
     * Calling the instance as a function lands here.
     */
    override fun invoke(videoFile: VideoFile) {
        openVideoFile(videoFile)
    }
}
