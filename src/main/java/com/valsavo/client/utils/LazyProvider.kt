/*
 * A lambda of this type builds the Lazy behind a by-delegated property.
 */
package com.valsavo.client.utils

import kotlin.reflect.KProperty

fun interface LazyProvider<A, T> {
    operator fun provideDelegate(thisRef: A, prop: KProperty<*>) : Lazy<T>
}
