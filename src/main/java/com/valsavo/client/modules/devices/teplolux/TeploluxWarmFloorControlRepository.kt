/*
 * Sends power and schedule commands for warm-floor devices to the remote API on the IO dispatcher,
 * and turns failed HTTP responses into exceptions. togglePower looks up the device in local
 * storage for the active house, tries the natural id and then the v5 id, and saves the returned
 * state to the database. setTimeRange counts only 202 as success. Building the exception for a 401
 * also logs the user out and opens the auth screen.
 */
package com.valsavo.client.modules.devices.teplolux

import android.content.Intent
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.api.interceptors.teplolux.TeploluxDeviceOffline
import com.valsavo.client.api.interceptors.teplolux.TeploluxPref
import com.valsavo.client.api.interceptors.teplolux.TeploluxUnauthorized
import com.valsavo.client.api.models.teplolux.SetTimeRangeRequest
import com.valsavo.client.api.models.teplolux.SwitchDeviceStateRequest
import com.valsavo.client.modules.devices.teplolux.auth_teplolux.AuthTeploluxActivity
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.core.component.inject

object TeploluxWarmFloorControlRepository {

    /**
     * Any other code, including 200, goes to toException and is thrown.
     */
    private const val REQUEST_SUCCESS = 202

    private const val INVALID_CREDENTIALS = 401
    private const val ACCESS_DENIED = 403
    private const val DEVICE_NOT_LINKED_OR_OFFLINE = 404
    private const val DEVICE_OFFLINE_KEY_ERROR = "sst_device_offline"

    private val api by Di.inject<TeploluxApi>()
    private val houseManager by Di.inject<HouseManager>()
    private val pref by Di.inject<TeploluxPref>()

    suspend fun togglePower(
        idV5: String,
        naturalId: String,
        isOn: Boolean? = null
    ) = withContext(dispatcherIO) {
        val activeHouse = houseManager.getActiveHouse() ?: throw IllegalStateException("Active house null")
        val device = TeploluxRepository
            .getDeviceLocalByNaturalId(naturalId, activeHouse.id)
            ?: throw IllegalStateException("Teplolux device with id $naturalId doesn't exists")

        // A null isOn flips the stored power state: a stored true sends false.
        val request = SwitchDeviceStateRequest(isOn ?: !device.power)
        var response = api.toggleDeviceState(naturalId, request)

        // Retry with the v5 id when the natural id is rejected
        if (!response.isSuccessful) {
            response = api.toggleDeviceState(idV5, request)

            // Only the second attempt's code decides the exception; the first failure's code is
            // dropped.
            if (!response.isSuccessful) throw toException(response.code(), response.errorBody())
        }

        // A successful response with no body returns without touching the local device.
        val responseState = response.body() ?: return@withContext
        device.updateStates(listOf(responseState))
        device.updateInDb()
    }

    suspend fun setTimeRange(deviceId: String, request: SetTimeRangeRequest): Boolean {
        return withContext(dispatcherIO) {
            val response = api.setTimeRange(deviceId, request)

            if (response.code() == REQUEST_SUCCESS) true
            else throw toException(response.code(), response.errorBody())
        }
    }

    suspend fun switchDeviceState(deviceId: String, request: SwitchDeviceStateRequest) {
        // The response is not checked, so a failed call does not throw here.
        api.switchDeviceState(deviceId, request)
    }

    /**
     * Only called for failed responses. The 401 branch needs FLAG_ACTIVITY_NEW_TASK because it
     * starts the activity from the application context, not an activity.
     */
    private fun toException(code: Int, errorBody: ResponseBody?): Throwable = when (code) {
        INVALID_CREDENTIALS -> {
            pref.setLogoutStatus()
            ValsavoApplication.context.startActivity(
                Intent(
                    ValsavoApplication.context,
                    AuthTeploluxActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            TeploluxUnauthorized()
        }

        ACCESS_DENIED -> Throwable("access denied")
        DEVICE_NOT_LINKED_OR_OFFLINE -> {
            // If reading the body throws, it becomes null and the generic error is returned.
            val body = errorBody?.let { runCatching { it.string() }.getOrNull() }
            if (body?.contains(DEVICE_OFFLINE_KEY_ERROR) == true) TeploluxDeviceOffline()
            else Throwable("couldn't access to device")
        }

        else -> Throwable(UnknownError())
    }
}
