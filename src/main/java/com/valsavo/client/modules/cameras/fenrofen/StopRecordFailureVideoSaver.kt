/*
 * Saves the interactor's recorded video file to storage under its recording file name.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.valsavo.client.utils.saveVideoToStorage
import java.io.File

class StopRecordFailureVideoSaver(
    private val interactor: FenrofenCameraInteractor,
) {
    fun invoke() {
        val file = File(interactor.videoPath)

        // A missing file is skipped without any error.
        if (file.exists().not()) return

        saveVideoToStorage(file, interactor.recordingFileName)
    }
}
