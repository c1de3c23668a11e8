/*
 * Provides a lazy delegate that fetches a camera type from the owner's arguments through
 * CameraTypeArgInitializer on first read.
 */
package com.valsavo.client.modules.cameras.new_control.records

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun cameraTypeArg(key: String? = null, default: Any? = null): LazyProvider<Any?, Any?> =
    object : LazyProvider<Any?, Any?> {
        override fun provideDelegate(
            thisRef: Any?,
            prop: KProperty<*>
        ): Lazy<Any?> {
            // The key and default given to cameraTypeArg pass unchanged to the initializer.
            return lazy(
                CameraTypeArgInitializer(
                    thisRef = thisRef,
                    key = key,
                    prop = prop,
                    default = default
                )
            )
        }
    }
