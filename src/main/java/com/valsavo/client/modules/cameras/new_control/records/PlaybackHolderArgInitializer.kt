/*
 * Fetches a PlaybackInterfaceHolder from fragment arguments for playBackHolderArg.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import kotlin.reflect.KProperty

class PlaybackHolderArgInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val default: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // The fallback order is: the argument cast to PlaybackInterfaceHolder, then a default of
        // any type, then an IllegalStateException naming the property.
        return ((thisRef as Fragment).arguments?.get(key ?: prop.name) as? PlaybackInterfaceHolder)
            ?: default
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
