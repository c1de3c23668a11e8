/*
 * Supplies a lazy value by reading a String extra from the host's intent; thisRef must be an
 * Activity.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import android.app.Activity
import kotlin.reflect.KProperty

internal class ArgLazyInitializer(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: Any?
) : () -> Any {

    /**
     * A null key falls back to the property name, and a missing or non-String extra falls back to
     * defaultValue; if both are absent, it throws.
     */
    override fun invoke() =
        ((thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? String) ?: run {
            defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
        }

}
