/*
 * Applies a device-delete response to the manager's state. A true status or a "not_found" error
 * both count as deleted. In that case a matching scenario is removed; otherwise a known device is
 * reported to every registered delete callback, and an unknown id is removed from the project's
 * token list. The delete manager is then told of success or error, and the device list is always
 * requested again.
 */
package com.valsavo.client.modules.control_center

import valsavo.tag.homebuilder.DeleteDeviceResponse

class DeleteDeviceResponseHandler(
    private val response: DeleteDeviceResponse,
    private val manager: ControlCenterManager,
) {
    suspend operator fun invoke() {
        if (response.isStatus || response.error == "not_found") {
            if (manager.scenariosManager.containsScenario(response.device_id)) {
                manager.scenariosManager.removeScenario(response.device_id)
            } else {
                val device = manager.project.getDeviceFromCCId(response.device_id)
                if (device != null) {
                    synchronized(
                        manager.deleteCallbacks
                    ) {
                        val iterator = manager.deleteCallbacks.iterator()
                        while (iterator.hasNext()) {
                            // Entries are references; cleared ones are removed during iteration,
                            // which holds the list's lock so that registrations cannot change it
                            // meanwhile.
                            val callback = iterator.next().get()
                            if (callback == null) {
                                iterator.remove()
                                continue
                            }
                            callback.deviceDeleted(response.device_id)
                        }
                    }
                } else {
                    manager.project.deleteTokenfromList(response.device_id)
                }
            }
        }
        // Repeats the success test so that the delete manager also receives a result when the
        // response was an error.
        if (response.isStatus || response.error == "not_found") {
            manager.deviceDeleteManager.deleteSuccess()
        } else {
            manager.deviceDeleteManager.deleteError()
        }
        manager.getDeviceList()
    }
}
