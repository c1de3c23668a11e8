package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.video.FenrofenOnvifInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.onvif.FenrofenOnvifControlViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FenrofenOnvifControlViewModel; params are ignored, so callers need not pass any.
 */
internal object FenrofenOnvifControlViewModelDefinition : Function2<Scope, ParametersHolder, FenrofenOnvifControlViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenOnvifControlViewModel {
        // Fails if no FenrofenOnvifInteractor definition can be resolved from this scope.
        return FenrofenOnvifControlViewModel(
            scope.get<FenrofenOnvifInteractor>()
        )
    }
}
