/*
 * Sends one feedback message through FeedbackApi, using the name, text, theme and email from the
 * work input plus the device hardware ID. The worker succeeds only when the API response is
 * successful. A thrown exception or an unsuccessful response both end as failure, so WorkManager
 * does not retry.
 */
package com.valsavo.client.modules.settings.app.feedback

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.client.Di
import com.valsavo.client.api.apis.FeedbackApi
import com.valsavo.client.uid.HardwareRepository
import org.koin.core.component.inject
import timber.log.Timber

class TelegramFeedbackSendWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    private val hardwareRepository: HardwareRepository by Di.inject()
    private val feedbackApi: FeedbackApi by Di.inject()

    override suspend fun doWork(): Result {
        // Missing input keys become empty strings rather than null, so the request always carries
        // all four fields.
        val name = inputData.getString("name").orEmpty()
        val text = inputData.getString("text").orEmpty()
        val theme = inputData.getString("theme").orEmpty()
        val email = inputData.getString("email").orEmpty()
        val hardwareId = hardwareRepository.getHardwareId()

        try {
            val response = feedbackApi.sendFeedback(text, name, email, theme, hardwareId)
            if (response.isSuccessful) {
                return Result.success()
            }
        } catch (error: Exception) {
            Timber.w(error)
        }

        // This is reached after an exception and after an unsuccessful response. Failure, unlike
        // retry, stops WorkManager from rerunning this work.
        return Result.failure()
    }
}
