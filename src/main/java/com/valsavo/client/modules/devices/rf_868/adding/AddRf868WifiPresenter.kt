/*
 * Pairing is driven by stateRelay. nextBtnClicked and a failed QR scan emit SEARCHING;
 * handleStateCustom starts the search for that state, leaves CONNECTING alone and stops the search
 * for any other state. While searching, onChange reads only the master hub's state: first it
 * captures a seen id, then it reacts to STATUS_ADD and to the hub's id keys. rfId and added carry
 * progress from one message to the next and are reset at each search start. stopSearch runs on
 * completion, on retry and on destroy, and turns discovery and adding off on the master.
 */
package com.valsavo.client.modules.devices.rf_868.adding

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.rf_868.Rf868
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.BaseAddPresenter
import com.valsavo.client.modules.add_device.sensor.AddSensorPresenter
import com.valsavo.client.modules.devices.rf_868.getRf868DeviceSlot
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.house.sync.HouseUploader
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Pairs an 868 MHz device through the online RF868 master hub, with the same hub keys as the
 * meter flow: the hub is put into discovery, the device it reports as seen is joined (add_id,
 * add_start, add_mode), its id is written into a free slot of every online master, and once a
 * master lists it the device is stored and its properties screen opens.
 */
class AddRf868WifiPresenter(deviceTypeKey: String) : AddSensorPresenter(deviceTypeKey), ITextMessageListener {

    /**
     * The id of the device being joined; -1 until the hub reports one.
     */
    private var rfId = -1

    /**
     * Set just before the device is stored, so later master updates cannot store it a second time.
     */
    private var added = false

    override fun nextBtnClicked() {
        stateRelay.tryEmit(BaseAddPresenter.STATE_SEARCHING)
    }

    override fun handleStateCustom(state: Int) {
        super.handleStateCustom(state)
        when (state) {
            BaseAddPresenter.STATE_SEARCHING -> startSearch()
            BaseAddPresenter.STATE_CONNECTING -> {}
            else -> stopSearch()
        }
    }

    /**
     * Without a master hub the flow ends in STATE_NOT_AVAILABLE_MASTER_DEVICE and no subscription
     * is made.
     */
    private fun startSearch() = presenterScope.launch {
        val master = DeviceManager.getRf868MasterDevice()
        if (master == null) {
            stateRelay.emit(BaseAddPresenter.STATE_NOT_AVAILABLE_MASTER_DEVICE)
            return@launch
        }
        // Reset before subscribing, so an id or completion from an earlier attempt cannot carry
        // into this one.
        rfId = -1
        added = false
        DeviceManager.subscribeTextMessage(this@AddRf868WifiPresenter)
        RequestManager.sendRequest(master.naturalId, Rf868.DISCOVERY, true)
    }

    override fun onChange(naturalId: String, currentState: Map<String, Any>) {
        presenterScope.launch {
            val master = DeviceManager.getRf868MasterDevice() ?: return@launch
            // Only the master's own updates are read.
            if (naturalId != master.naturalId || added) return@launch

            if (rfId == -1) {
                // The first positive seen id that arrives while still searching is taken. A
                // missing, non-numeric, zero or negative value, or a report after SEARCHING has
                // been left, is ignored.
                val seenId = (currentState[Rf868.SEEN_ID] as? Number)?.toInt() ?: return@launch
                if (seenId <= 0 || stateRelay.value != BaseAddPresenter.STATE_SEARCHING) return@launch
                rfId = seenId
                stateRelay.emit(BaseAddPresenter.STATE_CONNECTING)
                // The id is sent on its own first, then the start flag and add mode 1 go out
                // together in one request.
                RequestManager.sendRequest(master.naturalId, Rf868.ID_ADD, seenId)
                RequestManager.sendRequest(master.naturalId, linkedMapOf<String, Any>(Rf868.START_ADD to true, Rf868.ADD_MODE to 1))
                return@launch
            }

            // Status 2 writes the id into the masters' slots, and 3 ends in STATE_RETRY. Any other
            // or missing status falls through to the listing check on the same update.
            when ((currentState[Rf868.STATUS_ADD] as? Number)?.toInt()) {
                2 -> writeIdToFreeSlots()
                3 -> {
                    stopSearch()
                    stateRelay.emit(BaseAddPresenter.STATE_RETRY)
                    return@launch
                }
            }

            // The device counts as joined once any key starting with ID_PREF holds rfId. For
            // example, an id key holding 37 while rfId is 37 matches.
            val isListed = currentState.any { (key, value) ->
                key.startsWith(Rf868.ID_PREF) && (value as? Number)?.toInt() == rfId
            }
            if (isListed) addHouseDevice()
        }
    }

