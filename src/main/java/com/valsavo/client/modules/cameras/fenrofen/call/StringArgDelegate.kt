/*
 * Reads a String intent extra from the hosting activity lazily, once, on first access.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class StringArgDelegate(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> = lazy lambda@{
        // With key null, a property named houseId reads extra houseId; a missing or non-String
        // value uses defaultValue, and with neither it throws.
        return@lambda (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? String
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
