/*
 * Runs a scheduled job that checks, off the main thread, whether any devices are waiting for a
 * delayed firmware update. If some are, it logs an analytics event stamped with the current time
 * and starts FirmwareUploadService with the upload-all action. Returning true from onStartJob
 * keeps the job open until a callback calls jobFinished. The subscription sits in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.valsavo.client.services

import android.content.Intent
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.interactors.firmware.FirmwareInteractor
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class FirmwareDelayedJobService : JobService() {

    private val analyticsInteractor = AnalyticsInteractor()
    private val firmwareInteractor = FirmwareInteractor()
    private var firmwareDisposable: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        firmwareDisposable.clear()
    }

    override fun onStartJob(job: JobParameters): Boolean {
        firmwareInteractor.areDevicesNeedDelayedUpdate()
                .subscribeOn(Schedulers.io())
                .subscribe({ interferDelayedUpdate ->
                    if (interferDelayedUpdate) {
                        // The timestamp is taken when the check answers, not when the job began.
                        analyticsInteractor.startDelayedUpdatingEvent(System.currentTimeMillis())
                        "com.valsavo.client.ACTION_START_ALL_FIRMWARE_UPLOAD_SERVICE".let {
                            val downloadServiceIntent = Intent(applicationContext, FirmwareUploadService::class.java)
                            downloadServiceIntent.action = it
                            // From API 26 a service started from the background must go through
                            // startForegroundService.
                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(downloadServiceIntent)
                            } else {
                                startService(downloadServiceIntent)
                            }
                        }
                    }
                    // Both callbacks pass needsReschedule false, so a finished run, with or without
                    // devices to update, is never retried by the dispatcher.
                    jobFinished(job, false)
                }, {
                    AndroidUtils.log(it)
                    jobFinished(job, false)
                }).addTo(firmwareDisposable)
        // True tells the dispatcher the work continues asynchronously and ends only with the
        // jobFinished calls in the callbacks.
        return true
    }

    /**
     * Returning true asks the dispatcher to retry the job if it is stopped before jobFinished was
     * called.
     */
    override fun onStopJob(job: JobParameters?): Boolean = true


}
