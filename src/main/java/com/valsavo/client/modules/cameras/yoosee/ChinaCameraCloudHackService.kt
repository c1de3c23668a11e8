/*
 * Searches for a camera whose id arrives in the start intent and registers it with the control
 * center using fixed RTSP settings, reporting the result through local broadcasts. onStartCommand
 * launches searchFlow, which asks the control center to find cameras and repeats on a timer.
 * hackReceiver handles the find and add responses, adds the first matching camera and, on a
 * confirmed add, broadcasts ADD_SUCCESS, which it also receives in order to cancel the search.
 * cameraId, cameraName, hasLowQuality and cameraAdded are written by the flow and read by the
 * receiver. The companion maps natural ids to control-center cameras and rewrites "_IPC_<id>"
 * names in notification text.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retry
import org.koin.core.component.inject
import valsavo.tag.homebuilder.AddCameraResponse
import valsavo.tag.homebuilder.Camera
import valsavo.tag.homebuilder.FindCameraResponse
import valsavo.tag.homebuilder.FoundedCamera
import java.util.regex.Pattern

class ChinaCameraCloudHackService : Service() {
    companion object {
        private const val RTSP_LOGIN = "admin"
        private const val RTSP_PASSWORD = "123"
        private const val RTSP_PORT = 554
        private const val ONVIF_1 = "onvif1"
        private const val ONVIF_2 = "onvif2"

        const val ID = "ID"
        const val NAME = "NAME"
        const val HAS_LOW = "has_low"
        const val ADD_SUCCESS = "com.valsavo.client.ChinaCameraCloudHack.ADD"
        const val FAIL_SEARCH = "com.valsavo.client.ChinaCameraCloudHack.FAIL_SEARCH"
        const val FAIL_ADD = "com.valsavo.client.ChinaCameraCloudHack.FAIL_ADD"
        const val FAIL_TIMEOUT = "com.valsavo.client.ChinaCameraCloudHack.FAIL_TIMEOUT"
        const val FAIL_GETINFO = "com.valsavo.client.ChinaCameraCloudHack.FAIL_GETINFO"
        /**
         * Number of retries after the first attempt, so findCameras is called at most four times,
         * 30 seconds apart.
         */
        private const val TIMEOUT = 3L

        private val controlCenterManager: ControlCenterManager by Di.inject()

        private fun toIpcName(naturalId: String?) = "_IPC_$naturalId"

        /**
         * Anchored, so the whole name must be "_IPC_" plus 6 to 9 digits; "_IPC_12345" (five
         * digits) or "x_IPC_123456" do not match.
         */
        private val ipcNamePattern = Pattern.compile("^_IPC_(\\d{6,9})\$")
        private val ipcNameSearchPattern = Pattern.compile("_IPC_(\\d{6,9})")
        /**
         * Takes the id from the first "_IPC_<digits>" match and replaces every match with that
         * camera's name. For example, "Motion at _IPC_1234567" becomes "Motion at Garage", or
         * "Motion at 1234567" when no camera with that id is stored, because getDeviceName falls
         * back to the id.
         */
        suspend fun fixMessageIfNeed(notification: Notification, houseidV5: String) {
            val text = notification.text
            if(text.isEmpty() || !text.contains("_IPC_")) return
            val matcher = ipcNameSearchPattern.matcher(text)
            if(!matcher.find()) return
            val naturalId = matcher.group(1) ?: return
            val newName = getDeviceName(naturalId, houseidV5)
            notification.text = text.replace(ipcNameSearchPattern.toRegex()) { newName }
        }
        private suspend fun getDeviceName(naturalId: String, houseIdV5: String): String {
            val name = YooseeRepository.getCameraByNaturalId(houseIdV5, naturalId)?.name
            return name ?: naturalId
        }

        /**
         * A camera with an equal serial wins at once; otherwise only cameras with an empty serial
         * are tried by name. Any exception while reading the project is swallowed and gives null,
         * the same as no match.
         */
        fun getForChinaId(camera: YooseeCamEntity): CameraIP? {
            try {
                controlCenterManager.project.cameras.forEach {
                    if(camera.naturalId == it.serial) return it
                    if(it.serial.isEmpty()) {
                        // Cameras without a serial are matched by their "_IPC_<id>" name
                        val matcher = ipcNamePattern.matcher(it.name)
                        if(matcher.find()) {
                            val id = matcher.group(1)
                            if(camera.naturalId == id) {
                                return it
                            }
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
            return null
        }

        /**
         * True for every model except the one named here; the result decides whether an lq_url is
         * set when the camera is added.
         */
        fun hasLowQuality(model: String) = model != "RV-3415"
    }

    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Set on every run of searchFlow and read on the main thread by hackReceiver to pick and
     * confirm the camera.
     */
    private var cameraId: String? = null
    private var cameraName: String? = null
    private var searchJob : Job? = null
    private var hasLowQuality: Boolean = false
    /**
     * Becomes true only on an add response whose serial equals cameraId; onCompletion uses it to
     * tell success from timeout.
     */
    private var cameraAdded: Boolean = false

    private fun addFoundCamera(foundCamera: FoundedCamera) {
        controlCenterManager.addCamera(Camera().apply {
            name = cameraName?.takeIf { it.isNotBlank() } ?: toIpcName(cameraId)
            ip_address = foundCamera.ip_address
            login = RTSP_LOGIN
            password = RTSP_PASSWORD
            uuid = foundCamera.endpoint
            model = foundCamera.model
            serial_number = cameraId
            port = RTSP_PORT
            hq_url = ONVIF_1
            if (hasLowQuality) lq_url = ONVIF_2
        })
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the context so resources the service resolves follow the app's chosen locale.
        super.attachBaseContext(LocaleRepository.setLocale(base))
    }

    private lateinit var localBroadcastManager: LocalBroadcastManager

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().also {
            it.addAction("com.valsavo.client.action.FIND_CAMERA_RESPONSE")
            it.addAction("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE")
            it.addAction("com.valsavo.client.action.ADD_CAMERA_RESPONSE")
            it.addAction(ADD_SUCCESS)
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
        // Registered here and removed in onDestroy, so responses are only handled while the
        // service exists.
        localBroadcastManager.registerReceiver(hackReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(hackReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent ?: return super.onStartCommand(intent, flags, startId)
        // Every start cancels the previous search, builds its own scope and replaces searchJob, so
        // an ADD_SUCCESS cancels only the most recent search.
        searchJob?.cancel()
        searchJob = searchFlow(intent).launchIn(CoroutineScope(SupervisorJob() + dispatcherIO + CoroutineName("ChinaCameraCloudHackScope")))
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Emits nothing and ends each attempt by throwing, so retry drives the repeated searches.
     * Because retry collects the block again, the extras are re-read and cameraAdded is reset on
     * every attempt.
     */
    private fun searchFlow(intent: Intent): Flow<Void> = flow<Void> {
            cameraAdded = false
            // Without an ID the flow ends normally, so onCompletion sees no cause and immediately
            // sends FAIL_TIMEOUT and stops the service.
            cameraId = intent.getStringExtra(ID) ?: return@flow
            cameraName = intent.getStringExtra(NAME) ?: ""
            hasLowQuality = intent.getBooleanExtra(HAS_LOW, true)
            controlCenterManager.findCameras()
            // Forces the retry path after each search request; the real result arrives later
            // through hackReceiver.
            throw Exception()
        }
        .retry(TIMEOUT) {
            // The wait between attempts; if ADD_SUCCESS cancels the job during this delay, the
            // cancellation ends the flow instead of another retry.
            delay(30000)
            !cameraAdded
        }
        .catch { ex -> ex.printStackTrace() }
        .onCompletion { cause ->
            // This also runs after cancellation from ADD_SUCCESS. Then cameraAdded is true, so
            // only stopSelf happens. A search cancelled by a newer start does nothing here.
            if(cause is CancellationException && !cameraAdded) return@onCompletion
            if(!cameraAdded) {
                LocalBroadcastManager.getInstance(this@ChinaCameraCloudHackService).sendBroadcast(Intent(
                    FAIL_TIMEOUT))
            }
            stopSelf()
        }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Runs on the main thread, because LocalBroadcastManager delivers broadcasts there.
     */
    private val hackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(intent.action) {
                "com.valsavo.client.action.FIND_CAMERA_RESPONSE" -> {
                    val list = IntentCompat.getParcelableExtra(intent, "com.valsavo.client.extra.FIND_CAMERA_RESPONSE", FindCameraResponse::class.java)
                    // A missing extra or a failed status is ignored; the retry timer will search
                    // again.
                    if (list?.isStatus != true) return
                    // The camera's model string is expected to end with the requested id, for
                    // example id "1234567" matches a model ending in "1234567".
                    val camera = list.cameras.firstOrNull { cameraId?.let { id -> it.model.endsWith(id) } == true }
                    if(camera != null) {
                        addFoundCamera(camera)
                    } else {
                        // Starts another search straight away rather than waiting for the next
                        // retry.
                        controlCenterManager.findCameras()
                    }
                }
                "com.valsavo.client.action.ADD_CAMERA_RESPONSE" -> {
                    // Any response with a different serial or a false status is reported as
                    // FAIL_ADD, even if it concerns another camera.
                    val response = IntentCompat.getParcelableExtra(intent, "com.valsavo.client.extra.ADD_CAMERA_RESPONSE", AddCameraResponse::class.java)!!
                    if (response.status && cameraId == response.camera.serial_number) {
                        // sendBroadcast only queues the intent, so cameraAdded is already true
                        // when this receiver later handles ADD_SUCCESS and onCompletion runs.
                        localBroadcastManager.sendBroadcast(Intent(ADD_SUCCESS))
                        cameraAdded = true
                    } else {
                        localBroadcastManager.sendBroadcast(Intent(FAIL_ADD))
                    }
                }
                ADD_SUCCESS -> {
                    // Cancelling ends searchFlow; its onCompletion then sees cameraAdded true and
                    // calls stopSelf.
                    searchJob?.cancel()
                }
            }
        }
    }
}
