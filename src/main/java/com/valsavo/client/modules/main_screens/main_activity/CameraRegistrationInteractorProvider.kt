/*
 * Supplies a CameraRegistrationInteractor from Koin whenever it is called, taking it from a scope
 * chosen by the type of the given component.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CameraRegistrationInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<CameraRegistrationInteractor> {
    override fun invoke(): CameraRegistrationInteractor {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        // The parameters lambda, when not null, supplies the values the definition receives;
        // whether a fresh instance comes back depends on how the definition is declared.
        return scope.get(CameraRegistrationInteractor::class, qualifier, parameters)
    }
}
