/*
 * Display callbacks for download progress and errors, and for pausing or resuming playback.
 */
package com.valsavo.client.modules.cameras.yoosee.records.remote

import com.valsavo.client.base.mvp.MvpView

interface PlayRemoteRecordView : MvpView {
    fun showError(mes: String)

    fun showDownloadProgress(progress: Int)
    fun hideDownloadProgress()

    fun pause()
    fun play()
}
