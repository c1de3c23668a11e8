/*
 * Keeps this installation's customer-device record on the IoT backend in step with the current
 * push token and push service, and loads the device's SIP credentials into Baresip.
 * updateCustomerDevice is the guarded entry point: it checks authorization, runs
 * iotUpdateCustomerDevice, and on any exception enqueues a delayed WorkManager retry.
 * iotUpdateCustomerDevice removes General push settings that belong to the other service, then
 * looks the device up by hardware id. If the device is missing it registers it; if the token
 * changed it patches it. Every path that doesn't throw ends in applyCustomerDevice, which caches
 * the device in IOTApi.fullCustomerDevice. deleteCurrentDevice reads that cache, so it only finds
 * something to delete after an update has succeeded.
 */
package com.valsavo.client.modules.iot.calls.callmanager

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.createPushSettings
import com.valsavo.android.iot.api.personal.findCustomerDevice
import com.valsavo.android.iot.api.personal.fullCustomerDevice
import com.valsavo.android.iot.api.personal.removeCustomerDevice
import com.valsavo.android.iot.api.personal.updatePushToken
import com.valsavo.android.iot.api.intercoms.entity.FullCustomerDevice
import com.valsavo.android.iot.api.intercoms.entity.PushSettings
import com.valsavo.android.iot.api.personal.entity.RequestPushSettings
import com.valsavo.android.voip.baresip.Baresip
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository
import com.valsavo.client.modules.push.HMSMessagingUtils
import com.valsavo.client.uid.HardwareRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

import timber.log.Timber

class CustomerDeviceInteractor {
    private val hardwareRepo: HardwareRepository by Di.inject()

    /**
     * Throws when no push token is stored; when reached through updateCustomerDevice, that
     * exception becomes a scheduled retry instead of a crash.
     */
    private suspend fun buildRequestPushSettings(): RequestPushSettings {
        val deviceName = AndroidUtils.getDeviceModel()
        val hardwareId = hardwareRepo.getHardwareId()
        val service = getPushService()
        val token = TokenPushRepository.getToken()
            ?: throw IllegalStateException("Push token not set")

        return RequestPushSettings(
            uid = hardwareId,
            name = deviceName,
            service = service,
            token = token,
        )
    }

