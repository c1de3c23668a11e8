/*
 * Resolves a non-null value from the Activity intent's String extra, keyed by key or else the
 * property name; if missing, it uses defaultValue, else throws IllegalStateException.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.app.Activity
import kotlin.reflect.KProperty

internal class ArgNotNullValueLazy(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>,
    private val defaultValue: Any?
) : () -> Any {

    /**
     * The safe cast makes an extra that is present but not a String count as absent.
     */
    override fun invoke(): Any =
        ((thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? String)
            ?: defaultValue
            ?: error("Value ${prop.name} null")
}
