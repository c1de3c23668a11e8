/*
 * Builds OkHttp multipart form parts for upload requests: a file becomes an image part, and a
 * string becomes a plain text field.
 */
package com.valsavo.client.modules.iot.faces

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object MultipartUtils {

    /**
     * The part is labelled image/jpeg whatever the file holds, and the file's own name is sent as
     * its filename.
     */
    fun createImagePart(name: String, data: File): MultipartBody.Part = MultipartBody.Part.createFormData(
        name,
        data.name,
        data.asRequestBody("image/jpeg".toMediaTypeOrNull())
    )

    /**
     * Returns null for null data, so callers can leave the field out.
     */
    fun createStringPart(name: String, data: String?): MultipartBody.Part? {
        if (data == null) {
            return null
        }
        return MultipartBody.Part.createFormData(name, data)
    }
}
