/*
 * Callbacks the download presenter uses to show progress, report errors and pause or resume
 * playback.
 */
package com.valsavo.client.smart_camera.records.remote

import com.valsavo.client.base.IView

interface PlayRemoteRecordView : IView {

    fun showDownloadProgress(progress: Int)

    fun pause()

    fun play()

    fun hideDownloadProgress()

    fun showError()
}
