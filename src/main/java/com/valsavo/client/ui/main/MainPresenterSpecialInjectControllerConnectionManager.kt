/*
 * Obtains a ControllerConnectionManager from Koin, resolving it in the scope tied to the supplied
 * component.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Plain KoinComponents fall back to the root scope; a null qualifier and null parameters request
 * the unqualified definition without arguments.
 */
internal fun MainPresenter.specialInjectControllerConnectionManager(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): ControllerConnectionManager = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(ControllerConnectionManager::class, qualifier, parameters)
