/*
 * Sits in the OkHttp chain and passes successful responses through unchanged. Every non-2xx
 * response becomes a thrown IOException subtype chosen by status code. A 401 also marks the user
 * logged out in TeploluxPref before its exception is returned.
 */
package com.valsavo.client.api.interceptors.teplolux

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class TeploluxInterceptor(
    val teploluxPref: TeploluxPref
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        when {
            response.isSuccessful -> return response
            else -> throw response.use { handleError(it.code, it.body) }
        }
    }

    private fun handleError(code: Int, errorBody: ResponseBody?): Throwable {
        return when (code) {
            INVALID_CREDENTIALS -> {
                teploluxPref.setLogoutStatus()
                TeploluxUnauthorized()
            }

            ACCESS_DENIED -> TeploluxAccessDenied()
            DEVICE_NOT_LINKED_OR_OFFLINE -> {
                // The body content, not the object, tells an offline device apart
                val bodyText = runCatching { errorBody?.string() }.getOrNull()
                if (bodyText?.contains(DEVICE_OFFLINE_KEY_ERROR) == true) {
                    TeploluxDeviceOffline()
                } else {
                    TeploluxUnauthorized()
                }
            }

            else -> TeploluxUnknownError()
        }
    }

    companion object {
        const val INVALID_CREDENTIALS = 401
        const val ACCESS_DENIED = 403
        const val DEVICE_NOT_LINKED_OR_OFFLINE = 404
        const val DEVICE_OFFLINE_KEY_ERROR = "sst_device_offline"
    }
}
