/*
 * Uploads a user avatar as multipart form data and updates the first and last name through
 * UserApi. Both calls are wrapped in runCatching, so network or server errors are printed and
 * swallowed rather than thrown, and callers get no signal that a call failed.
 */
package com.valsavo.client.api.interceptors

import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.api.models.user.SetUserNameRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UserInteractor(private val userApi: UserApi) {

    private fun createFilePart(data: File): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            "file",
            data.name,
            data.asRequestBody("image/*".toMediaTypeOrNull())
        )
    }

    suspend fun updateUserAvatarToCloud(avatar: File) {
        runCatching {
            userApi.updateUserAvatar(createFilePart(avatar))
        }.onFailure {
            it.printStackTrace()
        }
    }

    suspend fun updateUserProfileToCloud(userName: String, userSurname: String) {
        runCatching {
            val setUserNameRequest = SetUserNameRequest(userName, userSurname)
            userApi.updateUserProfile(setUserNameRequest)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
