/*
 * Declares the script CRUD calls for a house, plus the favorite and hidden flag updates.
 * scriptEdit carries an opt-in marker, so a caller that uses it without opting in gets a warning.
 */
package com.valsavo.client.api.apis

import android.annotation.SuppressLint
import com.valsavo.client.api.models.BaseResponse
import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.api.models.wifi.ConfigSlots
import com.valsavo.client.database.entities.Script
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ScriptsApi {
    /**
     * Only a single page of up to 1000 scripts is requested.
     */
    @GET("v6/houses/{house_id}/scripts?per_page=1000")
    suspend fun scripts(@Path("house_id") house_id: String): Response<List<Script>>

    @POST("v6/houses/{house_id}/scripts")
    suspend fun scriptCreate(
        @Path("house_id") house_id: String,
        @Body script: Script
    ): Response<Script>

    /**
     * Callers must opt in here. Editing is only valid when actions and conditions are unchanged.
     */
    @ScriptEditApiRestrictions
    @PUT("v6/houses/{house_id}/scripts/{script_id}")
    suspend fun scriptEdit(
        @Path("house_id") house_id: String,
        @Path("script_id") scriptId: String,
        @Body script: Script
    ): Response<BaseResponse>

    @HTTP(method = "DELETE", hasBody = true, path = "v6/houses/{house_id}/scripts/{script_id}")
    suspend fun scriptDelete(
        @Path("house_id") house_id: String,
        @Path("script_id") scriptId: String,
        @Body configSlots: ConfigSlots? = null
    ): Response<BaseResponse>

    @PUT("v5/houses/{house_id}/scripts/{script_id}/favorite")
    suspend fun editScriptFavorite(
        @Path("house_id") house_id: String,
        @Path("script_id") scriptId: String,
        @Body favorite: FavoriteBody
    ): Response<BaseResponse>

    @PUT("v5/houses/{house_id}/scripts/{script_id}/hidden")
    suspend fun editScriptHidden(
        @Path("house_id") house_id: String,
        @Path("script_id") scriptId: String,
        @Body hidden: HiddenBody
    ): Response<BaseResponse>

    /**
     * The message, in Russian, limits scriptEdit to fields unrelated to actions and conditions.
     * Changing those means the configs on the devices have to be rewritten, and the old configs
     * are removed later through scriptDelete with the slots listed in ConfigSlots.
     */
    @RequiresOptIn(
        message = "Использовать только при изменении полей не связанных с actions и conditions,\n" +
                "тк при изменении условий/действий конфиги на устройствах должны быть перезаписаны,\n" +
                "а удаление старых конфигов происходит отложено через scriptDelete() с перечислением зачищаемых слотов в ConfigSlots",
        level = RequiresOptIn.Level.WARNING
    )
    /**
     * Runtime retention triggers a lint check on opt-in annotations, and this suppresses it.
     */
    @SuppressLint("ExperimentalAnnotationRetention")
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ScriptEditApiRestrictions
}
