package com.valsavo.android.iot.api.core

import okhttp3.OkHttpClient

/**
 * Property form of getDefaultOkHttpClient(); each read builds a new client.
 */
val defaultOkHttpClient: OkHttpClient
    get() = getDefaultOkHttpClient()
