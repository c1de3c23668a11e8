package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads the argument argName of the fragment; a missing or null value falls back to defaultValue,
 * and a null default throws IllegalStateException.
 */
class DeviceStateSelectorRootFragmentArgNotNullInitializer(
    private val thisRef: Any?,
    private val argName: String,
    private val prop: KProperty<*>,
    private val defaultValue: Any?,
) : Function0<Any> {
    override fun invoke(): Any = (thisRef as Fragment).arguments?.get(argName)
        ?: defaultValue ?: error("Value ${prop.name} null")
}
