/*
 * Acts as a property delegate provider: used with by, it wraps a
 * DeviceStateSelectorRootFragmentArgNotNullInitializer in Kotlin lazy.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 *  @see com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.DeviceStateSelectorRootFragmentArgNotNullInitializer
 * */
class DeviceStateSelectorRootFragmentArgNotNullProvider(
    private val argName: String,
    private val defaultValue: Any?,
) : LazyProvider<Any?, Any> {
    /**
     * The initializer gets the owner, the argument name, the property and the default value. It
     * runs on first read only, and later reads return the cached value.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> = lazy(
        DeviceStateSelectorRootFragmentArgNotNullInitializer(
            thisRef = thisRef,
            argName = argName,
            prop = prop,
            defaultValue = defaultValue
        )
    )
}
