/*
 * Provides a property delegate: each delegated property becomes a lazy value built by
 * ArgNotNullInitializer from the owner, name, property and value.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgNotNullProvider(private val name: String, private val value: Any?) : LazyProvider<Any?, Any?> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<*> =
        lazy(ArgNotNullInitializer(thisRef, name, prop, value))
}
