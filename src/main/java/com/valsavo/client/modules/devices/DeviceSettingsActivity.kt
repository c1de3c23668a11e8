/*
 * Hosts the device settings fragment and applies what the user edits there: name, room and icon
 * for a device, with some device kinds getting only room and icon. Flags read from the launching
 * intent in onCreate choose the path. Mode 1 writes the changes locally and uploads them. Mode 2
 * hands the values back to the caller in a result intent. Save mode sends the user to the main
 * screen after saving. Back, toolbar navigation, the ready menu item and the add-other button all
 * end in saveDeviceSettings or saveDeviceImmediate. Deletion branches by device kind, and some
 * branches finish later through DeviceDeleteManager callbacks, which are registered in
 * onPostResume and cleared in onPause.
 */
package com.valsavo.client.modules.devices

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.devices.helper.isTeploluxDevice
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.helper.setRoomName
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.toRfDevice
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.entities_utils.updateInDbAndCloud
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.database.entities.Device
import com.valsavo.client.databinding.ActivityDeviceSettingsOldBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.modules.devices.SettingsDeviceFragment.DeviceSettingsObject
import com.valsavo.client.modules.devices.rf_433.service.RFService
import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxInteractor
import com.valsavo.client.modules.devices.zwave.RemoveZwaveActivity
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.ui.animations.TransitionHelper
import com.valsavo.client.ui.view.dialogs.icon_picker.IconPickerDialog
import com.valsavo.client.utils.AndroidUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.inject

/**
 * Acts as the fragment's listener for room, icon and device data, and as the delete callback
 * target for DeviceDeleteManager.
 */
