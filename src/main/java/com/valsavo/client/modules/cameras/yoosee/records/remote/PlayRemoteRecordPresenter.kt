/*
 * Downloads a remote camera record by collecting the interactor's progress flow in the presenter
 * scope and mirroring it on the view. Each download call cancels any earlier job before starting a
 * new one. While the flow runs, playback is paused and a progress indicator is shown. When the
 * flow completes (normally, with an error or by cancellation), the indicator is hidden and
 * playback resumes. The in-progress flag is cleared on the value 101, on an upstream error, or by
 * stopDownload, but not by destroyPresenter.
 */
package com.valsavo.client.modules.cameras.yoosee.records.remote

import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.yoosee.interactor.RecordDownloadInteractor
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class PlayRemoteRecordPresenter : BasePresenter<PlayRemoteRecordView>() {

    private val recordDownloadInteractor: RecordDownloadInteractor by lazy {
        RecordDownloadInteractor()
    }
    private var downloadJob: Job? = null

    private var downloadInProgress: Boolean = false

    override fun destroyPresenter() {
        super.destroyPresenter()
        Timber.tag("[Yoosee]").d("PlayRemoteRecordPresenter destroyPresenter")
        downloadJob?.cancel()

    }

    fun download(videoFile: VideoFile, camEntity: YooseeCamEntity) {
        Timber.tag("[Yoosee]").d("PlayRemoteRecordPresenter download")

        // The flag is set before collection begins, so isDownloadInProgress returns true even
        // before the first progress value arrives.
        downloadInProgress = true
        // Cancelling the old job runs its onCompletion, which hides the indicator and calls play
        // before the new flow pauses again.
        downloadJob?.cancel()
        downloadJob =
            recordDownloadInteractor.download(videoFile, camEntity)
                .flowOn(getDispatcherIO())
                .onStart {
                    view?.showDownloadProgress(0)
                    view?.pause()
                }
                .onCompletion {
                    view?.hideDownloadProgress()
                    view?.play()
                }
                .catch { e ->
                    view?.showError(e.message ?: "")
                    // A null exception message is shown as an empty string.
                    downloadInProgress = false
                }
                .onEach {
                    // 101 marks a finished download
                    if (it == 101) {
                        Timber.tag("[Yoosee]").d("Success download mp4 file")
                        // 101 is not passed to showDownloadProgress; for example, values 0 to 100
                        // are displayed, and 101 only clears the flag.
                        downloadInProgress = false

                    } else {
                        Timber.tag("[Yoosee]").d("Download progress: $it")
                        view?.showDownloadProgress(it)
                    }
                }
                .flowOn(
                    Dispatchers.Main
                )
                .launchIn(presenterScope)
    }

    fun setDownloadSuccess() {
        recordDownloadInteractor.setDownloadSuccess()
    }

    fun stopDownload() {
        Timber.tag("[Yoosee]").d("PlayRemoteRecordPresenter stopDownload")
        downloadJob?.cancel()
        // Cancellation does not reach the catch block, so the flag is cleared here directly.
        downloadInProgress = false
    }

    fun isDownloadInProgress(): Boolean {
        return downloadInProgress
    }
}
