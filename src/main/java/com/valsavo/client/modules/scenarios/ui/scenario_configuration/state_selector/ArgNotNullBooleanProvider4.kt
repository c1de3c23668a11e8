/*
 * Gives a Fragment a lazily read, non-null Boolean taken from its arguments Bundle, falling back
 * to a fixed default.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullBooleanProvider4(
    private val key: String?,
    private val defaultValue: Boolean?
) : LazyProvider<Any?, Boolean> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        val args: Bundle? = (thisRef as Fragment).arguments
        // The lookup order is the argument value, then defaultValue, then an IllegalStateException
        // naming the property.
        val value: Boolean = args?.get(key ?: prop.name) as? Boolean
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        value
    }
}
