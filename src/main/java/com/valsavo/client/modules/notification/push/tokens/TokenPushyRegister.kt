/*
 * Runs as a WorkManager coroutine worker that tries a push-user registration step and turns its
 * outcome into a WorkManager result. Both doWork and the public registerPushyUserIfNeed call the
 * same private suspend function in the companion. That function switches to dispatcherIO and logs
 * the Huawei token status before returning its value.
 */
package com.valsavo.client.modules.notification.push.tokens

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.client.modules.push.HMSMessagingUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import timber.log.Timber

class TokenPushyRegister(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Timber.tag("[PUSH]").d("PushyTokenRegisterWorker doWork()")
        // A thrown exception and a null return are treated alike. runCatching turns the throw into
        // null, so either case asks WorkManager to retry, and only a non-null string gives
        // success.
        val result = if (runCatching { registerPushyUserIfNeedInternal() }.getOrNull() == null) {
            Timber.tag("[PUSH]").d("PushyTokenRegisterWorker Result.retry()")
            Result.retry()
        } else {
            Timber.tag("[PUSH]").d("PushyTokenRegisterWorker Result.success()")
            Result.success()
        }
        return result
    }

    companion object {
        private const val PUSHY_REGISTRATOR_WORK_NAME = "pushRegistratorWork"
        private const val PUSH_REGISTRATOR_RETRY_PERIOD_SEC = 15L * 60
        private suspend fun registerPushyUserIfNeedInternal(): String? {
            // The block's last expression is what the function returns, here null, and it is
            // computed on dispatcherIO.
            return withContext(dispatcherIO) {
                Timber.tag("[PUSH]").d("registerPushyUserIfNeedInternal")
                Timber.tag("[PUSH]").d("FirebaseEnabled - true; isHuaweiToken ${HMSMessagingUtils.isHuaweiToken()}")
                null
            }
        }

        suspend fun registerPushyUserIfNeed(): String? {
            Timber.tag("[PUSH]").d("registerPushyUserIfNeed")
            // Failures are logged as warnings and swallowed, so callers get null instead of an
            // exception.
            return runCatching { registerPushyUserIfNeedInternal() }
                .onFailure { Timber.tag("[PUSH]").w(it) }
                .getOrNull()
        }
    }
}
