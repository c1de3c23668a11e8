/*
 * Supplies a HousesDownloader resolved by Koin from the caller's component.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.house.house.HousesDownloader
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * When instance has no scope of its own, lookup falls back to the root scope; a parameters lambda,
 * if given, builds the definition's arguments.
 */
internal fun MainPresenter.specialInjectHousesDownloader(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): HousesDownloader = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(HousesDownloader::class, qualifier, parameters)
