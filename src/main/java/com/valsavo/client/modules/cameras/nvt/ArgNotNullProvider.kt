package com.valsavo.client.modules.cameras.nvt

import android.app.Activity

import com.valsavo.client.utils.LazyProvider

import kotlin.reflect.KProperty

/**
 * Reads a String extra keyed by key, or by the property name when key is null. Non-String extras
 * fall back to the default.
 */
class ArgNotNullProvider(private val key: String?, private val defaultValue: String?) : LazyProvider<Activity, String> {

    /**
     * Evaluated once on first access, so a later intent change is not seen.
     */
    override fun provideDelegate(thisRef: Activity, prop: KProperty<*>): Lazy<String> = lazy {
        // The intent may be missing, so fall back to the default value
        thisRef.intent?.extras?.get(key ?: prop.name) as? String
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
