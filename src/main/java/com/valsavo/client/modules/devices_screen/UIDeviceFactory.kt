/*
 * Builds the adapter list-item model for a house device, choosing the model kind from the device's
 * DeviceType. createUIDevice is the only public entry point: it switches on the type and hands the
 * device to one private builder per model kind. Every builder fills the same shared fields (IDs,
 * name, room, icon, house ID, edit flags) and adds kind-specific values, mostly taken from static
 * helpers on the model classes. Some branches read more sources before building: the WiFi entity
 * repository for sticks, the ball-valve state flow for cranes, and the controller connection
 * manager for the security item. Types that are not listed produce null.
 */
package com.valsavo.client.modules.devices_screen

import android.content.res.Resources
import com.valsavo.client.Di
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.BinarySensor
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.cc.Dimmer
import com.valsavo.client.modules.devices.cc.GroupmentDevice
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.cc.Roller
import com.valsavo.client.modules.devices.cc.VirtualRelay
import com.valsavo.client.modules.devices.cc.ZwaveController
import com.valsavo.client.modules.devices.rf_868.interactor.ball_valve.BallValveStateInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.devices.cc.ScenarioSecurity
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.ui.adapter.entity.global.UIDeviceComplexSwitch
import com.valsavo.client.ui.adapter.entity.global.UIDeviceControlCenter
import com.valsavo.client.ui.adapter.entity.global.UIDeviceMeter
import com.valsavo.client.ui.adapter.entity.global.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.ui.device.control.crane.CraneControlFragment
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlinx.coroutines.flow.first
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Фабрика UI-моделей устройств: сопоставляет `DeviceType` с моделью
 * `UIListItem` адаптера.
 *
 * Зависимости берутся через `Di`.
 */
class UIDeviceFactory(private val resources: Resources) {

    /**
     * Koin's inject is lazy, so this is resolved on first access, which happens only in the
     * VirtualSecurity branch of createUIDevice.
     */
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    /**
     * Resolved eagerly with get, so the interactor must be registered in Koin by the time the
     * factory is constructed; it is public, unlike the other dependency.
     */
    val ballValveStateInteractor: BallValveStateInteractor = Di.get()

    /**
     * Either check is enough: a device reporting type Roller, or any instance of the Roller class,
     * counts as a roller even when its reported type is a relay or unknown type.
     */
    private fun isRollerDevice(device: RealDevice): Boolean =
        device.getDeviceType() === DeviceType.Roller || device is Roller

    /**
     * Used for rollers, strips, dimmers and for relay or unknown types that pass isRollerDevice;
     * the state, status text and temperature come from UIDeviceComplexControl's own helpers.
     */
    private fun createComplexControl(
        device: RealDevice,
        isFavorite: Boolean,
        house: House,
    ): UIDeviceComplexControl {
        // uiItemId is the device ID, while deviceId is the in-house ID with an empty-string
        // fallback; iconEmoji is true when the device view's string form contains "emoji_";
        // showStatus is false only for module "z_wave". These shared field rules repeat in every
        // builder below.
        return UIDeviceComplexControl(
            uiItemId = device.getDeviceID(),
            deviceId = device.getIdInHouse() ?: "",
            name = device.getDeviceName(),
            isVisibleEditMode = true,
            isEditMode = false,
            isFavorite = isFavorite,
            isHidden = device.isHidden(),
            houseID = house.getIdV5(),
            roomName = device.getRoom().getName(),
            iconRes = device.getDeviceView().resActive,
            iconEmoji = device.getDeviceView().toString().contains("emoji_"),
            deviceType = device.getDeviceType(),
            isRoller = isRollerDevice(device),
            isStickActive = UIDeviceComplexControl.isStickActive(device),
            isOff = UIDeviceComplexControl.isDeviceOff(device),
            getStatusText = UIDeviceComplexControl.getStatusText(device, resources),
            temperature = UIDeviceComplexControl.getTemperatureText(device, resources),
            isAddActionMode = false,
            showStatus = device.getModuleName() != "z_wave"
        )
    }

