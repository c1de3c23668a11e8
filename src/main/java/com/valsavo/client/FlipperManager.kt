/*
 * Offers Flipper setup and an OkHttp interceptor lookup; getFlipperInterceptor here always returns
 * null, so callers must accept a null interceptor.
 */
package com.valsavo.client

import android.content.Context
import okhttp3.Interceptor

object FlipperManager {
    fun init(context: Context, enabled: Boolean, FLAVOR: String) {
    }

    fun getFlipperInterceptor(enabled: Boolean, FLAVOR: String): Interceptor? {
        return null
    }
}
