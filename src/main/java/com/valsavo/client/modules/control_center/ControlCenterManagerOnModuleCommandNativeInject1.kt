/*
 * Resolves ValsavoValues from Koin each time it is invoked. It uses the component's own scope when
 * the component is a KoinScopeComponent and the root scope otherwise, and passes along the stored
 * qualifier and parameters.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.api.ValsavoValues
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ControlCenterManagerOnModuleCommandNativeInject1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ValsavoValues> {

    override operator fun invoke(): ValsavoValues  {
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(clazz = ValsavoValues::class, qualifier = qualifier, parameters = parameters)
    }
}
