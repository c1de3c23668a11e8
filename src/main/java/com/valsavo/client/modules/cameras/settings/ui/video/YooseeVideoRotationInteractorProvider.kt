/*
 * Provides a YooseeVideoRotationInteractor on demand, getting it from Koin at call time rather
 * than at construction.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoRotationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YooseeVideoRotationInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeVideoRotationInteractor {
    override fun invoke(): YooseeVideoRotationInteractor {
        // Koin searches a scoped component's own scope so scoped bindings resolve. Other
        // components go to the root scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // parameters is passed as a lambda, and Koin evaluates it during resolution.
        return scope.get(clazz = YooseeVideoRotationInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
