package com.valsavo.client.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor that RetrofitService adds to every cloud client right after
 * BaseCloudUrlInterceptor. It captures nothing, and the tree holds no body for it and no caller
 * that depends on a change it makes, so it hands each request on unchanged.
 */
internal class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
