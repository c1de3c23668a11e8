/*
 * Extension functions on IOTApi that forward face calls unchanged to its face member, adding only
 * a default of page 1 for the listing.
 */
package com.valsavo.android.iot.api.personal

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.FaceModel
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun IOTApi.faces(page: Int = 1): List<FaceModel> {
    return face.faces(page)
}

suspend fun IOTApi.addFace(
    title: MultipartBody.Part?,
    photo: MultipartBody.Part?
): Response<FaceModel> {
    return face.addFace(title = title, photo = photo)
}

/**
 * A null title or photo is passed on as null rather than replaced with a default.
 */
suspend fun IOTApi.editFace(
    id: Int,
    title: MultipartBody.Part?,
    photo: MultipartBody.Part?,
): Response<FaceModel> {
    return face.editFace(id = id, title = title, photo = photo)
}

suspend fun IOTApi.deleteFace(
    id: Int
): Response<ResponseBody> {
    return face.deleteFace(id = id)
}
