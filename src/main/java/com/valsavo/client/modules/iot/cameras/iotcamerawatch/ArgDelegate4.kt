/*
 * Backs a String property with a lazy read from the owning Activity's intent extras.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgDelegate4(private val key: String?) : LazyProvider<Any?, String?> {
  /**
   * The value is computed once; an absent intent, extras bundle or entry leaves it null.
   */
  override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String?> = lazy {
    (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as String?
  }
}
