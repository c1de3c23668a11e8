/*
 * Runs a scheduled job that, when the user has auto-update on, checks off the main thread whether
 * devices need a firmware update. If they do, it starts FirmwareDownloadService with the download
 * action. It sends no extras, so the download service runs in all-devices, non-manual mode. Each
 * callback ends the job with jobFinished and no reschedule. The subscription is cleared in
 * onDestroy.
 */
package com.valsavo.client.services

import android.content.Intent
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.interactors.firmware.FirmwareInteractor
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class FirmwareJobService : JobService() {

    private val firmwareInteractor = FirmwareInteractor()
    private var firmwareDisposable: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        firmwareDisposable.clear()
    }

    override fun onStartJob(job: JobParameters): Boolean {
        // Returning false means no work is pending, so jobFinished must not be called.
        if (!UserSettingsHolder.isAutoUpdateEnabled) {
            return false
        }
        firmwareInteractor.areDevicesNeedUpdate()
                .subscribeOn(Schedulers.io())
                .subscribe({ interferUpdate ->
                    if (interferUpdate) {
                        "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD".let {
                            val downloadServiceIntent = Intent(this, FirmwareDownloadService::class.java)
                            downloadServiceIntent.action = it
                            // From API 26 a background start must use startForegroundService. The
                            // download service calls startForeground at the top of onStartCommand.
                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                startForegroundService(downloadServiceIntent)
                            } else {
                                startService(downloadServiceIntent)
                            }
                        }
                    }
                    jobFinished(job, false)
                }, {
                    AndroidUtils.log(it)
                    jobFinished(job, false)
                }).addTo(firmwareDisposable)
        // True keeps the job open until a callback calls jobFinished.
        return true
    }

    /**
     * True asks for a retry if the system stops the job before it finishes.
     */
    override fun onStopJob(job: JobParameters?): Boolean = true

}