    /**
     * Same shared fields as the complex control, but without isRoller or showStatus, and the
     * temperature comes from the stick temperature label.
     */
    private fun createComplexSwitch(
        device: RealDevice,
        isFavorite: Boolean,
        house: House,
    ): UIDeviceComplexSwitch {
        return UIDeviceComplexSwitch(
            uiItemId = device.getDeviceID(),
            deviceId = device.getIdInHouse() ?: "",
            name = device.getDeviceName(),
            isVisibleEditMode = true,
            isEditMode = false,
            isFavorite = isFavorite,
            isHidden = device.isHidden(),
            houseID = house.getIdV5(),
            roomName = device.getRoom().getName(),
            iconRes = device.getDeviceView().resActive,
            iconEmoji = device.getDeviceView().toString().contains("emoji_"),
            temperature = UIDeviceComplexSwitch.getStickTemperatureLabel(device, resources),
            deviceType = device.getDeviceType(),
            isStickActive = UIDeviceComplexSwitch.isStickActive(device),
            isOff = UIDeviceComplexSwitch.isDeviceOff(device),
            getStatusText = UIDeviceComplexSwitch.getStatusText(device, resources),
            isAddActionMode = false
        )
    }

    /**
     * A null from UIDeviceMeter.isAlarmed is shown as not alarmed; battery, inactivity and the
     * three text fields come straight from UIDeviceMeter helpers.
     */
    private suspend fun createMeterControl(
        device: RealDevice,
        isFavorite: Boolean,
        house: House,
    ): UIDeviceMeter {
        return UIDeviceMeter(
            uiItemId = device.getDeviceID(),
            deviceId = device.getIdInHouse() ?: "",
            name = device.getDeviceName(),
            isVisibleEditMode = true,
            isEditMode = false,
            isFavorite = isFavorite,
            isHidden = device.isHidden(),
            houseID = house.getIdV5(),
            roomName = device.getRoom().getName(),
            iconRes = device.getDeviceView().resActive,
            iconEmoji = device.getDeviceView().toString().contains("emoji_"),
            deviceType = device.getDeviceType(),
            isLowBattery = UIDeviceMeter.isLowRfBattery(device),
            isAlarmed = UIDeviceMeter.isAlarmed(device) ?: false,
            isNoResponse = UIDeviceMeter.isInactive(device),
            getAdditionText = UIDeviceMeter.getAdditionText(device, resources),
            getActiveSubtitle = UIDeviceMeter.getActiveSubtitle(device, resources),
            getInactiveSubtitle = UIDeviceMeter.getInactiveSubtitle(device, resources),
            isAddActionMode = false
        )
    }

    /**
     * Unlike the other builders, house comes before isFavorite here, so positional calls must pass
     * (device, house, isFavorite). Alarm state, addition text and the three subtitles are computed
     * from the device and house by UIDeviceNonControllable helpers.
     */
    private suspend fun createNonControllable(
        device: RealDevice,
        house: House,
        isFavorite: Boolean,
    ): UIDeviceNonControllable {
        return UIDeviceNonControllable(
            uiItemId = device.getDeviceID(),
            name = device.getDeviceName(),
            isVisibleEditMode = true,
            isEditMode = false,
            isFavorite = isFavorite,
            isHidden = device.isHidden(),
            houseID = house.getIdV5(),
            roomName = device.getRoom().getName(),
            iconRes = device.getDeviceView().resActive,
            iconEmoji = device.getDeviceView().toString().contains("emoji_"),
            deviceType = device.getDeviceType(),
            isDeviceActive = UIDeviceNonControllable.isActiveDevice(device),
            isAlarmed = UIDeviceNonControllable.isAlarmed(device, house),
            isLowBattery = UIDeviceNonControllable.isBatteryOk(device),
            isNoResponse = UIDeviceNonControllable.isInactiveAlarmDevice(device),
            getAdditionText = UIDeviceNonControllable.getAdditionText(device, house),
            getAlarmSubtitle = UIDeviceNonControllable.getAlarmOrTamperSubtitle(device, resources),
            getAlarmActiveStatus = UIDeviceNonControllable.getAlarmSubtitle(device, resources),
            getAlarmInactiveStatus = UIDeviceNonControllable.getInactiveSubtitle(device, resources),
            deviceId = device.getIdInHouse() ?: "",
            isAddActionMode = false
        )
    }

