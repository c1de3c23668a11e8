/*
 * Reads an Int argument from the hosting Activity's intent extras, with the same key and fallback
 * rules as the CameraInfo reader.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.app.Activity
import kotlin.reflect.KProperty

class IntArgLazy constructor(private val thisRef: Any?, private val key: String?, private val prop: KProperty<*>, private val defaultValue: Int?) : () -> Int {
    /**
     * A stored Long or String fails the safe cast and is treated as missing.
     */
    override fun invoke() = (thisRef as Activity).intent?.extras?.get(key?:prop.name) as? Int
            ?: defaultValue
            ?: error("Value ${prop.name} null")
}
