/*
 * Waits until invoked to fill a caller's map with one group's devices, passing the group id and
 * hidden flag fixed at construction to the interactor.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import java.util.concurrent.ConcurrentHashMap

class EditingDevicesCoroutine(
    private val interactor: DeviceListInteractor,
    private val groupId: String,
    private val showHidden: Boolean
) {
    suspend operator fun invoke(deviceMap: ConcurrentHashMap<String, List<IBaseDevice>>) {
        interactor.fillGroupmentDevices(groupId, deviceMap, showHidden)
    }
}
