/*
 * Shows the settings sheet for one Yoosee camera. It builds blocks of tappable items for name,
 * room, security, general, video, update, copying to a house, info and removal, and routes each
 * tap to a dialog, a fragment swapped into R.id.container, or an activity. Replies from the camera
 * arrive as local broadcasts, and the receiver turns them into retries, toasts, stored IP/MAC info
 * or the version label. The receiver is registered in onResume and unregistered in onPause.
 * onViewCreated forces landscape, sends the info and update requests, and then builds the list;
 * onStop persists camEntity, and onDestroy restores sensor orientation and reports the changed
 * flag.
 */
package com.valsavo.client.modules.cameras.yoosee.settings

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHack
import com.valsavo.client.modules.cameras.yoosee.SettingListener
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.activity.DeviceUpdateActivity
import com.valsavo.client.modules.cameras.yoosee.activity.GeneralYooseeSettingsFragment
import com.valsavo.client.modules.cameras.yoosee.activity.RecordSettingsFragment
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.cameras.yoosee.fragment.AboutCameraFragment
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.DeviceNative
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.transition_device.ui.DeviceTransitionFragment
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.rooms.RoomsActivity
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.applyBlockStyle
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSingleColorBackgroundItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Create instances through newInstance, so that camEntity and the callback are set before any
 * lifecycle method runs; nearly every method here reads camEntity.
 */
