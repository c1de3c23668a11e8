/*
 * Holds a face record decoded by Moshi, with photo, sync status and user id.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

/**
 * Only title may be null.
 */
data class FaceModel(
  @param:Json(name = "id") val id: Int,
  @param:Json(name = "title") val title: String?,
  @param:Json(name = "sync_status") val syncStatus: String,
  @param:Json(name = "photo") val photo: String,
  @param:Json(name = "user_id") val userId: String,
)
