/*
 * Backs Boolean properties with a lazy, cached read of the host fragment's arguments, using the
 * given key or else the property name; the host must be a Fragment.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ScenarioDetailsMainFragmentBooleanArgProvider(
    private val key: String?,
    private val defaultValue: Boolean?,
) : LazyProvider<Any?, Boolean> {

    /**
     * A missing or non-Boolean value falls back to the default, and with no default the first read
     * throws.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean ?: defaultValue
        ?: throw IllegalStateException("Value ${prop.name} null")
    }

}
