package com.valsavo.client.api.apis

import androidx.annotation.Keep
import com.valsavo.client.api.models.fenrofen.AuthFenrofen
import com.valsavo.client.api.models.fenrofen.ResponseNewCamItem
import com.valsavo.client.api.models.fenrofen.TokenAddCamFenrofen
import java.time.Instant
import java.time.ZoneId
import java.util.TimeZone
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The getFenrofenGuestToken defaults are evaluated on each call. timeZone uses the standard offset
 * and ignores daylight saving, so Europe/Berlin gives "UTC+01:00" even in summer. region sends the
 * zone id itself.
 */
@Keep
@Suppress("Unused")
interface FenrofenApi {

    /**
     * сгенерировать гостевой токен для добавления устройства
     * */
    @GET("/v6/fenrofen/guest_token/{house_id}")
    suspend fun getFenrofenGuestToken(
        @Path("house_id") houseIdV5: String,
        @Query("timeZone") timeZone: String = "UTC${
            TimeZone.getDefault().toZoneId().rules.getStandardOffset(
                Instant.now()
            ).let { if (it.totalSeconds == 0) "+00:00" else it.id }
        }",
        @Query("region") region: String = ZoneId.systemDefault().id,
        @Query("languageType") languageType: String = LANGUAGE_TYPE,
        @Query("phoneCode") phoneCode: String = PHONE_CODE,
        @Query("countryCode") countryCode: String = COUNTRY_CODE,
        @Query("phoneType") phoneType: String = PHONE_TYPE
    ): TokenAddCamFenrofen

    /**
     * The leading slash resolves from the host root, unlike the relative getFenrofenAuth path.
     */
    @GET("/v6/fenrofen/new_devices/{house_id}")
    suspend fun getFenrofenGuestDevice(
        @Path("house_id") houseIdV5: String
    ): List<ResponseNewCamItem>

    /**
     * сгенерировать полный токен
     * */
    @GET("config/camera/fenrofen")
    suspend fun getFenrofenAuth(
        @Query("languageType") languageType: String,
        @Query("phoneCode") phoneCode: String,
        @Query("countryCode") countryCode: String,
        @Query("phoneType") phoneType: String,
        @Query("forceUpdate") forceUpdate: Boolean
    ): AuthFenrofen

    /**
     * Fixed query defaults, sent whatever the device locale is.
     */
    companion object {
        const val LANGUAGE_TYPE = "en"
        const val PHONE_CODE = "7"
        const val COUNTRY_CODE = "RU"
        const val PHONE_TYPE = "a"
    }
}
