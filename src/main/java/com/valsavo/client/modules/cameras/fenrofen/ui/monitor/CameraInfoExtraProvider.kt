/*
 * Lazily reads a CameraInfo for an Activity property from its intent extras on first access, keyed
 * by key or else the property name.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.app.Activity

import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.utils.LazyProvider

import kotlin.reflect.KProperty

class CameraInfoExtraProvider(
    private val key: String?,
    private val defaultValue: CameraInfo?,
) : LazyProvider<Any?, CameraInfo> {

    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<CameraInfo> {
        return lazy {
            val activity = thisRef as Activity
            val extra: CameraInfo? =
                activity.intent
                    ?.extras?.get(key ?: prop.name)
                    ?.let { it as? CameraInfo }
            // A missing or wrongly typed extra falls back to defaultValue; if that is null too,
            // error throws IllegalStateException.
            extra
                ?: defaultValue
                ?: error("Value ${prop.name} null")
        }
    }
}
