/*
 * Posts user feedback to the server's feedback API from a background job, tagged with this
 * device's hardware id. An unsuccessful HTTP response or any exception yields a failed result; the
 * exception is only logged.
 */
package com.valsavo.client.modules.app_settings.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.RetrofitService
import com.valsavo.client.repositories.HardwareRepository
import org.koin.core.component.get
import timber.log.Timber

class TelegramFeedbackSendWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Missing inputs are sent as empty strings rather than failing the job.
        val name = inputData.getString("name") ?: ""
        val text = inputData.getString("text") ?: ""
        val theme = inputData.getString("theme") ?: ""
        val email = inputData.getString("email") ?: ""
        val clientId = HardwareRepository.getHardwareId(ValsavoApplication.appContext)

        try {
            val resp =  Di.get<RetrofitService>().feedbackApi.sendFeedback(text, name, email, theme, clientId)
            // A non-2xx response falls through to the failure result.
            if (resp.isSuccessful) {
                return Result.success()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return Result.failure()
    }
}
