/*
 * Backs the houses list screen: holds the houses state flow, switches the active house or deletes
 * one through the house manager, and tells the screen to close through a one-shot dismiss flow.
 */
package com.valsavo.client.modules.houses_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.navigation.AddHouseScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.alsoWhenTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class HousesListViewModel : ViewModel() {

    private val houseManager: HouseManager by Di.inject()

    /**
     * With a buffer of one, trySend fails while an earlier dismiss is still unread, and
     * receiveAsFlow hands each value to only one collector.
     */
    private val dismissChannel = Channel<Boolean>(1)
    private val housesState = MutableStateFlow<List<UIHouse>>(emptyList())

    fun getDismiss() = dismissChannel.receiveAsFlow()

    fun selectHouse(id: Int) =
        viewModelScope.launch {
            houseManager.setActiveHouse(id)
            delay(250)
            dismissChannel.trySend(true)
        }

    fun getHouses() = housesState

    fun deleteHouse(id: Int, onSuccess: () -> Unit) =
        viewModelScope.launch {
            // An unknown id ends the coroutine quietly, with no navigation, dismiss or callback.
            val house = houseManager.getHouseById(id) ?: return@launch
            houseManager.safeDeleteHouse(house)
            val houses = houseManager.getHouses()
            if (houses.isEmpty()) {
                Navigator.navigate(AddHouseScreen(), true)
            }
            // onSuccess runs only if the dismiss was buffered, not when an unread dismiss already
            // fills the single slot.
            dismissChannel.trySend(true).isSuccess.alsoWhenTrue { onSuccess() }
        }
}
