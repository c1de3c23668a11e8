/*
 * Supplies a CameraInfo read lazily from the hosting activity's intent extras, computed once on
 * first access.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.app.Activity
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * @see StringArgDelegate
 */
class CameraInfoArgDelegate(
    private val key: String?,
    private val defaultValue: CameraInfo?
) : LazyProvider<Any?, CameraInfo> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<CameraInfo> = lazy lambda@{
        // Looks up key, or the property name when key is null; a missing or non-CameraInfo extra
        // falls back to defaultValue, and with neither it throws.
        return@lambda (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as? CameraInfo
            ?: defaultValue
            ?: error("Value ${prop.name} null")
    }
}
