/*
 * Lists the action kinds, each tied to the wire string Moshi reads and writes for it.
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

enum class ActionType(val value: String) {
    @Json(name = "switch") SWITCH("switch"),
    @Json(name = "notify") NOTIFY("notify"),
    @Json(name = "alarm") ALARM("alarm"),
    @Json(name = "roller") ROLLER("roller"),
    @Json(name = "set_state") SET_STATE("set_state"),
    UNSUPPORTED_ACTION_TYPE("unsupported_type")
}
