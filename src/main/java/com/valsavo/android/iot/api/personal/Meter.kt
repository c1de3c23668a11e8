/*
 * Retrofit declaration for the meter serial check. A null serial makes Retrofit leave out the
 * query parameter.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.personal.entity.meter.MeterResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface Meter {

    @GET("/api/personal/v1/meters/check_serial")
    suspend fun checkSerial(@Query("serial") serial: String?): Response<MeterResponse>

}
