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
            // toString() keeps the JSON form of each value
            val str1 = jsonObject["login"].toString()
            val str2 = jsonObject["redirect"].toString()
            // A missing key becomes the text "null", and a string value keeps its quotes, so ab is
            // stored as four characters.
            return AuthFenrofen(str1, str2)
        }
    }
}
