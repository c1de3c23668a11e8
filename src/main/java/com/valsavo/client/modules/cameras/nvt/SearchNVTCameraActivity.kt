/*
 * Runs a screen that finds cameras on the network, picks one, reads its details and adds it to the
 * project, with each step driven by a request to ControlCenterManager and a matching local
 * broadcast. The path goes: search, list of found cameras, basic info, optional login, full info,
 * a settings form and then the add request. The handler in searchCameraReceiver dispatches on the
 * four actions and moves the screen to the next step. Each pending request shows progressDialog
 * and arms a one-shot Timer. The timer shows an error if no reply arrives, and a reply cancels it.
 * The chosen room and the PTZ flag are carried between steps in fields and survive recreation
 * through the saved-state bundle.
 */
package com.valsavo.client.modules.cameras.nvt

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.base.entities_utils.makeRoom
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceSettingsOldBinding
import com.valsavo.client.databinding.DialogLoginBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.getApplicationScope

import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import kotlin.math.min

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import valsavo.tag.homebuilder.AddCameraResponse
import valsavo.tag.homebuilder.Camera
import valsavo.tag.homebuilder.FindCameraResponse
import valsavo.tag.homebuilder.FoundedCamera
import valsavo.tag.homebuilder.GetCameraFullInfo
import valsavo.tag.homebuilder.GetCameraFullInfoResponse
import valsavo.tag.homebuilder.GetCameraInfo
import valsavo.tag.homebuilder.GetCameraInfoResponse
import valsavo.tag.homebuilder.MediaProfile

import timber.log.Timber

