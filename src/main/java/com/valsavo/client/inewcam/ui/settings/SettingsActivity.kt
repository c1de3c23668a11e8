/*
 * Shows the settings screen of one camera, picked by the device id in the launching intent, and
 * hands every tap on its rows to a SettingsPresenter. The presenter answers through the
 * SettingsView methods below: it fills in the name and room, shows or hides the PTZ and transition
 * rows, dims the settings rows, and asks the activity to open sub-screens or dialogs. The
 * presenter is taken from PresentersStorage when one of the right type is stored for this view id;
 * it is bound in onResume, unbound in onPause and destroyed in onDestroy. Every sub-screen gets
 * the same device id extra, and a room change returns through onActivityResult.
 */
package com.valsavo.client.inewcam.ui.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.inewcam.ui.settings.general.GeneralSettingsActivity
import com.valsavo.client.inewcam.ui.settings.general.firmwareupdate.INewCamFirmwareUpdateActivity
import com.valsavo.client.inewcam.ui.settings.motionsenser.MotionSenserActivity
import com.valsavo.client.inewcam.ui.settings.records.RecordsActivity
import com.valsavo.client.inewcam.ui.settings.security.SecurityActivity
import com.valsavo.client.inewcam.ui.settings.video.AudioVideoSettingsActivity
import com.valsavo.client.inewcam.ui.settings.video.PtzSettingsActivity
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.rooms.RoomsActivity
import com.valsavo.client.modules.devices.transition_device.ui.DeviceTransitionActivity

