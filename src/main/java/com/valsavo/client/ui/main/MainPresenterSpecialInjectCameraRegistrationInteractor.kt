/*
 * Looks up a CameraRegistrationInteractor through Koin, preferring the scope of the component
 * passed in.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainPresenter

import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Components without their own scope resolve from the root scope; qualifier and parameters go to
 * get unchanged, and null means none.
 */
internal fun MainPresenter.specialInjectCameraRegistrationInteractor(instance: KoinComponent, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): CameraRegistrationInteractor = ((instance as? KoinScopeComponent)?.scope ?: instance.getKoin().scopeRegistry.rootScope).get(CameraRegistrationInteractor::class, qualifier, parameters)
