/*
 * Adds an RF sensor through the RF master device, with the state relay driving the flow. When the
 * relay reaches 1, the presenter registers as an RFService listener, loads the natural ids already
 * stored for the active house and starts discovery on the master. Both discovery hits in onFound
 * and scanned QR codes lead to addRfSensor, which collects readings for one natural id before it
 * emits state 6 and opens the properties screen. State 8 ends the flow with finishMsg, and state
 * 11 means no RF master exists. Any other state, or unbind, removes the listener and stops
 * discovery.
 */
package com.valsavo.client.modules.add_device.sensor

import com.valsavo.client.Di
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.getWiFiRFtype
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.AddView
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.client.modules.devices.rf_433.Rf433
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.devices.RfEntityRepository

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

class AddSensorWifiPresenter(model: String) : AddSensorPresenter(model), RFService.IRFListener {
    private val qrDecoder: QrDecoder by Di.inject()
    private var temperature: Int = 0
    private var humidity: Int = 0
    private var batteryLevel: Int = 0
    private var currentDevice: RfDevice? = null
    /**
     * Holds one RfDevice per incoming reading, so readings of different value types for the same
     * natural id can be matched across separate addRfSensor calls.
     */
    private val foundDevices = mutableListOf<RfDevice>()
    /**
     * Filled by launchSensorSearch from the house's stored RF entities. It is used to reject
     * sensors that are already added.
     */
    internal val addedNaturalIds = mutableListOf<Int>()

    internal suspend fun addRfSensor(id: Int, type: DeviceType) {
        // Readings are processed only while searching (state 1), so readings that arrive after the
        // flow moves to 6 or 8 are dropped.
        if (stateRelay.value != 1) return

        val device = RfDevice(id)
        device.setType(type.getWiFiRFtype(), true)

        foundDevices.add(device)
        currentDevice = device

        when (type) {
            DeviceType.WifiRFTempHumiditySensor, DeviceType.RFTempHumiditySensor -> {
                // Each lookup returns early when its value type has not been collected yet.
                // foundDevices is then kept, so a later call for the same natural id can complete
                // the set.
                foundDevices.find { it.naturalId == device.naturalId && it.valueType == Rf433DevState.Temperature.state }
                    ?.let {
                        temperature = it.value
                        Timber.d("Получено значение температуры $temperature")
                    } ?: return

                foundDevices.find { it.naturalId == device.naturalId && it.valueType == Rf433DevState.Humidity.state }
                    ?.let {
                        humidity = it.value
                        Timber.d("Получено значение влажности $humidity")
                    } ?: return

                foundDevices.find { it.naturalId == device.naturalId && it.valueType == Rf433DevState.BatteryPlus.state }
                    ?.let {
                        batteryLevel = it.value
                        Timber.d("Получено значение заряда батареи $batteryLevel")
                    } ?: return

                // The list is cleared only after temperature, humidity and battery have all been
                // found, so the next sensor starts from an empty list.
                foundDevices.clear()
            }

            DeviceType.WifiRFFloodSensorPlus, DeviceType.FloodSensorPlus -> {
                foundDevices.find { it.naturalId == device.naturalId && it.valueType == Rf433DevState.BatteryPlus.state }
                    ?.let {
                        batteryLevel = it.value
                        Timber.d("Получено значение заряда батареи $batteryLevel")
                    } ?: return

                foundDevices.clear()
            }

            else -> {}
        }

        // This duplicate check also covers the QR path, which does not consult addedNaturalIds
        // before calling addRfSensor.
        if (addedNaturalIds.contains(currentDevice!!.naturalId)) {
            finishMsg = com.valsavo.client.strings.R.string.smartcamera_sensor_already_added
            stateRelay.tryEmit(8)
            return
        }

        // Leaving state 1 makes handleStateCustom stop the search before the properties screen
        // opens.
        stateRelay.tryEmit(6)
        Timber.d("Открытие экрана первоначальных настроек")
        AddDeviceRepository.startedAddingSensorWifi(device, type, temperature, humidity, batteryLevel)
        view?.openProperties(naturalId = device.naturalId.toString(), deviceTypeKey = type.toString())
    }

    private fun launchSensorSearch() = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        addedNaturalIds.clear()
        val rfSensors = RfEntityRepository.getAllDevices(house.id)
        // Stored natural ids are converted with toInt, so they can be compared with
        // RfDevice.naturalId.
        addedNaturalIds.addAll(rfSensors.map { it.naturalId.toInt() })

