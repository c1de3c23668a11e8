/*
 * Creates a device group in the active house and reports progress through a state flow. create
 * launches on viewModelScope and emits Loading(true). It then creates the group through
 * GroupmentInteractor with the house's houseIdV5 and syncs it to the given channel ids through
 * WifiGroupSyncInteractor. On success the flow gets Loading(false) and then Created. Any exception
 * gives Loading(false) and then Error, and is logged.
 */
package com.valsavo.client.modules.house.rooms

import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.devices.groupment.wifi.WifiGroupSyncInteractor
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class CreatingGroupRoomsViewModel(private val houseManager: HouseManager) : RoomsViewModel(houseManager) {

    private val groupmentInteractor = GroupmentInteractor()

    /**
     * Starts as null, so collectors see null until the first create. A StateFlow keeps only the
     * latest value, so a slow collector may skip Loading(false) and see only Created or Error.
     */
    private val mutableStateCreateGroupRoomsFlow = MutableStateFlow<CreatingGroupRoomsState?>(null)
    val stateCreateGroupRoomsFlow = mutableStateCreateGroupRoomsFlow.asStateFlow()


    fun create(
        name: String,
        image: String,
        type: String,
        room: String,
        idsChanneled: List<String>
    ) = viewModelScope.launch {

        // With no active house, nothing is emitted and the previous state stays.
        val house = houseManager.getActiveHouse() ?: return@launch
        try {
            mutableStateCreateGroupRoomsFlow.value = CreatingGroupRoomsState.Loading(true)
            val groupState = groupmentInteractor.createGroupment(
                name = name,
                image = image,
                type = type,
                room = room,
                houseIdV5 = house.houseIdV5,
                deviceIdsWithChannels = idsChanneled
            )
            // Runs only after createGroupment has returned. If the sync throws, the group already
            // exists but the flow still reports Error.
            WifiGroupSyncInteractor(groupState).syncGroup(idsChanneled)
            mutableStateCreateGroupRoomsFlow.value = CreatingGroupRoomsState.Loading(false)
            mutableStateCreateGroupRoomsFlow.value = CreatingGroupRoomsState.Created
        } catch (e: Exception) {
            mutableStateCreateGroupRoomsFlow.value = CreatingGroupRoomsState.Loading(false)
            mutableStateCreateGroupRoomsFlow.value = CreatingGroupRoomsState.Error
            Timber.e(e)
        } finally {
            // Runs after success and failure. Loading(false) is emitted before Created or Error,
            // so the flow ends on the outcome; here it is only set if loading is still shown.
            if (mutableStateCreateGroupRoomsFlow.value is CreatingGroupRoomsState.Loading) {
                mutableStateCreateGroupRoomsFlow.value = CreatingGroupRoomsState.Loading(false)
            }
        }

    }

}
