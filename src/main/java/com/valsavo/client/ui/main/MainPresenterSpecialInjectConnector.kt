/*
 * Fetches a Connector from Koin for the given component.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.control_center.connector.Connector
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A KoinScopeComponent resolves from its own scope, and any other component from the root scope;
 * qualifier and parameters select the binding and build its arguments.
 */
internal fun MainPresenter.specialInjectConnector(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): Connector = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(Connector::class, qualifier, parameters)
