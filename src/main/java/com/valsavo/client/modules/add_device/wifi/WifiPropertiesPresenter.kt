/*
 * Presenter for the last step of adding a Wi-Fi device. It takes the device and entity staged in
 * AddDeviceRepository and fills the name and icon slots when it is built. On save it writes the
 * user's name, image and room back into the entity, stores it locally, adds it to the control
 * center when the house has one, and uploads it. Two-channel entities save both channels, except a
 * Relay2 with combined channels, which keeps a single roller name. Stick mode, clear commands,
 * roller renaming and firmware download are started in the background and are not awaited before
 * success is shown.
 */
package com.valsavo.client.modules.add_device.wifi

import android.annotation.SuppressLint
import android.content.Intent
import com.google.gson.Gson
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.AddLogsRepository
import com.valsavo.client.modules.add_device.properties.BasePropertiesPresenter
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.services.RFService
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.HouseUploader
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity2ch
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.utils.appScope
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WifiPropertiesPresenter : BasePropertiesPresenter() {
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val gson: Gson by Di.inject()

    private val houseManager: HouseManager by Di.inject()

    /**
     * The `!!` and the cast on the next line throw while the presenter is being built if the
     * repository holds no device or an entity of another type, so the repository must be filled
     * first.
     */
    private val wifiDevice: WifiDevice = AddDeviceRepository.wifiDevice!!
    private val wifiDeviceEntity: WifiDevicesEntity =
        AddDeviceRepository.deviceEntity as WifiDevicesEntity

    /**
     * Runs after the property initializers above, so both staged objects are available to
     * loadDeviceViews.
     */
    init {
        loadDeviceViews()
    }

    private fun saveStickMode() {
        val stickType = AddDeviceRepository.getStickType(
            wifiDeviceEntity.brandName
        )
        // The request runs in the application scope, so it is not cancelled with the presenter,
        // and the log lines below print before it finishes. A null stickType is sent as an empty
        // string.
        appScope().launch {
            RequestManager.sendParameter(
                wifiDeviceEntity.deviceID,
                "stick:type",
                wifiDeviceEntity.stickType ?: ""
            )
        }
        Timber.d("Устанавливаем на стик режим работы - " + wifiDeviceEntity.stickType)
        Timber.d("Устанавливаем на стик бренд - " + wifiDeviceEntity.brandName)
        Timber.d("Устанавливаем на стик stickType - $stickType")
    }

    private fun startFirmwareDownload(device: WifiDevice) {
        if (device.firmwareUpdate == null) return // без данных об обновлении сервис не запускаем

        // Uses the application context, so the service start does not depend on the view being
        // attached.
        val intent = Intent(ValsavoApplication.mContext, FirmwareDownloadService::class.java)
        intent.putExtra("KEY_DEVICE_ID_TO_UPDATE", device.deviceId)
        intent.action = "com.valsavo.client.ACTION_START_FIRMWARE_DOWNLOAD"
        ValsavoApplication.mContext.startService(intent)
    }

    fun loadDeviceViews() {
        // A Relay2 with combined channels shows only the roller name. Other two-channel entities
        // show both channel names, with null turned into an empty string. All remaining entities
        // show the single name.
        when (wifiDeviceEntity) {
            is WifiDevicesEntity2ch -> {
                if (wifiDeviceEntity is Relay2 && wifiDeviceEntity.isChannelsCombined()) {
                    setName((wifiDeviceEntity as Relay2).name_roller)
                } else {
                    setName((wifiDeviceEntity as WifiDevicesEntity2ch).name0 ?: "")
                    setSecondName((wifiDeviceEntity as WifiDevicesEntity2ch).name1 ?: "")
                }
            }

            else -> {
                setName(wifiDeviceEntity.name)
            }
        }


        // Both slots are filled from the same view list: index 0 is the current view, 1 the
        // previous and 2 the older. A missing index falls back to UNKNOWN_DEVICE, so a list of one
        // view leaves previous and older unknown. A null list leaves every slot unchanged.
        DeviceType.fromType(wifiDeviceEntity.type).let { deviceType ->
            deviceType.viewList?.let { viewList ->
                setFirstSlot(viewList.getOrNull(0) ?: DeviceView.UNKNOWN_DEVICE)
                setFirstSlotPrev(viewList.getOrNull(1) ?: DeviceView.UNKNOWN_DEVICE)
                setFirstSlotOlder(viewList.getOrNull(2) ?: DeviceView.UNKNOWN_DEVICE)
                // Reads back the slot set just above, so the icon always matches the first slot.
                setFirstIcon(firstSlot)

                setSecondSlot(viewList.getOrNull(0) ?: DeviceView.UNKNOWN_DEVICE)
                setSecondSlotPrev(viewList.getOrNull(1) ?: DeviceView.UNKNOWN_DEVICE)
                setSecondSlotOlder(viewList.getOrNull(2) ?: DeviceView.UNKNOWN_DEVICE)
                setSecondIcon(secondSlot)
            }

        }
    }

    /**
     * The Disposables returned by the timer subscriptions below are ignored.
     */
    @SuppressLint("CheckResult")
    override fun saveClicked() {
        presenterScope.launch {
            // With no active house, the coroutine ends quietly: nothing is saved and no success is
            // shown.
            val currentHouse = houseManager.getActiveHouse() ?: return@launch

            val deviceName: String
            if (wifiDeviceEntity is WifiDevicesEntity2ch) {
                // Uses the same branching as loadDeviceViews, so the saved fields match the names
                // the user edited.
                if (wifiDeviceEntity is Relay2 && (wifiDeviceEntity as Relay2).isChannelsCombined()) {
                    (wifiDeviceEntity as Relay2).img_roller = selectedImg.strPresent
                    (wifiDeviceEntity as Relay2).name_roller = name
                    (wifiDeviceEntity as Relay2).room_roller = room

                    deviceName = name
                } else {
                    (wifiDeviceEntity as WifiDevicesEntity2ch).img0 = selectedImg.strPresent
                    (wifiDeviceEntity as WifiDevicesEntity2ch).name0 = name
                    (wifiDeviceEntity as WifiDevicesEntity2ch).room0 = room

                    (wifiDeviceEntity as WifiDevicesEntity2ch).img1 = secondIcon.strPresent
                    (wifiDeviceEntity as WifiDevicesEntity2ch).name1 = secondName
                    (wifiDeviceEntity as WifiDevicesEntity2ch).room1 = secondRoom

                    // The success message shows the two channel names on separate lines.
                    deviceName = "$name\n$secondName"
                }
                if (wifiDeviceEntity is Relay2 &&
                    (wifiDeviceEntity as Relay2).advanced == 2
                ) {
                    // The timer emits once after 1000 ms, and repeat(3) subscribes three times in
                    // total, so saveToHouse runs three times about a second apart, each time with
                    // the value 0.
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .repeat(3)
                        .subscribe { time ->
                            saveToHouse(currentHouse, time)
                        }
                }
            } else {
                wifiDeviceEntity.img = selectedImg.strPresent
                wifiDeviceEntity.setName(name)
                wifiDeviceEntity.room = room
                deviceName = name
            }
            // Stick mode is sent only when a brand was chosen.
            if (wifiDeviceEntity.brandName != null) {
                saveStickMode()
            }

            // Set before saving, so the stored and uploaded entity both carry the test flag.
            wifiDeviceEntity.setTest(AddDeviceRepository.isTest)

            // For every protocol type except 0 and 7, the clear command is sent three times, 500
            // ms apart, on a new thread.
            if (wifiDevice.protocolType != 0 && wifiDevice.protocolType != 7) {
                Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .repeat(3)
                    .subscribe { aLong -> sendClearCommand(aLong) }
            }

            Timber.d("Данные об устройстве:")
            AddLogsRepository.logDeviceData(wifiDeviceEntity)

            Timber.d("Данные для отправки на сервер:")
            AddLogsRepository.logRequestData(gson, wifiDeviceEntity)

            Timber.d("Сохранение устройства в БД")
            // Steps run in this order: local save, then the control center, then the upload. Only
            // upload exceptions are caught and logged, so a failed upload still reaches the
            // success message. Exceptions from the two earlier steps are not caught here.
            WiFiEntityRepository.saveEntity(wifiDeviceEntity, true)

            if (currentHouse.hasController()) {
                Timber.d("Добавление устройства на ЦУ")
                controlCenterManager.addDevice(wifiDeviceEntity)
            }

            try {
                Timber.d("Отправка данных на сервер, url = v2/houses/" + currentHouse.oldId + "/devices/")
                HouseUploader.uploadDevice(currentHouse, wifiDeviceEntity)
            } catch (e: Exception) {
                Timber.e(e)
            }

            // Even when the setting is on, the download starts only if the device carries firmware
            // update data.
            if (UserSettingsHolder.isAutoUpdateWhenAdd) {
                Timber.d("Автообновление включено")
                Timber.d("Попытка обновить устройство")
                startFirmwareDownload(wifiDevice)

            } else {
                Timber.d("Автообновление после добавления отключено")
            }

            // If the view has already detached, nothing is shown.
            view?.showSuccess(deviceName)
        }
    }


    /**
     * Looks up the entity stored for this device and house, then sets both its entity name and its
     * channel 0 name to the default roller name.
     */
    private fun saveToHouse(currentHouse: House, time: Long) {
        appScope().launch {
            val deviceEntity =
                WiFiEntityRepository.findDevice(wifiDevice.deviceId, currentHouse.id)
            val deviceModeInteractor = DeviceModeInteractor()
            val name2 = ValsavoApplication.mContext.getString(R.string.roller_default_name)
            deviceModeInteractor.setEntityName(deviceEntity, name2)
            deviceModeInteractor.setChannelName(
                wifiDevice.deviceId,
                0,
                ValsavoApplication.mContext.getString(R.string.roller_default_name)
            )
        }
    }

    /**
     * The ignored argument is the timer value. Each call asks RFService to clear the device's
     * children.
     */
    private fun sendClearCommand(aLong: Long) {
        Timber.d("Отправка команды child:ev1527:clear")
        RFService.clearChildren(wifiDevice.deviceId)
    }


}
