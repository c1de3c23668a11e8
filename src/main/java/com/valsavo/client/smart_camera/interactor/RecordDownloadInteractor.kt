/*
 * Downloads one recorded clip from a P2P camera as a raw H.264 file in the public Movies folder
 * and reports its percent progress. It then remuxes the clip to MP4 with FFmpeg and announces the
 * result to the media scanner. Nothing starts until subscription, and disposing stops the progress
 * loop and cancels the camera transfer.
 */
package com.valsavo.client.smart_camera.interactor

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.arthenica.mobileffmpeg.FFmpeg
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.smart_camera.video.VideoFile
import io.reactivex.Observable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class RecordDownloadInteractor(internal val contactId: String, internal val contactPassword: String) {
    private val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
    private val df = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.ENGLISH)

    fun download(videoFile: VideoFile): Observable<Int> {
        // Both paths share one timestamp stem from the clip date and differ only in extension.
        val rawFileName = movies + "/" + df.format(videoFile.date) + ".h264"
        val fileName = movies + "/" + df.format(videoFile.date) + ".mp4"

        var dir = File(movies)
        if (!dir.exists())
            // mkdir creates only the last directory level.
            dir.mkdir()

        return Observable.defer {
            // The body blocks its subscribing thread until both the download and the conversion
            // finish.
            Observable.create<Int> { e ->
                val file = videoFile.convertToReal()

                P2PHandler.getInstance().GetAllarmImage(contactId, contactPassword, file, rawFileName)
                var prevPercent = 0
                e.onNext(prevPercent)
                // Polls without pausing and emits only increases; the loop exits at 100, on disposal
                // or on the failure below.
                do {
                    val percent = MediaPlayer.GetFileProgress()
                    if (percent > prevPercent) {
                        e.onNext(percent)
                        prevPercent = percent
                    }

                    // progress fell back to zero after starting: download failed
                    if (prevPercent != 100 && prevPercent > 0 && percent == 0) {
                        // For example, progress 40 followed by a reading of 0 deletes the raw file
                        // and ends with an error.
                        delete(rawFileName)
                        e.onError(Throwable("Error while downloading file " + rawFileName))
                        return@create
                    }
                } while (prevPercent != 100 && !e.isDisposed)

                // After disposal the raw file stays on disk and no conversion runs.
                if (e.isDisposed) {
                    return@create
                }

                // -c copy remuxes the stream without re-encoding, reading the raw input at 24 fps.
                FFmpeg.execute("-framerate 24 -i ${rawFileName} -c copy $fileName")

                if (FFmpeg.getLastReturnCode() == 0) {
                    delete(rawFileName)

                    scanFile(File(fileName))

                    e.onComplete()
                } else {
                    // On this path the raw file is kept and only the partial MP4 is removed.
                    delete(fileName)
                    e.onError(Throwable("Error while converting file into mp4"))
                }
            }
        }
        .doOnDispose {
            P2PHandler.getInstance().CancelGetAllarmImage()
        }
    }

    /**
     * Does nothing when the file is absent.
     */
    internal fun delete(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    internal fun scanFile(file: File) {
        // The broadcast lets media apps list the new MP4.
        var intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
        ValsavoApplication.mContext.sendBroadcast(intent);
    }
}
