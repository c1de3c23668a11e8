/*
 * Gives callers a function that returns an INewCamAboutInteractor and looks it up again on each
 * call rather than keeping the first result.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamAboutInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Helper class to resolve INewCamAboutInteractor from Koin.
 */
internal class INewCamAboutInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<INewCamAboutInteractor> {
    override fun invoke(): INewCamAboutInteractor {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The nullable qualifier and parameters are passed through unchanged. A null qualifier
        // selects the unqualified definition, and null parameters inject nothing.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
