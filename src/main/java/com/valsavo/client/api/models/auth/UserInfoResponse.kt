package com.valsavo.client.api.models.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Данные ответа для запроса UserInfo (получение информации личного кабинета).
 *      {
    "created_at": "2023-05-30 09:00:00",
    "updated_at": "2024-05-30 09:00:00",
    "id": "3f0e78ne-10f5-4f94-8b9d-335252635advc",
    "_id": 123456,
    "avatar": "/uploads/users/avatar/url"
    }
 */
@Keep
class UserInfoResponse(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("id") val userId: String,
    @SerializedName("_id") val id: Int,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar") val avatarUrl: String?,
)
