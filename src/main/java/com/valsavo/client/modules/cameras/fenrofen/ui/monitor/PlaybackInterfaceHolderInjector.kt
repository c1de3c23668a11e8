/*
 * Resolves a PlaybackInterfaceHolder from Koin when invoked. Scope choice follows the component:
 * its own scope if it is a KoinScopeComponent, otherwise the root scope.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlaybackInterfaceHolderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PlaybackInterfaceHolder {
    override fun invoke(): PlaybackInterfaceHolder {
        // The qualifier and parameters are passed through unchanged. Null means the default,
        // unqualified definition with no parameters.
        val scope =
            (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
        return scope.get(PlaybackInterfaceHolder::class, qualifier, parameters)
    }
}
