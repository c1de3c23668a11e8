/*
 * Lazily reads a Boolean extra from the host Activity's intent, named by key or else the property
 * name, falling back to defaultValue.
 */
package com.valsavo.client.modules.settings.app.subscription.ui

import android.app.Activity

import com.valsavo.client.utils.LazyProvider

import kotlin.Lazy
import kotlin.reflect.KProperty

class ArgNotNullLazyProvider(private val key : String?, private val defaultValue: Boolean?) : LazyProvider<Any?, Boolean> {
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<Boolean> {
        return lazy {
            val arguments = ((thisRef as Activity).intent?.extras)
            // as? turns a missing or non-Boolean extra into null; if defaultValue is also null,
            // the first access throws IllegalStateException.
            arguments?.get(key ?: prop.name) as? Boolean
                ?: defaultValue
                ?: error("Value ${prop.name} null")
        }
    }
}
