/*
 * Function object that looks up the ILocaleRepository in Koin on every call, so no instance is
 * cached here between invocations.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.repositories.di.interfaces.ILocaleRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LocaleRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ILocaleRepository {
    override fun invoke(): ILocaleRepository {
        // A KoinScopeComponent supplies its own scope; plain components use the root scope of the
        // Koin instance they report.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // Qualifier and parameters supplier are passed through as given, with null meaning none; a
        // missing definition makes Koin throw.
        return scope.get<ILocaleRepository>(
            clazz = ILocaleRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }

}
