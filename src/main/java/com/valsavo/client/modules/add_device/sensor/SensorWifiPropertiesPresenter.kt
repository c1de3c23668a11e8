/*
 * Finishes adding an RF sensor by taking the pending device, entity and sensor readings from
 * AddDeviceRepository when constructed, filling the name, room and icon slots from the device
 * type, and, on save, storing the entity locally, uploading it, then pushing the device with its
 * readings to each Wi-Fi device of the active house. All three AddDeviceRepository values must be
 * set before construction, because the init block asserts non-null and casts the entity.
 */
package com.valsavo.client.modules.add_device.sensor

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.valsavo.client.Di
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.AddLogsRepository
import com.valsavo.client.modules.add_device.properties.BasePropertiesPresenter
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.wifi.localModels.devices.RfDevice
import com.valsavo.client.modules.devices.wifi.services.RFService
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class SensorWifiPropertiesPresenter : BasePropertiesPresenter() {

    private val houseManager: HouseManager by Di.inject()
    private val gson: Gson by Di.inject()
    private val rfDevice: RfDevice
    private val rfDeviceEntity: RfDeviceEntity
    /**
     * For sensor type 8, first, second and third go to map keys 2, 4 and 1; for type 12, only
     * third is sent, under key 1.
     */
    private val sensorValues: Triple<Int, Int, Int>

    init {
        rfDevice = AddDeviceRepository.getRfDevice()!!
        rfDeviceEntity = AddDeviceRepository.getDeviceEntity() as RfDeviceEntity
        sensorValues = AddDeviceRepository.getSensorValues()!!

        initViews()
    }

    /**
     * Calls RFService.addRF once per Wi-Fi device id of the active house, each time with the same
     * map; a sensor type other than 8 or 12 sends an empty map, and a null device throws at the
     * type check.
     */
    @SuppressLint("UseSparseArrays")
    private fun addRfToWifiDevices(device: RfDevice?): Job = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        val map = HashMap<Int, Int>()

        // temperature and humidity sensor
        if (device!!.sensorType == 8) {
            map[2] = sensorValues.first
            map[4] = sensorValues.second
            map[1] = sensorValues.third
            Timber.d("Добавление параметров для датчика ТиВ: ")
            Timber.d("Температура: ${sensorValues.first}")
            Timber.d("Влажность: ${sensorValues.second}")
            Timber.d("Батарея: ${sensorValues.third}")
        }

        // leak sensor
        if (device.sensorType == 12) {
            map[1] = sensorValues.third
            Timber.d("Добавление параметров для датчика Шоколадки протечки: ")
            Timber.d("Батарея: ${sensorValues.third}")
        }

        val devices = WiFiEntityRepository.getWifiDevices(house.id)
        val wifiDevices = ArrayList<String>()

        devices.forEach { device ->
            wifiDevices.add(device.wifiDeviceId)
        }

        wifiDevices.forEach { deviceId ->
            val rfService = RFService.getInstance()
            rfService.addRF(deviceId, device, map)
        }
    }

    fun initViews() {
        setName2(rfDeviceEntity.name)
        setRoom2("default_room_name")

        // With no view list, the slot and icon fields keep the values they already had; a list of
        // two views leaves firstSlotOlder as UNKNOWN_DEVICE.
        val views = DeviceType.byType(rfDeviceEntity.type).viewList ?: return

        firstSlot = views.getOrNull(0) ?: DeviceView.UNKNOWN_DEVICE
        firstSlotPrev = views.getOrNull(1) ?: DeviceView.UNKNOWN_DEVICE
        firstSlotOlder = views.getOrNull(2) ?: DeviceView.UNKNOWN_DEVICE

        // saveClicked stores this icon's strPresent as the entity image.
        firstIcon = firstSlot
    }

    override fun saveClicked() {
        presenterScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch

            // The edited values are copied onto the entity first, so the local save and the upload
            // both carry them.
            rfDeviceEntity.img = firstIcon.strPresent
            rfDeviceEntity.name = name
            rfDeviceEntity.room = room

            Timber.d("Добавление устройства в БД")
            RfEntityRepository.addDevice(rfDeviceEntity)

            Timber.d("Данные для отправки на сервер:")
            AddLogsRepository.logDeviceEntity(gson, rfDeviceEntity)

            // An upload failure is only logged; the Wi-Fi push and success message still run.
            try {
                Timber.d("Отправка данных на сервер, url = v2/houses/${house.oldId}/devices/")

                HouseUploader.uploadDevice(house, rfDeviceEntity)
            } catch (e: Exception) {
                Timber.e(e)
            }

            Timber.d("Отправка данных на wi-fi устройства:")
            // This launches a separate coroutine that is not awaited, so showSuccess can run
            // before any addRF call.
            addRfToWifiDevices(rfDevice)

            currentScope?.showSuccess(name)
        }
    }
}
