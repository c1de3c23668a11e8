/*
 * Interceptor that adds a User-Agent header built by the injected CustomUserAgentHeader and an
 * Accept-Language header to each outgoing request before passing it down the chain.
 */
package com.valsavo.client.api.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class ValsavoUserAgentInterceptor:Interceptor, KoinComponent {

    private val mHeader: CustomUserAgentHeader by inject()

    private fun getRequestWithCustomUserAgentHeader(request: Request):Request {
        // addHeader appends rather than replaces, so any User-Agent already on the request stays
        // alongside this one.
        val requestBuilder = request.newBuilder()//Conversion to Builder
            .addHeader("User-Agent", mHeader.buildCustomUserAgentHeader())

        // This is the default locale's country code, such as US for en_US, not a language tag, and
        // it is empty when the locale has no country.
        val acceptedLanguage = Locale.getDefault().country
        requestBuilder.addHeader("Accept-Language", acceptedLanguage)

        return requestBuilder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = getRequestWithCustomUserAgentHeader(chain.request())
        return chain.proceed(request)
    }
}
