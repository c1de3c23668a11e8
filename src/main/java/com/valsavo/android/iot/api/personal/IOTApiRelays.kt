/*
 * Thin suspend extensions on IOTApi forward relay and intercom calls to its intercoms service.
 * Each returns the Retrofit Response unchanged, so callers check the status and body themselves.
 * Only addApartmentByKey builds a request object; the others pass their arguments straight
 * through.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.KeyParams
import com.valsavo.android.iot.api.personal.entity.Relay
import com.valsavo.android.iot.api.personal.entity.UserIntercom
import com.valsavo.android.iot.api.personal.entity.UserRelay
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Fetches one page of relays through intercoms.getIntercoms. The defaults ask for the first page
 * with 25 entries.
 */
suspend fun IOTApi.getRelays(
    houseId: String,
    page: Int = 1,
    perPage: Int = 25
): Response<List<Relay>> {
    return intercoms.getIntercoms(houseId, page, perPage)
}

suspend fun IOTApi.unlockRelay(id: Int): Response<ResponseBody> {
    return intercoms.unlockRelay(id)
}

suspend fun IOTApi.getRelayWebRtcToken(id: Int): Response<WebRtcToken> {
    return intercoms.getRelayWebRtcToken(id)
}

suspend fun IOTApi.addApartmentByKey(
    buildingUid: String,
    number: String,
    key: String,
): Response<ResponseBody> {
    // The three values go into KeyParams by position, so their order must match its constructor.
    return intercoms.addApartmentByKey(
        KeyParams(
            buildingUid,
            number,
            key
        )
    )
}

suspend fun IOTApi.changeIntercomUserSettings(intercomId: Int, relaySettings: UserRelay): Response<ResponseBody> {
    return intercoms.changeRelayUserSettings(intercomId, relaySettings)
}

suspend fun IOTApi.changeIntercomSettings(intercomId: Int, userIntercom: UserIntercom): Response<ResponseBody> {
    return intercoms.changeRelayIntercomSettings(intercomId, userIntercom)
}
