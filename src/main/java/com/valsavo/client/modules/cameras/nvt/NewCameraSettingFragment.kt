/*
 * Edits the name and room of an existing camera, found by the id passed to newInstance in the
 * project of the injected ControlCenterManager. The host activity must implement
 * OnCameraSettingsListener. It supplies the room on each resume, receives the delete,
 * record-settings and room clicks, and pushes a new room back through changeRoom. The name is
 * edited locally through a dialog, and the host reads the result through cameraSettings. Token
 * info and its loaded flag are kept across recreation in the saved-state bundle.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.strings.R.string as Strings
import com.valsavo.client.databinding.DialogNewCameraSettingsBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import org.koin.core.component.inject
import valsavo.tag.homebuilder.TokenInfo

class NewCameraSettingFragment : Fragment(R.layout.dialog_new_camera_settings) {

    /**
     * Binds the view already inflated from the constructor's layout, so it is usable only while
     * that view exists.
     */
    private val binding by viewBinding<DialogNewCameraSettingsBinding>(CreateMethod.BIND)

    private var listener: OnCameraSettingsListener? = null

    /**
     * Set in onCreate only when the argument is non-null; otherwise reading it in onViewCreated or
     * cameraSettings throws UninitializedPropertyAccessException.
     */
    private lateinit var mCameraID: String

    private var tokenInfo: TokenInfo? = null

    private var isTokenLoad = false

    private val controlCenterManager by Di.inject<ControlCenterManager>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as OnCameraSettingsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireArguments().getString(CAMERA_ID) != null) {
            mCameraID = requireArguments().getString(CAMERA_ID)!!
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null bundle means first creation, so the token state keeps its defaults of null and
        // false.
        if (savedInstanceState != null) {
            tokenInfo = savedInstanceState.getParcelable(STATE_TOKEN_INFO)
            isTokenLoad = savedInstanceState.getBoolean(STATE_TOKEN_LOAD)
        }
    }

    override fun onPause() {
        // Detaches the manager's token callback while paused; nothing in this class assigns it
        // again.
        controlCenterManager.onListTokenListener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().findViewById<Toolbar?>(R.id.toolbar)?.title =
            getString(Strings.camera_manage_settings_title)

        // This runs after onViewCreated on every resume. So a room from the host replaces the one
        // loaded from the camera, while a null leaves the field as it is.
        listener?.onGetRoom()?.let {
            binding.roomName.setText(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(STATE_TOKEN_INFO, tokenInfo)
        outState.putBoolean(STATE_TOKEN_LOAD, isTokenLoad)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonDeleteCamera.setOnClickListener { listener?.onDeleteCameraButtonClick() }
            settingsButton.setOnClickListener { listener?.onChangeRecordSettings() }
            deviceNameLayout.setOnClickListener {
                showDeviceNameDialog(
                    requireContext()
                )
            }
            roomNameLayout.setOnClickListener {
                listener?.onChangeRoomButtonClick(roomName.text.toString().trim())
            }
        }

        // If no camera matches the id, both fields keep their layout defaults.
        controlCenterManager.project.getCameraFromLocalId(mCameraID)?.let { camera ->
            with(binding) {
                deviceName.setText(camera.name)
                roomName.setText(camera.roomName)
            }
        }
    }

    private fun showDeviceNameDialog(context: Context) {
        // Setup dialog
        MaterialAlertDialogBuilder(context)
            .apply {
                setTitle(getString(Strings.manage_device_name))
                DialogWithTextEditLayoutBinding.bind(
                    View.inflate(context, R.layout.dialog_with_text_edit_layout, null)
                ).apply {
                    dialogEditText.requestFocus()
                    dialogText.visibility = View.GONE
                    // Captured when the dialog is built, so OK compares the edited text with the
                    // name shown at that moment.
                    val previousDeviceName = binding.deviceName.text.toString().trim()
                    setView(root)
                    dialogEditText.setText(previousDeviceName)
                    dialogEditText.setSelection(dialogEditText.text?.length ?: 0)
                    setPositiveButton(
                        Strings.common_ok,
                    ) { dialog, _ ->

                        val name = runCatching {
                            dialogEditText.text.toString().trim()
                        }.getOrDefault("")

                        // An empty name shows a toast and keeps the old value, and an unchanged
                        // name just closes. Otherwise only the on-screen field changes, so " Hall
                        // " becomes "Hall". Nothing is stored until the host reads cameraSettings.
                        if (name.isEmpty()) {
                            Toast.makeText(
                                this@NewCameraSettingFragment.activity,
                                getString(Strings.settings_project_name_device_no_empty),
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                        } else if (previousDeviceName == name) {
                            dialog.dismiss()
                        } else {
                            binding.deviceName.setText(name)
                            dialog.dismiss()
                        }
                    }
                    setNegativeButton(
                        Strings.common_cancel,
                        null
                    )
                }
            }.create().show()
    }

    /**
     * Set only room for an existing camera in the manage screen
     * @param room - a new room name
     */
    fun changeRoom(room: String?) {
        if (binding.roomName != null) {
            binding.roomName.setText(room)
        }
    }

    /**
     * Retrieve a new configuration object for the new camera
     */
    val cameraSettings: Settings
        get() {
            // Values are read from the fields without trimming; a room set by the host or
            // changeRoom may keep surrounding spaces.
            return Settings(mCameraID, binding.deviceName.text.toString(), binding.roomName.text.toString())
        }

    interface OnCameraSettingsListener {
        fun onGetRoom(): String?
        fun onChangeRoomButtonClick(roomName: String?)
        fun onChangeCloudClick(t: TokenInfo?)
        fun onDeleteCameraButtonClick()
        fun onChangeRecordSettings()
    }

    companion object {
        private const val SETTINGS_MENU_ID = 231
        private const val CAMERA_ID = "cameraID"
        private const val STATE_TOKEN_INFO = "stateTokenInfo"
        private const val STATE_TOKEN_LOAD = "stateIsTokenLoad"

        @JvmStatic
        fun newInstance(id: String?): NewCameraSettingFragment {
            return NewCameraSettingFragment().apply {
                arguments = Bundle().apply { putString(CAMERA_ID, id) }
            }
        }
    }

    /**
     * The class and its properties are open for overriding, and toString lists all three values.
     */
    open class Settings(open val id: String?, open val name: String, open val room: String) {
        override fun toString(): String {
            return "Settings(id: $id, name $name, room $room)"
        }
    }
}
