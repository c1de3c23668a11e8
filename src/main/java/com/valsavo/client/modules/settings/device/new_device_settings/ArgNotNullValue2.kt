/*
 * Resolves a required String from the activity's intent extras: key or else the property name,
 * then defaultValue, and finally an IllegalStateException naming the property.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.app.Activity
import kotlin.reflect.KProperty

class ArgNotNullValue2(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: String?
) : () -> String {
    override fun invoke(): String {
        val thisRef = thisRef as Activity
        // A present extra of another type becomes null through the safe cast, so it is treated as
        // missing.
        val value = thisRef.intent?.extras?.get(key ?: prop.name) as? String
        return value ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
