/*
 * Points every request at the host held in IOTApi.baseUrl, rebuilding the URL only when the
 * cleaned host differs from the request's own host, then passes the result down the chain.
 */
package com.valsavo.android.iot.api.core

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Должен быть первым в списке интерцепторов ОкХттп
 */
class BaseUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val oldHost = oldRequest.url.host
        // An empty stored URL cleans to an empty host, which the URL builder rejects, so that case
        // also sends the request unchanged.
        val newRequest =
            if (cleanHost(IOTApi.baseUrl) != oldHost) {
                // При ошибке подмены хоста запрос уходит без изменений
                runCatching { createNewHostRequest(oldRequest, cleanHost(IOTApi.baseUrl)) }.getOrNull() ?: oldRequest
            } else {
                oldRequest
            }
        return chain.proceed(newRequest)
    }

    private fun createNewHostRequest(
        oldRequest: Request,
        host: String
    ): Request {
        val newUrl = oldRequest.url.newBuilder().host(host).build()
        return oldRequest.newBuilder().url(newUrl).build()
    }

    /**
     * Drops both scheme prefixes and every slash, so a value with a scheme and a trailing slash
     * compares as the bare host.
     */
    private fun cleanHost(url: String) = url.replace("https://", "").replace("http://", "").replace("/", "")
}
