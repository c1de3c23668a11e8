package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The as? cast yields null for components without a scope, which then resolve
 * FenrofenCamerasInteractor from the Koin root scope.
 */
internal fun MainPresenter.specialInjectFenrofenCamerasInteractor(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): FenrofenCamerasInteractor = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(FenrofenCamerasInteractor::class, qualifier, parameters)
