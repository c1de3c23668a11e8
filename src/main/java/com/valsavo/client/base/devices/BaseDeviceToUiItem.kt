/*
 * Maps a possibly null device to the list item the UI shows for it. It picks a UIItemFactory
 * builder by first checking whether the device is a group, then which device family its type
 * belongs to. Branches are tried in a fixed order and the first match wins, so a type listed in
 * several families gets the earlier branch's item. Virtual security devices go through a private
 * helper that derives the defence, availability and local flags from the connection manager's
 * controller availability and the device's status property.
 */
package com.valsavo.client.base.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.base.prop.interfaces.IBallValveProperty
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.deviceMode
import com.valsavo.client.base.devices.helper.deviceType
import com.valsavo.client.base.devices.helper.isRoller
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.control.crane.CraneControlFragment
import com.valsavo.client.repositories.house.getController
import com.valsavo.libnetjv.wrapers.ControllerAvailability

suspend fun IBaseDevice?.toUiItem(
    house: House,
    isFavoriteDevice: Boolean = false,
    position: Int
): UIListItem? {
    // A null receiver yields null, which is the same result an unmatched device type gets from the
    // final else branch.
    if (this == null) return null
    // The type is read once here and reused by each family check below.
    val deviceType = this.deviceType
    return when {
        // Groups are matched by class before any type check, so a group always becomes a switch
        // group item whatever its type reports.
        this is GroupmentDevice -> UIItemFactory.createSwitchDeviceGroup(this, isFavoriteDevice, position)
        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.virtualSecurityDevices) -> {
            // This is null when the device lacks a status property, and the helper then never
            // marks it under defence, because null status is not true.
            val prop = this as? IStatusProperty<*>
            // The serial is null when getController() or its p gives null, and it is passed on
            // unchanged as ccId.
            val serial = house.getController()?.p?.naturalId
            // A missing availability is treated as no connection
            createVirtualSecurityItem(
                device = this,
                serial = serial,
                house = house,
                isFavoriteDevice = isFavoriteDevice,
                prop = prop,
                position = position,
            )
        }

        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.switchDevice) ->
            UIItemFactory.createSwitchDevice(
                device = this,
                house = house,
                isFavoriteDevice = isFavoriteDevice,
                position = position
            )

        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.teploluxDevices) ->
            UIItemFactory.createComplexSwitchDevice(
                device = this,
                house = house,
                isFavoriteDevice = isFavoriteDevice,
                position = position
            )

        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.stickDevices) ->
            when ((this as? WifiDeviceEntity)?.wifiDevice?.let { it as? WifiStick }?.stickType) {
                "cm", "none", null -> {
                    UIItemFactory.createNonControllable(
                        device = this, isFavoriteDevice = isFavoriteDevice,
                        house = house,
                        position = position
                    )
                }

                else -> {
                    UIItemFactory.createComplexSwitchDevice(
                        device = this,
                        house = house,
                        isFavoriteDevice = isFavoriteDevice,
                        position = position
                    )
                }
            }

        // Meter items are built without the house, unlike most other factory calls here.
        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.meterDevices) ->
            UIItemFactory.createMeterControl(
                device = this,
                isFavoriteDevice = isFavoriteDevice,
                position = position
            )

        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.sensorsNonControllable) ->
            UIItemFactory.createNonControllable(
                device = this, isFavoriteDevice = isFavoriteDevice,
                house = house,
                position = position
            )

        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.ballValveDevices) ->
            UIItemFactory.createCraneControllable(
                device = this,
                house = house,
                isFavoriteDevice = isFavoriteDevice,
                stateCrane =
                if ((this as? IBallValveProperty<*>)?.ballValveState == 0) {
                    // This is reached only when ballValveState is exactly 0, and the label is then
                    // built from lastActionState. For example, a state of 0 with a last action of
                    // 2 maps 2.
                    CraneControlFragment.mapStateToStr(
                        (this as? IBallValveProperty<*>)?.lastActionState,
                        UIItemFactory.resources
                    )
                } else {
                    // Any other state is mapped as is. That includes null when the device is not
                    // an IBallValveProperty, since null does not equal 0.
                    CraneControlFragment.mapStateToStr(
                        (this as? IBallValveProperty<*>)?.ballValveState,
                        UIItemFactory.resources
                    )
                },
                position = position
            )

        // Roller mode only counts if no earlier family matched, and it then takes precedence over
        // the switch-or-complex family below. A type in complexDevice gets complex control
        // whatever its mode.
        this.deviceMode == "roller" || DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.complexDevice) ->
            UIItemFactory.createComplexControl(
                device = this,
                house = house,
                isFavoriteDevice = isFavoriteDevice,
                position = position
            )

        DeviceType.isBasesTypeOf(deviceType, DeviceFamilyHelper.swithOrComplexDevices) -> {
            // This is reached only when the mode is not roller and the type is outside
            // complexDevice. isRoller alone then picks complex control over a plain switch.
            if (this.isRoller()) {
                UIItemFactory.createComplexControl(
                    device = this,
                    house = house,
                    isFavoriteDevice = isFavoriteDevice,
                    position = position
                )
            } else {
                UIItemFactory.createSwitchDevice(
                    device = this,
                    house = house,
                    isFavoriteDevice = isFavoriteDevice,
                    position = position
                )
            }
        }

        else -> null
    }
}

/**
 * A null availability counts as NONE. With NONE the tile is unavailable and not under defence.
 * With LOCAL it is under defence only if status is true, and isLocal is set. Any other
 * availability gives under defence when status is true, neither unavailable nor local.
 */
private fun createVirtualSecurityItem(
    device: IBaseDevice,
    serial: String?,
    house: House,
    isFavoriteDevice: Boolean,
    prop: IStatusProperty<*>?,
    position: Int,
): UIListItem? {
    // Each of the three flags below calls getAvailability on its own rather than sharing one read.
    val factory = UIItemFactory
    return factory.createVirtualSecurity(
        device = device,
        ccId = serial,
        activeHouse = house,
        isFavoriteDevice = isFavoriteDevice,
        isUnderDefence = (factory.connectionManager.getAvailability() ?: ControllerAvailability.NONE) != ControllerAvailability.NONE && prop?.status == true,
        isUnavailable = (factory.connectionManager.getAvailability() ?: ControllerAvailability.NONE) == ControllerAvailability.NONE,
        isLocal = factory.connectionManager.getAvailability() == ControllerAvailability.LOCAL,
        position = position,
    )
}
