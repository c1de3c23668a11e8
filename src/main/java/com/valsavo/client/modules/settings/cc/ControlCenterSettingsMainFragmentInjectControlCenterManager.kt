/*
 * Defers resolving ControlCenterManager from Koin until invoke is called, carrying the component,
 * qualifier and parameter factory captured at construction.
 */
package com.valsavo.client.modules.settings.cc

import com.valsavo.client.modules.control_center.ControlCenterManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ControlCenterSettingsMainFragmentInjectControlCenterManager(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
  Lambda<Any>(0), Function0<Any> {
  override fun invoke(): Any {
		// Scope choice is the same as the other inject wrappers: the component's scope if it has
		// one, else the root scope of its Koin instance.
		return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope).get<Any>(ControlCenterManager::class, qualifier, parameters)
	}
}