        val rfMadtserDevice = DeviceManager.getRfMasterDevice()
        if (rfMadtserDevice == null) {
            // Emits state 11 when there is no RF master. nextBtnClicked turns 11 back into 1,
            // which restarts the search.
            stateRelay.tryEmit(11)
            return@launch
        }

        // The RF master refuses more sensors, so the flow ends with the max-count message.
        if (!RFService.allowAddRF(rfMadtserDevice.naturalId)) {
            finishMsg = com.valsavo.client.strings.R.string.max_number_rf_sensors
            stateRelay.tryEmit(8)
            return@launch
        }

        Timber.d("Отправка команды child:ev1527:discovery на устройство с типом ${rfMadtserDevice.deviceType} и id = ${rfMadtserDevice.naturalId}")

        RFService.startSearch(rfMadtserDevice.naturalId)
    }

    override fun getFinishMessageResId(): Int? = finishMsg

    override fun onStartSearch() {}

    /**
     * Only state 1 starts a search. Every other state, including 6, 8 and 11, stops discovery.
     */
    override fun handleStateCustom(state: Int) {
        super.handleStateCustom(state)
        if (state == 1) {
            RFService.addListener(this)
            launchSensorSearch()
        } else {
            stopSearch()
        }
    }

    override fun nextBtnClicked() {
        when (stateRelay.value) {
            11 -> stateRelay.tryEmit(1)

            else -> {
                Timber.d("Сканирование QR")
                view?.scanQR()
            }
        }
    }

    override fun onAdd(rfDevice: RfDevice) {}

    override fun onWarning(rfDevice: RfDevice) {}

    override fun onFound(rfDevice: RfDevice) {
        presenterScope.launch {
            Timber.d("Найдено устройство id = ${rfDevice.naturalId}, valueType = ${rfDevice.valueType}, value = ${rfDevice.value}")
            Timber.d("onFound: ${rfDevice.naturalId}")

            val availableState = Rf433.getAvailableState(deviceTypeKey)

            // The sensor is accepted when its natural id is not yet in the house and either the
            // type has no state filter (an empty list) or the reading's valueType is allowed.
            if (!addedNaturalIds.contains(rfDevice.naturalId) && (availableState.isEmpty() || availableState.contains(rfDevice.valueType))) {
                // Passes rf as the id and turns deviceTypeKey into its Wi-Fi RF DeviceType.
                addRfSensor(rfDevice.rf, DeviceType.wifiRFFromString(deviceTypeKey))
            } else {
                Timber.d("Устройство уже есть в доме")
            }
        }
    }

    override fun parseQR(data: String) {
        presenterScope.launch {
            try {
                // At least 8 characters are required. The first 6 are a hex radio id and the rest
                // is the QR version: "00012Cxy" gives radioId 300 and qrVer "xy". Non-hex input
                // is reported as a failed scan. An unknown type adds nothing.
                if (data.length > 7) {
                    val idStr = data.substring(0, 6)
                    val radioId = Integer.parseInt(idStr, 16) //Родной radioId

                    val qrVer = data.substring(6, data.length)

                    val deviceType = qrDecoder.getDeviceTypeFromQR(qrVer)
                    deviceType?.let { addRfSensor(radioId, it) }
                }
            } catch (e: Exception) {
                Timber.e(e)
                // Only a NumberFormatException from a non-hex id counts as a failed scan. Other
                // exceptions are only logged.
                if (e is NumberFormatException) scanQRFailed()
            }
        }
    }

    override fun scanQRFailed() {
        view?.showToast(stringRes = com.valsavo.client.strings.R.string.home_guest_check_incorrect)
        // Returning to state 1 re-registers the listener and runs launchSensorSearch again.
        stateRelay.tryEmit(1)
    }

    override fun stopSearch() {
        RFService.removeListener(this)
        // Discovery is stopped only when an RF master exists. The listener is removed in either
        // case.
        DeviceManager.getRfMasterDevice()?.naturalId?.let { RFService.stopSearch(it) }
    }

    override fun unbind() {
        super.unbind()
        stopSearch()
    }

    override fun bind(view: AddView) {
        super.bind(view)
        RFService.addListener(this)
        // Binding starts discovery right away, independently of the relay state, when an RF master
        // is present.
        DeviceManager.getRfMasterDevice()?.naturalId?.let { RFService.startSearch(it) }

    }
}
