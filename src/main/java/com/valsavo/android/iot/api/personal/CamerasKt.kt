/*
 * IOTApi extensions that forward camera lookups to the cameras service, defaulting the list to
 * page 1.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import retrofit2.http.Query

suspend fun IOTApi.getCamera(id: Int) = cameras.getCamera(id)

suspend fun IOTApi.getCameras(@Query("page") page: Int = 1) = cameras.getCameras(page)
