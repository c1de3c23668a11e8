package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSpeakerVolumeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Deferred lookup of FenrofenSpeakerVolumeInteractor. Each invoke resolves again, so whether callers
 * share one instance depends on the Koin definition.
 */
class FenrofenSpeakerVolumeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FenrofenSpeakerVolumeInteractor {

    override fun invoke(): FenrofenSpeakerVolumeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(FenrofenSpeakerVolumeInteractor::class, qualifier, parameters)
    }
}
