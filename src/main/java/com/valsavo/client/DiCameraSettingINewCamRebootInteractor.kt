/*
 * Gives Koin a two-argument factory function that builds an INewCamRebootInteractor with its
 * no-argument constructor and ignores the parameters passed in.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamRebootInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamRebootInteractor : Lambda<INewCamRebootInteractor>(2), Function2<Scope, ParametersHolder, INewCamRebootInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamRebootInteractor {
        // The scope is never queried, so no other binding needs to exist.
        return INewCamRebootInteractor()
    }
    companion object {
        /**
         * One shared object is enough, since invoke keeps no state between calls.
         */
        val instance = DiCameraSettingINewCamRebootInteractor()
    }
}
