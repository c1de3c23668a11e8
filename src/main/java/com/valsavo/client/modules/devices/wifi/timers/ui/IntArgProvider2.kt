/*
 * Lazily resolves an Int Fragment argument with a fallback default.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class IntArgProvider2(
    private val key: String?,
    private val defaultValue: Int?
) : LazyProvider<Any?, Any?> {

    /**
     * For key count and arguments holding count=5, reads give 5. If count is absent and
     * defaultValue is 0, reads give 0.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Int)
                ?: defaultValue
                ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
