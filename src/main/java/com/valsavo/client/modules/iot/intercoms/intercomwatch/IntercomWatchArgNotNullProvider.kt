package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

// Reads an Int intent extra, falling back to defaultValue and failing when both are missing.
fun IntercomWatchActivity.argNotNull(defaultValue: Int? = null, key: String? = null): LazyProvider<Any?, Int> = object : LazyProvider<Any?, Int> {
    // The safe cast treats a non-Int extra as missing. The value is resolved once, on first
    // access, and then kept.
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> = lazy {
        (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? Int
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
