/*
 * Acts as a property delegate that lazily reads an Int from the hosting Activity's intent extras.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullProvider(private val key: String?, private val defaultValue: Int?) :
    LazyProvider<Any?, Int> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> =
        lazy {
            val activity = thisRef as Activity
            // Looks up key, or the property name when key is null. A missing or non-Int extra
            // falls back to defaultValue, and if that is null too it throws.
            activity.intent?.extras?.get(key ?: prop.name) as? Int
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
        }
}
