/*
 * Fetches a FacePreferenceRepository from Koin whenever it is invoked, choosing between the
 * component's own scope and the root scope.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.iot.faces.core.FacePreferenceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FacePreferenceRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<FacePreferenceRepository> {
    override fun invoke(): FacePreferenceRepository {
        // The type check runs on every call, so the component's scope is read at the moment of
        // resolution rather than when the provider is built.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(FacePreferenceRepository::class, qualifier, parameters)
    }
}
