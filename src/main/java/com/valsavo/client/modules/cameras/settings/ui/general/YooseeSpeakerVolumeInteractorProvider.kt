/*
 * Looks up a YooseeSpeakerVolumeInteractor in Koin only when the provider is invoked, repeating
 * the lookup each time.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeSpeakerVolumeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YooseeSpeakerVolumeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeSpeakerVolumeInteractor {

    /**
     * Because resolution happens here, Koin must already be started when this runs, not when the
     * provider is built.
     */
    override fun invoke(): YooseeSpeakerVolumeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier targets the default definition.
        return scope.get(YooseeSpeakerVolumeInteractor::class, qualifier, parameters)
    }
}
