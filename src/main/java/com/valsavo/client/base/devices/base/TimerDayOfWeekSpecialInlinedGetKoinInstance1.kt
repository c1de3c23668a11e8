/*
 * Resolves an Android Context through Koin on the first read of value, then keeps returning that
 * same cached object.
 */
package com.valsavo.client.base.devices.base

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class TimerDayOfWeekSpecialInlinedGetKoinInstance1 :  KoinComponent {
   private val contextLazy : Lazy<Any>
   init {
      val lazyMode = KoinPlatformTools.defaultLazyMode()
      // Because this class is a KoinComponent but not a KoinScopeComponent, the provider resolves
      // from the root scope.
      this.contextLazy = lazy(lazyMode) { TimerDayOfWeekSpecialInlinedGetKoinInstance1ContextProvider(this, null, null).invoke() }
   }

   val value : Any
      get() {
         return this.contextLazy.value
      }
        
}
