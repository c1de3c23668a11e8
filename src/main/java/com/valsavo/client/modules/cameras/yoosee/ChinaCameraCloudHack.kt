/*
 * Runs a background search-and-add sequence for one camera named by an ID string, driven by
 * broadcasts on the local broadcast manager. onStartCommand launches searchFlow, which stores the
 * ID and low-stream flag in fields and asks the control center to find cameras. The receiver picks
 * the found camera whose model contains the ID, asks to add it with fixed RTSP settings, and
 * reports success or failure as broadcasts. The flow repeats the search on a timer until the add
 * succeeds or the retries run out, then stops the service. The companion parses and matches
 * "_IPC_" device names and rewrites notification messages with the camera's stored name.
 */
package com.valsavo.client.modules.cameras.yoosee

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.modules.cameras.nvt.video.BaseCamera
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.notifications.Notification
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.homebuilder.AddCameraResponse
import valsavo.tag.homebuilder.Camera
import valsavo.tag.homebuilder.FindCameraResponse
import valsavo.tag.homebuilder.FoundedCamera
import java.util.regex.Pattern

class ChinaCameraCloudHack : Service() {
    /**
     * Set per search from the start intent and read by the receiver to match find and add
     * responses, so only one search's ID is tracked at a time.
     */
    private var cameraId: String? = null
    /**
     * When true, the added camera also gets the secondary ONVIF stream; it defaults to true when
     * the intent lacks the extra.
     */
    private var hasLow = false
    /**
     * Set by the add-response branch and read by the retry predicate and onCompletion, which use
     * it to choose between stopping quietly and reporting a timeout.
     */
    private var cameraAdded = false
    private var searchJob: Job? = null
    private val controlCenter by Di.inject<ControlCenterManager>()
    private lateinit var localBroadcastManager: LocalBroadcastManager

