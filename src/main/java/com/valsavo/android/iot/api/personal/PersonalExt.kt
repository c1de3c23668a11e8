/*
 * Java callers find these functions on PersonalKt. infoPersonal only forwards to personal.info and
 * returns its Response.
 */
@file:JvmName("PersonalKt")

package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.InfoPersonal
import retrofit2.Response

suspend fun IOTApi.infoPersonal(): Response<InfoPersonal> {
    return personal.info();
}