    /**
     * The worker waits 30 seconds and runs only with a connected network. It backs off linearly
     * from 60 seconds, so retries come after 60, 120, 180 seconds and so on. The work type is
     * passed through the input data under KEY_WORK_TYPE.
     */
    private fun createWorkRequest(workType: Int): OneTimeWorkRequest {
        Timber.tag(TAG_PUSH).d("TokenPushRepository createWorkRequest")

        val workData = Data.Builder()
            .putInt(KEY_WORK_TYPE, workType)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        return OneTimeWorkRequestBuilder<CustomerSendPushSettingsWorker>()
            .setInitialDelay(30, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .setInputData(workData)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The result is sent on registration and also matched against server push settings by exact
     * string equality, so it must equal the service strings the server stores.
     */
    private fun getPushService(): String {
        return if (HMSMessagingUtils.isHuaweiToken()) PUSH_SERVICE_HMS else PUSH_SERVICE_FIREBASE
    }

    /**
     * Returns null only for an empty result list. Callers treat that as "device not registered";
     * request failures are thrown to the caller.
     */
    private suspend fun getCustomerDevice(): FullCustomerDevice? {
        return IOTApi.findCustomerDevice(uid = hardwareRepo.getHardwareId()).firstOrNull()
    }

    /**
     * The created settings are returned, but iotUpdateCustomerDevice ignores them and reads the
     * device again by hardware id.
     */
    private suspend fun registerCustomerDevice() = withContext(
        dispatcherIO + CoroutineName("IotRegisterCustomerDevice")
    ){
        val pushSettings = buildRequestPushSettings()
        return@withContext IOTApi.createPushSettings(body = pushSettings)
    }

    private fun applyCustomerDevice(customerDevice: FullCustomerDevice) {
        IOTApi.fullCustomerDevice = customerDevice
        // A SIP account is added only when exUser, password and proxy are all non-null; otherwise
        // the device is still cached above but Baresip gets no account.
        customerDevice
            .sipAccount
            .settings
            .exUser?.let { exUser ->
                customerDevice
                    .sipAccount
                    .settings
                    .password?.let { password ->
                        customerDevice
                            .sipAccount
                            .settings
                            .proxy?.let { proxy ->
                                Baresip.addAccount(
                                    login = exUser.toString(),
                                    password = password,
                                    server = proxy
                                )
                            }
                    }
            }
    }

    /**
     * Old tokens are dropped through the full update, which removes the other service's settings
     * and rewrites a changed token.
     */
    suspend fun clearPushToken() = withContext(dispatcherIO) {
        // Удаляем старые токены пушей
        updateCustomerDevice()
    }

    suspend fun deleteCurrentDevice() = withContext(dispatcherIO) {
        try {
            val customerDevice = IOTApi.fullCustomerDevice
            // Matches against the cached device, not the server; with no cache, this throws and
            // only a warning is logged.
            val pushSettings = customerDevice?.pushSettings?.firstOrNull {
                it.event == PUSH_EVENT_GENERAL &&
                        it.service == getPushService()
            } ?: throw IllegalStateException("[IOT] Push settings for this device not found")
            val pushSettingsId = pushSettings.id
            val requestDelete = IOTApi.removeCustomerDevice(pushSettingsId)
            if (!requestDelete.isSuccessful) {
                throw IllegalStateException("[IOT] Request deleting push settings $pushSettingsId error code: ${requestDelete.code()}")
            }
            // The cache is cleared only after the server confirms the delete.
            IOTApi.fullCustomerDevice = null

            Timber.tag(TAG_IOT).d("[IOT] Push settings with id $pushSettingsId delete success")

        } catch (e: Exception) {
            Timber.tag(TAG_IOT).w("[IOT] Error deleting push settings")
        }
    }

    suspend fun iotUpdateCustomerDevice() = withContext(
        dispatcherIO + CoroutineName("UpdateCustomerDevice")
    ) {
        Timber.tag(TAG_IOT).d("[IOT] delete all other service tokens")
        // Removal failures are ignored one by one, so one failed delete does not stop the rest or
        // the update.
        getCustomerDevice()?.pushSettings?.filter {
            it.event == PUSH_EVENT_GENERAL &&
                it.service != getPushService()
        }?.forEach {
            runCatching { IOTApi.removeCustomerDevice(it.id) }
        }

        // Fetched again so the match reflects the server state after the removals above.
        val customerDevice = getCustomerDevice()
        val customerDeviceSettings = customerDevice?.pushSettings?.firstOrNull {
            it.event == PUSH_EVENT_GENERAL &&
                it.service == getPushService()
        }
        // Create New Device on Server
        if (customerDevice == null || customerDeviceSettings == null) {
            Timber.tag(TAG_IOT).d("[IOT] Create new customer device")
            registerCustomerDevice()
            // If the device is still not found after registration, this throws, and
            // updateCustomerDevice schedules a retry.
            val newCustomerDevice = getCustomerDevice() ?: throw IllegalStateException("New customer device not created")
            applyCustomerDevice(newCustomerDevice)
            return@withContext
        }

        // Applied before the token check, so the SIP account is loaded even when the token is
        // unchanged.
        applyCustomerDevice(customerDevice)

        val currentToken = TokenPushRepository.getToken()
        val oldToken = customerDeviceSettings.token
        // check old token
        if (oldToken == currentToken || currentToken == null) {
            Timber.tag(TAG_IOT).d("[IOT] Device ${customerDevice.name} has valid token on server")
            return@withContext
        }

        Timber.tag(TAG_IOT).d("[IOT] Device ${customerDevice.name} need token update. Updating token")
        val pushSettings = IOTApi.updatePushToken(
            pushSettingsId = customerDeviceSettings.id,
            token = currentToken,
        )

        // Replaces the whole cached pushSettings list with just the updated entry; settings for
        // other events are dropped from the cached copy but not from the server.
        val updatedListPushSettings = listOf(
            PushSettings(
                createdAt = pushSettings.createdAt,
                event = pushSettings.event,
                id = pushSettings.id,
                service = pushSettings.service,
                token = pushSettings.token,
                updatedAt = pushSettings.updatedAt
            )
        )
        val customerDeviceWithNewToken = customerDevice.copy(pushSettings = updatedListPushSettings)
        applyCustomerDevice(customerDeviceWithNewToken)
    }

    suspend fun updateCustomerDevice() = withContext(
        dispatcherIO + CoroutineName("UpdateCustomerDevice")
    ) {
        // Выходим если отсутствует токен авторизации.
        if (!IOTApi.isAuthorized()) return@withContext

        try {
            iotUpdateCustomerDevice()
            Timber.tag(TAG_IOT).d("[IOT] Success update device")
        } catch (e: Exception) {
            // Any failure enqueues a new one-time request; the enqueue isn't unique, so repeated
            // failures can queue several workers.
            WorkManager.getInstance(ValsavoApplication.context).enqueue(createWorkRequest(1))
            Timber.tag(TAG_IOT).w(e)
            Timber.tag(TAG_IOT).w("[IOT] Error update device")
        }
    }

    /**
     * The event and service strings are compared by exact equality with the values stored on the
     * server.
     */
    companion object {
        private const val TAG_PUSH = "[PUSH]"
        private const val TAG_IOT = "[IOTCall]"
        private const val KEY_WORK_TYPE = "workTypeKey"
        private const val PUSH_EVENT_GENERAL = "General"
        private const val PUSH_SERVICE_HMS = "hms"
        private const val PUSH_SERVICE_FIREBASE = "Firebase"
    }
}
