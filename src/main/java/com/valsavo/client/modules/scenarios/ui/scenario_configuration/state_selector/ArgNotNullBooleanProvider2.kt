/*
 * Backs a non-null Boolean Fragment property with an entry from the Fragment's arguments, resolved
 * lazily on first read.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullBooleanProvider2(
    private val key: String?,
    private val defaultValue: Boolean?
) : LazyProvider<Any?, Boolean> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        // thisRef must be a Fragment, or the cast throws; a null Bundle counts as a missing entry.
        val args: Bundle? = (thisRef as Fragment).arguments
        val value: Boolean = args?.get(key ?: prop.name) as? Boolean
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
        value
    }
}
