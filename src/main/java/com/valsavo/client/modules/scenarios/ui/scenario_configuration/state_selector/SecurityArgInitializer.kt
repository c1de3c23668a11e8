/*
 * Fetches a Boolean from the Fragment's arguments by key, or by the property name without one. A
 * missing or wrongly typed value yields defaultValue, and a null default makes the read throw.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class SecurityArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: Boolean?,
) : Function0<Boolean> {
    override fun invoke(): Boolean = (thisRef as Fragment).arguments?.let {
        it[key ?: prop.name] as? Boolean
    } ?: defaultValue ?: error("Value ${prop.name} null")
}
