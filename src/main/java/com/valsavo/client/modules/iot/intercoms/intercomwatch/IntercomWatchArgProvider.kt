package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

// Reads an intent extra named by key, or by the property's name when no key is given.
fun IntercomWatchActivity.arg(key: String? = null): LazyProvider<Any?, String?> = object : LazyProvider<Any?, String?> {
    // The extra is read once, on first access. A missing extra gives null, and a non-String value
    // throws ClassCastException.
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
        (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as String?
    }
}
