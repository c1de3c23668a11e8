package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenFormatCompressionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new format compression interactor per call, without resolving any dependency from the
 * scope.
 */
internal class DiCameraSettingFenrofenFormatCompressionInteractor : Function2<Scope, ParametersHolder, FenrofenFormatCompressionInteractor> {
    override fun invoke(
        scope: Scope,
        modelParams: ParametersHolder,
    ): FenrofenFormatCompressionInteractor = FenrofenFormatCompressionInteractor()

    companion object {
        val instance = DiCameraSettingFenrofenFormatCompressionInteractor()
    }
}
