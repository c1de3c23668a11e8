package com.valsavo.client.modules.cameras.inewcam.monitor

import android.graphics.Bitmap
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamSnapshotRepository
import com.valsavo.client.strings.R

internal suspend fun INewCamPresenter.saveScreenShot(bitmap: Bitmap) {
    val result = runCatching { INewCamSnapshotRepository.saveScreenshot(bitmap) }

    // saveScreenshot itself returns a Result; a failed or null value means nothing was saved
    result.onSuccess { uri ->
        uri
            .getOrNull()
            ?.let { view?.toast(R.string.camera_screenshot_save) }
            ?: view?.toast(R.string.camera_screenshot_error)
    }

    // A thrown exception shows the same error toast as a failed or null result.
    result.onFailure {
        view?.toast(R.string.camera_screenshot_error)
    }
}
