/*
 * Backs the properties screen for a Wi-Fi device. On creation it loads the stored device by
 * naturalId, active house and mode, and falls back to the device held by AddDeviceRepository if
 * none is found. It then fills the name and icon state inherited from BasePropertiesViewModel, and
 * stick devices get the view matching their brand moved to the front of the icon list.
 * getDeviceState writes the edited name, room and icon back into the entity and, when a brand is
 * set, sends the stick type before returning it. wifiDeviceEntity is assigned only inside the init
 * coroutine, so getDeviceState needs that coroutine to have finished first.
 */
package com.valsavo.client.modules.add_device.wifi

import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.CONDITIONER
import com.valsavo.client.base.devices.base.views.CONVECTOR
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.FAN
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.base.views.WIFI_STICK
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.properties.BasePropertiesViewModel
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class WifiPropertiesViewModel(
    val naturalId: String,
    val deviceMode: String
) : BasePropertiesViewModel() {

    /**
     * Set asynchronously in init, so it cannot be read until the loading coroutine has assigned
     * it; reading it earlier throws because it is lateinit.
     */
    private lateinit var wifiDeviceEntity: WifiDeviceEntity

    private val deviceDao: DeviceDao by Di.inject()

    init {
        viewModelScope.launch {
            var device: IBaseDevice? = deviceDao.getDeviceByNaturalId(
                naturalId,
                houseManager.requireActiveHouse().id,
                deviceMode
            )?.let { it.toWifi() }

            // A device not yet stored falls back to the one being added
            device = if (device is WifiDeviceEntity) {
                device
            } else {
                // The cast throws if deviceToAdd is null or is not a WifiDeviceEntity.
                AddDeviceRepository.deviceToAdd as WifiDeviceEntity
            }

            wifiDeviceEntity = device

            if (deviceMode != "roller") {
                _name.value = wifiDeviceEntity.name
            } else {
                // In roller mode the roller-specific name wins, and the general name is used only
                // when it is null.
                _name.value = wifiDeviceEntity.getName_roller() ?: wifiDeviceEntity.name
            }

            updateIcon(wifiDeviceEntity)
        }
    }

    /**
     * Unmatched brand keys return null, which leaves the view list order untouched.
     */
    private fun getViewForBrand(brandName: String): DeviceView? {
        return when (brandName) {
            "conditioner_haier2" -> CONDITIONER
            "breezer_tion_4s" -> FAN
            "convector_electrolux" -> CONVECTOR
            "cm" -> WIFI_STICK
            "conditioner_electrolux" -> CONDITIONER
            "conditioner_haier" -> CONDITIONER
            "conditioner_midea" -> CONDITIONER
            "convector_ballu_v2" -> CONVECTOR
            "convector_ballu_v3" -> CONVECTOR
            "convector_electrolux_v2" -> CONVECTOR
            "breezer_tion" -> FAN
            "convector_ballu" -> CONVECTOR
            "wifi_device_other_list_independent" -> WIFI_STICK
            else -> null
        }
    }

    /**
     * This edits the given list in place and returns that same list. For example, brand
     * "breezer_tion" with [CONVECTOR, FAN] gives [FAN, CONVECTOR]. removeIf drops the existing
     * copy first so the view does not appear twice.
     */
    private fun getStickViewList(brandName: String, viewList: MutableList<DeviceView>): MutableList<DeviceView> {
        val view = getViewForBrand(brandName)
        if (view != null) {
            viewList.removeIf { it == view }
            viewList.add(0, view)
        }
        return viewList
    }


    private fun updateIcon(wifiDevicesEntity: WifiDeviceEntity) {
        val deviceType: DeviceType = DeviceType.fromString(wifiDevicesEntity.type)
        val viewList: MutableList<DeviceView> = deviceType.viewList
        val currentDeviceType = wifiDevicesEntity.type
        if (currentDeviceType != null) {
            val currentBrandName: String? = wifiDevicesEntity.brandName
            if (currentBrandName != null && isStickType(currentDeviceType)) {
                getStickViewList(currentBrandName, viewList)
            }
        }
        // An empty view list falls back to UNKNOWN_DEVICE. The type is paired with the view either
        // way.
        _icon.value = (viewList.getOrNull(0) ?: UNKNOWN_DEVICE) to deviceType
    }

    private fun isStickType(typeDevice: String): Boolean =
        DeviceType.deviceTypeFromString(typeDevice).isStick()

    /**
     * Sends "stick:type" with the entity's stickType, or "cm" when it is null. The send is
     * launched without waiting, so the function returns before it completes. stickTypeFromBrand is
     * only logged.
     */
    private fun saveStickMode() {
        val stickTypeFromBrand = AddDeviceRepository.getStickTypeFromBrand(wifiDeviceEntity.brandName)

        RequestManager.requestManagerScope.launch {
            RequestManager.send(
                wifiDeviceEntity.naturalId,
                "stick:type",
                wifiDeviceEntity.stickType ?: "cm",
            )
        }
        Timber.d("Устанавливаем на стик режим работы - ${wifiDeviceEntity.stickType}")
        Timber.d("Устанавливаем на стик бренд - ${wifiDeviceEntity.brandName}")
        Timber.d("Устанавливаем на стик stickType - $stickTypeFromBrand")
    }

    override suspend fun getDeviceState(): IBaseDevice {
        wifiDeviceEntity.name = _name.value
        wifiDeviceEntity.setRoomName(_room.value)
        // Falls back to UNKNOWN_DEVICE's string when no view is selected.
        wifiDeviceEntity.icon = _icon.value.first?.strPresent ?: UNKNOWN_DEVICE.strPresent
        if (wifiDeviceEntity.brandName != null) {
            // Only devices with a brand name get the stick type sent.
            saveStickMode()
        }
        return wifiDeviceEntity
    }

}
