/*
 * Presents a House-list flow as a UIHouse-list flow. Each collect collects the source again
 * through HousesToUiCollector, converting every list it emits.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.houses_list.UIHouse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HousesToUiFlow(
        private val source: Flow<List<House>>
) : Flow<List<UIHouse>> {
    override suspend fun collect(collector: FlowCollector<List<UIHouse>>) =
            source.collect(HousesToUiCollector(collector))
}