    /**
     * Masters that already hold the id are left as they are; a master without a free slot is
     * skipped.
     */
    private fun writeIdToFreeSlots() {
        DeviceManager.getAllOnlineRf868MasterDevices().forEach { device ->
            val hasId = device.currentState.any { (key, value) ->
                key.startsWith(Rf868.ID_PREF) && (value as? Number)?.toInt() == rfId
            }
            val slot = device.getRf868DeviceSlot()
            if (!hasId && slot != -1) {
                // The key is ID_FMT filled with the slot number; Locale.US keeps the digits ASCII
                // whatever the phone's locale.
                RequestManager.sendRequest(device.naturalId, String.format(Locale.US, Rf868.ID_FMT, slot), rfId)
            }
        }
    }

    /**
     * Without an active house nothing happens and added stays false, so the next update that lists
     * the id tries again.
     */
    private suspend fun addHouseDevice() {
        val house = houseManager.getActiveHouse() ?: return
        added = true
        stopSearch()
        val type = DeviceType.fromString(deviceTypeKey)
        // The stored device's natural id is the RF id as text, and its name is the default name
        // resource of the type.
        val device = Device(
            naturalId = rfId.toString(),
            createdAt = System.currentTimeMillis().toString(),
            updatedAt = System.currentTimeMillis().toString(),
            type = type.toString(),
            name = ValsavoApplication.context.getString(type.defName),
            houseId = house.id,
            houseIdV5 = house.houseIdV5,
            deviceClass = DeviceClass.rf868.type,
            icon = type.viewList.firstOrNull()?.strPresent,
            room = "default_room_name",
            favorite = false,
            hidden = false
        )
        device.sync = 1
        device.syncTime = System.currentTimeMillis() / 1000
        // If no RfDeviceEntity comes out, only an error is logged: nothing is stored or uploaded,
        // and no screen opens.
        val entity = device.toRf() as? RfDeviceEntity ?: return run { Timber.e("No 868 entity for $type") }

        // The device is stored locally, then uploaded to the house, then handed to
        // AddDeviceRepository, and only then does the properties screen open for the same id.
        RfEntityRepository.addDevice(entity)
        HouseUploader.uploadDevice(house.houseIdV5, entity.toDeviceAddBody())
        AddDeviceRepository.startedAdding868SensorWifi(entity)
        view?.openProperties(naturalId = rfId.toString(), deviceTypeKey = deviceTypeKey)
    }

    override fun parseQR(data: String) {}

    override fun scanQRFailed() {
        stateRelay.tryEmit(BaseAddPresenter.STATE_SEARCHING)
    }

    override fun stopSearch() {
        DeviceManager.unsubscribeTextMessage(this)
        // Unsubscribing happens at once. Switching the hub off runs in RequestManager's own scope,
        // so it does not depend on presenterScope, which destroyPresenter also reaches.
        RequestManager.requestManagerScope.launch {
            val master = DeviceManager.getRf868MasterDevice() ?: return@launch
            RequestManager.send(master.naturalId, Rf868.DISCOVERY, false)
            RequestManager.send(master.naturalId, Rf868.START_ADD, false)
        }
    }

    override fun getFinishMessageResId(): Int? = finishMsg

    override fun destroyPresenter() {
        super.destroyPresenter()
        stopSearch()
    }
}
