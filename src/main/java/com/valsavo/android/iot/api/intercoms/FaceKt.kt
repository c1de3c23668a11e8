/*
 * Suspend extensions that forward face listing, deletion, creation and editing to the face service
 * held by IOTApi, with the arguments unchanged.
 */
@file:JvmName("FaceKt")

package com.valsavo.android.iot.api.intercoms

import com.valsavo.android.iot.api.core.IOTApi
import okhttp3.MultipartBody

/**
 * The page number defaults to 1, so a caller that passes nothing gets the first page.
 */
suspend fun IOTApi.faces(page: Int = 1) = face.faces(page)
suspend fun IOTApi.deleteFace(id: Int) = face.deleteFace(id)
suspend fun IOTApi.addFace(title: MultipartBody.Part?, photo: MultipartBody.Part?) = face.addFace(title, photo)
suspend fun IOTApi.editFace(
    id: Int,
    title: MultipartBody.Part?,
    photo: MultipartBody.Part?
) = face.editFace(id, title, photo)
