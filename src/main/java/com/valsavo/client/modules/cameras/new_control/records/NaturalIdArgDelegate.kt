/*
 * Creates a delegate provider whose property value comes lazily from NaturalIdArgInitializer the
 * first time it is read.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun naturalIdArg(key: String? = null, default: Any? = null): LazyProvider<Any?, Any?> =
    object : LazyProvider<Any?, Any?> {
        override fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<Any?> {
            // The lazy holder caches the result, so later changes to the arguments are not seen.
            return lazy(
                NaturalIdArgInitializer(
                    thisRef = thisRef,
                    key = key,
                    prop = prop,
                    default = default
                )
            )
        }
    }
