/*
 * Downloads a recording from a contact's camera and keeps the player view in step with the
 * download. download runs the interactor's stream on an IO thread and delivers each progress value
 * to the view on the main thread. Playback pauses when the subscription starts, and it resumes
 * with the progress hidden once the stream completes, fails or is disposed. destroyPresenter
 * disposes the latest subscription.
 */
package com.valsavo.client.smart_camera.records.remote

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.interactor.RecordDownloadInteractor
import com.valsavo.client.smart_camera.video.VideoFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Presenter for video viewing and downloading
 */
class PlayRemoteRecordPresenter(
        private val contact: Contact
) : BasePresenter<PlayRemoteRecordView>() {

    /**
     * Built from the contact's id and password, so this presenter downloads only for this
     * contact's camera.
     */
    private val recordDownloadInteractor: RecordDownloadInteractor = RecordDownloadInteractor(
            contact.contactId, contact.contactPassword)

    private var downloadDisposable: Disposable? = null

    /**
     * Set true when download starts and cleared on completion or error; only this presenter can
     * change it.
     */
    var isDownloadInProgress: Boolean = false
        private set

    fun download(videoFile: VideoFile) {
        isDownloadInProgress = true

        downloadDisposable = recordDownloadInteractor.download(videoFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showDownloadProgress(0)
                    view?.pause()
                }
                .doFinally {
                    view?.hideDownloadProgress()
                    view?.play()
                }
                .subscribe(
                        { progress ->
                            Timber.d("Download progress: $progress")
                            view?.showDownloadProgress(progress)
                        },
                        {
                            view?.showError()
                            isDownloadInProgress = false
                        },
                        {
                            Timber.d("Success download mp4 file")
                            isDownloadInProgress = false
                        }
                )
    }

    override fun destroyPresenter() {
        super.destroyPresenter()

        downloadDisposable?.dispose()
    }
}
