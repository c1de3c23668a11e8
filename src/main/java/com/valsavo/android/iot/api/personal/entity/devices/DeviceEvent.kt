/*
 * Models one device event from JSON, keeping the raw event and reason strings private and exposing
 * them as enum lookups.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json

data class DeviceEvent(
    @Json(name = "event")
    private val event: String,
    @Json(name = "value")
    val value: String?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "channel")
    val channel: Int?,
    @Json(name = "reason")
    private val reason: String?
) {

    /**
     * An unknown event string maps to UNDEFINED_EVENT_TYPE rather than null.
     */
    val eventType: EventType
        get() = EventType.values().find { it.event == event } ?: EventType.UNDEFINED_EVENT_TYPE

    /**
     * Null when the reason is absent or matches no constant.
     */
    val reasonType: ReasonType?
        get() = if (reason != null) ReasonType.values().find { it.reason == reason } else null
}
