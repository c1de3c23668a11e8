/*
 * Computes a non-null String from Fragment arguments on every invoke; as a () -> String it fits
 * lazy as an initializer.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.reflect.KProperty

internal class ArgNotNullStringDefault(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: String?
) : Function0<String> {

    override fun invoke(): String {
        val args: Bundle? = (thisRef as Fragment).arguments
        // An absent or non-String entry yields defaultValue; if that is null as well, it throws.
        return args?.get(key ?: prop.name) as? String ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }

}
