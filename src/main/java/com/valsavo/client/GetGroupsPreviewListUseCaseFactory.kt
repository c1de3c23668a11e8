/*
 * Produces a GetGroupsPreviewListUseCase from its no-argument constructor, in the shape of a Koin
 * definition function over scope and parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GetGroupsPreviewListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetGroupsPreviewListUseCaseFactory : (Scope, ParametersHolder) -> GetGroupsPreviewListUseCase {
    /**
     * Neither argument is used, so each call returns a freshly constructed instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetGroupsPreviewListUseCase {
        return GetGroupsPreviewListUseCase()
    }
}
