/*
 * Decodes a fuller device record with id, SIP account and timestamps; created_at and updated_at
 * stay unparsed strings.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

/**
 * Push settings arrive as PushSettings, not PushSettingsAttribute.
 */
data class FullCustomerDevice(
  @param:Json(name = "created_at") val createdAt: String,
  @param:Json(name = "id") val id: Int,
  @param:Json(name = "name") val name: String,
  @param:Json(name = "push_settings") val pushSettings: List<PushSettings>,
  @param:Json(name = "sip_account") val sipAccount: SipAccount,
  @param:Json(name = "uid") val uid: String,
  @param:Json(name = "updated_at") val updatedAt: String,
)
