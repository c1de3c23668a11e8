package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamLedInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamLedInteractor : Lambda<INewCamLedInteractor>(2), Function2<Scope, ParametersHolder, INewCamLedInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamLedInteractor {
        // With no dependencies, resolution cannot fail on a missing binding, and the parameters
        // are ignored.
        return INewCamLedInteractor()
    }
    companion object {
        val instance = DiCameraSettingINewCamLedInteractor()
    }
}
