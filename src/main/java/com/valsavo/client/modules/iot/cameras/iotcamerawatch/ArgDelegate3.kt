/*
 * Delegates a String property to a lazy lookup in the hosting Activity's intent extras.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgDelegate3(private val key: String?) : LazyProvider<Any?, String?> {
  /**
   * Explicit key wins over the property name; a non-Activity thisRef fails the cast on first
   * access.
   */
  override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
    (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as String?
  }
}
