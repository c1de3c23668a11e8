/*
 * Keeps device preview bitmaps in two tiers: an in-memory LRU cache keyed by id and JPEG files in
 * a folder under the app cache directory. On construction a coroutine moves legacy files into that
 * folder once, indexes the files in fileByName, decodes each one into memoryCache and then sets
 * loadedState to true. Downloads (createDownloader) and locally supplied bitmaps (save) both end
 * in createTwoLevelCacheFor, which writes the file first and then stores a re-encoded copy in
 * memory. Reads try memory first and then the folder. A FileObserver on the folder pushes the
 * cache object into a shared flow once loading has finished.
 */
package com.valsavo.client.repositories.devices.preview

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.FileObserver
import com.valsavo.client.repositories.di.interfaces.IMainActivityIsActive
import com.valsavo.client.utils.LruCache
import com.valsavo.client.utils.bitmap.BitmapCreation
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.throttleLatest
import com.valsavo.client.utils.createDirIfNotExists
import com.valsavo.client.utils.moveFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * memoryCacheSize is an entry count, because sizeOf charges 1 per bitmap; PREVIEW_DIR names the
 * subfolder used both under cacheDir and under the legacy filesDir.
 */
@ExperimentalCoroutinesApi
abstract class PreviewRepositoryBase(memoryCacheSize: Long, PREVIEW_DIR: String) : KoinComponent {

