/*
 * Gson body holding one optional favorite flag under the key favorite.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FavoriteBody(
	@SerializedName("favorite")
	val favorite: Boolean? = null
)
