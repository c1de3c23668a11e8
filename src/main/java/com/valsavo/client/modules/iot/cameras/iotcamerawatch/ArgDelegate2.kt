/*
 * Provides a String property whose value is read from the host Activity's intent extras on first
 * access.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgDelegate2(private val key: String?) : LazyProvider<Any?, String?> {
  /**
   * The lookup key defaults to the property name, and missing extras or intent give null.
   */
  override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
    (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as String?
  }
}
