/*
 * Waits until invoked to fill a device map with the house's groups, passing the caller's map plus
 * the house and hidden flag fixed at construction to the interactor's fillGroupments.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.database.entities.House
import java.util.concurrent.ConcurrentHashMap

class RoomDevicesCoroutine(
    private val interactor: DeviceListInteractor,
    private val house: House,
    private val showHidden: Boolean
)
{
    suspend operator fun invoke(deviceMap: ConcurrentHashMap<String, List<IBaseDevice>>) {
        interactor.fillGroupments(house, deviceMap, showHidden)
    }
}
