/*
 * Sends a switch toggle to the matching control path, trying the when branches in order:
 * sub-devices go to their parent through the view model, lamp types to the lamp interactor, Z-Wave
 * devices to the device or the presenter, and the rest to a power interactor.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.interactor.DevicePowerInteractor
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList

suspend fun DeviceListFragment.switchDeviceAction(item: UIDeviceSwitch) {
    when {
        item.isSubDevice() -> {
            // A sub-device without a parentId is dropped with nothing sent.
            val parentId = item.parentId ?: return
            viewModel.setDeviceState(parentId, item.isOn)
        }

        item.deviceType in listOf(DeviceType.RGBLamp, DeviceType.WifiLamp, DeviceType.WifiLightBand) -> {
            rgbLampInteractor.setPower(item.id, item.isOn)
        }

        // Z-Wave devices are switched through their property controllers
        "z_wave" == item.subtype -> {
            // An id with no known device ends the call with nothing sent.
            val device = presenter.getValsavo().getDeviceFromID(item.id) ?: return
            if (device is BinarySwitch) {
                device.updateState(item.isOn)
            } else {
                device.setIsPropertyUpdated(true)
                val controller = PropertyControllerBoolean(1, item.isOn)
                val controllers = arrayOf<PropertyController>(controller)
                // The array holds this same controller object, so setting id 26 here for
                // MultiRelay changes what gets sent.
                if (device.deviceType == DeviceType.MultiRelay) {
                    controller.setId(26)
                }
                presenter.sendProperties(device.deviceID, PropertyControllerList(*controllers))
            }
        }

        else -> {
            // Any subtype other than null or "1" uses subtypePowerInteractor, while null or "1"
            // falls back to powerInteractor.
            val interactor: DevicePowerInteractor = if (item.subtype != null && item.subtype != "1") {
                subtypePowerInteractor
            } else {
                powerInteractor
            }
            interactor.setPower(item.id, item.isOn)
        }
    }
}
