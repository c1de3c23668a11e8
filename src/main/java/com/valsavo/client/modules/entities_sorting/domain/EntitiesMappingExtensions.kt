/*
 * Extension functions that reduce the different UI list item classes to common values (mode,
 * device type, group flag, id) and turn a database Room into a UIRoom. Each one matches the
 * concrete item class in a when expression and falls back to a fixed default for classes it does
 * not list. Callers can therefore treat any UIListItem the same way without checking its class.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.database.entities.Room
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIAutomaticScenarioView
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView

/**
 * The UIRoom id joins houseId and trueName with an underscore, so house 7 and a trueName of
 * kitchen give "7_kitchen". Rooms with the same name in different houses thus get different ids.
 * The position comes from the room itself.
 */
fun Room.createUIRoom(
        context : String,
        roomName : String,
        isCollapsed : Boolean = false
) = UIRoom(
        "${houseId}_${trueName}",
        roomName,
        roomPosition,
        context,
        isCollapsed
)

/**
 * Cameras, intercoms, control centers, meters and any unlisted item report "0"; the other classes
 * pass their own deviceMode through.
 */
fun UIListItem.getDeviceMode() =
        when(this) {
            is CameraUiDevice -> "0"
            is UIDeviceSwitch -> this.deviceMode
            is IntercomUiDevice -> "0"
            is UIDeviceComplexControl -> this.deviceMode
            is UIDeviceComplexSwitch -> this.deviceMode
            is UIDeviceControlCenter -> "0"
            is UIDeviceMeter -> "0"
            is UIDeviceNonControllable -> this.deviceMode
            else -> "0"
        }

fun UIListItem.getDeviceType() =
        when(this) {
            is UIDeviceSwitch -> deviceType
            is UIDeviceComplexSwitch -> deviceType
            is UIDeviceComplexControl -> deviceType
            is UIDeviceNonControllable -> deviceType
            is UIDeviceControlCenter -> deviceType
            is UIDeviceMeter -> deviceType
            is CameraUiDevice -> when(this.type) {
                is CameraUIConverter.CameraType.Yoosee -> DeviceType.ChinaCloudCamera
                is CameraUIConverter.CameraType.Gaozhi -> DeviceType.InewCamera
                is CameraUIConverter.CameraType.Fenrofen -> DeviceType.FenrofenCamera
                is CameraUIConverter.CameraType.Iot -> DeviceType.IOTCloudCamera
                else -> DeviceType.IpCamera
            }
            is IntercomUiDevice -> DeviceType.IntercomDoor
            is UIManualScenarioView -> DeviceType.Scenario
            is UIAutomaticScenarioView -> DeviceType.Scenario
            else -> DeviceType.UnknownDevice
        }

/**
 * Only a UIDeviceSwitch can be a group; every other item reports false.
 */
fun UIListItem.isGroup() =
        when (this) {
            is UIDeviceSwitch -> this.isGroup
            else -> false
        }

/**
 * Intercoms supply naturalId instead of idV5. Unlisted items return an empty string, so "" marks
 * an item without an id.
 */
fun UIListItem.getIdV5() : String {
    return when(this) {
        is CameraUiDevice -> { this.idV5 }
        is UIDeviceSwitch -> { this.idV5 }
        is IntercomUiDevice -> { this.naturalId }
        is UIDeviceComplexControl -> { this.idV5 }
        is UIDeviceComplexSwitch -> { this.idV5 }
        is UIDeviceControlCenter -> { this.idV5 }
        is UIDeviceMeter -> { this.idV5 }
        is UIDeviceNonControllable -> { this.idV5 }
        else -> ""
    }
}
