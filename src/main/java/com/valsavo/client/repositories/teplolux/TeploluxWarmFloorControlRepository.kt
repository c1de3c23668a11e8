/*
 * Sends warm-floor control requests for a Teplolux device and returns each result as an RxJava
 * Single. A call is built from TeploluxService.service with the header from
 * AuthRepository.getAuthHeader(), and the raw Retrofit response is inspected in flatMap. Only
 * status 202 counts as success. For device-returning calls, the active house's copy of the device
 * is updated before the value is emitted. Every other status goes through handleError, which turns
 * it into the Single's error, and a 401 there also logs the user out of Teplolux and opens its
 * sign-in screen.
 */
package com.valsavo.client.repositories.teplolux

import android.content.Intent

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.exceptions.TeploluxDeviceOfflineError
import com.valsavo.client.exceptions.TeploluxUnauthorizedException
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.model.pojo.SetTimeRangeRequest
import com.valsavo.client.model.pojo.SetUpTemperatureRequest
import com.valsavo.client.model.pojo.SwitchDeviceModeRequest
import com.valsavo.client.model.pojo.SwitchDeviceStateRequest
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.retrofit.TeploluxService
import com.valsavo.client.modules.devices.teplolux.auth_teplolux.AuthTeploluxActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

object TeploluxWarmFloorControlRepository {
    /**
     * Only this exact code is treated as success, so any other 2xx such as 200 or 204 still ends
     * in handleError's fallback branch.
     */
    const val REQUEST_SUCCESS = 202
    const val INVALID_CREDENTIALS = 401
    const val ACCESS_DENIED = 403
    const val DEVICE_NOT_LINKED_OR_OFFLINE = 404

    /**
     * handleError looks for this text in a 404 error body to tell an offline device from one that
     * cannot be reached for another reason.
     */
    const val DEVICE_OFFLINE_KEY_ERROR = "sst_device_offline"

    fun switchDeviceState(device_id: String, request: SwitchDeviceStateRequest): Single<TeploluxDevice> = TeploluxService.service
        .switchDeviceState(AuthRepository.getAuthHeader(), device_id, request)
        .subscribeOn(Schedulers.io())
        .flatMap {
            // Reads the HTTP status itself rather than letting Retrofit fail the call, so non-2xx
            // responses arrive here as normal values.
            when (val code = it.code()) {
                REQUEST_SUCCESS -> {
                    // Runs before the device is emitted, so subscribers already see the active
                    // house updated; a 202 with no body makes the following !! throw, which RxJava
                    // turns into an error.
                    getHouse().updateTeploluxDevice(it.body())
                    Single.just(it.body()!!)
                }

                else -> {
                    Single.error(handleError(code, it.errorBody()))
                }

            }

        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike the other three calls, no subscribeOn or observeOn is applied here, so the threads
     * used depend on whoever subscribes.
     */
    fun switchDeviceMode(device_id: String, request: SwitchDeviceModeRequest): Single<TeploluxDevice> = TeploluxService.service
        .switchDeviceMode(AuthRepository.getAuthHeader(), device_id, request)
        .flatMap {
            when (val code = it.code()) {
                REQUEST_SUCCESS -> {
                    getHouse().updateTeploluxDevice(it.body())
                    Single.just(it.body()!!)
                }

                else -> {
                    Single.error(handleError(code, it.errorBody()))
                }
            }
        }


    fun setUpTemperature(device_id: String, request: SetUpTemperatureRequest): Single<TeploluxDevice> = TeploluxService.service
        .setUpTemperature(AuthRepository.getAuthHeader(), device_id, request)
        .subscribeOn(Schedulers.io())
        .flatMap {
            when (val code = it.code()) {
                REQUEST_SUCCESS -> {
                    getHouse().updateTeploluxDevice(it.body())
                    Single.just(it.body()!!)
                }

                else -> {
                    Single.error(handleError(code, it.errorBody()))
                }

            }

        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Success carries no device data, so the house is left untouched and the Single just emits
     * true.
     */
    fun setTimeRange(device_id: String, request: SetTimeRangeRequest): Single<Boolean> = TeploluxService.service
        .setTimeRange(AuthRepository.getAuthHeader(), device_id, request)
        .subscribeOn(Schedulers.io())
        .flatMap {
            when (val code = it.code()) {
                REQUEST_SUCCESS -> {
                    Single.just(true)
                }

                else -> {
                    Single.error(handleError(code, it.errorBody()))
                }

            }

        }.observeOn(AndroidSchedulers.mainThread())


    /**
     * Maps a non-202 status to the Throwable sent downstream; only the 401 branch has side effects
     * beyond building the error.
     */
    private fun handleError(code: Int, errorBody: ResponseBody?): Throwable = when (code) {
        INVALID_CREDENTIALS -> {
            TeploluxRepository.setLogoutStatus()
            // Launched from an application context rather than an activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            ValsavoApplication.context.startActivity(
                Intent(
                    ValsavoApplication.mContext,
                    AuthTeploluxActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            TeploluxUnauthorizedException()
        }

        ACCESS_DENIED -> {
            Throwable("access denied")
        }

        DEVICE_NOT_LINKED_OR_OFFLINE -> {
            // string() reads and consumes the error body. For example, a 404 whose body contains
            // sst_device_offline gives TeploluxDeviceOfflineError, while a 404 with any other or
            // no body gives the generic Throwable.
            if (errorBody?.string()?.contains(DEVICE_OFFLINE_KEY_ERROR) == true) {
               TeploluxDeviceOfflineError()
            } else {
                Throwable("couldn't access to device")
            }
        }

        else -> {
            // For example, a 500 or a plain 200 ends here as a Throwable whose cause is an
            // UnknownError.
            Throwable(UnknownError())
        }
    }

    /**
     * Looked up on every call, so an update goes to whichever house is active when the response
     * arrives.
     */
    private fun getHouse(): House = HouseManager.getInstance().activeHouse
}
