/*
 * Provides INewCamCallInteractor objects through a single function object matching Koin's
 * definition signature.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamCallInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamCallInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamCallInteractor> {
    /**
     * Neither argument is read, so every invocation returns a new interactor that has no
     * dependencies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamCallInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamCallInteractor> = DiCameraSettingFactoryINewCamCallInteractor()
    }
}
