/*
 * Builds the face preference repository implementation for Koin and gives it the Android context.
 */
package com.valsavo.client

import com.valsavo.client.modules.iot.faces.FacePreferenceRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiFacePreferenceRepositoryImpl : Function2<Scope, ParametersHolder, FacePreferenceRepositoryImpl> {
  /**
   * androidContext() reads the Context registered with the Koin application and throws if there is
   * none, so Koin must be started with androidContext beforehand.
   */
  override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FacePreferenceRepositoryImpl = FacePreferenceRepositoryImpl(scope.androidContext())
}
