/*
 * Resolves an INewCamSpeakerVolumeInteractor through Koin whenever it is invoked, passing the
 * optional qualifier and parameters on unchanged.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamSpeakerVolumeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SpeakerVolumeInteractorProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    /**
     * Uses the component's own scope for a KoinScopeComponent and the root scope for any other
     * component. The caller receives Any and must cast it to the interactor type.
     */
    override fun invoke(): Any {
        return thisInject
            .let { (if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope) }
            .get(INewCamSpeakerVolumeInteractor::class, qualifier, parameters)
    }
}
