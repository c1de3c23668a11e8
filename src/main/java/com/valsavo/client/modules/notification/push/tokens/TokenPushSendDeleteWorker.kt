/*
 * A WorkManager coroutine worker that registers or unregisters this device's push token with the
 * backend, picked by an integer in its input data. Sending reads the token and language from
 * TokenPushRepository and first tries to delete a previously sent, different token. It then posts
 * the new token and stores the server's id, language and token as state 3. Deleting uses the
 * stored server push id and resets the repository to state 5 with empty strings. Failures surface
 * as exceptions, which doWork turns into Result.retry so WorkManager reschedules the work.
 */
package com.valsavo.client.modules.notification.push.tokens

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valsavo.client.Di
import com.valsavo.client.api.apis.PushApi
import com.valsavo.client.model.entity.PushToken
import com.valsavo.client.api.models.PushTokenRequest
import com.valsavo.client.modules.push.HMSMessagingUtils
import com.valsavo.client.uid.HardwareRepository
import org.koin.core.component.inject
import timber.log.Timber

class TokenPushSendDeleteWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {

        const val WORK_SEND_TOKEN = 1
        const val WORK_DELETE_TOKEN = 2
        const val WORK_TYPE_KEY = "workTypeKey"

        private const val PUSH_TYPE_ANDROID = "android"
        private const val PUSH_TYPE_LAUNCHER = "tablet"
        private const val PUSH_TYPE_INTERCOM = "tablet_intercom"

        private const val PUSH_SERVICE_PUSHY = "pushy"
        private const val PUSH_SERVICE_FCM = "fcm"
        private const val PUSH_SERVICE_HMS = "hms"

        /**
         * Resets the repository to state 5 with an empty id, language and token. It runs only
         * after the server confirms a delete, or when there is no server id to delete.
         */
        private fun clearToken() {
            TokenPushRepository.setState(5, "", "", "")
            Timber.tag("[PUSH]").d("TokenPushRepository token deleted!")
        }

        /**
         * Lives in the companion so it can be called without a worker instance. An empty server id
         * means nothing was registered remotely, so only local state is cleared. A failed response
         * throws before clearToken, so the stored id survives for a later retry.
         */
        suspend fun deleteToken() {
            val serverPushId = TokenPushRepository.getServerPushIdPublic()
            Timber.tag("[PUSH]").d("TokenPushRepository deleteToken $serverPushId")
            if (serverPushId.isEmpty()) {
                clearToken()
                return
            }

            val response = Di.inject<PushApi>().value.deleteToken(serverPushId)
            if (response.isSuccessful) {
                Timber.tag("[PUSH]")
                    .d("TokenPushRepository deleteToken $serverPushId isSuccessful")
                clearToken()
            } else {
                Timber.tag("[PUSH]")
                    .d("TokenPushRepository deleteToken $serverPushId !response.isSuccessful ${response.code()}")
                throw IllegalStateException("Delete fb token fail ${response.code()}")
            }
        }

    }


    private fun getHardwareRepository(): HardwareRepository = hardwareRepository.value
    private val hardwareRepository = Di.inject<HardwareRepository>()

    private fun getPushApi(): PushApi = pushApi.value
    private val pushApi = Di.inject<PushApi>()

    override suspend fun doWork(): Result {
        Timber.tag("[PUSH]").d("TokenPushSendDeleteWorker doWork()")
        // A missing key defaults to sending. Any value other than the two constants ends in
        // Result.failure, which is not retried.
        val workType = inputData.getInt(WORK_TYPE_KEY, WORK_SEND_TOKEN)

        when (workType) {
            WORK_SEND_TOKEN -> {
                Timber.tag("[PUSH]").d("TokenPushSendDeleteWorker WORK_SEND_TOKEN ")
                // sendToken returns Unit, so token is Unit on success and null only when
                // runCatching caught an exception. That null result leads to a retry.
                val token: Any? = runCatching { sendToken() }.getOrNull()
                Timber.tag("[PUSH]")
                    .d("TokenPushSendDeleteWorker WORK_SEND_TOKEN token - " + token?.toString())
                return if (token != null) Result.success() else Result.retry()
            }
            WORK_DELETE_TOKEN -> {
                Timber.tag("[PUSH]").d("TokenPushSendDeleteWorker WORK_DELETE_TOKEN ")
                // Any exception from deleteToken, including the one thrown for an unsuccessful
                // response, becomes a retry.
                return if (runCatching { deleteToken() }.isSuccess) Result.success()
                else Result.retry()
            }
            else -> return Result.failure()
        }
    }

    private fun getPushServiceType(): String {
        // Returns "hms" when HMSMessagingUtils reports a Huawei token, otherwise "fcm".
        val retTokenPushServiceName = if (HMSMessagingUtils.isHuaweiToken()) {
            PUSH_SERVICE_HMS
        } else {
            PUSH_SERVICE_FCM
        }
        Timber.tag("[PUSH]").d("PushServiceType - $retTokenPushServiceName")
        return retTokenPushServiceName
    }

    private fun getPushType(): String {
        // Always returns "android" in the shown code.
        val retPushType = PUSH_TYPE_ANDROID

        Timber.tag("[PUSH]").d("TokenPushRepository getPushType - $retPushType")
        return retPushType
    }

    private suspend fun sendToken() {
        Timber.tag("[PUSH]").d("TokenPushRepository sendToken")
        val pushType = getPushType()
        // With no stored token this throws, which doWork turns into a retry.
        val pushToken = TokenPushRepository.getToken() ?: throw IllegalStateException("Push token not set")
        val lang = TokenPushRepository.getCurrentLang()

        val pushTokenData = PushTokenRequest(
            pushType,
            pushToken,
            lang,
            0,
            hardwareId = getHardwareRepository().getHardwareId()
        )

        // A previously sent token that differs from the current one is removed from the server first
        runCatching {
            // An empty stored sent token means nothing to remove. Exceptions from this cleanup are
            // swallowed, so the send below still runs even if the old token stays on the server.
            if (TokenPushRepository.getTokenSend() != "" &&
                TokenPushRepository.getTokenSend() != pushTokenData.token
            ) {
                val serverPushId = TokenPushRepository.getServerPushIdPublic()

                Timber.tag("[PUSH]").d("TokenPushRepository deleteToken $serverPushId")
                val response = getPushApi().deleteToken(serverPushId)
                if (response.isSuccessful) {
                    clearToken()
                }
            }
        }

        // The service name from getPushServiceType is sent alongside the request body.
        val response = getPushApi().sendToken(getPushServiceType(), pushTokenData)

        if (response.isSuccessful) {
            // A successful response with no body throws here, and doWork also turns that into a
            // retry.
            val data = response.body()!!
            Timber.tag("[PUSH]").d("TokenPushRepository sendToken isSuccessful")
            onTokenSent(data)
        } else {
            Timber.tag("[PUSH]")
                .d("TokenPushRepository sendToken !response.isSuccessful ${response.code()}")
            throw IllegalStateException("Response from sending token to server unsuccessfull! ${response.code()}")
        }
    }

    private fun onTokenSent(data: PushToken) {
        // Null fields from the server are stored as empty strings.
        TokenPushRepository.setState(
            3,
            data.id ?: "",
            data.lang ?: "",
            data.token ?: ""
        )
        Timber.tag("[PUSH]")
            .d("TokenPushRepository token sent! pushId: ${data.id ?: ""} pushToken: ${data.token}")
    }

}
