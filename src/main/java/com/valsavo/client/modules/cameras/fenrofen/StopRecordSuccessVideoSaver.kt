/*
 * Copies the interactor's video file to storage under its recording file name.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.valsavo.client.utils.saveVideoToStorage
import java.io.File

class StopRecordSuccessVideoSaver(
    private val interactor: FenrofenCameraInteractor,
) {
    fun invoke() {
        val file = File(interactor.videoPath)

        // Nothing happens when no file exists.
        if (file.exists().not()) return

        saveVideoToStorage(file, interactor.recordingFileName)
    }
}
