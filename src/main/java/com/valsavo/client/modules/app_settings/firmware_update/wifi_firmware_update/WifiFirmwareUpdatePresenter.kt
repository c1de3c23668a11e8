/*
 * Loads the devices whose firmware updates are pending, either now or delayed depending on the
 * constructor flag, and passes the user's now, night or dismiss choice to FirmwareInteractor.
 * Attaching a view runs refreshView, which starts a coroutine to match firmware entries to stored
 * Wi-Fi devices by device ID and sets the night option's visibility.
 */
package com.valsavo.client.modules.app_settings.firmware_update.wifi_firmware_update

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.app_settings.firmware_update.FirmwareInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository

import kotlinx.coroutines.launch

class WifiFirmwareUpdatePresenter(private val delayedUpdate: Boolean) :
    BasePresenter<WifiFirmwareUpdateView>() {

    private val interactor = FirmwareInteractor()

    private fun showDevicesToUpdate() = getCoroutineScope().launch {
            // The interactor's device IDs filter every stored Wi-Fi entity: devices with no
            // matching ID are dropped, and a duplicate ID does not duplicate a row.
            val hostNames = if (!delayedUpdate) interactor.getDevicesWithUpdates() else interactor.getDevicesWithDelayedUpdates()
            val hosts = hostNames.map { firmwareEntity -> firmwareEntity.getDeviceId() }
            val devices = WiFiEntityRepository.getAll()
                .filter { wiFiDbEntity -> hosts.contains(wiFiDbEntity.getDeviceID()) }
            // The null-safe call skips showing when getView() returns null once the load finishes.
            getView()?.showDevices(devices)
        }

    fun dismissUpdate(){
        interactor.dismissUpdate()
    }

    fun scheduleUpdateAtNight(){
        interactor.scheduleUpdateAtNight()
    }

    override fun attachView(view: WifiFirmwareUpdateView) {
        super.takeView(view)
        refreshView()
    }

    fun startUpdateNow() {
        interactor.startUpdateNow()
    }

    fun refreshView(){
        showDevicesToUpdate()
        getView()?.showAtNightOption(delayedUpdate)
    }
}
