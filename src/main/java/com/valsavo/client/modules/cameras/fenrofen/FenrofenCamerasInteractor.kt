/*
 * Loads the camera list of the logged-in account from the FenrofenUser SDK singleton and keeps the
 * last successful result in camerasInfos. Three loaders call getDeviceList: a suspend wrapper that
 * throws on error, a callback variant, and a suspend variant that skips the SDK when nobody is
 * logged in. getDevices builds on the suspend wrapper and, on failure, re-authorizes through
 * FenrofenAuthRedirectInteractor before one retry. Every success path overwrites camerasInfos, and
 * the not-logged-in branches return that list instead of querying the SDK.
 */
package com.valsavo.client.modules.cameras.fenrofen

import android.app.Application

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.FenrofenDevice
import com.fenrofen.sdk.callback.IDevListCallback
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

class FenrofenCamerasInteractor {
    /**
     * Cache shared by every success path; it starts empty, so a not-logged-in branch reached
     * before any successful load hands back an empty list.
     */
    var camerasInfos: List<CameraInfo> = listOf<CameraInfo>()

    /**
     * The callback runs only on success. On failure it re-authorizes, then starts one fresh
     * getDevices in applicationScope, so the retry outlives this call; a failed retry ends there.
     */
    suspend fun getDevices(retry: Boolean = true, callBackWithCameras: (List<CameraInfo>) -> Unit) {
        Timber.tag("Fenrofen").d("Call getDevices")
        // runCatching turns the IllegalStateException from getFenrofenDevices into onFailure.
        runCatching {
            getFenrofenDevices()
        }.onSuccess {
            Timber.tag("Fenrofen").d("Call getDevices onSuccess")
            callBackWithCameras.invoke(it)
        }.onFailure {
            Timber.tag("Fenrofen").d("Call getDevices onFailure")
            // The recursive call passes false, so a second failure is only logged and the callback
            // is never invoked.
            if (!retry) return@onFailure

            // Re-authorize, then retry loading the devices in the application scope
            Timber.tag("Fenrofen").d("FenrofenCamerasInteractor getFenrofenAuthAndCheck")
            FenrofenAuthRedirectInteractor(
                ValsavoApplication.context.applicationContext as Application
            ).getFenrofenAuthAndCheck()
            // getFenrofenAuthAndCheck is called before this launch, on the failing call's own
            // path; the launched retry passes retry=false, so one failure yields at most one extra
            // attempt, never a loop.
            applicationScope.launch {
                Timber.tag("Fenrofen").d("FenrofenCamerasInteractor ApplicationScope.launch getDevices")
                getDevices(false, callBackWithCameras)
            }
        }
    }

    /**
     * Non-suspending counterpart of getDevices: when logged in, the callback gets the fresh SDK
     * list; when not logged in, it gets camerasInfos at once without contacting the SDK.
     */
    fun getDevicesCallback(retry: Boolean = true, callBackWithCameras: (List<CameraInfo>) -> Unit) {
        Timber.tag("Fenrofen").d("FenrofenCamerasInteractor Call getDevicesCallback")
        if (FenrofenUser.getInstance().isLogin) {
            Timber.tag("Fenrofen").d("FenrofenCamerasInteractor FenrofenUser.getInstance().isLogin")

            FenrofenUser.getInstance().getDeviceList(object : IDevListCallback {

                override fun onSuccess(fenrofenDevice: FenrofenDevice) {
                    Timber.tag("Fenrofen").i("getDevicesCallback onSuccess ${fenrofenDevice.allList.size}")
                    // Updating the cache here lets later not-logged-in calls of this method or
                    // getFenrofenDevicesPush return this list.
                    camerasInfos = fenrofenDevice.allList
                    callBackWithCameras.invoke(fenrofenDevice.allList)
                }

                override fun onError(code: Int, error: String) {
                    Timber.tag("Fenrofen").d("getDevicesCallback onError i: $code, s: $error")
                    // Only error code -1 leads to re-authorization and one retry; any other error,
                    // or a failed retry, ends without invoking the callback.
                    if (code == -1 && retry) {
                        Timber.tag("Fenrofen").d("FenrofenCamerasInteractor i == -1")
                        // Unlike getDevices, re-authorization runs inside the launched coroutine,
                        // so it happens after this SDK error callback has returned.
                        applicationScope.launch {
                            Timber.tag("Fenrofen").d("FenrofenCamerasInteractor ApplicationScope.launch getFenrofenAuthAndCheck")
                            FenrofenAuthRedirectInteractor(
                                ValsavoApplication.context.applicationContext as Application
                            ).getFenrofenAuthAndCheck()
                            Timber.tag("Fenrofen").d("FenrofenCamerasInteractor ApplicationScope.launch getDevicesCallback")
                            getDevicesCallback(false, callBackWithCameras)
                        }
                    }
                }
            })
        } else {
            Timber.tag("Fenrofen").d("FenrofenCamerasInteractor !FenrofenUser.getInstance().isLogin")
            // For example, if no load has succeeded on this instance yet, the callback receives an
            // empty list.
            callBackWithCameras.invoke(camerasInfos)
        }
    }


