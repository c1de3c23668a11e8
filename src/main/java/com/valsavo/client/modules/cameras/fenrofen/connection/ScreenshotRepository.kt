/*
 * Periodically captures a cached camera frame and stores it as the active house's preview for that
 * device. takeScreenshot loops every 30 seconds while its coroutine is active and
 * stopTakeScreenshot is false, passing ConnectionManagerChannel.lastCamInfo to startTakeSnapshot.
 * startTakeSnapshot only requests a frame when ConnectionManager reports the camera as connected,
 * awake and previewing. Frames that are not black go to saveSnapshot, which writes them through
 * PreviewRepository on the IO dispatcher.
 */
package com.valsavo.client.modules.cameras.fenrofen.connection

import android.graphics.Bitmap
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepositoryBase
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.coroutines.coroutineContext

object ScreenshotRepository {
    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()
    private fun getHouseManager(): HouseManager = houseManagerLazy.value
    private val interactorLazy: Lazy<FenrofenCameraInteractor> = Di.inject()

    private fun getInteractor(): FenrofenCameraInteractor = interactorLazy.value

    /**
     * Checked only at the top of each loop pass, so setting it ends takeScreenshot after the
     * current 30-second delay rather than immediately.
     */
    var stopTakeScreenshot: Boolean = false

    internal var job: Job? = null

    private suspend fun saveSnapshot(bitmap: Bitmap, cameraInfo: CameraInfo) {
        withContext(getDispatcherIO()) {
            Timber.tag("Fenrofen").d("saveSnapshot")
            // The preview is keyed by the active house id and the camera's deviceID.
            val houseId = getHouseManager().requireActiveHouse().houseIdV5
            PreviewRepository.putPreview(
                houseId,
                cameraInfo.deviceID,
                bitmap
            )
        }
    }

    internal suspend fun startTakeSnapshot(cameraInfo: CameraInfo) {
        // Exceptions thrown inside this block are discarded, so one failed capture does not end
        // the takeScreenshot loop.
        runCatching {
            if (ConnectionManager.isConnected() && !ConnectionManager.isSleepMode() && ConnectionManager.isPreviewing()) {
                Timber.tag("Fenrofen").d("start get startTakeSnapshot")
                getInteractor().takeCachedSnapshot({ bitmap ->
                    if (bitmap == null) return@takeCachedSnapshot
                    Timber.tag("Fenrofen").d("startTakeSnapshot success")

                    // Black frames are not stored as previews
                    if (!PreviewRepositoryBase.isBlackBitmap(bitmap)) {
                        saveSnapshot(bitmap, cameraInfo)
                    }
                }, { errorMessage ->
                    Timber.tag("Fenrofen").d("startTakeSnapshot Error $errorMessage")
                })
            }
        }
    }

    internal suspend fun takeScreenshot() {
        while (coroutineContext.isActive) {
            if (stopTakeScreenshot) break
            // When no camera info is known yet, this pass does nothing but the delay still runs.
            ConnectionManagerChannel.lastCamInfo?.let { startTakeSnapshot(it) }
            delay(30_000)
        }
    }
}
