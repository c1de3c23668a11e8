/*
 * Through by, provideDelegate creates a lazy around a SecurityArgInitializer for the owner and
 * property, deferring the read until first access.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class SecurityArgProvider(private val key: String, private val defaultValue: Boolean?) : LazyProvider<Any?, Boolean> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Boolean> =
        lazy(SecurityArgInitializer(thisRef, key, prop, defaultValue))
}
