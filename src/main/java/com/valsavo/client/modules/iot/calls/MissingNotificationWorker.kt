/*
 * Posts a missed-call notification for one call session and then marks that session as notified.
 * The worker reads a required session id, an optional intercom id and an optional image reference
 * from its input data. It uses the stored session, or builds a missed one if none is stored, then
 * loads a preview bitmap and the intercom's home before posting.
 */
package com.valsavo.client.modules.iot.calls

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.client.Di
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.sip.SipSession
import com.valsavo.client.database.sip.SipSessionInteractor
import com.valsavo.client.utils.coroutines.loadBitmap
import org.koin.core.component.inject
import timber.log.Timber

class MissingNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    private val deviceDao: DeviceDao by Di.inject()
    private val sipSessionInteractor: SipSessionInteractor by Di.inject()

    override suspend fun doWork(): Result {
        // -1 is the default for an absent key, and takeIf turns it into null, so a stored id of -1
        // also counts as absent.
        val sessionId = inputData.getInt(SESSION_ID, -1).takeIf { it != -1 }
        val intercomId = inputData.getInt(INTERCOM_ID, -1).takeIf { it != -1 }
        if (sessionId == null) {
            Timber.tag("[IOTCall]").e("Session id or provider invalid")
            return Result.failure()
        }

        val image = inputData.getString(IMAGE)?.takeIf { it.isNotBlank() }

        val session = sipSessionInteractor.getSession(sessionId)
            ?: SipSession.createMissingSession(sessionId, System.currentTimeMillis())

        // Returning success here rather than failure stops WorkManager from treating a duplicate
        // or answered call as an error.
        if (session.isMissingNotified || session.isMissed.not()) {
            Timber.tag("[IOTCall]").d("$sessionId already notified")
            return Result.success()
        }

        // A missing preview image does not prevent the notification
        val bitmap = runCatching { loadBitmap(image) }.getOrNull()
        // With no intercom id, the lookup runs with -1.
        val home = deviceDao.getIntercomHome(intercomId ?: -1)
        NotificationRepository.showMissedNotification(bitmap, home)

        // This runs only after the notification has been posted.
        sipSessionInteractor.setMissingNotified(sessionId)
        Timber.tag("[IOTCall]").d("Notified missing session id $sessionId")
        return Result.success()
    }

    companion object {
        const val SESSION_ID = "session_id"
        const val INTERCOM_ID = "intercom_id"
        const val IMAGE = "image"
    }
}
