/*
 * Holds the house list for a screen as a state flow, with each house marked as selected when it
 * has the current controller. Two collectors in init write to the same state: one joins houses
 * with the controller's house ids, and the other maps house updates on their own while keeping
 * each house's previous selection. Deleting or selecting a house sends a signal on a one-slot
 * refresh channel.
 */
package com.valsavo.client.ui.houses_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.navigation.AddHouseScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.ui.adapter.entity.global.UIHouse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class HousesListViewModel : ViewModel() {

    private val houseManager by Di.inject<HouseManager>()

    /**
     * With a capacity of one, trySend fails while a signal is still waiting, so repeated refreshes
     * merge into one.
     */
    private val refreshChannel = Channel<Boolean>(1)
    private val housesState = MutableStateFlow<List<UIHouse>>(emptyList())

    init {
        combine(
            houseManager.getHousesFlow(),
            ControllerRepository.observeHouseIdsWithCurrentController(),
        ) { houses, houseIdsWithCurrentController ->
            houses.map { house ->
                UIHouse(
                    id = house.id,
                    name = house.name,
                    isOwner = house.isOwner,
                    iotLocked = house.iotLocked,
                    isSelected = houseIdsWithCurrentController.contains(house.id),
                )
            }
        }.onEach {
            housesState.value = it
        }.catch {
            Timber.e(it)
        }.launchIn(viewModelScope)

        // isSelected is copied from whatever either collector last wrote, so a house that is not
        // yet in the state starts unselected.
        houseManager.getHousesFlow().map { houses ->
            houses.map { house ->
                UIHouse(
                    id = house.id,
                    name = house.name,
                    isOwner = house.isOwner,
                    iotLocked = house.iotLocked,
                    isSelected = housesState.value.any { it.id == house.id && it.isSelected },
                )
            }
        }.onEach {
            housesState.value = it
        }.catch {
            Timber.e(it)
        }.launchIn(viewModelScope)
    }

    fun deleteHouse(id: Int) = viewModelScope.launch {
        // An unknown id returns early, without deleting anything or sending a refresh.
        val house = houseManager.getHouseById(id) ?: return@launch
        houseManager.safeDeleteHouse(house)

        val houses = houseManager.getHouseList()
        // When the last house has been deleted, the back stack is cleared to show the add-house
        // screen, and the refresh is still sent after that.
        if (houses.isEmpty()) {
            Navigator.navigateTo(AddHouseScreen(), clearStack = true)
        }

        refreshChannel.trySend(true)
    }

    /**
     * receiveAsFlow gives each signal to only one collector.
     */
    fun observeRefresh() = refreshChannel.receiveAsFlow()

    fun getHousesState() = housesState

    fun selectHouse(id: Int) = viewModelScope.launch {
        houseManager.setActiveHouse(id)
        refreshChannel.trySend(true)
    }
}
