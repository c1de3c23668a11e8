/*
 * Retrieves a GroupmentInteractor from Koin through the scope of the component supplied.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Components lacking their own scope use the Koin root scope; the optional qualifier and
 * parameters factory are forwarded to get as given.
 */
internal fun MainPresenter.specialInjectGroupmentInteractor(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): GroupmentInteractor = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(GroupmentInteractor::class, qualifier, parameters)
