package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.prop.interfaces.IBallValveProperty
import com.valsavo.client.base.devices.helper.getDeviceMode
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.hubForBallValveInteractionsWithWirelessSensors
import com.valsavo.client.base.devices.helper.isCCDevice
import com.valsavo.client.base.devices.helper.isCCSensor
import com.valsavo.client.base.devices.helper.isCraneInvertAndManualCalibrationAvailable
import com.valsavo.client.base.devices.helper.isLampStateRestoreAvailable
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.rf.toRf
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.base.entities_utils.canOpenDeviceSettings
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.deviceView
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.base.entities_utils.hasDisabledFor4in1
import com.valsavo.client.base.entities_utils.hasDisabledForAny
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.entities_utils.isSupportEventsLogSensors
import com.valsavo.client.base.entities_utils.isSupportEventsLogWifi
import com.valsavo.client.base.entities_utils.isSupportPushSettings
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.database.entities.Device
import com.valsavo.client.modules.devices.wifi.localModels.utils.HomeKitPassword
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel.Companion.DeviceSettingsViewState
import kotlin.math.absoluteValue

// Rebuilds the settings view state for the given device and publishes it.
internal suspend fun DeviceSettingsViewModel.updateState(device: Device, outerBaseDevice: Device?) {
        // Captured only on the first call where the device is a WifiRele, so
        // advancedChanged compares the current advanced value against this first snapshot.
        // If the device is not a WifiRele, this stays null and is read again on every call.
        if (advanced == null) {
            advanced = ((device.toWifi() as? WifiDeviceEntity)?.wifiDevice as? WifiRele)?.advanced
        }
        // Assigned before the state is built so that getDeviceModeName() sees the new device, not
        // the previous one.
        this.device = device
        val activeHouse = houseManager.getActiveHouse()
        // With no active house this is false, and the rows that need it are hidden.
        val canOpenDeviceSettings = activeHouse?.canOpenDeviceSettings() == true

        // Building the state has a side effect: the hub found for wireless sensors is stored in
        // hubForWirelessSensorsInteraction, and isWirelessSensorsSettingsAvailable is true only
        // when it is non-null. In showLastActivity and showSensorUnits, && binds tighter than ||. So
        // the "light" mode check applies only to Rf868MotionLightTH, and IOTSmokeSensor counts as
        // registered whatever its lastActivity.
        val homekitPassword = HomeKitPassword.get(device.naturalId)
        val state = DeviceSettingsViewState(
            isRemoveAvailable = canOpenDeviceSettings,
            isHideAndFavoriteAvailable = canOpenDeviceSettings,
            showName = device.name,
            showIcon = device.deviceView.strPresent,
            deviceType = device.deviceType,
            showRoom = device.roomName.getLocalizeName(),
            showIsFavorite = device.favorite ?: false,
            showIsHidden = device.hidden ?: false,
            showAutoTurnOff = isAutoOffAvailable(),
            showAutoTurnOffValue = formatAutoOffTime(),
            showDeviceMode = canOpenDeviceSettings && canSetSwitchType(),
            showDeviceModeValue = getDeviceModeName(),
            showRollerSettings = (device.toDev() as? WifiDeviceEntity)?.isRoller() == true,
            showStateRestore = (device.deviceType.isOutletDevicesTypes())
                    || (device.deviceType.isBaseRelay())
                    || device.isLampStateRestoreAvailable(),
            showStateRestoreValue = deviceModeInteractor.isStateRestoreEnabled(
                device = device,
                channel = (outerBaseDevice.getDeviceMode().toIntOrNull() ?: 0).let {
                    // For base relay 2 the mode value is flipped before the lookup: "0" becomes 1
                    // and "1" becomes 0. A missing or non-numeric mode becomes 0, and so 1 for
                    // this relay. For other types the parsed value, or 0, is passed unchanged.
                    if (outerBaseDevice.getDeviceType().isBaseRelay2()) (it - 1).absoluteValue else it
                }
            ),
            showStateInvertDrive = device.isCraneInvertAndManualCalibrationAvailable(),
            showStateInvertDriveValue = invertDrive ?: (device.toRf() as? IBallValveProperty<*>)
                ?.ballValveStateInvert ?: false,
            showStateManualCalibration = device.isCraneInvertAndManualCalibrationAvailable(),
            showBatteryCapacity = getBatteryCharge(device) >= 0,
            showBatteryCapacityValue = getBatteryCharge(device),
            showLastActivity = device.lastActivity != 0 && (device.deviceType.is433Rf() || device.deviceType.is868Rf()) || device.lastActivity != 0 && (device.toDev()
                    .isCCDevice || device.toDev()
                    .isCCSensor) || DeviceType.isTypeOf(device.deviceType, DeviceType.IOTSmokeSensor),
            showLastActivityValue = getLastActivityText(device),
            showPowerElement = getPowerElement(device).isNotEmpty(),
            showPowerElementValue = getPowerElement(device),
            showSensorUnits = DeviceType.isTypeOf(device.deviceType, DeviceType.Rf868Light) || DeviceType.isTypeOf(
                device.deviceType, DeviceType.Rf868MotionLightTH
            ) && device.deviceMode == "light",
            showSensorUnitsValue = getLightUnitText(device),
            showHomeKit = homekitPassword != null,
            showHomeKitValue = homekitPassword.orEmpty(),
            showResetHomeKit = homekitPassword != null,
            showEventList = device.isSupportEventsLogSensors() || device.isSupportEventsLogWifi(),
            showAboutDevice = (device.deviceType.isWifi() && device.online == true) || device.deviceType.is868Device(),
            showClickLocked = canOpenDeviceSettings,
            isClickLocked = device.isClickLocked,
            advancedChanged = advanced != ((device.toWifi() as? WifiDeviceEntity)?.wifiDevice as? WifiRele)?.advanced,
            showDevicePush = device.isSupportPushSettings() && !(device.toDev().isCCDevice || device.toDev().isCCSensor) && activeHouse?.isOwner() == true,
            showDevicePushIconDisabled = when (device.deviceType) {
                // The combined motion, light and TH sensor has its own muting check; every other
                // type reports whether any notify type is disabled.
                DeviceType.Rf868MotionLightTH -> device.notifyTypes.hasDisabledFor4in1(device)
                else -> device.notifyTypes.hasDisabledForAny()
            },
            showDeviceRate = true,
            showDeviceRateValue = device.localRating,
            isWirelessSensorsSettingsAvailable = device.hubForBallValveInteractionsWithWirelessSensors
                .also { hubForWirelessSensorsInteraction = it } != null
        )
        currentViewState = state

        // trySend does not suspend; if the channel is full or closed this update is dropped,
        // though currentViewState still holds it.
        eventChannel.trySend(state)
    }
