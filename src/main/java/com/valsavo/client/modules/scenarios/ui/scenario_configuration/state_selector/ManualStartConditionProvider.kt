/*
 * Property delegate provider that lazily reads a Boolean from the owning Fragment's arguments on
 * first access.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ManualStartConditionProvider(
    private val key: String? = null,
    private val defaultValue: Boolean? = null
) : LazyProvider<Any?, Boolean> {

    /**
     * The key falls back to the property name. A missing or non-Boolean value uses defaultValue,
     * and throws IllegalStateException when there is none.
     */
    override operator fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>
    ): Lazy<Boolean> = lazy {
        ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? Boolean)
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
