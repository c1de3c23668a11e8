/*
 * Push token record tying a user and hardware id to a language.
 */
package com.valsavo.client.model.entity

data class PushToken(
        var id: String,
        var user_id: String,
        var type: String,
        var token: String,
        var lang: String,
        var hardware_id: String
)
