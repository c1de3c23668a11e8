/*
 * Reads a PropertyType from a fragment's arguments under key, or under the property name when key
 * is null, on every invoke with no caching.
 */
package com.valsavo.client.modules.add_device.properties

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class PropertyTypeArgument(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: PropertyType?
) : () -> PropertyType {
    override fun invoke(): PropertyType {
        val fragment = thisRef as Fragment
        val bundle: Bundle? = fragment.arguments
        // A missing or non-PropertyType value falls back to defaultValue, and with both absent
        // invoke throws IllegalStateException.
        return bundle?.get(key ?: prop.name) as? PropertyType
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
