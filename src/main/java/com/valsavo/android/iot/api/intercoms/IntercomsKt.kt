/*
 * Extensions on IOTApi that forward the relay list, unlock and per-user relay settings calls to
 * the Intercoms service.
 */
@file:JvmName("IntercomsKt")

package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.entity.UserRelay

/**
 * The defaults are page 1 and 25 per page, the same as the interface.
 */
suspend fun IOTApi.getRelays(
    houseId: String,
    page: Int = 1,
    perPage: Int = 25
) = intercoms.getIntercoms(houseId, page, perPage)

suspend fun IOTApi.unlockRelay(id: Int) = intercoms.unlockRelay(id)
suspend fun IOTApi.changeIntercomUserSettings(intercomId: Int, relaySettings: UserRelay) = intercoms.changeRelayUserSettings(intercomId, relaySettings)
