/*
 * Maps an IoT device record to the selectable meter row used by the new statistics list.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter

fun IOTDeviceEntity.toUiSelectableMeter(selected: Boolean = false): UiSelectableMeter {
    // An icon string that fromString cannot match falls back to the inactive resource of
    // UNKNOWN_DEVICE, and a null id is replaced by naturalId.
    return UiSelectableMeter(
        icon = (DeviceView.fromString(icon) ?: UNKNOWN_DEVICE).resNoActive,
        idv5 = id ?: naturalId,
        title = name,
        value = this.currentValue.orEmpty(),
        type = when(DeviceType.fromString(this.type)) {
            // Water meters are split by kind, and any kind other than heat or hot becomes COLD.
            DeviceType.MeterWater -> when (this.kind) {
                "heat" -> UiSelectableMeter.Type.HEAT
                "hot" -> UiSelectableMeter.Type.HOT
                else -> UiSelectableMeter.Type.COLD
            }

            // Electric meters become ELECTRO, and every other result of fromString, including an
            // unrecognised type, falls to HEAT.
            DeviceType.MeterElectro -> UiSelectableMeter.Type.ELECTRO
            else -> UiSelectableMeter.Type.HEAT
        },
        selected = selected
    )
}
