/*
 * Lazily reads an Int for an Activity property from its intent extras on first access, keyed by
 * key or else the property name.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.app.Activity

import com.valsavo.client.utils.LazyProvider

import kotlin.reflect.KProperty

class IntExtraProvider(
    private val key: String?,
    private val defaultValue: Int?,
) : LazyProvider<Any?, Int> {

    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<Int> {
        return lazy {
            val activity = thisRef as Activity
            val extra: Int? =
                activity.intent
                    ?.extras?.get(key ?: prop.name)
                    ?.let { it as? Int }
            // Absent or non-Int extras fall back to defaultValue, then throw
            // IllegalStateException.
            extra
                ?: defaultValue
                ?: error("Value ${prop.name} null")
        }
    }
}
