/*
 * Takes a screenshot through the shared p2p MediaPlayer and suspends until its capture callback
 * reports. The callback does not supply the image. On success it picks the newest file in the
 * Yoosee screenshot directory, re-encodes it in place as JPEG if its name lacks a JPEG extension,
 * and resumes with that file. Failures it detects resume with ErrorCreatingScreenshot. Resumes are
 * wrapped in runCatching because a continuation accepts only one resume and may already be
 * cancelled.
 */
package com.valsavo.client.modules.cameras.yoosee.interactor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.p2p.core.MediaPlayer
import com.valsavo.client.modules.cameras.CameraUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Запрашивает скриншот и ждёт ответа.
 * В случае неудачи выбрасывает ErrorCreatingScreenshot
 */
class YooseeScreenshotInteractor {

    /**
     * Checks only the extension, ignoring case, so "SHOT.JPG" passes and the file content is not
     * inspected.
     */
    private fun isJpegFile(file: File): Boolean {
        return file.path.lowercase(Locale.getDefault()).run {
            endsWith(".jpg") || endsWith(".jpeg")
        }
    }

    suspend fun createScreenshot(): File = suspendCancellableCoroutine { cancellableContinuation ->

        val captureListener = object : MediaPlayer.ICapture {
            // Only an iRE of 1 counts as success, and bisBrightness is not used.
            override fun vCaptureResult(iRE: Int, bisBrightness: Boolean) {

                if (iRE != 1) {
                    runCatching { cancellableContinuation.resumeWithException(ErrorCreatingScreenshot()) }
                    return
                }

                val screenShotDir = File(CameraUtils.screenShotPathYoosee)
                if (!screenShotDir.isDirectory) {
                    Timber.tag("[Yoosee]").w("Путь ${screenShotDir.path} не директория")
                    runCatching { cancellableContinuation.resumeWithException(ErrorCreatingScreenshot()) }
                    return
                }
                val fileList = screenShotDir.listFiles()!!
                // An empty directory means no capture was saved, so there is no file to return.
                if (fileList.isEmpty()) {
                    Timber.tag("[Yoosee]").w("Список файлов в ${screenShotDir.path} пуст")
                    runCatching { cancellableContinuation.resumeWithException(ErrorCreatingScreenshot()) }
                    return
                }
                // Takes the most recently modified regular file and skips subdirectories. For
                // example, files modified at 1000 and 2000 ms yield the latter. If the directory
                // holds only subdirectories, the result is null.
                val file = fileList.filter { it.isFile }.maxByOrNull { it.lastModified() }
                if (file == null) {
                    Timber.tag("[Yoosee]").w("Последний файл null")
                    runCatching { cancellableContinuation.resumeWithException(ErrorCreatingScreenshot()) }
                    return
                }

                if (!isJpegFile(file)) {
                    Timber.tag("[Yoosee]").w("Файл ${file.path} не JPEG")
                    // Decodes the image and overwrites the same path with JPEG data at quality 90.
                    // The name keeps its old extension, so shot.png ends up holding JPEG bytes. A
                    // file that cannot be decoded raises IOException.
                    fun detectFileTypeAndConvert() {
                        val bmp = BitmapFactory.decodeFile(file.path)
                            ?: throw IOException("Cannot decode ${file.path}")
                        FileOutputStream(file).use { outputStream ->
                            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                        }
                    }

                    // A decode or write failure resumes with the error, and the return leaves
                    // vCaptureResult before the success resume.
                    runCatching { detectFileTypeAndConvert() }
                        .onFailure {
                            runCatching { cancellableContinuation.resumeWithException(ErrorCreatingScreenshot()) }
                            return
                        }
                }

                // Resumes with the same File object that was selected, whether or not it was
                // converted.
                runCatching { cancellableContinuation.resume(file) }
            }
        }
        // The listener is set before _CaptureScreen so that the result callback has a receiver.
        // Only an IOException is turned into ErrorCreatingScreenshot here.
        try {
            Timber.tag("[Yoosee]").w("MediaPlayer.setCaptureListener()")
            Timber.tag("[Yoosee]").w("MediaPlayer._CaptureScreen()")
            MediaPlayer.getInstance().setCaptureListener(captureListener)
            MediaPlayer.getInstance()._CaptureScreen()
        } catch (e: IOException) {
            Timber.tag("[Yoosee]").w("Ошибка получения скриншота")
            runCatching { cancellableContinuation.resumeWithException(ErrorCreatingScreenshot()) }
        }

        // On cancellation the listener on the shared instance is cleared, so a late capture result
        // is not delivered to this coroutine.
        cancellableContinuation.invokeOnCancellation {
            MediaPlayer.getInstance().setCaptureListener(null)
        }
    }

    /**
     * Carries no message or cause, so callers can tell only that the capture failed.
     */
    class ErrorCreatingScreenshot : Exception()
}
