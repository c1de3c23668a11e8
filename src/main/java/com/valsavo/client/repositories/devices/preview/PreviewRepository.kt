/*
 * Caches camera and intercom preview images on the device and uploads them to the server. The
 * createDownloadTasks methods run on their own scope. Each of them keeps only entities that have a
 * snapshot URL and passes them to the base class's createDownloader. The IOT and relay variants
 * also hand a house-to-device URL map to camPreviewTickUpdateInteractor. The putPreview paths
 * write bitmaps into the base class's two-level cache first. After that, saveToServer resolves the
 * camera, posts the file and updates the local record. Upload and compression failures are logged
 * through Timber, not rethrown.
 */
package com.valsavo.client.repositories.devices.preview

import android.graphics.Bitmap
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.base.devices.cam.BaseCamEntity
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.di.interfaces.IPreviewRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.loadBitmap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

object PreviewRepository : PreviewRepositoryBase(
    PreviewRepositoryBase.CACHE_SIZE,
    "camera_preview",
), IPreviewRepository {

    private val fenrofenCamRepository: FenrofenCamRepository by inject()
    private val camPreviewTickUpdateInteractor: CamPreviewTickUpdateInteractor by inject()
    val deviceApi: DeviceApi by inject()

    // Up to 5 parallel downloads, a single one for the system user or the "rcp04" launcher flavor
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(
        if (!object : KoinComponent {
                // Both Koin lookups run once, when the object is first initialised, so the
                // parallelism limit is fixed for the lifetime of the process.
                val value: Boolean = get(named("systemUser"))
            }.value && object : KoinComponent {
                val value: String = get(named("FLAVOR_launcher"))
            }.value != "rcp04"
        ) 5 else 1
    )

    /**
     * The SupervisorJob keeps one failing download task from cancelling its siblings. Because this
     * is a var, tasks launched before a reassignment stay on the old scope.
     */
    var createDownloadTaskScope = CoroutineScope(
        SupervisorJob() + dispatcher + CoroutineName("createDownloadTaskScope")
    )

    private fun createFilePart(name: String, data: File): MultipartBody.Part =
        MultipartBody.Part.createFormData(
            name,
            data.name,
            data.asRequestBody("image/*".toMediaTypeOrNull())
        )

    /**
     * Returns at once; the work happens on createDownloadTaskScope. A null list does nothing.
     * Cameras with a null or empty preview are filtered out first, which is what makes the later
     * !! hold.
     */
    fun createDownloadTasks(cameras: List<BaseCamEntity>?) {
        createDownloadTaskScope.launch {
            cameras
                ?.filter { cam -> !cam.preview.isNullOrEmpty() }
                ?.forEach { camera -> createDownloader(camera.naturalId, camera.preview!!) }
        }
    }

    /**
     * The house map is built even when forceDownload is false, so the interactor still receives
     * the URLs. For example, cameras a and b in house h1 give {"h1": {"a": urlA, "b": urlB}}.
     * Cameras without houseIdV5 are neither downloaded nor listed. A repeated naturalId in one
     * house keeps the last URL. updateList is called even when the map is empty.
     */
    fun createDownloadTasksIOT(
        cameras: Map<String, List<IOTCameraEntity>>,
        forceDownload: Boolean = true
    ) {
        createDownloadTaskScope.launch {
            val list = hashMapOf<String, MutableMap<String, String>>()

            cameras.values
                .flatten()
                .filter { !it.live_snapshot_url.isNullOrEmpty() && it.houseIdV5 != null }
                .forEach { camera ->
                    if (forceDownload) {
                        createDownloader(camera.naturalId, camera.live_snapshot_url!!)
                    }
                    list.getOrPut(camera.houseIdV5!!) { mutableMapOf() }[camera.naturalId] = camera.live_snapshot_url!!
                }

            camPreviewTickUpdateInteractor.updateList(list)
        }
    }

    /**
     * Same flow and map shape as createDownloadTasksIOT, applied to intercom relays.
     */
    fun createDownloadTasksRelay(
        relays: Map<String, List<IOTIntercomEntity>>,
        forceDownload: Boolean = true
    ) {
        createDownloadTaskScope.launch {
            val list = hashMapOf<String, MutableMap<String, String>>()

            relays.values
                .flatten()
                .filter { !it.live_snapshot_url.isNullOrEmpty() && it.houseIdV5 != null }
                .forEach { relay ->
                    if (forceDownload) {
                        createDownloader(relay.naturalId, relay.live_snapshot_url!!)
                    }
                    list.getOrPut(relay.houseIdV5!!) { mutableMapOf() }[relay.naturalId] =
                        relay.live_snapshot_url!!
                }

            camPreviewTickUpdateInteractor.updateList(list)
        }
    }

    /**
     * Any exception from caching is returned inside the Result instead of being thrown to the
     * caller.
     */
    suspend fun putCcPreviewToDevice(naturalId: String, bitmap: Bitmap): Result<Any?> =
        withContext(dispatcherIO) {
            runCatching { createTwoLevelCacheFor(bitmap, naturalId) }
        }

    /**
     * Сохраняет превью на девайс и в стафф сервис
     */
    fun putPreview(
        houseIdV5: String,
        naturalId: String,
        preview: Bitmap,
        file: File? = null,
    ): Job = previewRepositoryScope.launch {
        // An empty id skips both the cache and the upload.
        if (naturalId.isEmpty()) return@launch
        putPreviewToDevice(naturalId, preview)
        // The device cache is written before the upload. Without an explicit file, the upload
        // reads previewCacheFolder/naturalId; if that file is missing, saveToServer throws and the
        // failure is only logged.
        putPreviewToServer(houseIdV5, naturalId, file ?: File(previewCacheFolder, naturalId))
    }

    override suspend fun putPreviewToDevice(naturalId: String, bitmap: Bitmap) {
        createTwoLevelCacheFor(bitmap, naturalId)
    }

    /**
     * Сохраняет превью на девайс и в стафф сервис
     */
    suspend fun putPreview(
        houseIdV5: String,
        naturalId: String,
        file: File,
    ) {
        // If compression or caching fails, the error is logged and the upload below is still
        // attempted.
        if (naturalId.isEmpty()) return
        compressAndPutPreviewToDevice(naturalId, file)
        putPreviewToServer(houseIdV5, naturalId, file)
    }

    /**
     * Returns the launched Job. An empty id or URL, or a bitmap that fails to load, ends it
     * without caching anything.
     */
    override fun putPreviewToDevice(naturalId: String, url: String): Job =
        previewRepositoryScope.launch {
            if (naturalId.isEmpty() || url.isEmpty()) return@launch
            val bitmap = loadBitmap(url) ?: return@launch
            putPreviewToDevice(naturalId, bitmap)
        }

    private suspend fun compressAndPutPreviewToDevice(naturalId: String, file: File) {
        runCatching {
            val bitmap = compressToBitmap(file)
            createTwoLevelCacheFor(bitmap, naturalId)
        }.onFailure { Timber.w(it) }
    }

    private suspend fun putPreviewToServer(houseIdV5: String, naturalId: String, file: File) {
        runCatching {
            saveToServer(houseIdV5, naturalId, file)
        }.onFailure { Timber.w(it) }
    }

    private suspend fun saveToServer(houseIdV5: String, naturalId: String, file: File) = withContext(
        dispatcherIO
    ) {
        // Repositories are tried in order (Yoosee, INewCam, Fenrofen), and the first match wins. If
        // none matches, error() throws, and putPreviewToServer catches and logs it.
        val camera = YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)
            ?: INewCamRepository.getCameraByNaturalId(houseIdV5, naturalId)
            ?: fenrofenCamRepository.getCameraByNaturalId(houseIdV5, naturalId)
            ?: error("В базе нет камеры с Id $naturalId")
        // A camera with no server id, or with the "not_synced" marker, cannot be addressed on the
        // server. The IllegalStateException thrown here ends up in putPreviewToServer's log.
        check(!camera.id.isNullOrEmpty() && camera.id != "not_synced") { "Камера не синхронизирована с сервером" }

        if (file.exists()) {
            // An unsuccessful response leaves the local record untouched and raises nothing.
            deviceApi.savePreview(houseIdV5, camera.id!!, createFilePart("file", file)).let {
                if (it.isSuccessful) {
                    // A null response body sets the camera's preview to null before it is saved
                    // and pushed to HouseUploader.
                    camera.preview = it.body()?.preview
                    camera.updateInDb()
                    HouseUploader.modifyDevice(camera)
                }
            }
        } else {
            error("Файл превью не существует")
        }
    }
}
