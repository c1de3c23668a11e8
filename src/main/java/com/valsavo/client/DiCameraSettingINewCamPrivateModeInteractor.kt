package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamPrivateModeInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamPrivateModeInteractor : Lambda<INewCamPrivateModeInteractor>(2), Function2<Scope, ParametersHolder, INewCamPrivateModeInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamPrivateModeInteractor {
        // It takes nothing from the scope, so it never fails on a missing Koin binding.
        return INewCamPrivateModeInteractor()
    }
    companion object {
        val instance = DiCameraSettingINewCamPrivateModeInteractor()
    }
}
