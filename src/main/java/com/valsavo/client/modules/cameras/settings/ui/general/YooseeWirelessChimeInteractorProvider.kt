/*
 * Fetches a YooseeWirelessChimeInteractor from Koin whenever invoked, never at construction.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWirelessChimeInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Usable directly as a () -> YooseeWirelessChimeInteractor, for instance where a factory lambda is
 * required.
 */
class YooseeWirelessChimeInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> YooseeWirelessChimeInteractor {

    override fun invoke(): YooseeWirelessChimeInteractor {
        // Resolve from the component's own scope, or from the root scope otherwise
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The resolved instance is shared across calls only if its Koin definition is a single;
        // Koin throws if none exists.
        return scope.get(YooseeWirelessChimeInteractor::class, qualifier, parameters)
    }
}
