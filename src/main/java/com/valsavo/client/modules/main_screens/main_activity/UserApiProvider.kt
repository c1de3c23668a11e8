/*
 * Supplies a UserApi resolved from Koin each time it is invoked, putting off the lookup until a
 * caller needs the API.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.api.apis.UserApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserApiProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<UserApi> {
    override fun invoke(): UserApi {
        // Components without their own scope resolve from the root scope of their Koin instance.
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(UserApi::class, qualifier, parameters)
    }
}
