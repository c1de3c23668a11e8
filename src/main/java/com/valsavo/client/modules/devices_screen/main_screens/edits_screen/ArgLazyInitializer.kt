/*
 * Lazily reads one string argument from a fragment's arguments bundle.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ArgLazyInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>
) : Function0<String?> {

    override fun invoke(): String? {
        // Uses the property name when no key is given, and yields null when the fragment has no
        // arguments.
        return (thisRef as Fragment).arguments?.get(key ?: prop.name) as String?
    }
}
