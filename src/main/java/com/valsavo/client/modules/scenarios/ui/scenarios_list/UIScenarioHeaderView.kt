/*
 * A section header row for one house in the scenarios list.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

data class UIScenarioHeaderView(val houseId: Int,
                                val headerText: String) : UIScenariosRootListItem
