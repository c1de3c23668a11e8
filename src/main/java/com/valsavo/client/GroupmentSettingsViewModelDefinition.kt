/*
 * Koin definition for GroupmentSettingsViewModel that combines a caller-supplied String with a
 * GroupmentDao and a HouseManager from the scope. GroupmentModule registers it as a factory, so
 * each request gets a new view model.
 */
package com.valsavo.client

import com.valsavo.client.database.dao.GroupmentDao
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsViewModel
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GroupmentSettingsViewModelDefinition : (Scope, ParametersHolder) -> GroupmentSettingsViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): GroupmentSettingsViewModel {
        // The String must be passed as a parameter when the view model is requested, or resolution
        // fails.
        return GroupmentSettingsViewModel(
            params.get<String>(),
            scope.get<GroupmentDao>(),
            scope.get<HouseManager>()
        )
    }

    companion object {
        val instance: GroupmentSettingsViewModelDefinition = GroupmentSettingsViewModelDefinition()
    }
}