    /**
     * Builds the same model as createNonControllable, but the active and inactive status lines are
     * both set to stateTitle, which the caller derives from the ball-valve state; the alarm
     * subtitle still comes from the helper.
     */
    private suspend fun createCraneControllable(
        device: RealDevice,
        house: House,
        isFavorite: Boolean,
        stateTitle: String,
    ): UIDeviceNonControllable {
        return UIDeviceNonControllable(
            uiItemId = device.getDeviceID(),
            name = device.getDeviceName(),
            isVisibleEditMode = true,
            isEditMode = false,
            isFavorite = isFavorite,
            isHidden = device.isHidden(),
            houseID = house.getIdV5(),
            roomName = device.getRoom().getName(),
            iconRes = device.getDeviceView().resActive,
            iconEmoji = device.getDeviceView().toString().contains("emoji_"),
            deviceType = device.getDeviceType(),
            isDeviceActive = UIDeviceNonControllable.isActiveDevice(device),
            isAlarmed = UIDeviceNonControllable.isAlarmed(device, house),
            isLowBattery = UIDeviceNonControllable.isBatteryOk(device),
            isNoResponse = UIDeviceNonControllable.isInactiveAlarmDevice(device),
            getAdditionText = UIDeviceNonControllable.getAdditionText(device, house),
            getAlarmSubtitle = UIDeviceNonControllable.getAlarmOrTamperSubtitle(device, resources),
            getAlarmActiveStatus = stateTitle,
            getAlarmInactiveStatus = stateTitle,
            deviceId = device.getIdInHouse() ?: "",
            isAddActionMode = false
        )
    }

    /**
     * wifiDevice is looked up by device ID and may be null; it feeds both the reachability check
     * and the power value.
     */
    private suspend fun createSwitchDevice(
        device: RealDevice,
        isFavorite: Boolean,
        house: House
    ): UIDeviceSwitch {
        val wifiDevice = DeviceManager.getWifiDevice(device.getDeviceID())
        val isGroupDevice = device is GroupmentDevice
        // For a group, only state 1 makes deviceState true; Z-Wave uses isActive(). Other devices
        // use the Wi-Fi device's online flag and fall back to isActive() only when there is no
        // Wi-Fi device. For example, an offline Wi-Fi device gives false, and so isLoading true,
        // even if isActive() is true.
        val deviceState = if (isGroupDevice) {
            (device as GroupmentDevice).getState() == 1
        } else if (device.getModuleName() == "z_wave") {
            device.isActive()
        } else {
            wifiDevice?.isOnline() ?: device.isActive()
        }

        // Groups use isActive2(), and non-Z-Wave devices use isPowerOn. Z-Wave devices use
        // isStatus when they are one of the six listed classes, reached through the smart cast in
        // each branch, and isPowerOn otherwise.
        val powerStatus = when {
            isGroupDevice -> (device as GroupmentDevice).isActive2()
            device.getModuleName() == "z_wave" -> when (device) {
                is BinarySwitch -> device.isStatus
                is Roller -> device.isStatus
                is BinarySensor -> device.isStatus
                is Dimmer -> device.isStatus
                is ZwaveController -> device.isStatus
                is VirtualRelay -> device.isStatus
                else -> device.isPowerOn
            }

            else -> device.isPowerOn
        }

        // isLoading is the inverse of deviceState above, and power receives the possibly null
        // wifiDevice.
        return UIDeviceSwitch(
            uiItemId = device.getDeviceID(),
            deviceId = device.getIdInHouse() ?: "",
            name = device.getDeviceName(),
            isVisibleEditMode = true,
            isEditMode = false,
            isFavorite = isFavorite,
            isHidden = device.isHidden(),
            houseID = house.getIdV5(),
            roomName = device.getRoom().getName(),
            iconRes = device.getDeviceView().resActive,
            iconEmoji = device.getDeviceView().toString().contains("emoji_"),
            deviceType = device.getDeviceType(),
            isPowerOn = powerStatus,
            isLoading = !deviceState,
            power = UIDeviceSwitch.getPower(device, wifiDevice),
            moduleName = device.getModuleName(),
            isGroupDevice = isGroupDevice,
            isStatusAwaiting = isGroupDevice && (device as GroupmentDevice).getState() == 2,
            groupDeviceID = if (isGroupDevice) device.getDeviceID() else null,
            isAddActionMode = false
        )
    }

