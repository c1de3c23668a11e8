/*
 * Starts monitoring a camera. It records the camera's id as the playing device, runs the
 * subscription and update calls, then launches three flows in presenterScope that feed the
 * settings, volume and mute handlers.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun INewCamPresenter.startMonitoring(naturalId: String) {
    INewCamConnectionRepository.playingDid = naturalId

    subscribeCallback()
    subscribeDisconnect()
    updateDefence()
    subscribePlayingState()
    subscribePlayTime()
    subscribeSdState()
    subscribeSpectators()
    subscribeTalk()
    subscribeRewindTimeRelay()

    canOpenDeviceSettings
        .canOpenDeviceSettings()
        .onEach(this::handleCanOpenDeviceSettings)
        .launchIn(presenterScope)

    // Volume values sent to volumeChannel go through handleVolume, so the current mute state still
    // applies.
    volumeChannel
        .receiveAsFlow()
        .onEach(this::handleVolume)
        .launchIn(presenterScope)

    // The flows above are already launched by this point, so they keep running if this call fails.
    val house = houseManager.requireActiveHouse()

    // Mute changes are observed for this camera within the active house.
    observeMuteEnabled(naturalId, house.id)
        .onEach(this::handleMuteChange)
        .launchIn(presenterScope)
}
