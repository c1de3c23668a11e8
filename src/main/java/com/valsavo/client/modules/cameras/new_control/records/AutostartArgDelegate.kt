/*
 * Declares a property delegate whose value is read lazily, once, by AutostartArgInitializer on
 * first access.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun autostartArg(key: String? = null, default: Any? = null): LazyProvider<Any?, Any?> =
    object : LazyProvider<Any?, Any?> {
        override fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<Any?> {
            // Each delegated property gets its own lazy holder, tied to that property's owner and
            // name.
            return lazy(
                AutostartArgInitializer(
                    thisRef = thisRef,
                    key = key,
                    prop = prop,
                    default = default
                )
            )
        }
    }
