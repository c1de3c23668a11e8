/*
 * Keeps preview bitmaps keyed by id in an in-memory LRU cache backed by JPEG files in an
 * app-private directory. At construction a coroutine loads every existing file into the cache and
 * then sets the ready flag. Downloads through FileDownloader and direct save calls both end in
 * saveBitmap, which writes the file and caches a re-encoded copy. Readers either poll the cache,
 * fall back to decoding a file, or collect flowPreviewCache, which re-emits the cache whenever the
 * directory changes.
 */
package com.valsavo.client.modules.iot.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.FileObserver
import android.util.LruCache
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.BitmapLruCache
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.sample
import timber.log.Timber

abstract class PreviewRepositoryBase(
    PREVIEW_DIR: String,
    cacheSize: Int
) {
    /**
     * The SupervisorJob keeps one failed child, such as the startup load or a save, from
     * cancelling the scope for later saves.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineName("PreviewRepositoryScope"))

    private val disposables = CompositeDisposable()
    /**
     * The check-and-set in downloadPreview runs under this map's lock, but the completion
     * callbacks reset entries without it.
     */
    private val downloadState: MutableMap<String, Boolean> = ConcurrentHashMap()
    private val previewCache = BitmapLruCache<String, Bitmap>(cacheSize)
    /**
     * Maps an id to the file already written for it, so repeated saves overwrite the same file.
     */
    private val previewFiles: MutableMap<String, File> = ConcurrentHashMap()

    private val previewDir =
        File(ValsavoApplication.context.filesDir, PREVIEW_DIR)
    /**
     * Becomes true only after the startup load finishes, and flowPreviewCache ignores file events
     * until then.
     */
    private val readyState = MutableStateFlow(false)

    init {
        scope.launch {
            // If the directory is missing, listFiles returns null and nothing loads, but ready is
            // still emitted; file names become cache keys, matching saveBitmap's File(previewDir,
            // id).
            previewDir.listFiles()?.forEach { file ->
                try {
                    val name = file.name
                    val drawable = convertToDrawableWithCompress(file)
                    previewCache.put(name, drawable)
                    previewFiles[name] = file
                } catch (e: Exception) {
                    // A file that fails to decode or cache is removed, so it is not retried on the
                    // next start.
                    file.delete()
                }
            }
            readyState.emit(true)
        }
    }

    fun onPreviewChanged(preview: Bitmap?) {
    }

    private suspend fun compressToBitmap(file: File): Bitmap = withContext(Dispatchers.IO) {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        return@withContext BitmapFactory.decodeFile(file.path, options)
    }

    /**
     * The bitmap is round-tripped through JPEG at quality 80, so the cached copy is
     * smaller-quality than the quality-100 file on disk.
     */
    private fun toJpegBitmap(bitmap: Bitmap): Bitmap {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val bitmapData = stream.toByteArray()
        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
    }

    private suspend fun convertToDrawableWithCompress(file: File): Bitmap =
        withContext(Dispatchers.IO) {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            return@withContext BitmapFactory.decodeFile(file.path, options)
        }

    fun downloadPreview(id: String, liveSnapshotUrl: String) {
        // Two concurrent calls for the same id start only one download; an empty URL returns
        // without marking the id.
        synchronized(downloadState) {
            val isDownloading = downloadState[id] ?: false
            if (isDownloading || liveSnapshotUrl.isEmpty())
                return

            downloadState[id] = true
        }
        // saveBitmap runs inside map on an IO thread and catches its own exceptions, so a failed
        // write still reaches the success callback.
        FileDownloader.downloadBitmap(liveSnapshotUrl)
            .map { bitmap ->
                saveBitmap(
                    bitmap,
                    id
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    downloadState[id] = false
                },
                {
                    // Clearing the flag on error lets a later call retry the id.
                    downloadState[id] = false
                }
            )
            .addTo(disposables)
    }

    private fun saveBitmap(bitmap: Bitmap, id: String) {
        try {
            if (!previewDir.exists()) {
                previewDir.mkdirs()
            }

            // A previously known file is reused; otherwise the file name is exactly the id.
            val file = previewFiles[id] ?: File(previewDir, id)

            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            }
            previewFiles[id] = file
            // The cache is updated only after the file is closed, so the CLOSE_WRITE event and the
            // cache contents line up for flowPreviewCache.
            previewCache.put(id, toJpegBitmap(bitmap))
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private suspend fun getPreviewFromFiles(id: String) = withContext(Dispatchers.IO) {
        val files = previewDir.listFiles() ?: return@withContext null
        // Picks the first file in listing order whose name contains the id as a substring, so id
        // "12" can match "123".
        val file = files.firstOrNull { file ->
            file.name.contains(id)
        } ?: return@withContext null

        // The decoded bitmap is returned but not put into the cache.
        return@withContext try {
            compressToBitmap(file)
        } catch (e: Throwable) {
            Timber.e(e)
            null
        }
    }

    /**
     * Every emission is the same LruCache instance, so collectors read its current contents; the
     * first emission is sent even before ready, and sample passes at most the latest value per 500
     * ms window.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    fun flowPreviewCache(): Flow<LruCache<String, Bitmap>> = callbackFlow {
        val observer = object :
            FileObserver(
                previewDir.absolutePath,
                FileObserver.CREATE or FileObserver.CLOSE_WRITE or FileObserver.MODIFY
            ) {
            override fun onEvent(event: Int, path: String?) {
                if (isClosedForSend || !readyState.value) return
                trySend(previewCache)
            }
        }
        observer.startWatching()
        if (!isClosedForSend) {
            trySend(previewCache)
        }
        awaitClose { observer.stopWatching() }
    }.sample(500L)

    fun getCachedPreview(id: String): Bitmap? = previewCache.get(id)

    suspend fun loadPreview(id: String): Bitmap? = previewCache.get(id) ?: getPreviewFromFiles(id)

    fun getReadyState() = readyState

    /**
     * Frames judged black are dropped; the returned Job lets callers wait for the write.
     */
    fun save(id: String, preview: Bitmap): Job = scope.launch {
        if (!isBlackBitmap(preview)) {
            saveBitmap(preview, id)
        }
    }

    companion object {

        /**
         * All 100 samples must be black to return true, so a frame with a small bright area can
         * still pass if no sample hits it.
         */
        suspend fun isBlackBitmap(bitmap: Bitmap) = withContext(Dispatchers.IO) {
            // The first sample is the top-left pixel, the following ones are random
            var x = 0
            var y = 0
            repeat(100) {
                if (!isBlackPixel(bitmap.getPixel(x, y))) {
                    return@withContext false
                }
                y = (0 until bitmap.height).random()
                x = (0 until bitmap.width).random()
            }
            return@withContext true
        }

        fun isBlackPixel(pixel: Int): Boolean {
            // Lightness is a number from 0.0 to 1.0 where 0.0 is max black and 1.0 is max white.
            val lightness = (0.299 * Color.red(pixel)
                .toDouble() + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel)) / 255
            // For example, pure white (255,255,255) gives lightness 1 and value 0, not black,
            // while grey 20 gives lightness about 0.078 and value about 0.92, black.
            val value = 1 - lightness
            return value >= 0.9
        }
    }
}
