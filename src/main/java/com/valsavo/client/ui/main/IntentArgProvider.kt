/*
 * Property delegate provider that lazily reads an Int extra from the owning Activity's launch
 * intent.
 */
package com.valsavo.client.ui.main

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class IntentArgProvider(private val key:String?) : LazyProvider<Any?, Int?> {
    override fun provideDelegate (thisRef: Any?, prop: KProperty<*>): Lazy<Int?> {
        // The key falls back to the property name when null, and a missing intent or extras yields
        // null.
        return lazy {
            (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as Int?
        }
    }
}
