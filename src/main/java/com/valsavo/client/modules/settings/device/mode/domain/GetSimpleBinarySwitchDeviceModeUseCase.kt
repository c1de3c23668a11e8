/*
 * Returns the switch mode of a Z-Wave BinarySwitch as a list of one element, or an empty list for
 * any other device. The device comes from the injected DeviceListInteractor, which accepts any
 * kind of device id.
 */
package com.valsavo.client.modules.settings.device.mode.domain

import com.valsavo.client.Di
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.cc.toCC
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.modules.devices.DeviceListInteractor

import org.koin.core.component.inject

class GetSimpleBinarySwitchDeviceModeUseCase : GetDeviceModesUseCase {

    /**
     * The interactor is resolved from Koin only on first access through the getter below.
     */
    private val interactorLazy = Di.inject<DeviceListInteractor>()

    private val interactor: DeviceListInteractor
        get() = interactorLazy.value

    override suspend fun getModes(deviceNaturalId: String, channel: Int): List<DeviceMode> {
        // There is no online check here. Only a null from the lookup or from toCC throws
        // IllegalStateException.
        val device =
            checkNotNull(value = interactor.getDeviceByAnyId(anyDeviceId = deviceNaturalId)?.toCC()) {
                "DEVICE_OFFLINE_ERROR"
            }

        return mutableListOf<DeviceMode>().apply {
            val bs = device as? BinarySwitch

            // Only Z-Wave switches with a known switch type (0..2) expose a mode
            if (bs != null && bs.moduleName == DeviceModule.MODULE_TYPE_Z_WAVE.type &&
                bs.switchType in 0..2
            ) {
                add(
                    element = when (bs.switchType) {
                        0 -> ClassicBinaryMode
                        1 -> ButtonBinaryMode
                        2 -> ToggleBinaryMode
                        else -> ClassicBinaryMode
                    }
                )
            }
        }.toList()
    }
}