class SettingsActivity: ActivityValsavo(), SettingsView {
    /**
     * Assigned only in attachPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SettingsPresenter

    companion object {
        /**
         * Extra key used both to read this activity's own intent and to pass the id on to every
         * sub-screen it opens.
         */
        const val DEVICE_ID = "device_id"
        /**
         * Matched in onActivityResult to recognise the result coming back from the room picker.
         */
        private const val CHANGE_ROOM_REQ_CODE = 120
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.first_settings_inew_camera)
        initDefaultToolbar(R.string.device_settings)
        // Each lambda reads presenter only when clicked, so the listeners can be set before the
        // presenter is used.
        findViewById<LinearLayout>(R.id.camera_name).setOnClickListener { presenter.onNameClick() }
        findViewById<LinearLayout>(R.id.camera_room).setOnClickListener { presenter.onRoomClick() }
        findViewById<TextView>(R.id.btn_remove).setOnClickListener { presenter.onDeleteClick() }
        findViewById<TextView>(R.id.tv_motion_senser).setOnClickListener { presenter.onMotionSenserClick() }
        findViewById<TextView>(R.id.general).setOnClickListener { presenter.onGeneralClick() }
        findViewById<TextView>(R.id.tv_record_setting).setOnClickListener { presenter.onRecordClick() }
        findViewById<TextView>(R.id.tv_video_setting).setOnClickListener { presenter.onVideoClick() }
        findViewById<TextView>(R.id.tv_ptz).setOnClickListener { presenter.onPtzClick() }
        findViewById<TextView>(R.id.tv_security).setOnClickListener { presenter.onDefenceModeClick() }
        findViewById<TextView>(R.id.tv_update_firmware).setOnClickListener { presenter.onUpdateFirmwareClick() }
        findViewById<TextView>(R.id.tv_device_transition).setOnClickListener { presenter.onDeviceTransitionClick() }
    }

    override fun attachPresenter() {
        // The !! throws if the base class has no view id. A stored presenter of another type, or
        // none, leads to a new presenter built from the intent's device id, which is null if the
        // extra is missing.
        val storedPresenter = PresentersStorage.getPresenter(getViewId()!!)
        if (storedPresenter is SettingsPresenter) {
            presenter = storedPresenter
        } else {
            presenter = SettingsPresenter(intent.getStringExtra(DEVICE_ID))
        }
    }

    override fun getPresenter(): SettingsPresenter = presenter

    override fun onResume() {
        super.onResume()
        // Binding in onResume and unbinding in onPause limits the presenter's calls into this view
        // to the time the screen is in the foreground.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroyPresenter()
    }

    override fun enablePtz(show: Boolean) {
        findViewById<TextView>(R.id.tv_ptz).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showDeviceName(name: String) {
        findViewById<TextView>(R.id.tv_camera_name).text = name
    }

    override fun showDeviceRoom(room: String) {
        // The raw room string is wrapped in Room so that the localized name is shown, not the
        // stored value.
        findViewById<TextView>(R.id.tv_camera_room).text = Room(room).getLocalizeName()
    }

    override fun showSettingsEnabled(enabled: Boolean) {
        // Dimming is only visual. Click listeners stay attached, so the presenter must ignore taps
        // when disabled. The name, room, remove and transition rows are never dimmed.
        val alpha = if (enabled) 1f else 0.5f
        findViewById<TextView>(R.id.tv_motion_senser).alpha = alpha
        findViewById<TextView>(R.id.tv_security).alpha = alpha
        findViewById<TextView>(R.id.general).alpha = alpha
        findViewById<TextView>(R.id.tv_update_firmware).alpha = alpha
        findViewById<TextView>(R.id.tv_record_setting).alpha = alpha
        findViewById<TextView>(R.id.tv_video_setting).alpha = alpha
        findViewById<TextView>(R.id.tv_ptz).alpha = alpha
    }

    override fun showGeneralSettings() {
        // Like every show*Settings method here, this forwards the DEVICE_ID extra of this
        // activity's intent unchanged, so a missing extra is passed on as null.
        startActivity(
            Intent(this, GeneralSettingsActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showMotionsSenserSettings() {
        startActivity(
            Intent(this, MotionSenserActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showDefenceModeSettings() {
        startActivity(
            Intent(this, SecurityActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showRecordsSettings() {
        startActivity(
            Intent(this, RecordsActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showVideoSettings() {
        startActivity(
            Intent(this, AudioVideoSettingsActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showPtzSettings() {
        startActivity(
            Intent(this, PtzSettingsActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showFirmwareUpdateSettings() {
        startActivity(
            Intent(this, INewCamFirmwareUpdateActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showDeviceTransitionScreen() {
        startActivity(
            Intent(this, DeviceTransitionActivity::class.java)
                .putExtra(DEVICE_ID, intent.getStringExtra(DEVICE_ID))
        )
    }

    override fun showTransitionSetting() {
        // Only shows the row. Nothing in this class hides it again.
        findViewById<TextView>(R.id.tv_device_transition).visibility = View.VISIBLE
    }

    override fun startChangeRoom(room: String) {
        // The chosen room comes back to onActivityResult under CHANGE_ROOM_REQ_CODE.
        startActivityForResult(RoomsActivity.createIntent(this, room), CHANGE_ROOM_REQ_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the room stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CHANGE_ROOM_REQ_CODE -> {
                    // If the data is null or has no "extra_room_name", the literal fallback string
                    // is sent to updateRoom.
                    presenter.updateRoom(data?.getStringExtra("extra_room_name") ?: "default_room_name")
                }
            }
        }
    }

    override fun showRemoveCameraDialog() {
        AlertDialog.Builder(this).setMessage(R.string.camera_delete)
            .setPositiveButton(R.string.all_yes) { dialog, which ->
                presenter.deleteCamera()
                // deleteCamera is called first. The cleared new task then makes MainActivity the
                // only screen, so Back cannot return to settings for the removed camera.
                startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }.setNegativeButton(R.string.all_no, null).show()
    }

    override fun showRenameDeviceDialog() {
        val view = View.inflate(this, R.layout.dialog_with_text_edit_layout, null)
        val editText = view.findViewById<EditText>(R.id.dialog_editText)
        // The safe call only hides the text view when the layout has one, and does nothing when it
        // is missing.
        view.findViewById<TextView>(R.id.dialog_text)?.visibility = View.GONE
        // Prefilled with the current name, which also serves as the baseline for the
        // unchanged-name check below.
        editText.setText(presenter.getDeviceName())

        val renameDeviceDialog = AlertDialog.Builder(this)
            .setView(view)
            .setTitle(getString(R.string.manage_device_name))
            .setPositiveButton(R.string.common_ok, null)
            .setNegativeButton(R.string.common_cancel, null)
            .create()

        // The positive button handler is replaced so the dialog stays open when the name is empty
        renameDeviceDialog.setOnShowListener {
            // getButton returns the button only once the dialog is shown, which is why this runs
            // inside the show listener.
            val btnOk = renameDeviceDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            btnOk.setOnClickListener {
                // Trimming makes input of only spaces count as empty, and turns "  Cam 1 " into
                // "Cam 1".
                val deviceNewName = editText.text.toString().trim()
                if (deviceNewName.isEmpty()) {
                    Toast.makeText(this, R.string.settings_project_name_device_no_empty, Toast.LENGTH_SHORT).show()
                } else if (presenter.getDeviceName() == deviceNewName) {
                    // The trimmed text is compared, so typing "Cam " when the name is "Cam" closes
                    // the dialog without calling renameDevice.
                    renameDeviceDialog.dismiss()
                } else {
                    // Only a non-empty, changed name reaches the presenter. The dialog is
                    // dismissed afterwards either way.
                    presenter.renameDevice(deviceNewName)
                    renameDeviceDialog.dismiss()
                }
            }
        }
        // show() must come after setOnShowListener, or the listener would miss the first showing
        // and the OK button would keep its default close-on-tap behaviour.
        renameDeviceDialog.show()
    }

    override fun hasModalWindowMode() = true
}