    /**
     * Used only for the VirtualSecurity type. The caller computes the alarm and connectivity
     * flags, and isAlarmed is stored as isDeviceActive.
     */
    private fun createControlCenter(
        device: RealDevice,
        controllerId: String?,
        house: House,
        isFavorite: Boolean,
        isAlarmed: Boolean,
        isOffline: Boolean,
        isControllerOnline: Boolean
    ): UIDeviceControlCenter {
        // Kotlin's toString on a nullable value turns a null controllerId into the text "null", so
        // a house without a controller still gets a non-null item ID.
        return UIDeviceControlCenter(
            uiItemId = controllerId.toString(),
            deviceName = device.getDeviceName(),
            isVisibleEditMode = true,
            isEditMode = false,
            isFavorite = isFavorite,
            isHidden = device.isHidden(),
            houseID = house.getIdV5(),
            deviceId = device.getIdInHouse() ?: "",
            roomName = device.getRoom().getName(),
            iconRes = device.getDeviceView().resActive,
            iconEmoji = device.getDeviceView().toString().contains("emoji_"),
            deviceType = device.getDeviceType(),
            isOffline = isOffline,
            isDeviceActive = isAlarmed,
            isControllerOnline = isControllerOnline,
            isAddActionMode = false
        )
    }

    /**
     * Suspends because several builders are suspend and the ball-valve branch waits on a flow.
     * Returns null for any DeviceType not listed, so callers must handle the case of no list item.
     */
    suspend fun createUIDevice(
        house: House,
        device: RealDevice,
        isFavorite: Boolean
    ): UIListItem? {
        return when (device.getDeviceType()) {
            // Plain on/off devices, including the two RF 868 relays, always become a
            // UIDeviceSwitch.
            DeviceType.WifiLamp,
            DeviceType.RGBLamp,
            DeviceType.WifiLightBand,
            DeviceType.WallSwitch1,
            DeviceType.WallSwitch2,
            DeviceType.WifiOutlet,
            DeviceType.WifiOutletV2,
            DeviceType.WifiRelay1k,
            DeviceType.BinarySwitch,
            DeviceType.WifiTableLamp,
            DeviceType.WifiOutlet32,
            DeviceType.WifiRelay1k32,
            DeviceType.WifiRelay1kDry32,
            DeviceType.Rf868Relay1k_v2,
            DeviceType.Rf868Relay1k_v01,
            DeviceType.WifiWhiteTableLamp -> createSwitchDevice(device, isFavorite, house)

            // The WiFi entity is looked up by device ID and house ID; a missing entity or a null
            // stickType falls through to the non-controllable item.
            DeviceType.WifiStick32,
            DeviceType.WifiStick -> {
                val wiFiEntity = WiFiEntityRepository.getWifiDevicesEntity(device.getDeviceID(), house.getId())
                val stickType = wiFiEntity?.stickType
                // Sticks with a real stick type are controllable, "cm"/"none" are not
                if (stickType != null && stickType != "cm" && stickType != "none") {
                    createComplexSwitch(device, isFavorite, house)
                } else {
                    createNonControllable(device, house, isFavorite)
                }
            }

            // Warm-floor devices always get the complex switch, with no stick-type check.
            DeviceType.TeploluxWarmFloor -> createComplexSwitch(device, isFavorite, house)

            // Multi-channel relays and unknown types are shown as a complex control when
            // isRollerDevice accepts them, and as a simple switch otherwise.
            DeviceType.WifiRelay2k,
            DeviceType.WifiRelay2k32,
            DeviceType.MultiRelay,
            DeviceType.WifiRFUnknown,
            DeviceType.UnknownWifi ->
                if (isRollerDevice(device)) createComplexControl(
                    device,
                    isFavorite,
                    house
                ) else createSwitchDevice(device, isFavorite, house)

            // Always a complex control; isRoller inside is still computed per device.
            DeviceType.Roller,
            DeviceType.Strip3,
            DeviceType.Dimmer -> createComplexControl(device, isFavorite, house)

            // Water, electricity and heat meters become meter items.
            DeviceType.MeterWaterLocal,
            DeviceType.MeterElectro,
            DeviceType.MeterHeat,
            DeviceType.MeterWater -> createMeterControl(device, isFavorite, house)

            // Sensors, buttons, wall panels and roller panels are display-only items; their alarm
            // and battery state comes from the device and house.
            DeviceType.GasSensor,
            DeviceType.WifiRFGasSensor,
            DeviceType.WifiRFFloodSensor,
            DeviceType.FloodSensorPlus,
            DeviceType.FloodSensor,
            DeviceType.WifiRFFloodSensorPlus,
            DeviceType.Rf868FloodSensor_v2,
            DeviceType.Rf868FloodSensor_v01,
            DeviceType.SmokeSensor,
            DeviceType.WifiRFSmokeSensor,
            DeviceType.Rf868SmokeSensor_v2,
            DeviceType.Rf868SmokeSensor_v01,
            DeviceType.Rf868SmokeSensorIpd1,
            DeviceType.RFTempHumiditySensor,
            DeviceType.WifiRFTempHumiditySensor,
            DeviceType.Rf868TempHumiditySensor_v2,
            DeviceType.Rf868TempHumiditySensor_v01,
            DeviceType.HumiditySensor,
            DeviceType.Thermometer,
            DeviceType.SingleButtonSwitch,
            DeviceType.Rf868SingleButtonSwitch_v2,
            DeviceType.Rf868SingleButtonSwitch_v01,
            DeviceType.DoubleButtonSwitch,
            DeviceType.Rf868DoubleButtonSwitch_v2,
            DeviceType.Rf868DoubleButtonSwitch_v01,
            DeviceType.Rf868WallSwitch3k_v2,
            DeviceType.Rf868WallSwitch3k_v01,
            DeviceType.Rf868RollerPanel_v2,
            DeviceType.Rf868RollerPanel_v01,
            DeviceType.LightSensor,
            DeviceType.WifiRFPirSensor,
            DeviceType.PirSensor,
            DeviceType.BinarySensor,
            DeviceType.WifiRFBinarySensor,
            DeviceType.BreakingGlassSensor,
            DeviceType.Rf868OpenSensor_v2,
            DeviceType.Rf868OpenSensor_v01,
            DeviceType.OrSenser -> createNonControllable(device, house, isFavorite)

            DeviceType.Rf868BallValve_v2,
            DeviceType.Rf868BallValve_v13 -> {
                // first() suspends until the interactor's flow emits, and takes only that first
                // state; if the flow completes without emitting, first() throws
                // NoSuchElementException.
                val state = ballValveStateInteractor
                    .getState(device.getDeviceID())
                    .first()

                val stateText = CraneControlFragment.getStateTitle(state, resources)
                createCraneControllable(device, house, isFavorite, stateText)
            }

            // controllerId is null when the house has no controller, which then feeds the "null"
            // item ID in createControlCenter.
            DeviceType.VirtualSecurity -> {
                val controllerId = house.getController()?.id
                // An alarmed house short-circuits to true. Otherwise the device's own status
                // counts only when it is a ScenarioSecurity and availability is not NONE, with
                // null treated as NONE. Example: house not alarmed, availability LOCAL, isStatus
                // true gives true; the same with NONE gives false.
                val isAlarmed = house.isAlarmed || run {
                    val controllerAvailability =
                        controllerConnectionManager.getAvailability() ?: ControllerAvailability.NONE

                    if (controllerAvailability != ControllerAvailability.NONE) {
                        (device as? ScenarioSecurity)?.isStatus ?: false
                    } else {
                        false
                    }
                }

                // Availability is read again here, not reused from the block above; null again
                // counts as NONE, which marks the item offline.
                val controllerAvailability =
                    controllerConnectionManager.getAvailability() ?: ControllerAvailability.NONE

                val isOffline = controllerAvailability == ControllerAvailability.NONE
                // This is compared without the null fallback, so any availability other than
                // LOCAL, including null, gives false; the value is passed as isControllerOnline.
                val isLocal = controllerConnectionManager.getAvailability() == ControllerAvailability.LOCAL

                createControlCenter(
                    device,
                    controllerId,
                    house,
                    isFavorite,
                    isAlarmed,
                    isOffline,
                    isLocal
                )
            }

            else -> null
        }
    }

}
