/*
 * Lazily reads a String from the owning Activity's intent extras the first time the property is
 * accessed.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgDelegate1(private val key: String?) : LazyProvider<Any?, String?> {
  /**
   * A null key falls back to the property name; thisRef must be an Activity or the cast throws.
   */
  override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
    (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as String?
  }
}
