/*
 * Reads an intent extra through thisRef, which must be an Activity, keyed by key or else the
 * property name; a present non-String extra throws ClassCastException.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.app.Activity
import kotlin.reflect.KProperty

internal class ArgValueLazy(
    private val thisRef: Any?,
    private val key: String?,
    private val prop: KProperty<*>
) : () -> String? {
    override fun invoke() =
        (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as String?
}
