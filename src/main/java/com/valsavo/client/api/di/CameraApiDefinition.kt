/*
 * Koin definition that returns CameraApi, read from the camera property of the scope's
 * RetrofitService.
 */
package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.CameraApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Delegating Function2 to a lambda lets this object act as a definition.
 */
internal object CameraApiDefinition : Function2<Scope, ParametersHolder, CameraApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().camera
}
