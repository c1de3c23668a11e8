/*
 * Delegates a fragment property to a String argument, read once on first access through the Lazy
 * that provideDelegate returns.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

fun stringArg(defValue: String? = null) = StringArgProvider(null, defValue)

fun stringArgByKey(key: String, defValue: String? = null) = StringArgProvider(key, defValue)

class StringArgProvider(
    private val key: String?,
    private val defaultValue: String?,
) : LazyProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
        return lazy {
            val frag = thisRef as Fragment
            // stringArg() keys by property name, so val title by stringArg() reads
            // arguments["title"]; a missing or non-String value uses the default, else the read
            // throws.
            val key = key ?: prop.name
            frag.arguments?.get(key) as? String
                ?: defaultValue ?: error("Value ${prop.name} null")
        }
    }

}
