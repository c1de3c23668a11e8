/*
 * Gives Koin a two-argument factory function that builds an INewCamRemoveInteractor around the
 * HouseManager resolved from the requesting scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.main.INewCamRemoveInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamRemoveInteractor : Lambda<INewCamRemoveInteractor>(2), Function2<Scope, ParametersHolder, INewCamRemoveInteractor> {
    /**
     * Koin throws here if no unqualified HouseManager definition is visible from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamRemoveInteractor {
        // Every call builds a new interactor, taking HouseManager from the scope and never from
        // the parameters.
        return INewCamRemoveInteractor(scope.get(HouseManager::class, null, null))
    }
    companion object {
        /**
         * The factory is stateless, so one instance serves every lookup.
         */
        val instance = DiCameraSettingINewCamRemoveInteractor()
    }
}
