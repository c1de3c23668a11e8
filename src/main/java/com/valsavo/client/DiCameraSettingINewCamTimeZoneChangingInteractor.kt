package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamTimeZoneChangingInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamTimeZoneChangingInteractor : Lambda<INewCamTimeZoneChangingInteractor>(2), Function2<Scope, ParametersHolder, INewCamTimeZoneChangingInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamTimeZoneChangingInteractor {
        // A bare instance is constructed on each call, with scope and parameters both unused.
        return INewCamTimeZoneChangingInteractor()
    }
    companion object {
        /**
         * One factory object serves every lookup.
         */
        val instance = DiCameraSettingINewCamTimeZoneChangingInteractor()
    }
}
