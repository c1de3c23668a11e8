/*
 * Looks up a YooseeVideoQualityInteractor in Koin each time it is invoked, through the scope of
 * the component given at construction.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import com.valsavo.client.modules.cameras.yoosee.data.settings.video.YooseeVideoQualityInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class YooseeVideoQualityInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeVideoQualityInteractor {
    override fun invoke(): YooseeVideoQualityInteractor {
        // A KoinScopeComponent resolves within its own scope. Other components use the Koin root
        // scope.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // Throws when Koin has no definition for this class and qualifier.
        return scope.get(clazz = YooseeVideoQualityInteractor::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
