/*
 * Returns a GroupmentInteractor from Koin on each invocation, using the supplied qualifier and
 * lazily built parameters.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.repositories.group.GroupmentInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class GroupmentInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GroupmentInteractor {

    override fun invoke(): GroupmentInteractor =
        if (component is KoinScopeComponent)
            /**
             * The lookup goes to the component's own scope when it has one. Otherwise it goes to
             * the root scope of the Koin instance.
             */
            component.scope.get(qualifier, parameters)
        else component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
}
