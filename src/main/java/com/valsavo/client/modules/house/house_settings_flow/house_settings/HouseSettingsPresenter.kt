/*
 * Presenter for the house settings screen. On bind it reads the active house, decides which
 * sections the view shows, builds the time zone label off the main thread, and starts two
 * collectors that pass auto-update state and error messages to the view. Name, location and time
 * zone edits save the house locally and upload it only when it has a remote id and cloud
 * authorization. The auto-update toggle calls the server through a callback flow and feeds the
 * result into the shared state. Deletion removes a house and opens the add-house screen when none
 * remain.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.content.Context
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.helper.isCCDevice
import com.valsavo.client.base.devices.helper.isCCSensor
import com.valsavo.client.base.entities_utils.canCreateInvites
import com.valsavo.client.base.entities_utils.canSeeGuests
import com.valsavo.client.base.entities_utils.canShowSmsNotifications
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.entities_utils.isSupportPushSettings
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Location
import com.valsavo.client.modules.navigation.AddHouseScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.component.inject

class HouseSettingsPresenter : BasePresenter<HouseSettingsView>() {

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    /**
     * Starts as null so the filterNotNull collector draws nothing until bind emits the stored
     * flag.
     */
    private val autoUpdateState = MutableStateFlow<Boolean?>(null)

    /**
     * Conflated, so sending never suspends and an unread error is replaced by the newest one.
     */
    private val errorChannel = Channel<String>(Channel.CONFLATED)

    private val authApiRepository: AuthApiRepository by Di.inject()

    private fun subscribeAutoUpdateState() {
        autoUpdateState
            .filterNotNull()
            .onEach { value ->
                view?.updateAutoUpdateSettings(value)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeErrors() {
        errorChannel.receiveAsFlow()
            .onEach { message ->
                view?.showError(message)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    override fun bind(view: HouseSettingsView) {
        super.bind(view)

        viewScope.launch {
            val house = houseManager.requireActiveHouse()

            // The stored count is keyed by houseIdV5, and a missing key reads as -1. For example,
            // a stored 0 or a missing key gives false, and 3 gives true.
            val preferences = context()?.getSharedPreferences("count_number_sms_notification", Context.MODE_PRIVATE)
            val hasNotificationPermission =
                preferences?.getInt(house.houseIdV5, -1)?.let { it > 0 } == true
            val hasSmsNotification = house.canShowSmsNotifications() && house.isOwner() && hasNotificationPermission

            // Only extended guests or owners can see pushes. A device counts when it supports push
            // settings and is neither a CC device nor a CC sensor.
            var hasCloudDevice = false
            if (house.isExtendedGuestOrOwner()) {
                hasCloudDevice = DeviceEntityRepository.getDevices(houseManager.requireActiveHouse().id)
                    .any { it.isSupportPushSettings() && !it.toDev().isCCDevice && !it.toDev().isCCSensor }
            }
            // A house with no auto-update value is shown as off.
            autoUpdateState.emit(house.devicesAutoUpdate ?: false)
            this@HouseSettingsPresenter.view?.updateHouseName(house.name)
            this@HouseSettingsPresenter.view?.showGuests(house.canSeeGuests())
            this@HouseSettingsPresenter.view?.showSmsNotifications(hasSmsNotification)
            this@HouseSettingsPresenter.view?.showHideSettings(house.isExtendedGuestOrOwner())
            this@HouseSettingsPresenter.view?.showInvites(house.canCreateInvites())
            this@HouseSettingsPresenter.view?.showLocation(getCurrentLocationString())
            this@HouseSettingsPresenter.view?.showPushes(hasCloudDevice)
            // Alerts appear when pushes or SMS notifications are available, or both.
            this@HouseSettingsPresenter.view?.showAlerts((hasCloudDevice || hasSmsNotification))
        }

        // The time zone is resolved on IO and the label is posted on Main. A house without a
        // timezone passes an empty string.
        presenterScope.launch(Dispatchers.IO) {
            val timezone = houseManager.requireActiveHouse()
            val name = TimeZoneRepository.getTimeZoneFromOffsetPresentation(timezone.timezone.orEmpty()).name
            val offsetPresentation = TimeZoneRepository.getTimeZoneFromOffsetPresentation(timezone.timezone.orEmpty()).offsetPresentation
            withContext(Dispatchers.Main) {
                this@HouseSettingsPresenter.view?.showUTC("$name ($offsetPresentation)")
            }
        }

        subscribeErrors()
        subscribeAutoUpdateState()
    }

    /**
     * Returns null when there is no active house or the city or street is missing. The house
     * number is optional: city "A", street "B" and no number give "A, B " with a trailing space.
     */
    suspend fun getCurrentLocationString(): String? {
        val house = houseManager.getActiveHouse() ?: return null
        val city = house.location?.address?.city ?: return null
        val street = house.location?.address?.street ?: return null
        val streetNumber = house.location?.address?.house ?: ""
        return "$city, $street $streetNumber"
    }

    fun houseNameClicked(): Job = presenterScope.launch {
        val activeHouse = houseManager.getActiveHouse() ?: return@launch
        view?.openEditHouseNameDialog(activeHouse.name)
    }

    fun invitesClicked() {
        // The sharing screen opens only with an active connection. Otherwise the no-internet text
        // is shown directly, bypassing the error channel.
        if (networkStatusTracker.checkActiveConnection()) {
            view?.openSharingScreen()
        } else {
            view?.showError(ValsavoApplication.context.getString(R.string.no_internet))
        }
    }

    /**
     * Deletes the active house through the server helper and then runs the callback. Without an
     * active house nothing happens and the callback is not called.
     */
    fun removeOrLeaveHouse(onSuccess: () -> Unit) {
        presenterScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            HouseApiHelper.instance().deleteHouse(house)
            onSuccess()
        }
    }

    // Toggles the devices auto-update flag of the active house on the server and emits the resulting state
    private fun autoUpdateSettingsFlow(): Flow<Boolean> = callbackFlow {
        // The block sends one value and then stays open in awaitClose until the collector is
        // cancelled. On success the flag flips, with null treated as off, so it becomes true. On
        // failure the current value is resent, with null as false. Without an active house, false
        // is sent.
        houseManager.getActiveHouse()?.let { activeHouse ->
            val currentFirmwareState = activeHouse.devicesAutoUpdate
            val isSuccess = HouseUploader.changeDevicesAutoUpdate(activeHouse)
            if (isSuccess) {
                currentFirmwareState?.let {
                    activeHouse.devicesAutoUpdate = !it
                    trySend(!it)
                } ?: run {
                    activeHouse.devicesAutoUpdate = true
                    trySend(true)
                }
                // The flipped flag is saved locally only after the server call succeeds.
                houseManager.update(activeHouse)
            } else {
                currentFirmwareState?.let {
                    trySend(it)
                } ?: run {
                    trySend(false)
                }
            }
        } ?: trySend(false)
        awaitClose { }
    }

    fun updateAutoUpdateEnable(isEnable: Boolean) {
        if (networkStatusTracker.checkActiveConnection()) {
            autoUpdateSettingsFlow()
                .onEach { value ->
                    autoUpdateState.emit(value)
                    // The firmware update worker starts only when auto-update ends up enabled.
                    if (value) {
                        ValsavoApplication.triggerFirmwareUpdateWorkerLaunch()
                    }
                }
                .catch { e ->
                    AndroidUtils.log(e)

                    // The error text is queued through the channel, so subscribeErrors shows it on
                    // the main thread.
                    context()?.let {
                        errorChannel.send(it.getString(R.string.common_error_key))
                    }

                    autoUpdateState.tryEmit(autoUpdateState.value)
                }
                .flowOn(Dispatchers.Main)
                .launchIn(presenterScope)
        } else {
            // When offline, the view's switch is set back to the opposite of the requested value
            // and a connection error is queued without calling the server.
            view?.updateAutoUpdateSettings(!isEnable)
            context()?.let {
                errorChannel.trySend(it.getString(R.string.connection_state_none))
            }
        }
    }

    suspend fun updateHouseLocation(location: Location) {
        val activeHouse = houseManager.getActiveHouse() ?: return
        activeHouse.apply {
            // Sets sync to 2 and syncTime to the current Unix time in seconds before the local
            // save. The name and time zone edits set the same pair.
            sync = 2
            syncTime = System.currentTimeMillis() / 1000
            this.location = location
        }
        houseManager.update(activeHouse)

        // The upload is skipped when houseIdV5 is blank or the cloud is not authorized. The change
        // then stays only in the local record.
        if (activeHouse.houseIdV5.isNotBlank() && authApiRepository.isCloudAuthorized()) {
            HouseUploader.changeLocationRemoteHouse(activeHouse)
        }
    }

    /**
     * Updates the view's name only after the local save and any upload have finished.
     */
    fun updateHouseName(newHouseName: String): Job = presenterScope.launch {
        val activeHouse = houseManager.getActiveHouse() ?: return@launch
        activeHouse.apply {
            name = newHouseName
            sync = 2
            syncTime = System.currentTimeMillis() / 1000
        }
        houseManager.update(activeHouse)

        if (activeHouse.houseIdV5.isNotBlank() && authApiRepository.isCloudAuthorized()) {
            HouseUploader.renameRemoteHouse(activeHouse)
        }
        view?.updateHouseName(newHouseName)
    }

    /**
     * Updates the time zone the same way the location is updated, and uploads it with the same
     * location call.
     */
    suspend fun updateHouseUTC(timezone: String) {
        val activeHouse = houseManager.getActiveHouse() ?: return
        activeHouse.apply {
            sync = 2
            syncTime = System.currentTimeMillis() / 1000
            this.timezone = timezone
        }
        houseManager.update(activeHouse)
        if (activeHouse.houseIdV5.isNotBlank() && authApiRepository.isCloudAuthorized()) {
            HouseUploader.changeLocationRemoteHouse(activeHouse)
        }
    }

    /**
     * Returns silently if no house has this id. After the delete, an empty house list opens the
     * add-house screen, and the callback still gets the deleted house.
     */
    fun deleteHouse(id: Int, onSuccess: (House) -> Unit): Job = presenterScope.launch {
        val houseForDelete = houseManager.getHouseById(id) ?: return@launch
        houseManager.safeDeleteHouse(houseForDelete)
        val houses = houseManager.getHouses()
        if (houses.isEmpty()) {
            Navigator.navigate(AddHouseScreen(), true)
        }
        onSuccess.invoke(houseForDelete)
    }
}
