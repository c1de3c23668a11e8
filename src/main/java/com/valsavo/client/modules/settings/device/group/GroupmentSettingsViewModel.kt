/*
 * Shows one groupment's settings as a stream of view states and applies the user's edits to it.
 * The init block collects the groupment from the DAO and stores the latest copy in `group`. For
 * each copy it pushes a view state through a conflated channel. Each edit method changes `group`
 * in place inside viewModelScope and then saves it, either through
 * GroupmentRepository.saveModifiedGroupment or through an API call followed by a local DAO update.
 * Because the edit methods read `group`, calling one before the first non-null groupment arrives
 * throws an uninitialized-property exception.
 */
package com.valsavo.client.modules.settings.device.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.apis.GroupmentApi
import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.api.models.HiddenBody
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.database.dao.GroupmentDao
import com.valsavo.client.database.entities.Groupment
import com.valsavo.client.modules.devices.groupment.wifi.WifiGroupSyncInteractor
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.group.GroupmentRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class GroupmentSettingsViewModel(
    private val groupId: String,
    groupmentDao: GroupmentDao,
    private val houseManager: HouseManager,
) : ViewModel() {
    private val groupmentApi: GroupmentApi by Di.inject()
    private val favoriteApi: FavoriteApi by Di.inject()

    private val groupmentInteractor = GroupmentInteractor()
    private val wifiGroupSyncInteractor = WifiGroupSyncInteractor(groupId)
    /**
     * Set only by the init collector, and replaced with a fresh object on every emission, so edits
     * act on the latest copy.
     */
    lateinit var group: Groupment

    /**
     * CONFLATED keeps only the newest unread state, so trySend never suspends and a state nobody
     * has read yet is replaced. With receiveAsFlow, each state goes to one collector only, even
     * when several collectors are active.
     */
    private val viewStateChannel = Channel<GroupSettingsViewState>(Channel.CONFLATED)
    val viewState: Flow<GroupSettingsViewState> = viewStateChannel.receiveAsFlow()

    companion object {
        data class GroupSettingsViewState(
            var showName: String,
            var showRoom: String,
            var showIcon: String,
            var typeDevice: DeviceType,
            var isEditAvailable: Boolean,
            var showIsHidden: Boolean,
            var showIsFavorite: Boolean,
        )
    }

    init {
        groupmentDao
            .getAsFlow(groupId)
            .filterNotNull()
            .onEach { groupment ->
                group = groupment

                val showName = groupment.name
                val showRoom: String = groupment.roomName
                val showIcon: String = groupment.image ?: UNKNOWN_DEVICE.strPresent
                val typeDevice = DeviceType.fromString(groupment.type)
                // Edit rights are checked again on each emission; without an active house the
                // result is false.
                val isEditAvailable = houseManager.getActiveHouse()?.isExtendedGuestOrOwner() == true
                val isHidden = groupment.hidden ?: false
                val isFavorite = groupment.favorite ?: false

                viewStateChannel.trySend(
                    GroupSettingsViewState(
                        showName,
                        showRoom,
                        showIcon,
                        typeDevice,
                        isEditAvailable,
                        isHidden,
                        isFavorite,
                    ),
                )
            }.flowOn(getDispatcherIO())
            .launchIn(viewModelScope)
    }

    fun changeDeviceRoom(newRoom: String) {
        viewModelScope.launch {
            group.roomName = newRoom
            GroupmentRepository.saveModifiedGroupment(
                group,
                houseManager.requireActiveHouse().houseIdV5,
            )
        }
    }

    fun deleteDevice(deleteCallback: () -> Unit) {
        viewModelScope.launch {
            // Without an active house the coroutine returns early and deleteCallback is never
            // called.
            val house = houseManager.getActiveHouse() ?: return@launch
            val groupDevices = groupmentInteractor.getDevicesOfGroup(groupId)
            // These IDs are computed before deleteGroupment runs, so they reflect the group's
            // devices as they were before the delete.
            val devIdsWithChannelsToRemove =
                wifiGroupSyncInteractor.getDevIdsWithChannelsToRemove(groupId, groupDevices)
            // If the delete or the timer removal throws, the error is only logged and the callback
            // is skipped. The callback runs only after both steps succeed.
            try {
                groupmentInteractor.deleteGroupment(house.houseIdV5, groupId)
                wifiGroupSyncInteractor.removeTimers(devIdsWithChannelsToRemove)
                deleteCallback()
            } catch (e: Throwable) {
                Timber.w(e)
            }
        }
    }

    fun favoriteClicked() {
        viewModelScope.launch {
            // Toggles true to false and false to true, and an unset value becomes true.
            group.favorite = group.favorite?.not() ?: true
            // The local row is updated only after this call returns. If the call throws, the
            // coroutine ends before the update, but the in-memory toggle has already been applied.
            favoriteApi.favoriteGroupment(
                houseManager.requireActiveHouse().houseIdV5,
                group.id,
                FavoriteBody(group.favorite),
            )

            GroupmentRepository.groupmentDao.update(group)
        }
    }

    fun hideClicked() {
        viewModelScope.launch {
            // Same toggle rule as favorite: null becomes true.
            group.hidden = group.hidden?.not() ?: true
            // Uses groupId, while favoriteClicked uses group.id; the collector only accepts rows
            // fetched by groupId.
            groupmentApi.visibilityGroupment(
                houseManager.requireActiveHouse().houseIdV5,
                groupId,
                HiddenBody(group.hidden),
            )
            GroupmentRepository.groupmentDao.update(group)
        }
    }

    fun setNewIcon(strPresent: String) {
        viewModelScope.launch {
            group.image = strPresent
            GroupmentRepository.saveModifiedGroupment(
                group,
                houseManager.requireActiveHouse().houseIdV5,
            )
        }
    }

    fun setNewName(newName: String) {
        viewModelScope.launch {
            group.name = newName
            GroupmentRepository.saveModifiedGroupment(
                group,
                houseManager.requireActiveHouse().houseIdV5,
            )
        }
    }
}
