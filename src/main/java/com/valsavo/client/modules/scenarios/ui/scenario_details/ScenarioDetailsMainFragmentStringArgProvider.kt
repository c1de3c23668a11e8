/*
 * Backs String properties with a lazy, cached read of the host fragment's arguments, looked up
 * under the given key or else the property name.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ScenarioDetailsMainFragmentStringArgProvider(
    private val key: String?,
    private val defaultValue: String?,
) : LazyProvider<Any?, String> {

    /**
     * A missing or non-String value falls back to the default; if that is null the first read
     * throws, and a non-Fragment host fails the cast.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> = lazy {
        (thisRef as Fragment).arguments?.get(key ?: prop.name) as? String ?: defaultValue
        ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
