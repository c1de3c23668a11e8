/*
 * Lazily supplies a non-null String property from a Fragment's arguments Bundle, read on first
 * access and cached.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullStringProvider1(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        val args: Bundle? = (thisRef as Fragment).arguments
        val value: String? = args?.get(key ?: prop.name) as? String
            ?: defaultValue
        // Null here means there is no String under the key and no default, so the first read
        // throws.
        value ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
