/*
 * Chooses the property screen and channel list for the device being added, then saves the added
 * device or devices by the adding category code. Both entry points read shared state from
 * AddDeviceRepository (deviceToAdd, addingCommonType, wifiToAdd, rfToAdd, tempHumParams), so that
 * state must be set before they are called. saveDevices decides single versus composite from the
 * first device, then branches on the category code. Wi-Fi devices go through saveWifi, which saves
 * locally, registers with the controller, resends state, runs the upload and may start a firmware
 * download. 433 RF devices are also pushed to every Wi-Fi device of the house.
 */
package com.valsavo.client.modules.add_device.properties

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.updateInDbSync
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.rf_433.Rf433DevTypes
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.hasController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import valsavo.tag.homebuilder.DeviceInfo
import timber.log.Timber

class PropertiesSettingViewModel : ViewModel() {
    private val houseManager by Di.inject<HouseManager>()
    private val addDeleteManager by Di.inject<AddDeleteManager>()
    private val controlCenterManager by Di.inject<ControlCenterManager>()

    /**
     * Returns the PropertyType chosen by addingCommonType together with the channel labels to
     * show. For example, code 2 with a two-channel non-roller wall switch gives ("1","0"), other
     * two-channel devices give ("0","1"), a roller gives ("roller"), and code 7 with
     * Rf868MotionLightTH gives its three sub-sensors. Every other case gives ("0").
     */
    fun getPropertiesSetting(
    ): Pair<PropertyType, ArrayList<String>> {
        // Null when no device is set, in which case the two-channel check below is false and the
        // single "0" channel is used.
        val deviceType = AddDeviceRepository.deviceToAdd?.getDeviceType()
        val propertiesArray = when (AddDeviceRepository.addingCommonType) {
            2 -> {
                if (deviceType?.is2Channeled() == true) {
                    // The roller check comes before the wall-switch check, so a two-channel roller
                    // gets one "roller" entry instead of two channels.
                    if (AddDeviceRepository.deviceToAdd.isRoller()) arrayListOf(
                        "roller",
                    ) else if (isTwoChannelWallSwitch()) {
                        // Two-channel wall switches list channel "1" before "0", the reverse of
                        // other two-channel devices.
                        arrayListOf("1", "0")
                    } else {
                        arrayListOf("0", "1")
                    }
                } else {
                    arrayListOf("0")
                }
            }

            7 -> {
                if (deviceType == DeviceType.Rf868MotionLightTH) {
                    arrayListOf("light", "motion", "temphum")
                } else {
                    arrayListOf("0")
                }
            }

            else -> {
                arrayListOf("0")
            }
        }

        // Code 2 has no entry of its own and, like any unlisted code, maps to Wifi.
        val propertyType = when (AddDeviceRepository.addingCommonType) {
            3 -> PropertyType.SensorCC
            4 -> PropertyType.SensorWifi
            5 -> PropertyType.Yoosee
            6 -> PropertyType.Gaodzi
            7 -> PropertyType.Sensor868Wifi
            8 -> PropertyType.Fenrofen
            else -> {
                PropertyType.Wifi
            }
        }
        return Pair(propertyType, propertiesArray)
    }

    /**
     * True only when the device is two-channeled and its type matches either of the two
     * wall-switch-2 types.
     */
    private fun isTwoChannelWallSwitch(): Boolean {
        val deviceToAdd = AddDeviceRepository.deviceToAdd
        return AddDeviceRepository.deviceToAdd.getDeviceType().is2Channeled() &&
                (DeviceType.isTypeOf(deviceToAdd?.getDeviceType(), Types.TYPE_WALL_SWITCH_2) || DeviceType.isTypeOf(
                    deviceToAdd?.getDeviceType(),
                    Types.TYPE_WALL_SWITCH_2_V1
                ))
    }

    /**
     * Drops whatever callback is registered on the add/delete manager when this view model's scope
     * ends.
     */
    override fun onCleared() {
        super.onCleared()
        addDeleteManager.addingCallback = null
    }

