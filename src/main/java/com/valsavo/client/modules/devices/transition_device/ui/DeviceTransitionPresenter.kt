/*
 * Drives the screen that copies or moves a device to another house. Binding shows a progress bar
 * and loads the houses available for the device, and the chosen house and type are then passed to
 * transitDeviceToHouse. Both paths use one interactor picked by the factory from the identifier,
 * and failures are only logged.
 */
package com.valsavo.client.modules.devices.transition_device.ui

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.devices.transition_device.data.TransitionDeviceInteractorFactory
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DeviceTransitionPresenter(identifier: TransitionDeviceIdentifier) :
    BasePresenter<DeviceTransitionView>() {

    private val deviceIdentifier = identifier

    private val transitionInteractor: TransitionDeviceInteractor =
        TransitionDeviceInteractorFactory.getInteractor(identifier)

    /**
     * Runs in presenterScope, while the house list uses viewScope. On success it shows the toast
     * that matches the type, so COPY shows the copy toast and MOVE shows the move toast.
     */
    fun transitDeviceToHouse(toHouse: House, type : DeviceTransitionView.Type): Job =
        presenterScope.launch {
            runCatching {
                when(type) {
                    DeviceTransitionView.Type.COPY -> transitionInteractor.copyToHouse(deviceIdentifier, toHouse)
                    DeviceTransitionView.Type.MOVE -> transitionInteractor.moveToHouse(deviceIdentifier, toHouse)
                }
            }.onSuccess {
                when(type) {
                    DeviceTransitionView.Type.COPY -> view?.showSuccessCopyToast()
                    DeviceTransitionView.Type.MOVE -> view?.showSuccessMoveToast()
                }
            }.onFailure { throwable ->
                Timber.w(throwable)
            }
    }

    // Loads the houses the device can be moved or copied to and shows them
    private fun subscribeHouses(): Job = viewScope.launch {
        runCatching {
            transitionInteractor.getAvailableHouses(deviceIdentifier)
        }.onSuccess { result ->
            view?.showHousesList(result)
        }
            .onFailure { throwable ->
                Timber.w(throwable)
            }
    }

    override fun bind(view: DeviceTransitionView) {
        super.bind(view)
        // The progress bar appears before subscribeHouses starts the load that later delivers the
        // list.
        this.view?.showProgressBar()
        subscribeHouses()
    }
}
