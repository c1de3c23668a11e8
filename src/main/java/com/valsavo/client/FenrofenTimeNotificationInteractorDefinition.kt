/*
 * Gives Koin a function that constructs FenrofenTimeNotificationInteractor directly and resolves
 * nothing from the container.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.security.FenrofenTimeNotificationInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * FenrofenTimeNotificationInteractor takes no arguments; scope and params are not consulted.
 */
internal object FenrofenTimeNotificationInteractorDefinition : Function2<Scope, ParametersHolder, FenrofenTimeNotificationInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): FenrofenTimeNotificationInteractor {
        // A new instance per invoke; since params is never read, the caller may pass any number of
        // values and all are dropped.
        return FenrofenTimeNotificationInteractor()
    }
}
