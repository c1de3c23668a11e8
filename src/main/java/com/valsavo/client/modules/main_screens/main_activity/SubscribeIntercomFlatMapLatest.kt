/*
 * Forwards a house's visible-intercom flag into the surrounding flow collector, passing each value
 * to invokeVisibility on the left navigation buttons before it is emitted downstream.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.LeftNavigationButtonsBinding
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

suspend fun FlowCollector<Boolean>.subscribeIntercomFlatMapLatest(
    house: House,
    leftNavigationButtons: LeftNavigationButtonsBinding
) {
    // emitAll suspends until the house flow completes or the calling coroutine is cancelled.
    emitAll(AllHouseEntitiesSubscription.hasVisibleIntercomByHouse(house).onEach {
        leftNavigationButtons.invokeVisibility(it)
    })
}
