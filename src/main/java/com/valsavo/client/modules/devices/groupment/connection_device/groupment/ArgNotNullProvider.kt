/*
 * Supplies a lazily read Boolean from the owning Activity's intent extras, looked up by key or
 * else by the property name. A missing or non-Boolean extra falls back to defaultValue. With no
 * default, the first read throws.
 */
package com.valsavo.client.modules.devices.groupment.connection_device.groupment

import android.app.Activity

import com.valsavo.client.utils.LazyProvider

import kotlin.reflect.KProperty

/**
 * Delegate for activity arguments
 *
 * Provide simplified access to property accepted via intent
 * */
class ArgNotNullProvider(private val key: String?, private val defaultValue: Boolean?) : LazyProvider<Any?, Boolean> {
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ) = lazy {
        val extras = (thisRef as Activity).intent?.extras
        extras?.get(key ?: prop.name) as? Boolean
            ?: defaultValue ?: error("Value ${prop.name} null")
    }
}
