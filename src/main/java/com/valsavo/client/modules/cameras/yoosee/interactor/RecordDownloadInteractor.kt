/*
 * Downloads a camera recording over P2P into an h264 file in the cache directory, then converts it
 * with FFmpegKit into an mp4 in the public Movies folder. Progress goes out through a Flow, ending
 * with COMPLETE. A polling loop reads the player's progress every 500 ms until it reaches 100. The
 * downloadProgress and downloading fields are shared between that loop and setDownloadSuccess,
 * which can end the loop early. Any failure deletes both files, cancels the P2P request and
 * rethrows into the flow.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.lsemtmf.genersdk.tools.network.Network
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

class RecordDownloadInteractor() {

  /**
   * The recording's date is the file name, so two downloads with the same timestamp share both
   * paths.
   */
  private val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US)
  private val moviesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath

  private val localManagerLazy: Lazy<YooseeLocalManager> = Di.inject()
  private val localManager: YooseeLocalManager get() = localManagerLazy.value

  /**
   * Last value sent to the collector; it only rises during one download, from 0 up to 100.
   */
  private var downloadProgress = 0
  private var downloading = false

  private fun deleteFile(path: String) = File(path).also { if (it.exists()) it.delete() }

  private fun notifyMediaScanner(file: File) {
    ValsavoApplication.context.sendBroadcast(
      Intent(
        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
        Uri.fromFile(file)
      )
    )
  }

  fun download(videoFile: VideoFile, camEntity: YooseeCamEntity): Flow<Int> = callbackFlow {
    // A null date gives the string "null" in both file names below.
    val date = videoFile.date?.let { dateFormat.format(it) }

    val h264File = ValsavoApplication.context.cacheDir.absolutePath + "/" + date + ".h264"
    val mp4File = moviesDirectory + "/" + date + ".mp4"
    Timber.tag("[Yoosee]").d("download h264 $h264File mp4 $mp4File movies $moviesDirectory")

    File(ValsavoApplication.context.cacheDir.absolutePath).also { if (!it.exists()) it.mkdirs() }
    File(moviesDirectory).also { if (!it.exists()) it.mkdirs() }

    // Falls back to 0 when the local manager knows no device for this id.
    val address = localManager.getLocalDevice(camEntity.naturalId)?.addressBytes ?: 0
    P2PHandler.getInstance().setDownLoadVideoQuality(
      camEntity.naturalId,
      P2PHandler.getInstance().EntryPassword(camEntity.password),
      0,
      address
    )
    Network.delay(250)

    try {
      val realTime = videoFile.convertToReal()
      Timber.tag("[Yoosee]").d("videoFile.convertToReal() ${camEntity.naturalId} $realTime $h264File")
      P2PHandler.getInstance()
        .GetAllarmImage(
          camEntity.naturalId,
          P2PHandler.getInstance().EntryPassword(camEntity.password),
          realTime,
          h264File
        ).also {
          // Reset so a value left from an earlier download cannot end the new loop at once.
          downloadProgress = 0
          trySend(downloadProgress)
          downloading = false
          try {
            do {
              downloading = true
              Network.delay(500)

              // Collector cancellation is checked once per tick and turned into DisposeException,
              // which the outer catch handles like any other failure.
              if (!isActive) {
                Timber.tag("[Yoosee]").d("!it.isActive")
                throw DisposeException()
              }

              Timber.tag("[Yoosee]").w("MediaPlayer.GetFileProgress()")

              val mProgress = MediaPlayer.GetFileProgress()
              if (mProgress != 0 && downloadProgress != 0) {
                Timber.tag("[Yoosee]").d("mProgress $mProgress progress $downloadProgress")
              }
              // Only increases are sent; readings 10, 10, 25 send 10 then 25. A reading of 0 after
              // progress reached 1..97 counts as a broken download, while 98 or 99 followed by 0
              // keeps polling.
              if (mProgress > downloadProgress) {
                downloadProgress = mProgress
                trySend(downloadProgress)
              } else if (downloadProgress != 100){
                // Player progress dropped back to zero in the middle of the download
                if (
                  downloadProgress in 1 until 98 &&
                  mProgress == 0
                ) throw Throwable("Error while downloading file $h264File")
              }
            } while (downloadProgress != 100)
            Timber.tag("[Yoosee]").d("progress == 100")
          } catch (throwable: Throwable) {
            downloading = false
            // A cancelled coroutine surfaces as DisposeException, so callers can tell a dispose
            // apart from a real error.
            if (throwable is CancellationException) {
              throw DisposeException()
            }
            throw throwable
          }
          // Cleared before conversion, so setDownloadSuccess no longer alters progress from here
          // on.
          downloading = false
          Timber.tag("[Yoosee]").d("Преобразование h264 -> mp4")
          // Copies the video stream without re-encoding and encodes audio to AAC; -y overwrites an
          // existing mp4 of the same name.
          FFmpegKit.execute("-i $h264File -c:v copy -c:a aac -y $mp4File").also {
            if (ReturnCode.isSuccess(it.returnCode)) {
              // SUCCESS
            } else if (ReturnCode.isCancel(it.returnCode)) {
              // CANCEL
              deleteFile(h264File)
              throw Throwable("Error while converting file into mp4")
            } else {
              // FAILURE
              Timber.d(
                "Command failed with state %s and rc %s.%s",
                it.state,
                it.returnCode,
                it.failStackTrace
              )
              deleteFile(h264File)
              throw Throwable("Error while converting file into mp4")
            }
            // Reached only on success; the h264 file is deleted on every conversion outcome.
            deleteFile(h264File)
          }
          // The broadcast lets gallery apps see the new mp4.
          notifyMediaScanner(File(mp4File))
          // 101 marks the end, outside the 0..100 progress range.
          trySend(COMPLETE)
        }
    } catch (throwable: Throwable) {
      // Removes partial output and the pending P2P request before the error closes the flow.
      deleteFile(h264File)
      deleteFile(mp4File)

      Timber.tag("[Yoosee]").d("P2PHandler.getInstance().CancelGetAllarmImage")
      P2PHandler.getInstance().CancelGetAllarmImage()
      throw throwable
    }

    // Keeps the flow open after COMPLETE until the collector cancels; nothing is released on
    // close.
    awaitClose { }
  }

  /**
   * While the loop runs, this forces progress to 100 so the loop exits on its next check and goes
   * on to conversion. The value 100 itself is never sent.
   */
  fun setDownloadSuccess() {
    if (downloading) {
      downloadProgress = 100
    }
  }

  companion object {
    /**
     * Sentinel kept above any progress percentage.
     */
    const val COMPLETE = 101
  }

}
