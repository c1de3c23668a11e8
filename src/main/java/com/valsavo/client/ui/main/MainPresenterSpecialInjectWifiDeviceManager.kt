/*
 * Resolves a WifiDeviceManager through Koin for the given component.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Scoped components get the instance from their own scope and others from the root scope; the
 * qualifier picks among bindings and may be null.
 */
internal fun MainPresenter.specialInjectWifiDeviceManager(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): WifiDeviceManager = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(WifiDeviceManager::class, qualifier, parameters)
