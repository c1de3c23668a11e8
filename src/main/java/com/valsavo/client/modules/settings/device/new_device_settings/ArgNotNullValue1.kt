/*
 * Reads a String extra from the owning activity's launch intent under key, or under the property
 * name when key is null; if it is absent it returns defaultValue, and with no default it throws
 * IllegalStateException.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.app.Activity
import kotlin.reflect.KProperty

class ArgNotNullValue1(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: String?
) : () -> String {
    override fun invoke(): String {
        // The owner must be an Activity; any other owner fails this cast.
        val thisRef = thisRef as Activity
        val value = thisRef.intent?.extras?.get(key ?: prop.name) as? String
        return value ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
