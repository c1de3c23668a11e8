/*
 * Jackson helpers that turn JSON strings into objects and objects into JSON, both built on one
 * shared mapper.
 */
package com.valsavo.android.iot.api.intercoms.utils

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

val mapper = jacksonObjectMapper()

internal inline fun <reified T> String.fromJson(): T {
    // disable changes the shared mapper itself, so from the first call on, unknown fields are
    // ignored wherever that mapper is used.
    return mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES).readValue(this, T::class.java)
}

internal fun Any.toJson(): String {
    return mapper.copy()
        .configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true)
        .configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true)
        .writer()
        .writeValueAsString(this)
}
