/*
 * Loads the modes one device can use and the mode name to preselect, then passes both to the bound
 * view. Each bind starts this load on dispatcherIO and delivers the results on Dispatchers.Main.
 * Wi-Fi devices come from DeviceManager and their preselected mode depends on the relay index.
 * Other devices are looked up through the device list interactor by naturalId.
 */
package com.valsavo.client.modules.settings.device.mode

import com.valsavo.client.Di
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

class DeviceModePresenter(var naturalId: String, var isWifi: Boolean, private var relay_i:Int) : BasePresenter<DeviceModeView>() {

    @get:JvmName("getDeviceListInteractorValue")
    private val deviceListInteractor by Di.inject<DeviceListInteractor>()

    private fun getDeviceListInteractor(): DeviceListInteractor {
        return deviceListInteractor
    }

    private val modeInteractor = DeviceModeInteractor()

    private fun loadModeList() {
        presenterScope.launch(dispatcherIO) {
            val device = DeviceManager.getDeviceByNaturalId(naturalId)
            val modeList =
                if(isWifi) {
                    modeInteractor.getAvailableDeviceModesOfWifiDevice(device)
                } else {
                    modeInteractor.getAvailableDeviceModesOfDevice(getDeviceListInteractor().getDeviceByAnyId(naturalId))
                }
            val preselected =
                if(!isWifi) {
                    modeInteractor.getModeNameOfDevice(getDeviceListInteractor().getDeviceByAnyId(naturalId))
                } else {

                    // relay_i is read only here, so it has no effect on devices that are not
                    // Wi-Fi.
                    modeInteractor.getModeNameOfWifiDevice(device, relay_i)

                }
            // The view is read again after the background work, so a view unbound meanwhile
            // silently gets nothing.
            withContext(Dispatchers.Main) {
                view?.showList(modeList)
                view?.showModePreselected(preselected)
            }
        }
    }

    /**
     * Only echoes the choice back to the view; nothing is saved here.
     */
    fun modeSelected(item: DeviceMode) {
        view?.showModeSelected(item)
    }

    override fun bind(view: DeviceModeView) {
        super.bind(view)
        // Every bind, including a rebind, reloads the list from the start.
        loadModeList()
    }

}
