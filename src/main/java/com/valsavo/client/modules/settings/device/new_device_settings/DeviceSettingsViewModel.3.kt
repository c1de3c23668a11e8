package com.valsavo.client.modules.settings.device.new_device_settings

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isWifiLampRgb
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISecondaryBatteryProperty
import com.valsavo.client.base.devices.cc.toCC
import com.valsavo.client.base.devices.rf.RfType
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.strings.R
import java.util.Locale

@StabilityInferred(parameters = 0)
class DeviceSettingsViewModel : ViewModel() {

    //region FIELDS

    private val controlCenterManagerLazy: Lazy<ControlCenterManager>
    private val controlCenterManager: ControlCenterManager get() = controlCenterManagerLazy.value
    private val deviceModeInteractor: DeviceModeInteractor
    private val ballValveStateInteractorLazy: Lazy<BallValveStateInteractor>
    private val ballValveStateInteractor: BallValveStateInteractor get() = ballValveStateInteractorLazy.value
    private val houseManagerLazy: Lazy<HouseManager>
    internal val houseManager: HouseManager get() = houseManagerLazy.value
    private val deviceDaoLazy: Lazy<DeviceDao>
    private val deviceDao: DeviceDao get() = deviceDaoLazy.value
    private val controllerConnectionManager: ControllerConnectionManager

    //endregion

    //region VALUES

    private var deviceIcon: Bitmap? = null

    //endregion

    //region PROPERTIES

    private val naturalId: String
    private val deviceMode: String

    private var pendingInterval: Int? = null
    private var wifiDevice: WifiDevice? = null

    //endregion

    internal fun formatAutoOffTime(): String {
        val (seconds, minutes, hours) = splitAutoOffTime()
        return if (hours == 0 && minutes == 0 && seconds == 0) {
            ValsavoApplication.context.getString(R.string.set_time_hint)
        } else {
            // Zero parts become empty strings, so the template always receives three arguments.
            val hoursText = if (hours > 0) hours.toString() + " " + ValsavoApplication.context.getString(R.string.short_hour) else ""
            val minutesText = if (minutes > 0) minutes.toString() + " " + ValsavoApplication.context.getString(R.string.short_minute) else ""
            val secondText = if (seconds > 0) seconds.toString() + " " + ValsavoApplication.context.getString(R.string.short_seconds) else ""
            String.format(
                Locale.US,
                ValsavoApplication.context.getString(R.string.triple_strings_concatenating),
                hoursText,
                minutesText,
                secondText
            )
        }
    }

    private fun splitAutoOffTime(): Triple<Int, Int, Int> {
        // Any exception, such as deviceMode not parsing as an Int, or a null result yields zeros,
        // so formatAutoOffTime shows the hint.
        val totalSeconds = runCatching {
            deviceModeInteractor.getAutoOffTimeInSeconds(toClassWifiDevice(device), deviceMode.toInt())
        }.getOrNull() ?: return Triple(0, 0, 0)

        // For example, 3725 seconds splits into 5 s, 2 min and 1 h.
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / (60 * 60)

        return Triple(seconds, minutes, hours)
    }

    internal fun getBatteryCharge(device: Device): Int {
        val baseDevice: IBaseDevice? = device.toRf() ?: device.toCC()
        // -1 stands for a charge that is absent, either because the property is null or the device
        // lacks the battery interface.
        val primaryBatteryCharge = (baseDevice as? IPrimaryBatteryProperty)?.primaryBatteryCharge ?: -1
        val secondaryBatteryCharge = (baseDevice as? ISecondaryBatteryProperty)?.secondaryBatteryCharge ?: -1
        // For 433 RF devices the result is never negative: a positive secondary charge wins, then
        // a positive primary charge, otherwise 99.
        return if (device.deviceType.is433Rf) {
            if (secondaryBatteryCharge <= 0) {
                if (primaryBatteryCharge > 0) primaryBatteryCharge
                else 99
            } else secondaryBatteryCharge
        } else if (secondaryBatteryCharge <= 0) primaryBatteryCharge
        else secondaryBatteryCharge
    }

