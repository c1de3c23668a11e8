/*
 * Builds a GetGroupsForVisibilityEditUseCase with its no-argument constructor, matching the Koin
 * definition signature of a scope plus a parameters holder.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetGroupsForVisibilityEditUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetGroupsForVisibilityEditUseCaseFactory : (Scope, ParametersHolder) -> GetGroupsForVisibilityEditUseCase {
    /**
     * The scope and params are not read, so every call constructs a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetGroupsForVisibilityEditUseCase {
        return GetGroupsForVisibilityEditUseCase()
    }
}
