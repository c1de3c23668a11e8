/*
 * Provides INewCamWirelessChimeInteractor objects through a single function object that fits
 * Koin's definition signature and lives in the companion.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWirelessChimeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DiCameraSettingFactoryINewCamWirelessChimeInteractor private constructor() : Function2<Scope, ParametersHolder, INewCamWirelessChimeInteractor> {
    /**
     * Neither scope nor parameters are read; each call builds a fresh interactor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = INewCamWirelessChimeInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, INewCamWirelessChimeInteractor> = DiCameraSettingFactoryINewCamWirelessChimeInteractor()
    }
}
