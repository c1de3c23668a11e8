/*
 * Gets a HouseManager from Koin for the supplied component.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.house.house.HouseManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Scope order is the component's own scope if it is a KoinScopeComponent, else the root scope;
 * qualifier and parameters pass straight through.
 */
internal fun MainPresenter.specialInjectHouseManager(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): HouseManager = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(HouseManager::class, qualifier, parameters)
