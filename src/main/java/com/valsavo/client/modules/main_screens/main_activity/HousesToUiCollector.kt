/*
 * Wraps a downstream collector of UIHouse lists so that it can accept House lists, converting each
 * list before passing it on.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.houses_list.UIHouse
import kotlinx.coroutines.flow.FlowCollector

internal class HousesToUiCollector(
        private val collector: FlowCollector<List<UIHouse>>
) : FlowCollector<List<House>> {
    override suspend fun emit(value: List<House>) {
        val convertedHouses = value
                .map { UIHouse(it.id, it.name, it.isOwner(), it.iotLocked) }
        collector.emit(convertedHouses)
    }
}
