package com.valsavo.client.api.interceptors

import com.valsavo.client.api.ApiConstants
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BaseCloudUrlInterceptor : Interceptor, KoinComponent {

    private val mApiConstants: ApiConstants by inject()

    private fun cleanHost(url: String): String {
        return url.replace("https://", "")
            .replace("http://", "")
            .replace("/", "")
    }

    private fun createNewHostRequest(request: Request, host: String, port:Int, scheme:String):Request {
        val newUrl = request.url.newBuilder()
            .host(host)
            .scheme(scheme)
            .apply {
                // Otherwise the URL keeps the port it already had.
                if(mApiConstants.API_PORT > 0) port(port) //Порт указываем только если он задан
            }
            .build()
        return request.newBuilder()
            .url(newUrl)
            .build()
    }



    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldHost = request.url.host
        val oldPort = request.url.port
        val oldScheme = request.url.scheme

        //Если хост, порт и схема запроса совпадают с текущими, то идем дальше
        if(cleanHost(mApiConstants.getApiHost()) == oldHost &&
            (mApiConstants.getApiPort() == 0 || mApiConstants.getApiPort() == oldPort) && //0 - порт не проверяется
            mApiConstants.getApiScheme() == oldScheme) {

            // Already pointed at the current API endpoint, so the request is sent unchanged.
            return chain.proceed(request)
        }
        //В другом случае попытка достать актуальные и заменить в запросе, если не получиться, то просто продолжим то что есть
        val newRequest = runCatching {
            createNewHostRequest(
                request,
                cleanHost(mApiConstants.API_HOST),
                mApiConstants.API_PORT,
                mApiConstants.API_SCHEME
            )
        }.getOrNull()

        return if(newRequest != null) chain.proceed(newRequest)
        else chain.proceed(request)
    }
}