class DeviceSettingsActivity : BaseActivity(), SettingsDeviceFragment.OnDeviceSettingsListener,
    SettingsDeviceFragment.GetDeviceImpl, DeviceDeleteManager.DeleteCallback {
    private val binding: ActivityDeviceSettingsOldBinding by viewBinding(CreateMethod.INFLATE)

    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Registered as a field so the launcher exists before the activity starts; every result from
     * the rooms screen goes to onRoomResult.
     */
    private val roomsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onRoomResult(it)
    }

    /**
     * Any value other than 1 or 2 makes saveDeviceSettings only finish, with no save and no result
     * set.
     */
    private var mode = 1; // 1: save immediately, 2: return settings as result

    private var firstTuning = false
    private var showArrow = false
    private var wifiRfMode = false
    private var teploluxDevice = false
    /**
     * When true, back and the ready item both save at once and leave for the main screen, whatever
     * mode holds.
     */
    private var saveMode = false
    /**
     * Only saved and restored across recreation under KEY_CHECK_ROOM.
     */
    private var checkRoom = false
    private var progressDialog: ProgressDialog? = null

    /**
     * Null makes onGetRoom fall back to the "room not found" string. Set by the fragment through
     * setRoom or by the rooms picker result.
     */
    private var roomName: String? = null
    private var resultIntent: Intent? = null
    /**
     * Set only by the add-other button and sent back as the "addOther" extra in mode 2; in mode 1
     * it has no effect.
     */
    private var addOtherPressed: Boolean = false

    private var teploluxInteractor: TeploluxInteractor? = null

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Runs in a coroutine because saveDeviceImmediate suspends. Without save mode, changes are
     * saved on back only when the arrow is shown outside first tuning; otherwise the activity
     * finishes with the RESULT_CANCELED set in onCreate. With save mode it saves, reports OK and
     * restarts the main screen.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            lifecycleScope.launch {
                val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (fragment !is SettingsDeviceFragment) {
                    finish()
                } else {
                    val deviceDataObject = fragment.getDeviceSettings()
                    if (!saveMode) {
                        if (showArrow && !firstTuning) {
                            saveDeviceSettings(deviceDataObject)
                        } else {
                            finish()
                        }
                    } else {
                        saveDeviceImmediate(deviceDataObject)
                        setResult(Activity.RESULT_OK)
                        startMain()
                    }
                }
            }
        }
    }

    /**
     * A cancelled result leaves roomName unchanged. An OK result without data sets it to an empty
     * string rather than null, so onGetRoom returns "" and not the fallback.
     */
    private fun onRoomResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            roomName = if (data != null) data.getStringExtra("extra_room_name") else ""

            val fragment = supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT)
            if (fragment is SettingsDeviceFragment) {
                fragment.changeRoomText(roomName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // content transition setup cannot take effect.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        TransitionHelper.setSharedElementEnterTransition(this, R.transition.transition)

        super.onCreate(savedInstanceState)

        resultIntent = Intent()
        teploluxInteractor = TeploluxInteractor()

        if (savedInstanceState != null) {
            checkRoom = savedInstanceState.getBoolean(KEY_CHECK_ROOM)
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
        setContentView(binding.root)

        binding.addOther.setOnClickListener(this::onAddOtherClick)

        // Defaults: the arrow is shown, and mode is 1 (save immediately) unless the caller says
        // otherwise.
        showArrow = intent.getBooleanExtra("EXTRA_SHOW_ARROW", true)
        wifiRfMode = intent.getBooleanExtra("wifirf", false)
        teploluxDevice = intent.getStringExtra("types").isTeploluxDevice()
        firstTuning = intent.getBooleanExtra("First_tuning", false)
        saveMode = intent.getBooleanExtra("save", false)
        mode = intent.getIntExtra("mode", 1)

        // Visible only when all three hold: first tuning, mode 2, and the caller passed
        // addOther=true.
        binding.addOther.visibility =
            if (firstTuning && mode == 2 && intent.getBooleanExtra("addOther", false)) View.VISIBLE else View.GONE
        progressDialog = ProgressDialog(this, R.style.ProgressDialog)
        addOtherPressed = false

        // Only added on a fresh start; after recreation the fragment manager restores it under the
        // same container and tag, so lookups by id or by tag still find it.
        if (savedInstanceState == null) {
            val settingsDeviceFragment = SettingsDeviceFragment.newInstance(intent.extras)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, settingsDeviceFragment, SETTINGS_FRAGMENT)
                .commit()
        }

        initToolbar()

        // Default result, so every finish path that does not set RESULT_OK reports a cancel to the
        // caller.
        setResult(RESULT_CANCELED)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Paired with setCallback(null) in onPause, so deleteSuccess and deleteError reach this
        // activity only while it is resumed.
        controlCenterManager.deviceDeleteManager.setCallback(this)
    }

    override fun setTitle(title: CharSequence?) {
        binding.toolbar.title = title
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CHECK_ROOM, checkRoom)
    }

    private fun initToolbar() {
        val toolbar = binding.toolbar

        if (showArrow) {
            toolbar.setNavigationIcon(R.drawable.ios_back_dark)
        } else {
            toolbar.navigationIcon = null
        }

        // The listener is set even when no icon is shown.
        toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // The ready action exists only in first tuning, so onMenuItemClick can see that item only
        // then.
        if (firstTuning) {
            toolbar.inflateMenu(R.menu.menu_ready_action)
        }
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick)
    }

    private fun onNavigationClick(view: View) {
        // Routed through the dispatcher so toolbar navigation follows exactly the same rules as
        // the system back gesture.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * In save mode this saves and opens MainActivity with CLEAR_TOP, without setting a result or
     * finishing itself. Unlike the back path, it does not clear the task. Returns true for the
     * ready item even when no settings fragment is found.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_ready_action) {
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            if (fragment != null && fragment is SettingsDeviceFragment) {
                val deviceDataObject = fragment.getDeviceSettings()
                if (saveMode) {
                    lifecycleScope.launch {
                        saveDeviceImmediate(deviceDataObject)
                        startActivity(Intent(this@DeviceSettingsActivity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }
                } else {
                    saveDeviceSettings(deviceDataObject)
                }
            }
            return true
        }
        return false
    }

    private fun onAddOtherClick(view: View) {
        // Set before saving so the mode 2 result carries addOther=true.
        addOtherPressed = true
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (fragment is SettingsDeviceFragment) {
            saveDeviceSettings(fragment.getDeviceSettings())
        }
    }

    /**
     * deviceValue is not used; both picker callbacks push the chosen value into the fragment.
     */
    override fun onAllIconsChoose(deviceValue: Int) {
        IconPickerDialog.newInstance(
            { updateDeviceView(it.value); },
            { updateDeviceView(it.value); },
        )
            .show(supportFragmentManager, "IconPickerDialog")
    }

    private fun updateDeviceView(deviceViewValue: Int) {
        val fragment = supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT)
        if (fragment is SettingsDeviceFragment) {
            fragment.setDeviceViewValue(deviceViewValue)
        }
    }

    /**
     * Returns without saving when there is no active house. Teplolux devices use their own save
     * and are awaited here, so callers see the write finished on return.
     */
    suspend fun saveDeviceImmediate(deviceDataObject: DeviceSettingsObject) {
        val house = houseManager.getActiveHouse() ?: return
        if (teploluxDevice) {
            // Runs in its own job and waits for it to complete.
            saveTeploluxSettings(deviceDataObject).join()
            return
        }
        var naturalId = -1
        // A null id throws inside the try and is caught, like a non-numeric one, leaving -1.
        // Parsing also normalises the key, so an id of "007" is looked up as "7".
        try {
            naturalId = deviceDataObject.id!!.toInt()
        } catch (_: Exception) {

        }

        if (!wifiRfMode) {
            // deviceDataObject.name must be non-null here; the !! throws otherwise, and that throw
            // is not caught.
            val device = DeviceEntityRepository.getDeviceByNaturalId(house.id, naturalId.toString()).firstOrNull() ?: return
            device.name = deviceDataObject.name!!
            device.setRoomName(deviceDataObject.room)
            device.icon = deviceDataObject.deviceView.toString()
            device.updateInDbAndCloud()
        } else {
            // Both RF lookups use "0" as their third argument. The edits are made on the RF entity
            // before getDevice derives the Device that is then written and uploaded.
            if (!RfEntityRepository.hasRf(house.id, naturalId, "0")) return
            val rfDevice: RfDeviceEntity = RfEntityRepository.getDeviceByNaturalId(naturalId.toString(), house.id, "0") ?: return
            rfDevice.name = deviceDataObject.name!!
            rfDevice.setRoomName(deviceDataObject.room)
            rfDevice.icon = deviceDataObject.deviceView.toString()
            val device: Device = rfDevice.getDevice() ?: return
            device.updateInDbAndCloud()
        }
    }

    /**
     * Returns the launched Job. Both mode branches finish the activity once their work completes,
     * including after a save that returned early.
     */
    fun saveDeviceSettings(deviceDataObject: DeviceSettingsObject): Job =
        lifecycleScope.launch {
            when (mode) {
                1 -> {
                    saveDeviceImmediate(deviceDataObject)
                }
                2 -> {
                    resultIntent!!.putExtra("naturalId", deviceDataObject.id)
                    resultIntent!!.putExtra("name", deviceDataObject.name)
                    resultIntent!!.putExtra("room", deviceDataObject.room)
                    resultIntent!!.putExtra("floor", deviceDataObject.floor)
                    resultIntent!!.putExtra("deviceView", deviceDataObject.deviceView)
                    // The device type is copied from the launching intent, not from the fragment's
                    // settings.
                    resultIntent!!.putExtra("types", intent.getStringExtra("types"))
                    resultIntent!!.putExtra("addOther", addOtherPressed)

                    setResult(RESULT_OK, resultIntent)
                }
            }
            finish()
        }

    /**
     * Saves only room and icon; the name from the fragment is ignored for these devices. The
     * device is written locally first, then HouseUploader.modifyDevice is called.
     */
    private fun saveTeploluxSettings(deviceDataObject: DeviceSettingsObject): Job =
        lifecycleScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            val naturalId: String = deviceDataObject.id ?: return@launch
            val device: TeploluxDeviceEntity = TeploluxRepository.getDeviceLocalByNaturalId(naturalId, house.id) ?: return@launch

            device.setRoomName(deviceDataObject.room)
            device.icon = deviceDataObject.deviceView.toString()
            // Stored in seconds: 1_700_000_000_123 ms becomes 1_700_000_000.
            device.syncTime = System.currentTimeMillis() / 1000
            device.sync = 2
            device.updateInDb()
            HouseUploader.modifyDevice(device)
        }

    fun startMain() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK empties the back stack, this activity included, so
        // back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Branch order matters: the RF-over-WiFi and Teplolux cases run before the demo check, so the
     * demo toast can only block deleting other devices.
     */
    override fun onDeleteClick(naturalId: String?) {
        if (naturalId == null) return

        lifecycleScope.launch {
            // If the RF device is missing, the user still goes to main. Otherwise it is marked
            // removed and every WiFi device is asked to drop it before the deletion is uploaded.
            if (wifiRfMode) {
                val house = houseManager.getActiveHouse() ?: return@launch
                val device: RfDeviceEntity? = RfEntityRepository.getDeviceByNaturalId(naturalId, house.id, "0")
                if (device == null) {
                    startMain()
                    return@launch
                }
                RfEntityRepository.markRemoved(device)
                val rfDevice = device.toRfDevice()
                for (wifiDevice in WiFiEntityRepository.allDevices()) {
                    RFService.removeRF(wifiDevice.naturalId, rfDevice)
                }
                HouseUploader.deleteDevice(device)
                startMain()
                return@launch
            }

            if (teploluxDevice) {
                // Обработка удаления термостата локально
                val house = houseManager.getActiveHouse() ?: return@launch

                val device: TeploluxDeviceEntity? = TeploluxRepository.getDeviceLocalByNaturalId(naturalId, house.id)
                // A missing thermostat ends the coroutine quietly, with no error shown and no
                // navigation.
                if (device == null) {
                    return@launch
                }
                TeploluxRepository.markRemoved(house.id, naturalId)
                HouseUploader.deleteDevice(device)
                // Checked after marking removed, so the interactor is notified only when the last
                // thermostat is gone.
                if (!TeploluxRepository.hasTeplolux()) {
                    teploluxInteractor?.removedLastDevice()
                }
                startMain()
                return@launch
            }

            if (controlCenterManager.project.isDemo) {
                AndroidUtils.toastDemoStand(this@DeviceSettingsActivity).show()
                return@launch
            }

            val house = houseManager.getActiveHouse() ?: return@launch
            val device: Device? = DeviceEntityRepository.getDeviceByNaturalId(house.id, naturalId).firstOrNull()

            // Reuses the delete-failure path, which shows the failure toast and leaves the
            // activity open.
            if (device == null) {
                deleteError()
                return@launch
            }
            // For RF and WiFi modules a non-cancelable progress dialog stays up until
            // deleteSuccess or deleteError arrives. An active device of any other module goes to
            // RemoveZwaveActivity. An inactive one is deleted without a dialog.
            if (device.moduleName == DeviceModule.MODULE_TYPE_RF.type || device.moduleName == DeviceModule.MODULE_TYPE_WIFI.type) {
                progressDialog?.setMessage(getString(com.valsavo.client.strings.R.string.remove_f_device_process_title))
                progressDialog?.setCancelable(false)
                val deviceDeleteManager = controlCenterManager.deviceDeleteManager
                progressDialog?.show()
                deviceDeleteManager.deleteDevice(device.id, device.houseId)
            } else {
                if (device.isActive) {
                    startActivity(Intent(this@DeviceSettingsActivity, RemoveZwaveActivity::class.java).putExtra("naturalId", naturalId))
                } else {
                    val deviceDeleteManager = controlCenterManager.deviceDeleteManager
                    deviceDeleteManager.deleteDevice(device.id, device.houseId)
                }
            }
        }
    }

    override fun onGetRoom(): String {
        return roomName ?: getString(R.string.main_param_room_not_found)
    }

    override fun setRoom(roomName: String?) {
        this.roomName = roomName
    }

    override fun onChangeRoomButtonClick(roomName: String?) {
        roomsLauncher.launch(RoomsActivity.createIntent(this, roomName))
    }

    override fun deleteSuccess() {
        // progressDialog is created in onCreate, so the !! holds once onCreate has run; the dialog
        // is dismissed only if showing, then the activity finishes.
        if (progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
        finish()
    }

    override fun deleteError() {
        // Also called straight from onDeleteClick when the device is not found, in which case no
        // dialog is showing.
        if (progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
        Toast.makeText(this, getString(com.valsavo.client.strings.R.string.remove_rf_device_failed_title), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the delete manager's timer so it does not keep running after this screen is gone.
        controlCenterManager.deviceDeleteManager.cancelTimer()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed on pause, and any deletion result that arrives while paused is
        // not delivered here.
        controlCenterManager.deviceDeleteManager.setCallback(null)
        progressDialog?.dismiss()
    }

    companion object {
        private const val KEY_CHECK_ROOM = "com.valsavo.client.activities.check.room"
        private const val SETTINGS_FRAGMENT = "settingsFragment"
    }
}
