/*
 * Reads a non-null String property from Fragment arguments lazily; a missing value fails on first
 * read, not at delegation.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullStringProvider3(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        // Arguments must be in place before the first read; once the value is cached, later
        // changes aren't seen.
        val args: Bundle? = (thisRef as Fragment).arguments
        val value: String? = args?.get(key ?: prop.name) as? String
            ?: defaultValue
        value ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
