/*
 * A settings screen where the user reviews a discovered camera's name, room and optional login and
 * password before it is saved. The host activity must implement CameraInfoSettingsListener. It
 * supplies the current room, handles room picking, and is told to save when the done menu item is
 * tapped. The host then reads the entered values back through getCameraInfo and pushes a picked
 * room in through changeRoom. The login and password block is shown only when the camera
 * response's first profile reports that it needs authentication.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.databinding.FragmentSettingAutoAddCameraBinding
import com.valsavo.client.modules.control_center.ControlCenterManager

import org.koin.core.component.inject

import valsavo.tag.homebuilder.GetCameraFullInfoResponse

class SettingsCameraFragment : Fragment(R.layout.fragment_setting_auto_add_camera) {
    private val binding: FragmentSettingAutoAddCameraBinding by viewBinding(CreateMethod.BIND)
    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Parcelable camera response read from the arguments in onCreate; getCameraInfo passes it on
     * unchanged and onViewCreated reads its profiles to decide whether to show the auth fields.
     */
    private var cameraResponse: GetCameraFullInfoResponse? = null
    /**
     * Local camera id looked up in the project to prefill the name and room; it stays "" unless
     * the arguments carry CAMERA_ID.
     */
    private var cameraId = ""
    private var listener: CameraInfoSettingsListener? = null


    /**
     * The host context must implement CameraInfoSettingsListener; otherwise the cast throws when
     * the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as CameraInfoSettingsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        cameraResponse = requireArguments().getParcelable(ARG_RESPONSE)
        // A missing response finishes the activity, but onCreate still continues to read the
        // camera id.
        if (cameraResponse == null) {
            activity?.finish()
        }
        cameraId = requireArguments().getString(CAMERA_ID) ?: ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_done -> {
                listener?.save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a room the host has recorded replaces whatever onViewCreated
        // put in the field; a null room leaves the field as it is.
        val room: String? = listener?.onGetRoom()
        if (room != null) {
            binding.roomName.setText(room)
        }
    }

    override fun onStart() {
        super.onStart()
        // If the activity has no toolbar with this id, the title is simply not set.
        val toolbar = requireActivity().findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.title = getString(com.valsavo.client.strings.R.string.camera_manage_settings_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults are set first and then overwritten only if the project knows a camera with this
        // local id.
        binding.deviceName.setText(getString(com.valsavo.client.strings.R.string.camera_default_name))
        binding.roomName.setText(getString(R.string.global_auto_room_name))
        controlCenterManager.project.getCameraFromLocalId(cameraId)?.also { camera ->
            binding.deviceName.setText(camera.name)
            binding.roomName.setText(camera.roomName)
        }

        binding.deviceNameLayout.setOnClickListener(::onDeviceNameClick)
        binding.roomNameLayout.setOnClickListener(::onRoomNameClick)
        binding.showPassword.setOnClickListener(::onShowPasswordClick)

        // The auth block starts hidden and is shown only when profile 0 of the response asks for
        // authentication.
        binding.authLayout.isGone = true
        (requireActivity().findViewById<Toolbar?>(R.id.toolbar))?.apply {
            title = getString(com.valsavo.client.strings.R.string.camera_manage_settings_title)
        }

        val haveProfile = cameraResponse?.profiles?.isNotEmpty() == true
        if (haveProfile && cameraResponse?.profiles?.get(0)?.isNeed_auth!!) {
            binding.authLayout.isVisible = true
        }
    }

    private fun onDeviceNameClick(view: View) {
        showDeviceNameDialog(requireContext())
    }

    private fun showDeviceNameDialog(context: Context) {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(getString(com.valsavo.client.strings.R.string.manage_device_name))

        val dialogBinding = DialogWithTextEditLayoutBinding.bind(
                View.inflate(
                        context,
                        R.layout.dialog_with_text_edit_layout,
                        null
                )
        )
        val dialogEditText: TextInputEditText = dialogBinding.dialogEditText
        dialogEditText.requestFocus()
        dialogBinding.dialogText.isGone = true
        // The trim drops every character with a code at or below a space, so "  Hall " becomes
        // "Hall". The trimmed value is both the dialog's initial text and the baseline for
        // detecting a change.
        val previousDeviceName = binding.deviceName.text.toString().trim { it <= ' ' }
        dialogBinding.let {
            builder.setView(it.root)
            dialogEditText.setText(previousDeviceName)
            dialogEditText.setSelection(dialogEditText.text?.length ?: 0)
            builder.setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { dialog, _ ->
                val deviceName = runCatching { dialogEditText.text.toString().trim { it <= ' ' } }.getOrNull() ?: ""

                // An empty result shows a toast and keeps the old name. An unchanged name just
                // closes the dialog. Anything else replaces the field text, for example "Hall" to
                // "Porch".
                when {
                    deviceName.isEmpty() -> {
                        Toast.makeText(activity, getString(com.valsavo.client.strings.R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }
                    previousDeviceName == deviceName -> {
                        dialog.dismiss()
                    }
                    else -> {
                        binding.deviceName.setText(deviceName)
                        dialog.dismiss()
                    }
                }
            }
            builder.setNegativeButton(com.valsavo.client.strings.R.string.common_cancel, null)
            builder.create().show()
        }
    }

    private fun onRoomNameClick(view: View) {
        // Passes the trimmed current room to the host, which is expected to report the choice back
        // through changeRoom.
        listener?.let { listener ->
            val initName = binding.roomName.text.toString().trim { it <= ' ' }
            listener.onClickChangeRoom(initName)
        }
    }

    private fun onShowPasswordClick(view: View) {
        // Switches the password field between two input types on each tap. The cursor is then
        // moved to the end, because changing the input type can reset the selection.
        if (binding.password.inputType == 129) {
            binding.password.inputType = 144
        } else {
            binding.password.inputType = 129
        }
        binding.password.setSelection(binding.password.length())
    }

    /**
     * Builds a snapshot from the current field texts without trimming and attaches the original
     * response, for the host to use when saving.
     */
    fun getCameraInfo(): CameraInfoObject  = CameraInfoObject().apply {
        name = binding.deviceName.text.toString()
        room = binding.roomName.text.toString()
        login = binding.login.text.toString()
        password = binding.password.text.toString()
        cameraResponse = this@SettingsCameraFragment.cameraResponse
    }

    /**
     * Called by the host after a room is picked; a null room is passed to setText as is.
     */
    fun changeRoom(room: String?) {
        if (binding.roomName != null) {
            binding.roomName.setText(room)
        }
    }

    /**
     * Callbacks the host implements: save is triggered by the done menu item, onClickChangeRoom by
     * the room row, and onGetRoom is polled on each resume.
     */
    interface CameraInfoSettingsListener {
        fun save()
        fun onClickChangeRoom(roomName: String?)
        fun onGetRoom(): String?
    }

    class CameraInfoObject {
        @JvmField
        var cameraResponse: GetCameraFullInfoResponse? = null
        @JvmField
        var name: String? = null
        @JvmField
        var room: String? = null
        @JvmField
        var login: String? = null
        @JvmField
        var password: String? = null
    }

    companion object {
        private const val ARG_RESPONSE = "response"
        private const val CAMERA_ID = "cameraID"

        @JvmStatic
        fun newInstance(response: GetCameraFullInfoResponse?): SettingsCameraFragment {
            val fragment = SettingsCameraFragment()
            val args = Bundle()
            args.putParcelable(ARG_RESPONSE, response)
            fragment.arguments = args
            return fragment
        }
    }
}
