/*
 * Body for set_card: the id of the card to select.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import com.squareup.moshi.Json

internal data class SetUserCard(@Json(name = "id") val id: Int)
