/*
 * Delegates a fragment property to a Boolean argument, read once on first access through the Lazy
 * that provideDelegate returns.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun boolArgByKey(key: String, defValue: Boolean? = null) = BooleanArgProvider(key, defValue)

fun boolArg(defValue: Boolean? = null) = BooleanArgProvider(null, defValue)

class BooleanArgProvider(
    private val key: String?,
    private val defaultValue: Boolean?,
) : LazyProvider<Any?, Boolean> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> {
        return lazy {
            val frag = thisRef as Fragment
            // Without a key the property name is used, so val dark by boolArg() reads
            // arguments["dark"]; a missing or non-Boolean value falls back to the default, else
            // the read throws.
            val key = key ?: prop.name
            frag.arguments?.get(key) as? Boolean
                ?: defaultValue ?: error("Value ${prop.name} null")
        }
    }

}
