/*
 * Lets a CameraInfo property be declared by delegation so its intent-extra lookup runs only on
 * first read.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

class CameraInfoArgProvider(private val key: String?, private val defaultValue: CameraInfo?) : LazyProvider<Any?, CameraInfo> {

override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<CameraInfo> {
        // Kotlin's lazy caches a successful result, but a thrown error is not cached, so the next
        // read tries again.
        return lazy(CameraInfoArgLazy(thisRef, key, prop, defaultValue))
    }
}
