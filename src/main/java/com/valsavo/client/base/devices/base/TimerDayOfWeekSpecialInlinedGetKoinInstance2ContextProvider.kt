/*
 * Looks up the Context registered in Koin on every invoke, choosing the scope from the given
 * component and forwarding the optional qualifier and parameters to that lookup unchanged.
 */
package com.valsavo.client.base.devices.base

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TimerDayOfWeekSpecialInlinedGetKoinInstance2ContextProvider(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :  Function0<Any> {
   override fun invoke() : Any {
      // Scoped components resolve from their own scope, others from the root scope
      val scope = if (component is KoinScopeComponent) {
        component.scope
      } else {
        component.getKoin().scopeRegistry.rootScope
      }
      // Koin's get throws when no Context is registered under this qualifier in the chosen scope;
      // the result comes back typed only as Any.
      return scope.get(Context::class, qualifier, parameters)
   }
}