    private val responseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.valsavo.client.action.FIND_CAMERA_RESPONSE" -> {
                    val response = intent.getParcelableExtra<FindCameraResponse>("com.valsavo.client.extra.FIND_CAMERA_RESPONSE")
                    // A failed or missing find response is ignored; otherwise the first camera
                    // whose model string contains the ID is chosen, e.g. ID 123456 matches a model
                    // "X123456Y".
                    val camera = if (response?.isStatus == true) {
                        response.cameras.firstOrNull { cam -> cameraId?.let { cam.model.contains(it) } ?: false }
                    } else {
                        return
                    }
                    // With no match, another find request goes out, so responses keep looping
                    // until a match arrives or the flow ends.
                    if (camera == null)
                        controlCenter.findCameras()
                    else {
                        saveFoundCamera(camera)
                    }
                }
                "com.valsavo.client.action.ADD_CAMERA_RESPONSE" -> {
                    val response = intent.getParcelableExtra<AddCameraResponse>("com.valsavo.client.extra.ADD_CAMERA_RESPONSE")!!
                    // Both a true status and a serial equal to the current ID are needed; a
                    // response for any other camera counts as a failure.
                    if (response.status && cameraId == response.camera.serial_number) {
                        // This receiver also listens for ADD_SUCCESS, so the broadcast cancels the
                        // search too; LocalBroadcastManager delivers it later on the main thread,
                        // after cameraAdded is set below.
                        localBroadcastManager.sendBroadcast(Intent(ADD_SUCCESS))
                        cameraAdded = true
                    } else {
                        localBroadcastManager.sendBroadcast(Intent(FAIL_ADD))
                    }
                }
                // Cancelling the job runs onCompletion, which sees cameraAdded true and only stops
                // the service.
                ADD_SUCCESS -> {
                    searchJob?.cancel()
                }
            }
        }
    }

    private fun saveFoundCamera(camera: FoundedCamera) {
        controlCenter.addCamera(Camera().apply {
            // The name becomes "_IPC_" plus the ID, the form that parseDeviceId and findCameraById
            // later read back.
            name = cameraId.addIpcPrefix()
            ip_address = camera.ip_address
            login = RTSP_LOGIN
            password = RTSP_PASSWORD
            uuid = camera.endpoint
            model = camera.model
            serial_number = cameraId
            port = RTSP_PORT
            hq_url = ONVIF_1
            if (hasLow)
                lq_url = ONVIF_2
        })
    }

    // Each attempt requests a search and then throws, so retry() repeats it until the camera is added
    private fun searchFlow(intent: Intent) = flow<Void?> {
        cameraAdded = false
        // Without an ID the flow ends at once, and onCompletion reports FAIL_TIMEOUT because
        // cameraAdded is false.
        cameraId = intent.getStringExtra(ID) ?: return@flow
        hasLow = intent.getBooleanExtra(HAS_LOW, true)
        controlCenter.findCameras()
        throw Exception()
    }.retry(TIMEOUT) {
        delay(30000)
        !cameraAdded
    }.catch {
        // The last thrown exception lands here, so the flow completes normally instead of failing
        // the scope.
        it.printStackTrace()
    }.onCompletion {
        if (!cameraAdded) LocalBroadcastManager.getInstance(this@ChinaCameraCloudHack).sendBroadcast(Intent(FAIL_TIMEOUT))
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.action.FIND_CAMERA_RESPONSE")
        filter.addAction("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE")
        filter.addAction("com.valsavo.client.action.ADD_CAMERA_RESPONSE")
        filter.addAction(ADD_SUCCESS)
        localBroadcastManager = LocalBroadcastManager.getInstance(ValsavoApplication.mContext)
        localBroadcastManager.registerReceiver(responseReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps responses that arrive after stopSelf from reaching a destroyed
        // service.
        localBroadcastManager.unregisterReceiver(responseReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent starts no search; each non-null start launches a new flow in the
        // application scope and keeps only the latest job for cancellation.
        if (intent == null) return super.onStartCommand(intent, flags, startId)
        searchJob  = searchFlow(intent).launchIn(appScope())
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ID = "ID"
        const val HAS_LOW = "has_low"
        const val ADD_SUCCESS = "com.valsavo.client.ChinaCameraCloudHack.ADD"
        const val FAIL_ADD = "com.valsavo.client.ChinaCameraCloudHack.FAIL_ADD"
        const val FAIL_TIMEOUT = "com.valsavo.client.ChinaCameraCloudHack.FAIL_TIMEOUT"
        const val FAIL_GETINFO = "com.valsavo.client.ChinaCameraCloudHack.FAIL_GETINFO"
        const val FAIL_SEARCH = "com.valsavo.client.ChinaCameraCloudHack.FAIL_SEARCH"
        private const val RTSP_LOGIN = "admin"
        private const val RTSP_PASSWORD = "123"
        private const val RTSP_PORT = 554
        private const val ONVIF_1 = "onvif1"
        private const val ONVIF_2 = "onvif2"
        private const val TIMEOUT = 3L

        /**
         * A separate injection from the instance field, used by findCameraById.
         */
        private val controlCenter: ControlCenterManager by Di.inject()

        /**
         * For example, "123456" becomes "_IPC_123456", and a null ID yields "_IPC_null".
         */
        private fun String?.addIpcPrefix() = "_IPC_$this"

        fun isSupportedModel(model: String): Boolean {
            // Every model except "RV-3415" counts as supported.
            return model != "RV-3415"
        }

        /**
         * The full pattern requires the whole name to be "_IPC_" followed by 6 to 9 digits;
         * ipcPattern finds that form anywhere in a text; idOnlyPattern accepts a bare 6 to 9 digit
         * string.
         */
        private val ipcFullPattern: Pattern = Pattern.compile("^_IPC_(\\d{6,9})$")
        private val ipcPattern = Pattern.compile("_IPC_(\\d{6,9})")
        private val idOnlyPattern = Pattern.compile("^\\d{6,9}$")

        /**
         * For example, "_IPC_1234567" gives "1234567", while "_IPC_12345" or "Cam _IPC_123456"
         * give null; an exception from the name lookup also gives null.
         */
        @JvmStatic
        fun parseDeviceId(camera: BaseCamera): String? {
            return try {
                val matcher = ipcFullPattern.matcher(camera.getDeviceName())
                if (matcher.find()) matcher.group(1) else null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * True only for an "_IPC_" name whose script name is empty or a bare 6 to 9 digit ID;
         * errors yield false.
         */
        @JvmStatic
        fun isIpcCamera(camera: BaseCamera): Boolean {
            return try {
                ipcFullPattern.matcher(camera.getDeviceName()).find() &&
                        (idOnlyPattern.matcher(camera.scriptName).find() || camera.scriptName.isEmpty())
            } catch (e: Exception) {
                false
            }
        }

        /**
         * A serial match wins at once; an exception while reading the project's cameras returns
         * null.
         */
        fun findCameraById(id: String): CameraIP? {
            return try {
                controlCenter.project.cameras.find { camera ->
                    if (id == camera.serial) return@find true
                    // The device-name fallback applies only to cameras without a serial.
                    if (camera.serial.isEmpty()) {
                        val matcher = ipcFullPattern.matcher(camera.name)
                        if (matcher.find() && matcher.group(1) == id) return@find true
                    }
                    false
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Falls back to the raw ID when the repository has no camera for it.
         */
        suspend fun loadDeviceName(id: String, houseidV5: String): String {
            val camera = YooseeRepository.getCameraByNaturalId(houseidV5, id)
            return camera?.name ?: id
        }

        // Replaces the "_IPC_<id>" marker in the message with the camera's name
        fun repairIpcMessage(notification: Notification, houseidV5: String) {
            val message = notification.message
            if (message.isNullOrEmpty() || !message.contains("_IPC_")) return
            val matcher = ipcPattern.matcher(message)
            if (!matcher.find()) return
            val deviceId = matcher.group(1) ?: return
            val scope = appScope()
            // The lookup runs in the application scope, so the message changes after this returns;
            // the first ID found supplies the name and every "_IPC_<digits>" match is replaced
            // with it, e.g. "Motion at _IPC_123456" becomes "Motion at Porch".
            scope.launch {
                val deviceName = loadDeviceName(deviceId, houseidV5)
                notification.message = message.replace(ipcPattern.toRegex()) { deviceName }
            }
        }
    }
}
