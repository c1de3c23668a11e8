package com.valsavo.client.api.models.fenrofen

import androidx.annotation.Keep

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

@Keep
data class AuthFenrofen(
    @SerializedName("login") var login : String,
    @SerializedName("redirect")var redirect: String

) {
    class AuthFenrofenDes: JsonDeserializer<AuthFenrofen> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): AuthFenrofen {
            // Throws IllegalStateException unless the payload is a JSON object.
            val jsonObject = json.asJsonObject
            val str1 = text(jsonObject["login"])
            val str2 = text(jsonObject["redirect"])
            return AuthFenrofen(str1, str2)
        }

        // An object value keeps its JSON form, which the SDK parses; a string value is stored
        // without its quotes, and a missing or null key becomes an empty string.
        private fun text(value: JsonElement?): String = when {
            value == null || value.isJsonNull -> ""
            value.isJsonPrimitive -> value.asString
            else -> value.toString()
        }
    }
}
