/*
 * Resolves a StartInterfaceHolder from Koin when invoked. It looks in the component's own scope if
 * it has one, else in the root scope.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class StartInterfaceHolderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> StartInterfaceHolder {
    override fun invoke(): StartInterfaceHolder {
        val scope =
            (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
        return scope.get(StartInterfaceHolder::class, qualifier, parameters)
    }
}
