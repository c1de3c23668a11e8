package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads the argument name of the fragment; a missing or null value falls back to value,
 * and a null default throws IllegalStateException.
 */
class ArgNotNullInitializer(
    private val thisRef: Any?,
    private val name: String,
    private val prop: KProperty<*>,
    private val value: Any?,
) : Function0<Any> {
    override fun invoke(): Any = (thisRef as Fragment).arguments?.get(name)
        ?: value ?: error("Value ${prop.name} null")
}
