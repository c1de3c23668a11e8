/*
 * Builds a GroupPreviewDetailsViewModel from a caller-supplied String parameter and a
 * GetGroupPreviewUseCase resolved from the scope the definition runs in.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GetGroupPreviewUseCase
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GroupPreviewDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroupPreviewDetailsViewModelFactory : (Scope, ParametersHolder) -> GroupPreviewDetailsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): GroupPreviewDetailsViewModel {
        // The caller must pass a String as the first parameter; the use case comes from scope, so
        // its lifetime follows that scope's definition.
        return GroupPreviewDetailsViewModel(
            params.get<String>(0),
            scope.get<GetGroupPreviewUseCase>()
        )
    }
}
