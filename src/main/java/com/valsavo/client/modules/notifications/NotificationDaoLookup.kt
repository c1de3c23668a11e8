package com.valsavo.client.modules.notifications

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Lazy Koin supplier of the NotificationDao, from the component's scope or the root scope. */
class NotificationDaoLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<NotificationDao> {
    /**
     * Resolved on every call, never cached here: a scoped component uses its own scope, and any
     * other component falls back to Koin's root scope.
     */
    override operator fun invoke(): NotificationDao =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(NotificationDao::class, qualifier, parameters)
}