class YooseeCameraMainSettingsFragment : BaseBottomSheetFragment(R.layout.yoosee_settings_main_fragment) {
    private val cameraRegistrationInteractor: CameraRegistrationInteractor by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created. Results from the room picker land in onRoomResult.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onRoomResult(it) }

    /**
     * Set to true after a rename is saved, or when onActivityResult sees request 1000 with result
     * 1003. It is restored from the saved "change" key in onViewCreated and passed to
     * onStopCallback in onDestroy.
     */
    private var changed = false

    /**
     * Despite its name, this callback is invoked from onDestroy, not onStop.
     */
    private var onStopCallback: ((change: Boolean) -> Unit)? = null

    /**
     * Stored in the order (id, ip, mac), which is the order the info item destructures. It stays
     * null until an IP-info broadcast brings both the IP and MAC extras.
     */
    private var deviceInfo: Triple<String, String, String>? = null

    private lateinit var nameItem: SingleArrowItem
    private lateinit var roomItem: SingleArrowItem

    private lateinit var copyToHouseItem: ComplexItem

    private lateinit var updateItem: ComplexItem

    /**
     * Counts NPC-settings results that match none of the explicit codes. Once it exceeds 3, the
     * sheet shows an error and closes.
     */
    private var failedAttempts = 0

    /**
     * Checks each of the three actions with its own if. An early return on a missing extra ends
     * the whole onReceive call.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.valsavo.client.ACK_RET_GET_NPC_SETTINGS") {
                // A missing "result" extra reads as -1, which falls into the else branch and
                // counts as a failed attempt.
                when (intent.getIntExtra("result", -1)) {
                    // These two codes resend the NPC settings request for the same camera, 9999
                    // shows the incorrect-password toast, and 9997 is ignored.
                    9998, 9995 -> YooseeManager.requestNpcSettings(camEntity)
                    9999 -> Toast.makeText(
                        this@YooseeCameraMainSettingsFragment.context,
                        R.string.incorrect_password,
                        Toast.LENGTH_SHORT
                    ).show()
                    9997 -> {}
                    else -> {
                        // Example: three unmatched results raise the count to 3 with no visible
                        // effect. A fourth raises it to 4, which is greater than 3, so the toast
                        // shows and the sheet dismisses.
                        failedAttempts++
                        if (failedAttempts > 3) {
                            Toast.makeText(
                                this@YooseeCameraMainSettingsFragment.context,
                                R.string.common_error_key,
                                Toast.LENGTH_SHORT
                            ).show()
                            dismiss()
                        }
                    }
                }
            }
            if (intent.action == "com.valsavo.client.RET_GET_DEVICE_IP_INFO") {
                // Both the IP and MAC extras are required; if either is missing, nothing is stored
                // and the info item keeps showing its unavailable toast.
                val ip = intent.getStringExtra("ipaddress") ?: return
                val mac = intent.getStringExtra("macaddress") ?: return
                // The arguments follow setDeviceInfo's parameter order (ip, id, mac), not the
                // order the Triple stores them in.
                setDeviceInfo(ip, camEntity.id, mac)
                Timber.d("mac $mac ip $ip")
            }

            if (intent.action == "com.valsavo.client.RET_CHECK_DEVICE_UPDATE") {
                val curVersion = intent.getStringExtra("cur_version") ?: return
                // Writes the reported version into the update item's second line through the
                // current_version format string.
                updateItem.setSecondText(resources.getString(R.string.current_version, curVersion))
            }
        }
    }

    /**
     * Set by newInstance. The room picker and rename dialog mutate it in place before it is saved.
     */
    lateinit var camEntity: YooseeCamEntity

    companion object {
        /**
         * The request code that onRequestPermissionsResult matches in order to open
         * RecordSettingsFragment.
         */
        const val LOCATION_PERMISSION_REQUEST_RECORD_SETTINGS = 11
        const val TAG = "YooseeCameraMainSettingsFragment"

        fun newInstance(camEntity: YooseeCamEntity, onStop: (change: Boolean) -> Unit) =
            YooseeCameraMainSettingsFragment().apply {
                this.camEntity = camEntity
                setOnStopCallback(onStop)
            }
    }

    /**
     * Uses the activity's fragment manager rather than parentFragmentManager, so the About dialog
     * is not part of the "settings" back stack.
     */
    private fun showAboutCameraDialog(camId: String, ip: String, mac: String) {
        AboutCameraFragment.newInstance(camId, ip, mac)
            .show(requireActivity().supportFragmentManager, "AboutCameraFragment")
    }

    private fun openRoomPicker() {
        // Sends the current room under "extra_room_name", the same key onRoomResult reads back.
        val intent = Intent(context, RoomsActivity::class.java)
        intent.putExtra("extra_room_name", camEntity.room)
        activityLauncher.launch(intent)
    }

    private fun openGeneralSettings() {
        // Replaces the container content and adds the transaction to the "settings" back stack, so
        // Back returns to this list. The other open* methods and the record-settings branch follow
        // the same pattern.
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                GeneralYooseeSettingsFragment.newInstance(camEntity),
                "GeneralYooseeSettingsFragment"
            )
            .setCustomAnimations(
                R.anim.scale_down,
                R.anim.scale_up,
                R.anim.scale_down,
                R.anim.scale_up
            )
            .addToBackStack("settings")
            .commit()
    }

    private fun openSecuritySettings() {
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                YooseeSecuritySettingsFragment.newInstance(camEntity),
                "YooseeSecuritySettingsFragment"
            )
            .setCustomAnimations(
                R.anim.scale_down,
                R.anim.scale_up,
                R.anim.scale_down,
                R.anim.scale_up
            )
            .addToBackStack("settings")
            .commit()
    }

    private fun syncCamera() {
        // Called once from onViewCreated to ask YooseeManager for the camera's device info.
        YooseeManager.requestDeviceInfo(camEntity)
    }

    private fun onRoomResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK leaves the room unchanged. An OK result with no
            // extra sets the room to "default_room_name".
            val roomName = result.data?.getStringExtra("extra_room_name") ?: "default_room_name"
            camEntity.room = roomName
            // The label is updated at once. The save runs on the IO dispatcher inside
            // lifecycleScope, so it is cancelled if the fragment is destroyed first.
            val localizedName = camEntity.room.let(::Room).localizeName
            roomItem.setSecondText(localizedName)
            lifecycleScope.launch(Dispatchers.IO) {
                YooseeRepository.updateCamera(camEntity)
            }
        }
    }

    /**
     * Passes only the camera id to the transition screen.
     */
    private fun openDeviceTransition() {
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                DeviceTransitionFragment.newInstance(camEntity.id),
                "DeviceTransitionFragment"
            )
            .setCustomAnimations(
                R.anim.scale_down,
                R.anim.scale_up,
                R.anim.scale_down,
                R.anim.scale_up
            )
            .addToBackStack("settings")
            .commit()
    }

    private fun openDeviceUpdate() {
        // Started with startActivity rather than the launcher, so no result comes back to this
        // fragment.
        startActivity(
            Intent(
                context,
                DeviceUpdateActivity::class.java,
            ).apply {
                putExtra("id", camEntity.id)
            }
        )
    }

    private fun requestDeviceUpdateCheck() {
        // The raw password goes through EntryPassword before it is sent. Called once during
        // onViewCreated.
        P2PHandler.getInstance().checkDeviceUpdate(
            camEntity.id,
            P2PHandler.getInstance().EntryPassword(camEntity.password),
            0
        )
    }

    private fun openVideoControl() {
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                VideoControlFragment.newInstance(camEntity),
                "VideoControlFragment"
            )
            .setCustomAnimations(
                R.anim.scale_down,
                R.anim.scale_up,
                R.anim.scale_down,
                R.anim.scale_up
            )
            .addToBackStack("settings")
            .commit()
    }

    private fun hideCopyToHouseIfNotOwner() {
        lifecycleScope.launch {
            // With no active house, the coroutine returns and the item stays visible. Visibility
            // is only ever set to GONE here, never back to VISIBLE.
            val isOwner = houseManager.getActiveHouse()?.isOwner ?: return@launch

            if (!isOwner) copyToHouseItem.visibility = View.GONE
        }
    }

    private fun setDeviceInfo(
        ip: String,
        id: String,
        mac: String,
    ) {
        // The parameters arrive as (ip, id, mac) but are stored with id first, matching the
        // destructuring in the info item's click handler.
        deviceInfo = Triple(id, ip, mac)
    }

    private fun showRemoveCameraDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialThemeNoTitle)
        builder.setMessage(getString(R.string.camera_delete))
        // dismiss and finish run inside the coroutine, after deleteCamera returns, so the deletion
        // is attempted before the screen and its host activity close.
        builder.setPositiveButton(getString(R.string.all_yes)) { _, _ ->
            lifecycleScope.launch {
                YooseeRepository.deleteCamera(camEntity)
                dismiss()
                requireActivity().finish()
            }
        }
        // A null listener means No just closes the dialog.
        builder.setNegativeButton(getString(R.string.all_no), null)
        builder.create()
        builder.show()
    }

    /**
     * Called from onResume and paired with the unregister in onPause, so replies are handled only
     * while the fragment is resumed.
     */
    fun registerReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiver,
            IntentFilter().apply {
                addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")
                addAction("com.valsavo.client.RET_GET_DEVICE_IP_INFO")
                addAction("com.valsavo.client.RET_CHECK_DEVICE_UPDATE")
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1000 combined with result 1003 marks a change. 1003 is also the value this
        // fragment sets as the activity result after a rename.
        if (requestCode == 1000) {
            if (resultCode == 1003) {
                changed = true
            }
        }
    }

    private fun updateHouseState() {
        // Runs after addSettingsBlocks, because hiding the item needs copyToHouseItem to be
        // initialized.
        hideCopyToHouseIfNotOwner()
    }

    private fun showRenameDeviceDialog() {
        val oldName = camEntity.name
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        val view = View.inflate(requireContext(), R.layout.dialog_with_text_edit_layout, null)
        val etText = view.findViewById<View>(R.id.etDialogText) as EditText
        view.findViewById<View>(R.id.textView).visibility = View.GONE
        etText.setText(oldName)
        // Both buttons get null listeners here. The positive button's real listener is attached in
        // the OnShowListener, which keeps the dialog from closing automatically on OK.
        dialogBuilder.setView(view)
            .setTitle(getString(R.string.manage_device_name))
            .setPositiveButton(getString(R.string.common_ok), null)
            .setNegativeButton(getString(R.string.common_cancel), null)
        val dialog: AlertDialog = dialogBuilder.create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener {
                    // trim with it <= ' ' strips spaces and control characters from both ends; for
                    // example, "  Garage \n" becomes "Garage". If the trimmed text equals the old
                    // name, the dialog just closes.
                    val text: String = etText.text.toString().trim { it <= ' ' }
                    if (oldName == text) {
                        dialog.dismiss()
                    } else {
                        camEntity.name = text
                        nameItem.setSecondText(camEntity.name)
                        // invokeOnCompletion runs once the save job ends, whether it finishes or
                        // is cancelled. It then sets activity result 1003, marks changed and
                        // closes the dialog.
                        appScope().launch {
                            YooseeRepository.updateCamera(camEntity)
                        }.invokeOnCompletion {
                            activity?.setResult(1003)
                            changed = true
                            dialog.dismiss()
                        }
                    }
                }
        }
        dialog.show()
    }

    /**
     * _camEntity supplies the initial texts, while the click handlers read the camEntity field at
     * tap time.
     */
    private fun addSettingsBlocks(_camEntity: YooseeCamEntity) {
        // Must run after the view exists; a null view makes this cast throw.
        val main = view?.findViewById<View>(R.id.main) as ViewGroup
        // Because this is fixed to an empty string, no block on this screen gets a header.
        val headerTitle = ""

        val layout = SettingLayout(main.context)
        main.addView(
            layout,
            main.childCount,
            SettingLayout.layoutParams()
        )

        // Adds an untitled block cell; a header is only added for a non-empty title
        fun addBlock(): SettingBlockCell {
            val cell = SettingBlockCell(layout.context)
            if (headerTitle.isNotEmpty()) {
                val header = BlockHeaderItem(
                    cell.context,
                    AndroidUtils.dpToPx(16),
                    AndroidUtils.dpToPx(8),
                    AndroidUtils.dpToPx(8),
                    AndroidUtils.dpToPx(4)
                )
                header.setMainText(headerTitle)
                layout.addView(header, BlockHeaderItem.layoutParams())
            }
            layout.addView(cell)
            return cell
        }

        // Inserts a divider after every item except the last one
        fun addDividers(cell: SettingBlockCell) {
            // count is taken before any insertion, but children is read live by index. Example
            // with A, B, C: at index 0 a divider goes in at 1 (A, D, B, C); at index 1 a divider
            // goes in at 3 (A, D, B, D, C); from index 2 on, nothing is inserted.
            val count = cell.children.count()
            var offset = 1
            cell.children.forEachIndexed { index, _ ->
                if (index < count - 1) {
                    cell.addView(DividerCell(layout.context), index + offset)
                    offset++
                }
            }
        }

        // region: Device Name and Location
        val nameBlock = addBlock()
        // Kept as a field so the rename dialog can update its second text.
        nameItem = nameBlock.addSingleArrowItem(
            nameBlock.resources.getString(R.string.manage_device_name),
            secondText = _camEntity.name
        ).apply {
            setOnClickListener { showRenameDeviceDialog() }
        }

        // Kept as a field so onRoomResult can show the newly picked room.
        roomItem = nameBlock.addSingleArrowItem(
            nameBlock.resources.getString(R.string.Devices_Setting_location),
            secondText = _camEntity.room.let(::Room).localizeName
        ).apply {
            setOnClickListener { openRoomPicker() }
        }
        addDividers(nameBlock)
        // endregion

        // region: Safe and Settings
        val settingsBlock = addBlock()
        settingsBlock.addComplexItem(
            settingsBlock.context.getString(R.string.safe_and_sensers),
            settingsBlock.context.getString(R.string.security_settings_desc),
            image = R.drawable.ic_new_design_shield
        ).also { item ->
            item.setOnClickListener {
                openSecuritySettings()
            }
        }

        settingsBlock.addComplexItem(
            settingsBlock.context.getString(R.string.common_main_list),
            settingsBlock.context.getString(R.string.general_settings_desc),
            image = R.drawable.ic_new_design_settings
        ).also { item ->
            item.setOnClickListener {
                openGeneralSettings()
            }
        }

        settingsBlock.addComplexItem(
            settingsBlock.context.getString(R.string.smartcamera_setting_video),
            settingsBlock.context.getString(R.string.video_settings_desc),
            image = R.drawable.ic_new_design_record
        ).also { item ->
            item.setOnClickListener {
                openVideoControl()
            }
        }

        // Kept as a field so the update-check broadcast can write the version into it.
        updateItem = settingsBlock.addComplexItem(
            settingsBlock.context.getString(R.string.update_KK),
            settingsBlock.resources.getString(R.string.check_updates),
            image = R.drawable.ic_new_design_download
        ).apply {
            setOnClickListener {
                openDeviceUpdate()
            }
        }

        // Kept as a field so updateHouseState can hide it for users who do not own the active
        // house.
        copyToHouseItem = settingsBlock.addComplexItem(
            settingsBlock.context.getString(R.string.copy_to_house),
            image = R.drawable.ic_new_design_copy
        ).apply {
            setOnClickListener {
                openDeviceTransition()
            }
        }
        addDividers(settingsBlock)
        // endregion

        // region: Info
        if (_camEntity.model != "DOORBELL" && _camEntity.model != "RV-3402") {
            val infoBlock = addBlock()
            infoBlock.addComplexItem(
                infoBlock.context.getString(R.string.manage_device_about_title),
                image = 0
            ).also { item ->
                item.setOnClickListener {
                    // deviceInfo is read at tap time, so info that arrives after the list is built
                    // is still used. While it is null, a long toast appears instead.
                    deviceInfo?.let { (id, ip, mac) ->
                        showAboutCameraDialog(id, ip, mac)
                    } ?: Toast.makeText(
                        requireActivity(),
                        infoBlock.context.getString(R.string.yoosee_info_unavialiable),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            addDividers(infoBlock)
        }
        // endregion

        // region: Remove
        val removeBlock = addBlock()
        // Opens a confirmation dialog; the deletion happens only after the user taps Yes.
        removeBlock.addSingleColorBackgroundItem(
            removeBlock.context.getString(R.string.remove)
        ).also { item ->
            item.setOnClickListener {
                showRemoveCameraDialog()
            }
        }
        addDividers(removeBlock)
        // endregion

        layout.children.forEachIndexed { i, _ ->
            layout.applyBlockStyle(i, true, false)
        }
    }

    /**
     * Reads index 0 of both arrays, so it assumes the request carried at least one permission.
     * Only a granted coarse-location permission opens RecordSettingsFragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_RECORD_SETTINGS -> {
                if (permissions[0] == Manifest.permission.ACCESS_COARSE_LOCATION && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    parentFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.container,
                            RecordSettingsFragment.newInstance(this.camEntity),
                            "RecordSettingsFragment"
                        )
                        .setCustomAnimations(
                            R.anim.scale_down,
                            R.anim.scale_up,
                            R.anim.scale_down,
                            R.anim.scale_up
                        )
                        .addToBackStack("settings")
                        .commit()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerReceivers()
        // Registering before the request ensures the NPC-settings reply is not missed.
        YooseeManager.requestNpcSettings(camEntity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated, so a recreated fragment keeps the changed flag.
        outState.putBoolean("change", changed)
    }

    override fun onStop() {
        super.onStop()

        // Saves camEntity and, if ChinaCameraCloudHack.findDevice finds the id, updates the
        // control center with the current name plus the found device's id, module, type and model.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                YooseeRepository.updateCamera(camEntity)
                ChinaCameraCloudHack.findDevice(camEntity.id)?.let {
                    controlCenterManager.updateDevice(DeviceNative(it.deviceID, camEntity.name, it.moduleName, it.deviceType, it.modelName))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forces landscape while the sheet is open; onDestroy switches back to sensor orientation.
        setScreenOrientation(forceLandscape = true)

        lifecycleScope.launch {
            // The registration interactor is initialized before any camera request goes out.
            if (cameraRegistrationInteractor.isInitialized().not()) {
                cameraRegistrationInteractor.initialize()
            }

            // A missing bundle or key leaves changed as false.
            changed = savedInstanceState?.getBoolean("change", false) ?: false

            // Gives SettingListener the camera before the info and update requests are sent.
            SettingListener.setCamEntity(camEntity)
            syncCamera()
            requestDeviceUpdateCheck()

            // Built inside the coroutine, after initialization. updateItem and copyToHouseItem
            // stay uninitialized until this call returns.
            addSettingsBlocks(camEntity)

            updateHouseState()
        }
    }

    private fun setScreenOrientation(forceLandscape: Boolean) {
        // false restores sensor-driven rotation rather than a fixed orientation.
        val orientation = if (forceLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        requireActivity().requestedOrientation = orientation
    }

    override fun onDestroy() {
        super.onDestroy()

        // The callback is invoked after the orientation reset, with the final changed value.
        setScreenOrientation(forceLandscape = false)
        onStopCallback?.invoke(changed)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the registration in onResume; nothing is received while the fragment is paused.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * Passing null clears the callback, so onDestroy then reports nothing.
     */
    fun setOnStopCallback(onStopCallback: ((change: Boolean) -> Unit)?) {
        this.onStopCallback = onStopCallback
    }
}
