/*
 * Delegates a fragment property to a Boolean argument under the given key, read once on first
 * access.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun flagArgByKey(key: String, defValue: Boolean? = null) = FlagArgProvider(key, defValue)

class FlagArgProvider(
    private val key: String?,
    private val defaultValue: Boolean?,
) : LazyProvider<Any?, Boolean> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> {
        return lazy {
            val frag = thisRef as Fragment
            val key = key ?: prop.name
            // A missing or non-Boolean value gives the default; with no default the read throws,
            // and an owner that is not a Fragment fails the cast.
            frag.arguments?.get(key) as? Boolean
                ?: defaultValue ?: error("Value ${prop.name} null")
        }
    }

}