    /**
     * The list must not be empty, because first() throws on an empty list. Only the first device
     * decides between the single and composite paths. The category codes match those in
     * getPropertiesSetting.
     */
    suspend fun saveDevices(listDevices: List<IBaseDevice>) {
        val activeHouse = houseManager.requireActiveHouse()
        val device = listDevices.first()
        if (!listDevices.first().getDeviceType()
                .isCompositeDevice()
        ) { //для одиночных устройств
            when (AddDeviceRepository.addingCommonType) {
                2 -> {
                    // The upload is passed as a lambda so that saveWifi runs it only after the
                    // local save and controller registration.
                    saveWifi(device as WifiDeviceEntity) {
                        HouseUploader.uploadDevice(
                            activeHouse.houseIdV5,
                            device.toDeviceAddBody()
                        )
                    }
                }

                4 -> {
                    device as RfDeviceEntity
                    RfEntityRepository.addDevice(device)
                    // A failed upload is only logged, so the RF device is still added to the Wi-Fi
                    // devices below. The local add has already happened by this point.
                    try {
                        HouseUploader.uploadDevice(
                            activeHouse.houseIdV5,
                            device.toDeviceAddBody()
                        )
                    } catch (t: Exception) {
                        Timber.w(t)
                    }
                    // rfToAdd must be set for code 4, or !! throws.
                    val rfToAdd = AddDeviceRepository.rfToAdd!!
                    addRfToWifiDevices(rfToAdd)
                }

                // Controller devices are renamed on the controller by local id, updated in the
                // local database and then modified on the server rather than uploaded as new.
                3 -> {
                    controlCenterManager.renameDevice(
                        DeviceInfo().apply {
                            device_id = device.getLocalCCId()
                            device_name = device.getName()
                        }
                    )
                    device.getDevice()?.updateInDb()
                    HouseUploader.modifyDevice(device)
                }

                // No try here, so a database or upload exception propagates to the caller.
                7 -> {
                    device.getDevice()?.updateInDbSync()
                    HouseUploader.uploadDevice(
                        activeHouse.houseIdV5,
                        device.toDeviceAddBody()
                    )
                }

                // Only a YooseeCamEntity is saved. Any other entity under code 5 is ignored, and
                // nothing is uploaded in this branch.
                5 -> {
                    if (device is YooseeCamEntity) {
                        YooseeRepository.saveCameraAfterAdding(device)
                    }
                }

                6 -> {
                    INewCamRepository.addCamera(device as INewCamEntity)
                    HouseUploader.uploadDevice(
                        activeHouse.houseIdV5,
                        device.toDeviceAddBody()
                    )
                }

                8 -> {
                    val fenrofenCamRepository: FenrofenCamRepository by Di.inject()
                    fenrofenCamRepository.addCamera(device as FenrofenCamEntity)
                    HouseUploader.uploadDevice(
                        activeHouse.houseIdV5,
                        device.toDeviceAddBody()
                    )
                }

                else -> {
                    saveWifi(device as WifiDeviceEntity) {
                        HouseUploader.uploadDevice(
                            activeHouse.houseIdV5,
                            device.toDeviceAddBody()
                        )
                    }
                }
            }
        } else {
            // Composite devices are uploaded as one request. mapNotNull drops parts that yield no
            // add body.
            when (AddDeviceRepository.addingCommonType) {
                2 -> {
                    saveWifi(device as WifiDeviceEntity) {
                        HouseUploader.uploadCompositeDevice(
                            activeHouse.houseIdV5,
                            listDevices.mapNotNull { it.toDeviceAddBody() }
                        )
                    }
                }

                else -> {
                    // Every part is written to the database before the single composite upload.
                    for (i in listDevices) {
                        i.getDevice()?.updateInDbSync()
                    }
                    HouseUploader.uploadCompositeDevice(
                        houseManager.requireActiveHouse().houseIdV5,
                        listDevices.mapNotNull { it.toDeviceAddBody() }
                    )
                }
            }
        }
    }

