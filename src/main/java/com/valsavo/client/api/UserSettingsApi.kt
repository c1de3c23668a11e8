/*
 * RxJava interface for the firmware auto-update setting under v4. The GET reads it as a Single,
 * and the PUT sends the same AutoUpdateSettings type back as a Completable that ignores any body.
 */
package com.valsavo.client.api

import androidx.annotation.Keep

import com.valsavo.client.repositories.UserSettingsRepository

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

@Keep
interface UserSettingsApi {

    @GET("v4/user/settings/auto_update_firmwares")
    fun getAutoUpdateSettings(): Single<UserSettingsRepository.AutoUpdateSettings>

    @PUT("v4/user/settings/auto_update_firmwares")
    fun updateAutoUpdateEnable(@Body settings: UserSettingsRepository.AutoUpdateSettings): Completable
}
