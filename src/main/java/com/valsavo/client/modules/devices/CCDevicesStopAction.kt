/*
 * Detaches a screen's listeners when invoked: the connection status listener goes to the
 * interactor's connection manager for unregistering, then the device list updater goes to its
 * control center manager for removal.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager

class CCDevicesStopAction(
    private val interactor: DeviceListInteractor,
    private val connectionStatusListener: ControllerConnectionManager.IOnControllerConnectionStatus,
    private val updater: DeviceListInteractor.IDeviceListUpdatesListener
) {
    operator fun invoke() {
        interactor.controllerConnectionManager.unregisterControllerConnectionListener(connectionStatusListener)
        interactor.controlCenterManager.removeUpdateDeviceListListener(updater)
    }
}
