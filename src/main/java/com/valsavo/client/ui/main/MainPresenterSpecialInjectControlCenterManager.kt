/*
 * Resolves a ControlCenterManager from Koin on behalf of a given component.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The component's own scope is used when it implements KoinScopeComponent; otherwise the root
 * scope of its Koin instance serves the lookup.
 */
internal fun MainPresenter.specialInjectControlCenterManager(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): ControlCenterManager = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(ControlCenterManager::class, qualifier, parameters)
