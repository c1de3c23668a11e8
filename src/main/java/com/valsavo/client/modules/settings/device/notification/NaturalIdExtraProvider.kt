package com.valsavo.client.modules.settings.device.notification

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

// Lazily reads an intent extra of the hosting activity, falling back to the property name as key
class NaturalIdExtraProvider(private val key: String?) : LazyProvider<Any?, Any?> {

    /**
     * thisRef must be an Activity and the extra a String, otherwise the cast throws. An absent
     * extra gives null.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> {
        return lazy {
            (thisRef as Activity).intent
                ?.extras
                ?.get(key ?: prop.name) as String?
        }
    }
}
