/*
 * Supplies scenario lists as flows, either for the active house or for a house identified by its
 * cloud id.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.modules.scenarios.ui.scenarios_list.ScenariosHolder
import kotlinx.coroutines.flow.Flow

interface GetScenariosListUseCase {
    fun getScenariosFlow(includeHiddenScenarios: Boolean = false): Flow<ScenariosHolder?>
    fun getScenariosFlowByHouseCloudId(houseCloudId: String, includeHiddenScenarios: Boolean = false): Flow<ScenariosHolder>
}
