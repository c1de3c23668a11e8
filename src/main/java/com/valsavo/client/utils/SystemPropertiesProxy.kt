package com.valsavo.client.utils

import android.content.Context

/**
 * Reads Android system properties (android.os.SystemProperties is not public API, so it is
 * reached through the class loader). A missing property, or a device where the class cannot be
 * read, gives an empty string.
 */
object SystemPropertiesProxy {

    fun get(context: Context, key: String): String = runCatching {
        val systemProperties = context.classLoader.loadClass("android.os.SystemProperties")
        systemProperties.getMethod("get", String::class.java).invoke(null, key) as? String
    }.getOrNull() ?: ""
}
