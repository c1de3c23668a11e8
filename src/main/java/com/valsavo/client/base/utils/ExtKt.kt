/*
 * Loosely converts untyped map values, writes map entries only when a value is present, and turns
 * timestamp strings into epoch seconds. The syncTime variants differ only in parse order: RFC 3339
 * first or the shared pattern first, each falling back to the other and then to 0. Null input
 * yields the current time.
 */
package com.valsavo.client.base.utils

import com.google.api.client.util.DateTime
import java.text.SimpleDateFormat
import java.util.Locale

fun Any.asBoolean(): Boolean? = this as? Boolean

fun Any.asDouble(): Double? {
    return this as? Double ?: this.toString().toDoubleOrNull()
}

fun Any.asFloat(): Float? {
    return this as? Float ?: this.toString().toFloatOrNull()
}

fun Any.asInt(): Int? {
    // Non-Int values go through Double, so a string such as "3.7" still parses and is truncated to
    // 3.
    return this as? Int ?: this.toString().toDoubleOrNull()?.toInt()
}

fun Any.asString(): String? = this as? String

/**
 * Created on first use and shared by syncTime and syncTime2.
 */
val format: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US)
}

/**
 * Stores the value only when it is non-null, and returns the map either way so calls can be
 * chained.
 */
fun MutableMap<String, Any>.safeAddProperty(property: String, value: String?): MutableMap<String, Any> = value?.let { this[property] = value }.let { this }

fun MutableMap<String, Any>.safeAddProperty(property: String, value: Int?): MutableMap<String, Any> = value?.let { this[property] = value }.let { this }

fun MutableMap<String, Any>.safeAddProperty(property: String, value: Double?): MutableMap<String, Any> = value?.let { this[property] = value }.let { this }

fun MutableMap<String, Any>.safeAddProperty(property: String, value: Float?): MutableMap<String, Any> = value?.let { this[property] = value }.let { this }

fun MutableMap<String, Any>.safeAddProperty(property: String, value: Boolean?): MutableMap<String, Any> = value?.let { this[property] = value }.let { this }

fun Map<String, Any>?.safeGet(key: String): Any? = this?.get(key)

fun String?.syncTime(): Long {
    if (this == null) {
        return System.currentTimeMillis() / 1000L
    }
    return this.runCatching { DateTime.parseRfc3339(this).value / 1000L }.getOrNull()
        ?: this.runCatching { format.parse(this)?.time?.div(1000L) ?: 0L }.getOrElse { 0L }
}

fun String?.syncTime2(): Long {
    if (this == null) {
        return System.currentTimeMillis() / 1000L
    }
    // A null parse result is raised as an error so runCatching fails and the RFC 3339 fallback
    // runs.
    return this.runCatching { (format.parse(this) ?: error("")).time / 1000L }.getOrNull()
        ?: this.runCatching { DateTime.parseRfc3339(this).value / 1000L }.getOrElse { 0L }
}

fun String?.syncTimeFenrofen(): Long {
    if (this == null) {
        return System.currentTimeMillis() / 1000L
    }

    return this.runCatching {
        timeParserFenrofen.parse(this)?.time?.div(1000L) ?: 0L
    }.getOrElse { 0 }
}

fun Long?.toDate() : String = if (this != null) {
    DateTime(this).toStringRfc3339()
} else {
    DateTime(0L).toStringRfc3339()
}