    // Picks the deletion flow by the RF types of the remaining wifi devices and the presence of a control center.
    private suspend fun getDeletionType(device: WifiDeviceEntity): WifiDeletionType {
        val house = houseManager.requireActiveHouse()
        val anyRf = RfEntityRepository.hasAnyRfInHouse(house.id)
        if (!anyRf) return WifiDeletionType.CommonWifiDeletionType

        // distinctBy keeps one entry per natural id so duplicates count once, and RGB wifi lamps
        // are left out of every count below.
        val wifiList = WiFiEntityRepository.getAllDevices(house.id)
            .distinctBy { wifi -> wifi.naturalId }
            .filter { wifi -> !wifi.type.isWifiLampRgb }
        val hasWifi = wifiList.any { wifi -> wifi.naturalId == device.naturalId }
        if (!hasWifi) return WifiDeletionType.CommonWifiDeletionType

        val ccExists = house.hasCC()
        // True when the device being deleted is the only counted wifi device and the house has no
        // control center.
        val onlyWifi = wifiList.size == 1 && !ccExists
        if (onlyWifi) return WifiDeletionType.LastAllTypesWifiDeletionType
        val rfDeviceType = RfType.rfDeviceType(device.deviceType)
        if (rfDeviceType == 0) return WifiDeletionType.CommonWifiDeletionType

        val devicesWITHSameType = wifiList.count { RfType.rfDeviceType(it.deviceType) == rfDeviceType }
        // A special flow applies only when this device is the sole one of its RF type.
        if (devicesWITHSameType != 1) return WifiDeletionType.CommonWifiDeletionType

        val hasType6 = wifiList.any { RfType.rfDeviceType(it.deviceType) == 6 }

        if (rfDeviceType == 6) {
            val leadingNoCC = ccExists
            val leadingNo433 = wifiList.any { RfType.rfDeviceType(it.deviceType) == 11 }
            val leadingNo868 = wifiList.any { RfType.rfDeviceType(it.deviceType) == 7 }
            // With none of type 7, type 11 or a control center, it is all types. With only type 7,
            // it is 433. Without type 7 but with type 11 or a control center, it is 868. Any other
            // mix is common.
            return when {
                !leadingNo868 && !leadingNo433 && !leadingNoCC -> WifiDeletionType.LastAllTypesWifiDeletionType
                leadingNo868 && !leadingNo433 && !leadingNoCC -> WifiDeletionType.Last433WifiDeletionType
                !leadingNo868 && (leadingNo433 || leadingNoCC) -> WifiDeletionType.Last868WifiDeletionType
                else -> WifiDeletionType.CommonWifiDeletionType
            }
        }

        if (rfDeviceType == 7) {
            // A type 7 device gets the 868 flow only when no type 6 device remains in the list.
            return if (hasType6) WifiDeletionType.CommonWifiDeletionType
            else WifiDeletionType.Last868WifiDeletionType
        }

        if (rfDeviceType == 11) {
            // Type 11 needs both no type 6 device and no control center.
            return if (!hasType6 && !ccExists) WifiDeletionType.Last433WifiDeletionType
            else WifiDeletionType.CommonWifiDeletionType
        }
        return WifiDeletionType.CommonWifiDeletionType
    }

    // Falls back to the lookup by id when no device matches the natural id and mode.
    private suspend fun loadDevice(): Device? {
        // Only the first lookup filters by deviceMode. The fallback matches on the id alone.
        return deviceDao.getDeviceByNaturalId(naturalId, houseManager.requireActiveHouse().id, deviceMode)
            ?: deviceDao.getDeviceByIdV5(naturalId, houseManager.requireActiveHouse().id)
    }

}