    suspend fun getFenrofenDevices(): List<CameraInfo> {
        // Unlike the other two loaders there is no isLogin check, so a logged-out user still
        // reaches the SDK call. A continuation may be resumed only once, so each getDeviceList
        // call must end in exactly one of the two callbacks.
        return suspendCoroutine { continuation ->

            Timber.tag("Fenrofen").i("getFenrofenDevices before")
            FenrofenUser.getInstance().getDeviceList(object : IDevListCallback {
                override fun onSuccess(fenrofenDevice: FenrofenDevice) {
                    Timber.tag("Fenrofen").i("getDeviceList onSuccess ${fenrofenDevice.allList.size}")
                    camerasInfos = fenrofenDevice.allList
                    continuation.resume(fenrofenDevice.allList)
                }

                override fun onError(code: Int, error: String) {
                    Timber.tag("Fenrofen").d("getDeviceList onError i: $code, s: $error")
                    continuation.resumeWithException(
                        IllegalStateException("onFailed() called with: p0 = [$code] p1 = [$error]")
                    )
                }
            })
            // Runs as soon as getDeviceList returns, which can be before either callback fires if
            // the SDK answers asynchronously.
            Timber.tag("Fenrofen").i("getFenrofenDevices after")
        }
    }

    // Resumed with the cached list when the user isn't logged in
    suspend fun getFenrofenDevicesPush(): List<CameraInfo> {
        // SDK errors reach the caller as IllegalStateException; no re-authorization or retry
        // happens here.
        return suspendCoroutine { continuation ->
            Timber.tag("Fenrofen").d("FenrofenCamerasInteractor Call getFenrofenDevicesPush")

            if (FenrofenUser.getInstance().isLogin) {
                Timber.tag("Fenrofen")
                    .d("FenrofenCamerasInteractor getFenrofenDevicesPush FenrofenUser.getInstance().isLogin")
                FenrofenUser.getInstance().getDeviceList(object : IDevListCallback {
                    override fun onSuccess(fenrofenDevice: FenrofenDevice) {
                        Timber.tag("Fenrofen")
                            .i("getFenrofenDevicesPush onSuccess ${fenrofenDevice.allList.size}")
                        camerasInfos = fenrofenDevice.allList
                        continuation.resume(fenrofenDevice.allList)
                    }

                    override fun onError(code: Int, error: String) {
                        Timber.tag("Fenrofen").d("getFenrofenDevicesPush onError i: $code, s: $error")
                        continuation.resumeWithException(
                            IllegalStateException("onFailed() called with: p0 = [$code] p1 = [$error]")
                        )
                    }
                })
                Timber.tag("Fenrofen").i("getFenrofenDevicesPush after")
            } else {
                Timber.tag("Fenrofen")
                    .d("FenrofenCamerasInteractor getFenrofenDevicesPush !FenrofenUser.getInstance().isLogin")
                // Resuming inside the block before it returns means the caller continues without
                // actually suspending.
                continuation.resume(camerasInfos)
            }
        }
    }
}
