/*
 * Restarts the activity's preview every 3000 ms, first after one delay, until the coroutine is
 * cancelled.
 */
package com.valsavo.client.ui.camera.yoosee.monitor

import kotlinx.coroutines.delay

internal class PreviewRefreshLoop(private val activity: BaseYooseeActivity) {

    suspend fun run() {
        while (true) {
            delay(3000)
            activity.previewPresenter.restartPreview()
        }
    }
}
