/*
 * Wraps PlaybackHolderArgInitializer in a lazy delegate, so a PlaybackInterfaceHolder argument is
 * resolved at first property access rather than at declaration.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun playBackHolderArg(key: String? = null, default: Any? = null): LazyProvider<Any?, Any?> =
    object : LazyProvider<Any?, Any?> {
        override fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<Any?> {
            // Reading before the fragment has its arguments set yields default or throws.
            return lazy(
                PlaybackHolderArgInitializer(
                    thisRef = thisRef,
                    key = key,
                    prop = prop,
                    default = default
                )
            )
        }
    }
