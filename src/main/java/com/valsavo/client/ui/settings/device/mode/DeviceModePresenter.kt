/*
 * Loads a device's available modes and its current mode on an IO thread each time a view attaches,
 * then hands both to the view on the main thread. Wifi devices come from DeviceManager and their
 * current mode is read for relay index relay_i. Other devices are resolved through the list
 * interactor and queried without a relay. Selecting an item only forwards it back to the view.
 */
package com.valsavo.client.ui.settings.device.mode

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceModePresenter(var deviceId: String, var isWifi: Boolean, var relay_i: Int) :
    BasePresenter<DeviceModeView>() {

    private val deviceListInteractor = DeviceListInteractor()
    private val deviceModeInteractor = DeviceModeInteractor()

    private fun showList() {
        scope.launch(Dispatchers.IO) {
            val modes: List<DeviceMode>
            val mode: String
            val device = DeviceManager.getDevice(deviceId)
            if (isWifi) {
                modes = deviceModeInteractor.getModes(device)
                mode = deviceModeInteractor.getSelectedMode(device, relay_i)
            } else {
                modes = deviceModeInteractor.getModes(deviceListInteractor.getRealDevice(deviceId))
                mode = deviceModeInteractor.getSelectedMode(deviceListInteractor.getRealDevice(deviceId))
            }
            // The view is read only after the IO work ends, so if it was detached meanwhile the
            // safe calls simply do nothing.
            withContext(Dispatchers.Main) {
                view?.showModes(modes)
                view?.showSelectedMode(mode)
            }
        }
    }

    override fun attachView(view: DeviceModeView) {
        super.attachView(view)
        showList()
    }

    fun selectMode(item: DeviceMode) {
        view?.onModeSelected(item)
    }
}
