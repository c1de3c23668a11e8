/*
 * Holds one item of a response parsed by Gson; each field is nullable, so a missing key leaves it
 * null.
 */
package com.valsavo.client.api.models.fenrofen

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResponseNewCamItem(
    @SerializedName("tp")
    val tp: String? = null,
    @SerializedName("natural_id")
    val naturalId: String? = null,
    @SerializedName("create_date")
    val createDate: String? = null
): Parcelable
