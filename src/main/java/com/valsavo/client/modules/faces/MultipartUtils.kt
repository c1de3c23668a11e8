/*
 * Builds OkHttp multipart parts for an upload: a file part typed image/jpeg under the file's own
 * name, and an optional text field.
 */
package com.valsavo.client.modules.faces

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object MultipartUtils {

    fun createFilePart(name: String, data: File) = MultipartBody.Part.createFormData(name, data.name, data.asRequestBody("image/jpeg".toMediaTypeOrNull()))

    /**
     * A null value gives a null part instead of an empty field.
     */
    fun createFormPart(name: String, s: String?): MultipartBody.Part? {
        return s?.let { MultipartBody.Part.createFormData(name, s) }
    }
}
