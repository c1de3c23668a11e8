/*
 * Supplies a property delegate that reads a String extra from the owning Activity's intent on
 * first access.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgNotNullProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {

    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<String> {
        // The key defaults to the property name. A missing or non-String extra falls back to
        // defaultValue, and if that is null too the first read throws IllegalStateException.
        // thisRef must be an Activity.
        return lazy {
            (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? String
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
