/*
 * Gives a live Flow of one camera's recorded mp4 files in YooseeManager.recordPath. getLocalFiles
 * first moves every file from the app's media videos folder into the record folder. It then emits
 * an initial listing and starts a FileObserver that re-lists the folder on create and close-write
 * events, sending only when the list changes. listRecordFiles filters by two name rules and
 * returns null when the folder is absent or listing throws. The work runs on dispatcherIO.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import android.os.FileObserver
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.createDirIfNotExists
import com.valsavo.client.utils.moveFile
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.io.File

class YooseeLocalRecordsInteractor {
    private fun isCameraRecordFile(
        camEntity: YooseeCamEntity,
        filename: String
    ): Boolean {
        // Splitting on underscores must give exactly two parts: "ABC_100.mp4" passes for naturalId
        // "ABC", while "ABC_1_2.mp4" gives three parts and is rejected.
        return filename.startsWith(camEntity.naturalId) &&
            filename.split("_").count() == 2 &&
            filename.endsWith(".mp4")
    }

    private fun isCameraNameRecordFile(
        camEntity: YooseeCamEntity,
        filename: String
    ): Boolean {
        // A looser rule: any name that starts with the camera's name and is an mp4, whatever its
        // underscores.
        return filename.startsWith(camEntity.name) &&
            filename.endsWith(".mp4")
    }

    /**
     * Returns null when the path is missing, is not a directory or an exception occurs, and an
     * empty list when nothing matches.
     */
    internal fun listRecordFiles(camEntity: YooseeCamEntity, path: String): List<VideoFile>? {
        try {
            val folder = File(path)
            if (folder.exists() && folder.isDirectory) {
                val files = folder.listFiles()
                val result = files?.filter { file ->
                    isCameraRecordFile(camEntity, file.name) || isCameraNameRecordFile(camEntity, file.name)
                }?.map {
                    VideoFile.create(it)
                }
                return result
            }
        } catch (exception: java.lang.Exception) {
            // The exception is only logged, and control falls through to return null.
            Timber.tag("[Yoosee]").w("Ошибка получения локальных файлов")
        }
        return null
    }

    fun getLocalFiles(camEntity: YooseeCamEntity): Flow<List<VideoFile>?> = callbackFlow {
        // media folder of the app's videos
        val mediaFolder = AndroidUtils.getThumbnailPath(
            WhiteLabelConfig.getThumbnailPath(),
            WhiteLabelConfig.appMediaFolderNameForBuild + " Videos",
            true
        )

        // move files from the media folder to the record folder
        try {
            createDirIfNotExists(YooseeManager.recordPath)
            // Move errors are swallowed, and File.delete below removes the folder only if it ended
            // up empty.
            val dirAll = File(mediaFolder)
            val files = dirAll.listFiles()
            files?.forEach {
                // The per-file catch lets one failed move leave the remaining files still being
                // moved.
                try {
                    moveFile(it, File(YooseeManager.recordPath))
                } catch (e: Throwable) {
                }
            }
            // remove the media folder
            File(mediaFolder).delete()
        } catch (e: Throwable) {
        }

        // Holds the last list sent by the observer; new listings are compared with it by List
        // equality.
        val ref = mutableListOf<VideoFile>()
        val recordPath = YooseeManager.recordPath
        // watches the record folder for created and written files
        val observer = object : FileObserver(recordPath, FileObserver.CREATE or FileObserver.CLOSE_WRITE) {
            override fun onEvent(event: Int, path: String?) {
                // The event type and path are ignored; the whole folder is re-read on each event.
                val result = listRecordFiles(camEntity, YooseeManager.recordPath)
                if (result != null && result != ref) {
                    ref.clear()
                    ref.addAll(result)
                    // A copy is sent so that later clear and addAll on ref do not change a list
                    // already emitted.
                    trySend(ref.toList())
                }
            }
        }
        // This send may be null, and ref stays empty here, so the first observer event re-sends a
        // non-empty listing even if it is unchanged.
        trySend(listRecordFiles(camEntity, YooseeManager.recordPath))
        observer.startWatching()
        // Stops watching when the collector cancels the flow.
        awaitClose {
            observer.stopWatching()
        }
    }.flowOn(dispatcherIO)
}
