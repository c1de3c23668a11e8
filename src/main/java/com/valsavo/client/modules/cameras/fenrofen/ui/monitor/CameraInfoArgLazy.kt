/*
 * Reads a CameraInfo argument from the hosting Activity's intent extras. If the value is missing
 * or of another type, it falls back to a default and otherwise fails.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.app.Activity
import com.fenrofen.sdk.bean.CameraInfo
import kotlin.reflect.KProperty

class CameraInfoArgLazy constructor(private val thisRef: Any?, private val key: String?, private val prop: KProperty<*>, private val defaultValue: CameraInfo?) : () -> CameraInfo {
    /**
     * The key falls back to the property name when null. thisRef must be an Activity, or the cast
     * throws.
     */
    override fun invoke() = (thisRef as Activity).intent?.extras?.get(key?:prop.name) as? CameraInfo
            ?: defaultValue
            ?: error("Value ${prop.name} null")
}
