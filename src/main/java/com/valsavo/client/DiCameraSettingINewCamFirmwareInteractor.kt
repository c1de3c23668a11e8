package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamFirmwareInteractor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingINewCamFirmwareInteractor : Lambda<INewCamFirmwareInteractor>(2), Function2<Scope, ParametersHolder, INewCamFirmwareInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INewCamFirmwareInteractor {
        // There are no injected dependencies, so each call returns a new interactor and ignores
        // the caller's parameters.
        return INewCamFirmwareInteractor()
    }
    companion object {
        val instance = DiCameraSettingINewCamFirmwareInteractor()
    }
}