    /**
     * Runs the Wi-Fi save steps in order: optional packet ticker, local save, controller
     * registration, state resend, upload, then optional firmware update. Errors from the state
     * resend and the upload are swallowed.
     */
    private suspend fun saveWifi(
        device: WifiDeviceEntity,
        uploadLambda: suspend () -> Unit
    ) {
        val controlCenterManager: ControlCenterManager by Di.inject()
        // A mutable holder lets the onEach lambda cancel the job it belongs to. It is filled only
        // once launchIn returns.
        val tickerJob: Ref.ObjectRef<Job?> = Ref.ObjectRef()
        val dev = AddDeviceRepository.wifiToAdd!!
        val activeHouse = houseManager.requireActiveHouse()
        // The packet ticker runs only when rfVersion is neither 0 nor 7.
        if (dev.rfVersion != 0 && dev.rfVersion != 7) {
            val i = Ref.IntRef()

            tickerJob.element = tickerFlow(
                500.milliseconds,
                500.milliseconds
            )
                .onEach {
                    i.element++
                    Timber.d("Генерируем пакеты begin ${i.element}")
                    // The counter starts at 0 and is incremented before this check, so the job
                    // cancels itself on its 21st emission.
                    if (i.element >= 21) {
                        Timber.d("Генерируем пакеты end ${i.element}")
                        runCatching {
                            tickerJob.element?.cancel()
                        }.onFailure {
                            Timber.e(it, "Ошибка при отмене генерации пакетов")
                        }
                    }
                }
                .catch {
                    // Errors inside the ticker are logged here and do not reach the caller or stop
                    // the save.
                    Timber.w(it, "Ошибка при генерации пакетов, возможно устройство недоступно")
                }
                .flowOn(dispatcherIO)
                .launchIn(viewModelScope)
        }
        Timber.d("Сохранение устройства в БД")
        // The device is saved locally before any network step, so a later failure leaves the local
        // record in place.
        WiFiEntityRepository.saveModification(device, true)
        // Controller registration happens only for houses that have a controller.
        if (activeHouse.hasController()) {
            Timber.d("Добавление устройства на ЦУ")
            controlCenterManager.addWiFiDevice(device)
        }
        Timber.d("Обновим все стейты устройства")
        // A null wifiDevice skips the call, and any exception from the resend is discarded.
        runCatching { device.wifiDevice?.resendDeviceState() }
        try {
            Timber.d("Отправка данных на сервер, url = v5/houses/${activeHouse.houseIdV5}/devices/")
            // The key is copied from wifiToAdd only when it is neither 0 nor -1. For example, a
            // key of 0 leaves device.key unchanged.
            dev.key
                .takeUnless { it == 0L }
                ?.takeUnless { it == -1L }
                ?.let { device.key = it }
            // Upload errors are logged and not rethrown, so the auto-update step still runs.
            uploadLambda()
        } catch (e: Exception) {
            Timber.w(e)
        }
        // Comparing with true treats a null setting as off.
        if (activeHouse.devicesAutoUpdate == true) {
            Timber.d("Автообновление включено")
            Timber.d("Попытка обновить устройство")
            startFirmwareDownload(dev)
        } else {
            Timber.d("Автообновление после добавления отключено")
        }
    }

    /**
     * Starts the firmware download service for the device's naturalId. It returns without starting
     * anything when the device has no IP.
     */
    private fun startFirmwareDownload(wifiDevice: WifiDevice) {
        wifiDevice.deviceIp ?: return
        val intent =
            (Intent(
                ValsavoApplication.context,
                FirmwareDownloadService::class.java
            ).apply {
                putExtra("naturalId", wifiDevice.naturalId)
                action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
                // The package restriction keeps the intent inside this app.
                setPackage(ValsavoApplication.context.packageName)
            })
        ValsavoApplication.context.startService(intent)
    }

    /**
     * Registers the RF device with every Wi-Fi device of the active house, including custom
     * attributes taken from tempHumParams. The Triple holds temperature, humidity and battery in
     * that order. tempHumParams must be set even for types that use none of it, because !! runs
     * first.
     */
    private suspend fun addRfToWifiDevices(device: RfDevice) {
        val pair = AddDeviceRepository.tempHumParams!!
        val customAttributes = HashMap<Int, Int>()
        // Temperature and humidity sensors get all three attributes, flood sensors get battery
        // only, and any other type gets an empty map.
        if (device.type == Rf433DevTypes.TemHumType.type) {
            customAttributes[Rf433DevState.Temperature.state] = pair.first
            customAttributes[Rf433DevState.Humidity.state] = pair.second
            customAttributes[Rf433DevState.BatteryPlus.state] = pair.third
            Timber.d("Добавление параметров для датчика ТиВ: ")
            Timber.d("Температура: ${pair.first}")
            Timber.d("Влажность: ${pair.second}")
            Timber.d("Батарея: ${pair.third}")
        }
        if (device.type == Rf433DevTypes.FloodPlusType.type) {
            customAttributes[Rf433DevState.BatteryPlus.state] = pair.third
            Timber.d("Добавление параметров для датчика Шоколадки протечки: ")
            Timber.d("Батарея: ${pair.third}")
        }

        val houseId = houseManager.requireActiveHouse().id
        //добавляем rf во все wifi-устройства дома
        val devices = WiFiEntityRepository.getAllDevices(houseId)
        // distinct ensures each naturalId receives the RF device once, even when several entities
        // share it.
        devices.map { it.naturalId }.distinct().forEach {
            RFService.addRF(it, device, customAttributes)
        }
    }
}
