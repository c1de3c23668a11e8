/*
 * Handles the user's update choice and the device lookup for the update screen. The button methods
 * pass straight to FirmwareInteractor. Each bind launches a coroutine that selects devices by the
 * constructor flag and pushes them to the view. The same bind also tells the view whether to show
 * the night option.
 */
package com.valsavo.client.modules.settings.app.firmware_update.wifi_firmware_update

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WifiFirmwareUpdatePresenter(private val delayedUpdate: Boolean) : BasePresenter<WifiFirmwareUpdateView>() {

    private val interactor = FirmwareInteractor()

    fun nowClicked() {
        interactor.scheduleUpdateNow()
    }

    fun atNightClicked() {
        interactor.scheduleUpdateAtNight()
    }

    fun askLaterClicked() {
        interactor.scheduleLater()
    }

    /**
     * Example: the interactor returns naturalIds A and C and the repository holds A, B, C, so the
     * view gets A and C in repository order. Nothing is shown if the view is null when the result
     * arrives.
     */
    private fun observeDevicesToUpdate(): Job = presenterScope.launch {
        interactor.run {
            (if (delayedUpdate) getDelayedUpdatableDevices() else getAllUpdatableDevices())
                .map { it.naturalId }
                .let { WiFiEntityRepository.allDevices().filter { device -> it.contains(device.naturalId) } }
                .run { view?.showDevicesToUpdate(this) }

        }
    }

    override fun bind(view: WifiFirmwareUpdateView) {
        super.bind(view)
        subscribeView()
    }

    fun subscribeView() {
        // The returned Job is discarded, so each bind (each resume) starts a fresh lookup.
        observeDevicesToUpdate()
        view?.showDelayedUpdate(delayedUpdate)
    }
}
