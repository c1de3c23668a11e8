package com.valsavo.client.utils

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A var whose value is held weakly, so it reads null once the value has been collected.
 */
class WeakReferenceDelegate<T>(initialValue: T?) : ReadWriteProperty<Any?, T?> {
    private var reference = WeakReference(initialValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
