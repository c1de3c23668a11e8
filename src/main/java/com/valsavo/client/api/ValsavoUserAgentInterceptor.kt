/*
 * Adds a custom User-Agent header to every outgoing request. The companion function builds the
 * header value, and the interceptor attaches it before passing the request down the chain. The
 * header is built again for each request, so the hardware id is looked up each time.
 */
package com.valsavo.client.api

import com.valsavo.client.Constants
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.repositories.HardwareRepository
import com.valsavo.client.base.utils.AndroidUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class ValsavoUserAgentInterceptor : Interceptor {

    companion object {

        fun buildCustomUserAgentHeader(): String {
            // Debug builds append "_HEAD" to the version string, so they can be told apart from
            // release builds in the header.
            val daemonVersion = if (Constants.DEBUG) {
                String.format("%s_%s", "2020.3.2-21-gfb806ff6c", "HEAD")
            } else {
                "2020.3.2-21-gfb806ff6c"
            }

            val deviceName = AndroidUtils.deviceName
            val androidVersion = AndroidUtils.androidVersion
            val hardwareId = HardwareRepository.getHardwareId(ValsavoApplication.context)

            // Produces "Ruband/<version> (<device name>; <android version>; id <hardware id>)".
            return "Ruband/$daemonVersion ($deviceName; $androidVersion; id $hardwareId)"
        }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestWithCustomUserAgent = getRequestWithCustomUserAgentHeader(request)

        return chain.proceed(requestWithCustomUserAgent)
    }

    private fun getRequestWithCustomUserAgentHeader(request: Request): Request {
        // addHeader appends a value rather than replacing one. If a User-Agent is already present,
        // both values are sent.
        return request.newBuilder()
            .addHeader("User-Agent", buildCustomUserAgentHeader())
            .build()
    }
}
