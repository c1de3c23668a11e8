package com.valsavo.client.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer to a preview upload: the address of the stored preview image.
 */
@Keep
data class PreviewResp(
    @SerializedName("preview")
    val preview: String? = null
)
