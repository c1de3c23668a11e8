/*
 * Lets a property read a StartInterfaceHolder argument lazily through StartHolderArgInitializer.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun startHolderArg(key: String? = null, default: Any? = null): LazyProvider<Any?, Any?> =
    object : LazyProvider<Any?, Any?> {
        override fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<Any?> {
            // lazy with no mode argument synchronizes the first read, so the initializer runs once
            // unless it throws.
            return lazy(
                StartHolderArgInitializer(
                    thisRef = thisRef,
                    key = key,
                    prop = prop,
                    default = default
                )
            )
        }
    }
