/*
 * Lazily reads an Int from a Fragment's arguments under the given key, or the property name if no
 * key is given; it falls back to defaultValue and otherwise throws.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import com.valsavo.client.utils.LazyProvider
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class ArgNotNullDelegate(

    private val key: String? = null,

    private val defaultValue: Int? = null

) : LazyProvider<Fragment, Int> {



    override fun provideDelegate(

        thisRef: Fragment,

        prop: KProperty<*>

    ) = lazy {

        val value = if (thisRef.arguments != null) {

            val key = key ?: prop.name

            // A stored value that is not an Int counts as missing, so it falls through to
            // defaultValue or the error.
            thisRef.arguments?.get(key)

        } else null

        (value as? Int) ?: defaultValue

        ?: error("Value ${prop.name} null")

    }

}
