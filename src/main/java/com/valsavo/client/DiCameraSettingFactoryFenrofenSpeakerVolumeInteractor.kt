/*
 * Supplies FenrofenSpeakerVolumeInteractor instances through a single shared function object whose
 * shape, Scope and ParametersHolder in and the interactor out, matches Koin's definition type.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSpeakerVolumeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The private constructor leaves the companion's instance as the only object of this class.
 */
internal class DiCameraSettingFactoryFenrofenSpeakerVolumeInteractor private constructor() : Function2<Scope, ParametersHolder, FenrofenSpeakerVolumeInteractor> {
    /**
     * Constructs a new FenrofenSpeakerVolumeInteractor per call without touching the scope or the
     * supplied parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FenrofenSpeakerVolumeInteractor()

    companion object {
        internal val instance: Function2<Scope, ParametersHolder, FenrofenSpeakerVolumeInteractor> = DiCameraSettingFactoryFenrofenSpeakerVolumeInteractor()
    }
}
