/*
 * Reads a StartInterfaceHolder from the fragment's arguments for startHolderArg.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import kotlin.reflect.KProperty

class StartHolderArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val default: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // For example, with key null and a property named start, the entry named start is used if
        // it is a StartInterfaceHolder; otherwise default is used, and failing that the read
        // throws.
        return ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? StartInterfaceHolder)
            ?: default
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
