package com.valsavo.client.modules.cameras.settings.interactor.video

/**
 * Unless overridden, onvifAvailable returns false for every camera and house.
 */
interface IOnvifInteractor {

    /**
     * Used to check if onvif is available in the camera settings.
     */
    suspend fun onvifAvailable(
        naturalId: String,
        houseId: Int
    ): Boolean = false
}
