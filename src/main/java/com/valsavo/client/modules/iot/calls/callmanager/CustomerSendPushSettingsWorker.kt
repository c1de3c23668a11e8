/*
 * Runs as a WorkManager job that, for the send-token work type, sends the customer device settings
 * through the injected interactor. The type comes from the input data and defaults to
 * WORK_SEND_TOKEN. An unauthorized API fails the job for good. A failed or null update asks
 * WorkManager to retry.
 */
package com.valsavo.client.modules.iot.calls.callmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.client.Di
import org.koin.core.component.inject
import timber.log.Timber

class CustomerSendPushSettingsWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

  private val interactor : CustomerDeviceInteractor by Di.inject()

  override suspend fun doWork(): Result {
    Timber.tag("[PUSH]").d("CustomerSendPushSettingsWorker doWork()")

    val workKey = inputData.getInt(WORK_TYPE_KEY, WORK_SEND_TOKEN)

    when(workKey) {
      WORK_SEND_TOKEN -> {
        // Without authorization, a retry would not help, so the job fails instead.
        if (!IOTApi.isAuthorized()) return Result.failure()

        Timber.tag("[PUSH]").d("CustomerSendPushSettingsWorker WORK_SEND_TOKEN ")

        // runCatching turns any exception into null, so a thrown error and a null result both lead
        // to a retry.
        val res = runCatching { interactor.iotUpdateCustomerDevice() }.getOrNull()

        Timber.tag("[PUSH]").d("CustomerSendPushSettingsWorker WORK_SEND_TOKEN - $res")
        if (res == null) {
          return Result.retry()
        } else {
          return Result.success()
        }
      }
    }

    // Any work type other than WORK_SEND_TOKEN ends here as a failure.
    return Result.failure()
  }

  companion object {
    const val WORK_SEND_TOKEN = 1

    const val WORK_TYPE_KEY = "workTypeKey"
  }
}