    private val prefs by inject<SharedPreferences>()
    private val mainActivityIsActive by inject<IMainActivityIsActive>()
    /**
     * This is a var so that clearAll can swap in a fresh scope after cancelling this one, since a
     * cancelled scope cannot launch new work.
     */
    var previewRepositoryScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + selectDispatcher() + CoroutineName("PreviewRepositoryBaseScope"))
    /**
     * Downloads get their own scope so that cancelAllDownloads stops them without touching the
     * init load or save jobs.
     */
    private var downloaderScope = CoroutineScope(SupervisorJob() + selectDispatcher() + CoroutineName("previewRepositoryDownloaderScope"))


    /**
     * True while a download for that id is running, so duplicate requests for the same id are
     * dropped.
     */
    private val downloadStates: MutableMap<String, Boolean> = ConcurrentHashMap()
    internal val memoryCache = LruCache<String, Bitmap>(
        memoryCacheSize,
        sizeOf = { _, _ -> 1L })

    /**
     * Maps a file name, which is the id, to its file on disk; exists and clearAll depend on it
     * rather than on listing the folder.
     */
    private val fileByName: MutableMap<String, File> = ConcurrentHashMap()


    companion object {
        internal fun isDarkColor(color: Int): Boolean {
            // Weighted luminance turned into darkness. Pure black gives 1.0; grey (25,25,25) gives
            // 1 − 25/255 ≈ 0.902, which counts as dark; (26,26,26) gives ≈ 0.898, which does not.
            val darkness: Double =
                1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
            // It's a dark color
            return darkness >= 0.9
        }

        /**
         * Logic to check is this preview is black
         */
        suspend fun isBlackBitmap(preview: Bitmap): Boolean = withContext(dispatcherIO){
            // Sample the top-left pixel first, then random points
            var x = 0
            var y = 0
            // Returns false at the first sampled pixel that is not dark, so true means every one
            // of the 100 samples was dark. Because the samples are random, repeated calls on the
            // same bitmap may disagree.
            repeat(100) {
                if (!isDarkColor(preview.getPixel(x, y))) return@withContext false
                y = (0 until preview.height).random()
                x = (0 until preview.width).random()
            }
            return@withContext true
        }

        // Resolved through Koin when the companion is first initialised, so both named definitions
        // must already be registered by then; the condition matches selectDispatcher.
        val CACHE_SIZE: Long = if ((object : KoinComponent { val value: Boolean = get(named("systemUser")) }).value ||
            (object : KoinComponent { val value: String = get(named("FLAVOR_launcher")) }).value == "rcp04"
        ) 40L else 100L
    }

    /**
     * Stays false until the init coroutine has indexed and decoded every file; until then the file
     * observer forwards no events.
     */
    private val loadedState = MutableStateFlow(false)

    val previewCacheFolder: File =
        File((object : KoinComponent { val value: Context by inject() }).value.cacheDir, PREVIEW_DIR)
    private val legacyFilesFolder: File =
        File((object : KoinComponent { val value: Context by inject() }).value.filesDir, PREVIEW_DIR)

    init {
        // The startup load runs asynchronously, so callers should wait on isLoadedState before
        // relying on exists or on the flow contents.
        previewRepositoryScope.launch {
            createDirIfNotExists(previewCacheFolder)

            // Migrate previews from the files folder to the cache folder once
            if (!prefs.getBoolean("migrated_to_cacheDir_preview", false)) {
                // listFiles returns null when the legacy folder is missing. Each failed move is
                // ignored, and the flag is set anyway, so the migration never runs a second time.
                legacyFilesFolder.listFiles()?.forEach { oldFile ->
                    runCatching {
                        moveFile(oldFile, previewCacheFolder)
                    }
                }
                legacyFilesFolder.delete()
                prefs.edit().putBoolean("migrated_to_cacheDir_preview", true).apply()
            }

            // Indexing happens before decoding, so fileByName also lists files whose decode later
            // fails.
            previewCacheFolder.listFiles()?.forEach { f ->
                fileByName[f.name] = f
            }

            // Decode errors are swallowed per file. A file is deleted only when putting its bitmap
            // into the cache throws.
            previewCacheFolder.listFiles()?.forEach { f ->
                runCatching {
                    val bitmap = compressToBitmap(f)
                    bitmap?.let {
                        runCatching {
                            memoryCache.put(f.name, it)
                        }.onFailure {
                            f.delete()
                        }
                    }
                }
            }
            loadedState.emit(true)
        }
    }

    private fun selectDispatcher(): CoroutineDispatcher {
        // Runs IO work on one thread or on three. Each call creates a separate limited view, so
        // every scope built here has its own limit.
        return if ((object : KoinComponent { val value: Boolean = get(named("systemUser")) }).value ||
            (object : KoinComponent { val value: String = get(named("FLAVOR_launcher")) }).value == "rcp04"
        ) Dispatchers.IO.limitedParallelism(1) else Dispatchers.IO.limitedParallelism(3)
    }

    /**
     * A JPEG round trip at quality 80, which is lower than the quality-90 file on disk. On
     * OutOfMemoryError the original bitmap is kept.
     */
    private fun reencodeBitmap(bitmap: Bitmap): Bitmap {
        return try {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            val byteArray = stream.toByteArray()
            BitmapCreation.createBitmap(byteArray, 0, 0)
        } catch (e: OutOfMemoryError) {
            Timber.w(e)
            bitmap
        }
    }

    /**
     * Returns null if the folder cannot be listed, no file has exactly this name, or decoding
     * fails; on a successful decode it also fills the memory cache.
     */
    private suspend fun getPreviewFromFiles(naturalId: String): Bitmap? = withContext(dispatcherIO) {
        val files = previewCacheFolder.listFiles() ?: return@withContext null
        val file = files.firstOrNull { it.name == naturalId } ?: return@withContext null
        runCatching {
            val bitmap = runCatching {
                compressToBitmap(file)
            }.getOrNull()
            bitmap?.let { memoryCache.put(naturalId, it) }
        }.onFailure {
            Timber.tag("Preview").e("getPreviewFromFiles error ${it.localizedMessage}")
        }.getOrNull()
    }

    /**
     * Every flag is reset so later createDownloader calls for those ids are not blocked, and a new
     * scope replaces the cancelled one.
     */
    fun cancelAllDownloads() {
        runCatching { downloaderScope.cancel() }
        downloadStates.keys.forEach { downloadStates[it] = false }
        downloaderScope = CoroutineScope(SupervisorJob() + selectDispatcher() + CoroutineName("previewRepositoryDownloaderScope"))
    }

    /**
     * Only files recorded in fileByName are deleted. loadedState and downloadStates keys are left
     * as they are.
     */
    suspend fun clearAll() {
        runCatching { previewRepositoryScope.cancel() }
        previewRepositoryScope = CoroutineScope(SupervisorJob() + selectDispatcher() + CoroutineName("PreviewRepositoryBaseScope"))
        cancelAllDownloads()

        fileByName.values.forEach { it.takeIf { f -> f.exists() }?.delete() }
        fileByName.clear()
        memoryCache.clear()

    }

    suspend fun compressToBitmap(file: File) = withContext(dispatcherIO) {
        BitmapCreation.createBitmap(file, 0, 0)
    }

    /**
     * The check and set happen under one lock so two callers for the same id cannot both start. An
     * empty URL is ignored. The caller suspends until the job finishes through join. Nothing is
     * fetched unless the main activity is active, and failures are swallowed before the flag is
     * cleared.
     */
    suspend fun createDownloader(naturalId: String, liveSnapshotUrl: String) {
        synchronized(downloadStates) {
            if (downloadStates[naturalId] == true || liveSnapshotUrl.isEmpty()) return
            downloadStates[naturalId] = true
        }
        downloaderScope.launch {
            if (mainActivityIsActive.isActiveMainActivity()) {
                runCatching {
                    val bitmap = withContext(Dispatchers.Default) {
                        FileDownloader.downloadBitmap(liveSnapshotUrl)
                    }
                    bitmap?.let {
                        createTwoLevelCacheFor(bitmap, naturalId)
                    }
                }
            }
            downloadStates[naturalId] = false
        }.join()
    }

    /**
     * Reuses the indexed file for the id if there is one, otherwise creates a file named by the
     * id. The id goes into fileByName only after the write succeeds. The result is null when
     * re-encoding fails and Unit after a caught error.
     */
    suspend fun createTwoLevelCacheFor(bitmap: Bitmap, naturalId: String): Any? = withContext(dispatcherIO) {
        try {
            if (!previewCacheFolder.exists()) previewCacheFolder.mkdirs()
            val destination = fileByName[naturalId] ?: File(previewCacheFolder, naturalId)
            FileOutputStream(destination).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            }
            fileByName[naturalId] = destination
            val bitmapByteArray = runCatching {
                reencodeBitmap(bitmap)
            }.getOrNull() ?: return@withContext null

            memoryCache.put(naturalId, bitmapByteArray)
        } catch (e: OutOfMemoryError) {
            Timber.tag("Preview").w("createdTwoLevelCacheFor error ${e.localizedMessage}")
            Unit
        } catch (e: Exception) {
            Timber.tag("Preview").e("createdTwoLevelCacheFor error ${e.localizedMessage}")
            Unit
        }
    }

    /**
     * True only when the id is indexed, its file still exists and its bitmap is in memory.
     */
    suspend fun exists(naturalId: String): Boolean {
        val f = fileByName[naturalId] ?: return false
        if (!f.exists()) return false
        return memoryCache.get(naturalId) != null
    }

    suspend fun get(naturalId: String): Bitmap? {
        return memoryCache.get(naturalId)
    }

    suspend fun getPreview(naturalId: String): Bitmap? {
        return memoryCache.get(naturalId) ?: getPreviewFromFiles(naturalId)
    }

    /**
     * The returned Job lets callers wait for the write. Bitmaps judged black are never stored.
     */
    fun save(naturalId: String, preview: Bitmap): Job {
        return previewRepositoryScope.launch {
            if (isBlackBitmap(preview)) return@launch
            createTwoLevelCacheFor(preview, naturalId)
        }
    }

    // Троттлинг на 10 секунд
    @OptIn(FlowPreview::class)
    private val sharedPreviewFlow = callbackFlow<LruCache<String, Bitmap>> {
        // Each event sends the same cache instance, so collectors get a live reference rather than
        // a snapshot.
        val fileObserver = object : FileObserver(previewCacheFolder.absolutePath, FileObserver.CREATE or FileObserver.CLOSE_WRITE) {
            override fun onEvent(event: Int, path: String?) {
                if (loadedState.value) {
                    trySend(memoryCache)
                }
            }

        }
        fileObserver.startWatching()
        // Sends an initial emission as soon as collection starts, even before loading has
        // finished.
        trySend(memoryCache)

        // File watching stops when the shared upstream is cancelled.
        awaitClose {
            fileObserver.stopWatching()
        }
    }.throttleLatest(10.seconds).shareIn(CoroutineScope(SupervisorJob() + selectDispatcher() + CoroutineName("PreviewRepositorySharingScope")), SharingStarted.Lazily, 1)

    /**
     * The upstream starts with the first collector and then stays active. Replay of 1 hands late
     * collectors the last cache emission.
     */
    fun flowPreviewCache(): Flow<LruCache<String, Bitmap>> = sharedPreviewFlow

    /**
     * Exposes the mutable flow itself, so callers are able to change the loaded flag.
     */
    fun isLoadedState(): MutableStateFlow<Boolean> {
        return loadedState
    }
}
