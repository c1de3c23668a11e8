/*
 * Drives the Yoosee monitor screen from a stream of camera entities. Each emitted camera sets the
 * toolbar title and refreshes the player state. It clears the notification that opened the screen,
 * registers cameras if needed and sets the preview background. It then hands the camera to the
 * view model, subscribes its records and starts playback.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.graphics.drawable.BitmapDrawable
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.guard.YooseeGuardPlanRepository
import com.valsavo.client.repositories.devices.camera.VideoRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CamEntityCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity,
) : FlowCollector<YooseeCamEntity> {

    override suspend fun emit(value: YooseeCamEntity) {
        val camEntity = value

        activity.binding.toolbar.title = camEntity.name
        activity.updatePlayerState()

        // When the screen was opened from a notification, the id from the "notification" extra is
        // cancelled, or 0 if the extra is missing. This camera's natural id is recorded as the one
        // playing.
        if (activity.isOpenedFromNotification()) {
            val notification: Int = activity.getIntent().getIntExtra("notification", 0)
            activity.notificationManager().cancel(notification)
            VideoRepository.playingCameraId = camEntity.naturalId
        }

        // Registration runs only while the interactor reports not registered, so later emissions
        // skip it.
        if (!activity.cameraRegistrationInteractor().isRegistered()) {
            activity.cameraRegistrationInteractor().registerCameras()
        }

        YooseeManager.getBindAlarmId(camEntity)
        activity.binding.containerInfo.background = BitmapDrawable(
            activity.getResources(),
            PreviewRepository.getPreview(activity.previewKey())
        )
        // The contact is set before subscribeListRecords and startPlayback run, so the view model
        // already holds this camera when they are called.
        activity.viewModel.contact = camEntity
        activity.listRecords = activity.viewModel.subscribeListRecords(camEntity, false)
        activity.startPlayback(camEntity)
        YooseeGuardPlanRepository.subscribeReceiver(camEntity)
        Timber.tag("[Yoosee]").d("BaseYooseeActivity camEntity playLive")
    }
}
