package com.valsavo.client.modules.cameras.fenrofen.call.callmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.client.Di
import com.valsavo.client.database.sip.SipSession
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.utils.coroutines.loadBitmap
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Shows the missed doorbell call notification once per session; the input data is put by
 * NotificationFenrofenCallback.onMissed.
 */
class MissingFenrofenNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    private val sipSessionInteractor: SipSessionInteractor by Di.inject()

    override suspend fun doWork(): Result {
        val sessionId = inputData.getInt(SESSION_ID, -1).takeIf { it != -1 }
        if (sessionId == null) {
            Timber.tag("[FenrofenCall]").e("Session id invalid")
            return Result.failure()
        }

        val session = sipSessionInteractor.getSession(sessionId)
            ?: SipSession.createMissingSession(sessionId, System.currentTimeMillis())

        if (session.isMissingNotified || session.isMissed.not()) {
            Timber.tag("[FenrofenCall]").d("$sessionId already notified")
            return Result.success()
        }

        val image = inputData.getString(IMAGE)?.takeIf { it.isNotBlank() }
        val bitmap = runCatching { loadBitmap(image) }.getOrNull()
        NotificationFenrofenRepository.showMissedNotification(
            bitmap,
            inputData.getString(HOUSE_NAME),
            inputData.getString(HOUSE_ID),
            inputData.getString(DEVICE_NAME),
        )

        sipSessionInteractor.setMissingNotified(sessionId)
        Timber.tag("[FenrofenCall]").d("Notified missing session id $sessionId")
        return Result.success()
    }

    companion object {
        const val SESSION_ID = "session_id"
        const val IMAGE = "image"
        const val HOUSE_ID = "house_id"
        const val HOUSE_NAME = "house_name"
        const val DEVICE_NAME = "device_name"
    }
}
