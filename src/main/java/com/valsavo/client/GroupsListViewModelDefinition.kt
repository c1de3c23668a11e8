/*
 * Koin factory that builds a GroupsListViewModel entirely from scope-resolved dependencies: the
 * house manager, the group interactor and the groups-preview use case; caller parameters are
 * ignored.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GetGroupsPreviewListUseCase
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GroupsListViewModel
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GroupsListViewModelDefinition
    : (Scope, ParametersHolder) -> GroupsListViewModel {
  // Each scope.get fails if Koin has no definition for that type, so all three must be registered.
  override fun invoke(scope: Scope, parameters: ParametersHolder): GroupsListViewModel =
      GroupsListViewModel(scope.get<HouseManager>(),scope.get<GroupmentInteractor>(),scope.get<GetGroupsPreviewListUseCase>())

  companion object {
    val instance: GroupsListViewModelDefinition = GroupsListViewModelDefinition()
  }
}
