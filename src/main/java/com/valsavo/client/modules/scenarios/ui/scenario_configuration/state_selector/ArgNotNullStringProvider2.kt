/*
 * Backs a Fragment String property with its arguments, resolving it once on first read through
 * lazy.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullStringProvider2(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        val args: Bundle? = (thisRef as Fragment).arguments
        // The key falls back to prop.name, so a property named title reads the "title" entry
        // unless a key is given.
        val value: String? = args?.get(key ?: prop.name) as? String
            ?: defaultValue
        value ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
