/*
 * Handles one camera snapshot reply on the video screen: a good reply is decoded off the main
 * thread, saved in the background and, in snapshot mode, shown in place of the stream view. Failed
 * replies and most shown frames request another snapshot, which keeps a polling loop going.
 */
package com.valsavo.client.modules.cameras.nvt

import android.graphics.Bitmap

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import coil.imageLoader
import coil.request.ImageRequest

import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import valsavo.tag.homebuilder.GetCameraSnapshotResponse

import timber.log.Timber

internal suspend fun VideoActivity.handleSnapshotResponse(response: GetCameraSnapshotResponse) {
    val bitmap: Bitmap = if (response.isStatus) {
        // A successful response without picture data is ignored
        val snapshotData = response.snapshot_data?.takeIf { it.size > 0 } ?: return
        // A size of zero or below also drops the reply without counting it.
        val snapshotSize = response.snapshot_dataSize.takeIf { it > 0 } ?: return
        playPosition += 1L
        withContext(dispatcherIO) {
            snapshotPicture(
                snapshotData = snapshotData,
                snapshotSize = snapshotSize
            )
        }
    } else {
        Timber.tag("VideoActivity").w("snapshotResponse !response.isStatus")
        // Until at least one reply has been accepted, a failure ends the request loop instead of
        // retrying after the half-second pause.
        if (playPosition <= 0L) {
            return
        }
        delay(timeMillis = 500L)
        snapshotManager.getSnapshot(deviceId = mCamera.id)
        return
    }

    // Saving runs in the application scope, so it is not tied to the lifetime of this call.
    applicationScope.launch { saveSnapshot(bitmap) }

    if (!isSnapshotMode) {
        Timber.tag("VideoActivity").w("snapshotResponse !loadMjpeg")
        return
    }

    showSubtitle(getString(R.string.video_player_live_active))
    binding.videoNotAvailable.isVisible = false
    binding.cameraProgressBar.isVisible = false
    binding.rtspView.isInvisible = true
    binding.snapshot.isVisible = true
    val request = ImageRequest.Builder(binding.snapshot.context)
        .data(bitmap)
        .target(binding.snapshot)
        .crossfade(durationMillis = 100)
        .build()
    binding.snapshot.context.imageLoader.enqueue(request = request)

    // The next frame is requested unless a PTS notification is pending on a PTS-capable camera,
    // which ends the loop here and schedules hiding of the live controls.
    if (!pendingPtsNotification || !mCamera.isHasPts) {
        snapshotManager.getSnapshot(deviceId = mCamera.id)
        return
    }

    hideLiveControlsDeferred()
}
