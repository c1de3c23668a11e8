/*
 * Sets the Java facade class to MeterKt. Forwards a non-null serial to Meter.checkSerial and
 * returns its Response.
 */
@file:JvmName("MeterKt")

package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.meter.MeterResponse
import retrofit2.Response

suspend fun IOTApi.checkSerial(serial: String): Response<MeterResponse> {
    return meter.checkSerial(serial);

}
