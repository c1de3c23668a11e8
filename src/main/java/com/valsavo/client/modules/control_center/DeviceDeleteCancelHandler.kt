/*
 * A handler taking a Throwable that, whatever the cause, unregisters the given delete callback
 * from the manager.
 */
package com.valsavo.client.modules.control_center

class DeviceDeleteCancelHandler(
    private val manager: ControlCenterManager,
    private val callback: ControlCenterManager.DeviceDeleteCallback
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        manager.removeDeviceDeleteCallback(callback)
    }

}
