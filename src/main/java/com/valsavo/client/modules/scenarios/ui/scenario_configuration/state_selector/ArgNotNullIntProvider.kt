/*
 * Lazily reads a non-null Int from Fragment arguments and caches it after the first access.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullIntProvider(
    private val key: String?,
    private val defaultValue: Int?
) : LazyProvider<Any?, Int> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        val args: Bundle? = (thisRef as Fragment).arguments
        // A Long stored under the key isn't converted; the safe cast gives null, so defaultValue
        // applies or it throws.
        val value: Int = args?.get(key ?: prop.name) as? Int
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        value
    }
}
