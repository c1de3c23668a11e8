/*
 * Supplies Fragment arguments as String properties that are read lazily, on first access rather
 * than when the delegate is created.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

private class ArgNotNullStringDelegate(
    private val key: String?,
    private val defaultValue: String?,
) : LazyProvider<Any?, Any> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> {
        return lazy {
            val args = (thisRef as Fragment).arguments
            // Looks up key, or the property name when key is null; a missing or non-String
            // argument falls back to defaultValue, and with no default the access throws.
            args?.get(key ?: prop.name) as? String
                ?: defaultValue
                ?: error("Value ${prop.name} null")
        }
    }
}
