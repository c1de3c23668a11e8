/*
 * Maps an identifier from the sealed implementation set to an interactor for that camera kind,
 * passing it dependencies that are resolved lazily through Koin from the Di container.
 */
package com.valsavo.client.modules.devices.transition_device.data

import com.valsavo.client.Di
import com.valsavo.client.modules.devices.transition_device.data.interactor.GaodzhiCamTransitionInteractor
import com.valsavo.client.modules.devices.transition_device.data.interactor.FenrofenTransitionInteractor
import com.valsavo.client.modules.devices.transition_device.data.interactor.YooseeCamTransitionInteractor
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.component.inject

object TransitionDeviceInteractorFactory {
    /**
     * Resolved on first access, then reused for every interactor this object creates.
     */
    private val houseManager: HouseManager by Di.inject()
    private val fenrofenCamRepository: FenrofenCamRepository by Di.inject()

    fun getInteractor(identifier: TransitionDeviceIdentifier): TransitionDeviceInteractor {
        // Any other TransitionDeviceIdentifier implementation throws IllegalArgumentException
        // here; the check also smart-casts identifier for the when below.
        require(identifier is TransitionDeviceIdentifierImpl)

        // Builds a new interactor on each call; only the Fenrofen one also receives the camera
        // repository.
        return when (identifier) {
            is TransitionDeviceIdentifierImpl.FenrofenCam -> FenrofenTransitionInteractor(houseManager, fenrofenCamRepository)
            is TransitionDeviceIdentifierImpl.GaodzhiCam -> GaodzhiCamTransitionInteractor(houseManager)
            is TransitionDeviceIdentifierImpl.YooseeCam -> YooseeCamTransitionInteractor(houseManager)
        }
    }
}
