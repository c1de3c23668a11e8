/*
 * Reads and writes the firmware auto-update setting at one shared path: the GET emits the decoded
 * AutoUpdateSettings and the PUT completes without reading a body. With no Response wrapper, error
 * statuses surface as errors.
 */
package com.valsavo.client.retrofit.Api

import com.valsavo.client.model.pojo.AutoUpdateSettings

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface UserSettingsApi {
    @GET("v4/user/settings/auto_update_firmwares")
    fun getAutoUpdateSettings(): Single<AutoUpdateSettings>

    @PUT("v4/user/settings/auto_update_firmwares")
    fun updateAutoUpdateEnable(@Body settings: AutoUpdateSettings): Completable
}