class SearchNVTCameraActivity : BaseActivity(),
    FoundedCamerasFragment.FoundedCameraSelectListener,
    SettingsCameraFragment.CameraInfoSettingsListener, SearchCameraInfoFragment.IRetry {

    companion object {
        /**
         * Request code for the room picker; onActivityResult only acts on results carrying this
         * code.
         */
        private const val REQUEST_CODE = 3
        /**
         * Used only as the bundle key for checkRoom in onSaveInstanceState and onCreate.
         */
        private const val KEY_CHECK_ROOM = "com.valsavo.client.activities.check.room"
        private const val STATE_ROOM = "stateRoom"
        private const val STATE_PTZ = "statePTZ"
        /**
         * Model string compared against the full-info response; a camera reporting exactly this
         * model is never marked as having PTZ, whatever its own flag says.
         */
        private const val NVT = "HI3518E_50H10L_S39"
        /**
         * Milliseconds that scheduleError waits before reporting failure, since Timer.schedule
         * takes its delay in milliseconds.
         */
        private const val TIMEOUT = 9000
        // Found cameras whose model matches this pattern are not offered for adding
        private val ipcModelPattern: Pattern = Pattern.compile("^IPC_\\d{6,8}$")
    }

    private val binding: ActivityDeviceSettingsOldBinding by viewBinding(CreateMethod.INFLATE)

    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Room for the camera being added; set by the manual-add callback, the room picker and
     * saveCamera, and read when the add response arrives.
     */
    private var room: String? = null
    /**
     * PTZ flag taken from the full-info response and written onto the camera after a successful
     * add.
     */
    internal var hasPtz = false
    /**
     * Created in onCreate, so every method that dereferences it with !! must run after onCreate.
     */
    internal var progressDialog: ProgressDialog? = null
    private var checkRoom = false
    private var timer: Timer? = null
    // The password typed in the login dialog; the full-info response carries the login only.
    private var onvifPassword: String? = null

    /**
     * Ends the current step by hiding the progress dialog and showing a short toast; used both for
     * failed responses and by the timeout task.
     */
    internal fun showError(error: String) {
        progressDialog!!.apply { if (isShowing) dismiss() }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends the add request directly, without showing progress or arming a timeout. The room is
     * still stored first so the add-response handler can assign it.
     */
    override fun onAddManualCameraCallback(v: View, camera: Camera, room: String) {
        this.room = room
        controlCenterManager.addCamera(camera)
    }

    /**
     * The picked room comes back through onActivityResult under REQUEST_CODE.
     */
    override fun onClickChangeRoom(roomName: String?) {
        startActivityForResult(RoomsActivity.createIntent(this, roomName), REQUEST_CODE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitle(R.string.camera_manage_add_list_title)
        binding.toolbar.setNavigationOnClickListener { finish() }

        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }

        // On recreation only the fields are restored, and the fragment manager restores the
        // visible fragment. A new search is started only on a fresh launch.
        if (savedInstanceState != null) {
            room = savedInstanceState.getString(STATE_ROOM)
            checkRoom = savedInstanceState.getBoolean(KEY_CHECK_ROOM)
            hasPtz = savedInstanceState.getBoolean(STATE_PTZ, false)
        } else showSearchFragment(true)
    }

    /**
     * Any earlier timer is cancelled before a new one is armed, so only one timeout is pending for
     * the info request.
     */
    override fun onFoundCameraSelected(position: Int, info: GetCameraInfo) {
        progressDialog!!.apply {
            setMessage(getString(R.string.new_camera_info_title))
            if (!isShowing) show()
        }
        cancelTimer()
        scheduleError(getString(R.string.new_camera_info_failed))
        controlCenterManager.getCameraInfo(info)
    }

    /**
     * Safe to call repeatedly; it clears the reference so a later scheduleError starts from a
     * fresh Timer.
     */
    internal fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Lists the four response actions handled by searchCameraReceiver; other actions are not
     * delivered to it.
     */
    private fun buildIntentFilter() = IntentFilter().apply {
        addAction("com.valsavo.client.action.FIND_CAMERA_RESPONSE")
        addAction("com.valsavo.client.action.CAMERA_INFO_RESPONSE")
        addAction("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE")
        addAction("com.valsavo.client.action.ADD_CAMERA_RESPONSE")
    }

    /**
     * Built lazily and kept, because unregisterReceiver in onPause must receive the same instance
     * that onPostResume registered.
     */
    private val searchCameraReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.valsavo.client.action.FIND_CAMERA_RESPONSE") {
                    val response: FindCameraResponse = IntentCompat.getParcelableExtra(
                        intent, "com.valsavo.client.extra.FIND_CAMERA_RESPONSE", FindCameraResponse::class.java
                    )!!
                    // A failed response, a null list or an empty list all leave this list empty,
                    // which sends the screen back to the search fragment without a new search.
                    val foundCameras = ArrayList<FoundedCamera>()
                    if (response.isStatus && response.cameras != null && response.cameras.isNotEmpty()) {
                        for (found in response.cameras) {
                            // Skips cameras whose address already belongs to a camera in the
                            // project, so duplicates are not offered.
                            if (controlCenterManager.project.cameras.any { found.ip_address == it.ip }) continue
                            // The pattern is anchored at both ends, so find() only matches whole
                            // models. For example, "IPC_123456" is skipped, while "IPC_12345"
                            // (five digits) or "XIPC_123456" is kept.
                            if (ipcModelPattern.matcher(found.model).find()) continue
                            foundCameras += found
                        }
                    }
                    if (foundCameras.isNotEmpty()) {
                        supportFragmentManager.beginTransaction()
                            .replace(
                                com.valsavo.client.R.id.content_frame,
                                FoundedCamerasFragment.newInstance(ArrayList(foundCameras))
                            )
                            .commit()
                    } else showSearchFragment(false)
                }
                if (intent.action == "com.valsavo.client.action.CAMERA_INFO_RESPONSE") {
                    val response: GetCameraInfoResponse = IntentCompat.getParcelableExtra(
                        intent, "com.valsavo.client.extra.CAMERA_INFO_RESPONSE", GetCameraInfoResponse::class.java
                    )!!
                    // The info reply stops its timeout before choosing the next step.
                    cancelTimer()
                    if (response.isStatus) {
                        // When the camera needs credentials, the request moves into the login
                        // dialog, which sends the full-info request itself. The progress dialog is
                        // hidden so the user can type.
                        if (response.isIs_need_auth) {
                            createLoginDialog(response).show()
                            progressDialog!!.apply { if (isShowing) dismiss() }
                        } else {
                            // Without auth, the full-info request is sent at once using only the
                            // endpoint, with a fresh timeout.
                            scheduleError(getString(R.string.new_camera_info_failed))
                            val fullInfoRequest = GetCameraFullInfo()
                            fullInfoRequest.endpoint = response.endpoint
                            controlCenterManager.getCameraFullInfo(fullInfoRequest)
                        }
                    } else showError(getString(R.string.new_camera_info_failed))
                }
                if (intent.action == "com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE") {
                    val response: GetCameraFullInfoResponse = IntentCompat.getParcelableExtra(
                        intent, "com.valsavo.client.extra.CAMERA_FULL_INFO_RESPONSE",
                        GetCameraFullInfoResponse::class.java
                    )!!
                    cancelTimer()
                    progressDialog!!.apply {
                        if (isShowing) dismiss()
                    }
                    if (response.isStatus) {
                        // For example, a camera reporting has_ptz = true with model NVT ends up
                        // with hasPtz = false, while any other model keeps the reported flag.
                        hasPtz = response.model != NVT && response.isHas_ptz
                        // Added to the back stack so Back returns to the list of found cameras.
                        supportFragmentManager.beginTransaction()
                            .replace(
                                com.valsavo.client.R.id.content_frame,
                                SettingsCameraFragment.newInstance(response)
                            )
                            .addToBackStack(null)
                            .commit()
                    } else showError(getString(R.string.new_camera_info_failed))
                }
                if (intent.action == "com.valsavo.client.action.ADD_CAMERA_RESPONSE") {
                    val response: AddCameraResponse = IntentCompat.getParcelableExtra(
                        intent, "com.valsavo.client.extra.ADD_CAMERA_RESPONSE", AddCameraResponse::class.java
                    )!!
                    cancelTimer()
                    progressDialog!!.apply { if (isShowing) dismiss() }
                    if (response.isStatus) {
                        val addedCamera =
                            controlCenterManager.project.getCameraFromLocalId(response.device_id)
                        addedCamera?.let {
                            // Runs in the application scope so that setting the room and PTZ and
                            // uploading the device can continue after this activity finishes.
                            getApplicationScope().launch {
                                it.setRoomName(makeRoom(room).trueName)
                                it.isHasPts = hasPtz
                                HouseUploader.modifyDevice(it, true)
                            }
                        }
                        setResult(Activity.RESULT_OK)
                        startMain()
                        finish()
                    } else showError(getString(R.string.add_new_device_failed))
                }
            }
        }
    }

    /**
     * Turns the settings form into a Camera and sends the add request; the result arrives as
     * ADD_CAMERA_RESPONSE. The form login and password are stored alongside the ONVIF login from
     * the full-info response and the password kept from the login dialog.
     */
    private fun saveCamera(cameraInfoObject: SettingsCameraFragment.CameraInfoObject) {
        val camera = Camera()
        camera.name = cameraInfoObject.name
        camera.ip_address = cameraInfoObject.cameraResponse!!.ip_address
        camera.login = cameraInfoObject.login
        camera.password = cameraInfoObject.password
        camera.uuid = cameraInfoObject.cameraResponse!!.endpoint
        camera.model = cameraInfoObject.cameraResponse!!.model
        camera.serial_number = cameraInfoObject.cameraResponse!!.serial
        camera.onvif_login = cameraInfoObject.cameraResponse!!.login
        camera.onvif_password = onvifPassword
        // Profiles ordered by resolution, lowest first
        val comparator = Comparator { left: MediaProfile, right: MediaProfile ->
            left.height * left.width - right.height * right.width
        }
        // Profiles are copied before sorting, so the list held by the response keeps its order.
        val profiles = cameraInfoObject.cameraResponse!!.profiles
        val profilesList = ArrayList(profiles)
        profilesList.sortWith(comparator)
        // Up to three profiles, from lowest resolution up, fill lq, mq and hq. For example, with
        // 640x360, 1280x720, 1920x1080 and 2560x1440, the first three are used and 2560x1440 is
        // dropped. The port is overwritten on each pass, so it ends as the port of the last
        // profile used. With one profile, only lq_url and its port are set.
        if (profilesList.isNotEmpty()) {
            val count = min(3, profilesList.size)
            for (i in 0 until count) {
                camera.port = profilesList[i].port
                when (i) {
                    0 -> camera.lq_url = profilesList[i].url
                    1 -> camera.mq_url = profilesList[i].url
                    2 -> camera.hq_url = profilesList[i].url
                }
            }
        }
        // Stored so the add-response handler can apply this room to the saved camera.
        room = cameraInfoObject.room
        progressDialog!!.apply {
            setMessage(getString(R.string.adding_camera_process_title))
            if (!isShowing) show()
        }
        cancelTimer()
        scheduleError(getString(R.string.add_new_device_failed))
        controlCenterManager.addCamera(camera)
    }

    /**
     * Builds, but does not show, a dialog that asks for credentials and sends a full-info request
     * with them. The password is also kept in onvifPassword for saveCamera. Cancel only closes the
     * dialog, and no request is sent.
     */
    internal fun createLoginDialog(response: GetCameraInfoResponse?): AlertDialog {
        val dialogBinding = DialogLoginBinding.bind(View.inflate(this, com.valsavo.client.R.layout.dialog_login, null))
        val login = dialogBinding.login
        val password = dialogBinding.password
        val dialogText = dialogBinding.dialogText
        dialogText.text = getString(R.string.searching_camera_need_auth_description)
        val builder = MaterialAlertDialogBuilder(this, com.valsavo.client.R.style.MyMaterialAlertDialogTheme)
        builder.setView(dialogBinding.root)
        builder.setTitle(getString(R.string.searching_camera_need_auth_title))
        builder.setPositiveButton(
            R.string.common_ok
        ) { dialog: DialogInterface?, which: Int ->
            val request = GetCameraFullInfo()
            request.endpoint = response!!.endpoint
            request.login = login.text.toString()
            request.password = password.text.toString()
            onvifPassword = request.password
            controlCenterManager.getCameraFullInfo(request)
            progressDialog!!.apply {
                setMessage(getString(R.string.new_camera_info_title))
                if (!isShowing) show()
            }
            // Arms the timeout for the full-info request sent with the entered credentials.
            scheduleError(getString(R.string.new_camera_info_failed))
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        return builder.create()
    }

    /**
     * Starts a new search and shows the searching state.
     */
    override fun retry() = showSearchFragment(true)

    /**
     * Acts only while the settings form is on screen; from any other fragment the call does
     * nothing.
     */
    override fun save() {
        supportFragmentManager.findFragmentById(com.valsavo.client.R.id.content_frame).apply {
            if (this is SettingsCameraFragment) {
                saveCamera(getCameraInfo())
                setResult(Activity.RESULT_OK)
            }
        }
    }
    /**
     * With showProgress true, a new search request is sent and the fragment shows progress. With
     * false, the fragment is shown without sending a request, as after an empty result.
     */
    internal fun showSearchFragment(showProgress: Boolean) {
        if (showProgress) controlCenterManager.findCameras()
        supportFragmentManager.beginTransaction()
            .replace(
                binding.contentFrame.id,
                SearchCameraInfoFragment.newInstance(showProgress)
            )
            .commit()
    }

    /**
     * Creates a new Timer each call and does not cancel the previous one, so callers run
     * cancelTimer first when an earlier timeout may be pending.
     */
    internal fun scheduleError(error: String) {
        timer = Timer()
        timer?.schedule(CameraTask(error), TIMEOUT.toLong())
    }

    /**
     * Runs on the Timer thread, so the error is posted to the UI thread before touching the dialog
     * and showing the toast.
     */
    private inner class CameraTask(private val errorMessage: String) : TimerTask() {
        override fun run() {
            try {
                runOnUiThread { showError(errorMessage) }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code is accepted as long as data is present. The new room is pushed into the
        // settings form when that form is on screen.
        if (requestCode == REQUEST_CODE && data != null) {
            room = data.getStringExtra("extra_room_name")
            val fragment = supportFragmentManager.findFragmentById(binding.contentFrame.id)
            if (fragment != null && fragment is SettingsCameraFragment) {
                fragment.changeRoom(room)
            }
        }
    }

    /**
     * Opens MainActivity as the root of a new task and clears the existing task, so this screen is
     * not reachable with Back.
     */
    fun startMain() {
        startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onPause() {
        super.onPause()
        // Broadcasts sent while the activity is paused are not delivered to this screen; any timer
        // armed for them keeps running.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchCameraReceiver)
    }

    override fun onDestroy() {
        // Cancels any pending timeout so it cannot fire after the activity is gone.
        cancelTimer()
        super.onDestroy()
    }

    override fun onPostResume() {
        // Registered after resume and removed in onPause, so responses are handled only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            searchCameraReceiver, buildIntentFilter()
        )
        super.onPostResume()
    }

    /**
     * Saves the fields that onCreate reads back when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_ROOM, room)
        outState.putBoolean(STATE_PTZ, hasPtz)
        outState.putBoolean(KEY_CHECK_ROOM, checkRoom)
    }

    fun getRoom(): String? {
        return room
    }

    /**
     * Returns the same value as getRoom, so the fragments can read the current room through their
     * listener interface.
     */
    override fun onGetRoom(): String? {
        return room
    }
}
