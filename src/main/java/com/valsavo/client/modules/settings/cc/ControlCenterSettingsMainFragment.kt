/*
 * Builds and runs the settings screen for a house's control center, shown inside a swappable
 * bottom-sheet parent that all navigation goes through. On view creation it builds blocks of rows
 * in code, then starts requests for Wi-Fi, storage, time zone, name and room. Answers come back
 * through listener callbacks registered in onResume and removed in onPause, and through a local
 * broadcast for storage, and each answer fills the second text of its row. Clicks either swap in a
 * child fragment, start an activity, or open a dialog whose confirmation calls into
 * ControlCenterManager. Most rows that change settings first pass through checkTsuAllowed.
 */
package com.valsavo.client.modules.settings.cc

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.entities_utils.canChangeTSUSettings
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentSwappable
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityCcSettingsBinding
import com.valsavo.client.databinding.DialogHomekitQrBinding
import com.valsavo.client.databinding.DialogWifiConnectBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.databinding.ValsavoInfoDialogBinding
import com.valsavo.client.modules.add_device.qr.QRCodeFragment
import com.valsavo.client.modules.cameras.nvt.CcCloudSettingsFragment
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ValsavoSettingsUpdateCC
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.hapManager.CcHomeKitManager
import com.valsavo.client.modules.control_center.pin.PinFragment
import com.valsavo.client.modules.control_center.timeZoneManager.ITimeZoneManager
import com.valsavo.client.modules.control_center.updateManager.IUpdateManager
import com.valsavo.client.modules.devices.zwave.ValsavoSettingsZwaveActivity
import com.valsavo.client.modules.house.house_settings_flow.timezone.TimeZoneListFragment
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleColoredItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSingleColorBackgroundItem
import com.valsavo.client.ui.addSingleColoredItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import valsavo.tag.functional.CheckFirmwareUpdateResponse
import valsavo.tag.functional.GetStorageStatusResponse
import valsavo.tag.functional.GetTimezoneResponse
import valsavo.tag.functional.SetTimezone
import valsavo.tag.functional.WifiStatus
import valsavo.tag.functional.WifiStatusResponse
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Acts as the view for CCSettingsPresenter and as the listener for Wi-Fi status, time zone and
 * firmware update answers from ControlCenterManager's sub-managers; it receives them only between
 * onResume and onPause.
 */
class ControlCenterSettingsMainFragment : BaseFragmentMvp(R.layout.activity_cc_settings), CCSettingsView, ControllerLinkBack.OnGetWifiStatusListener, ITimeZoneManager.OnGetTimeZoneListener, IUpdateManager.CheckFirmwareUpdateResponseListener {

    /**
     * Binds to the layout given to the constructor; its contentContainer and deleteBtnContainer
     * receive the rows built in buildItems.
     */
    private val binding: ActivityCcSettingsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Set by attachPresenter, then bound in onResume and unbound in onPause.
     */
    private var presenter: CCSettingsPresenter? = null

    internal val controlCenterManager: ControlCenterManager by Di.inject()

    private val homeKitManager: CcHomeKitManager by Di.inject()
    internal val houseManager: HouseManager by Di.inject()

    internal val injectedControlCenterManager: ControlCenterManager by Di.inject()

    /**
     * The row fields are lateinit and set only in buildItems, so anything that touches them
     * (callbacks, the tablet hiding in onViewCreated) must run after buildItems.
     */
    internal lateinit var itemControlCenterName: ComplexItem
    internal lateinit var itemControlCenterRoom: ComplexItem
    private lateinit var itemControlCenterWifi: ComplexItem
    private lateinit var itemControlCenterPinCode: ComplexItem
    private lateinit var itemControlCenterQr: ComplexItem
    private lateinit var itemControlCenterUpdate: ComplexItem
    private lateinit var itemControlCenterTimeZone: ComplexItem
    private lateinit var itemControlCenterExternalDrive: ComplexItem
    private lateinit var itemControlCenterHomeKit: ComplexItem
    private lateinit var itemControlCenterZWave: ComplexItem
    private lateinit var itemControlCenterReboot: SingleColoredItem

    /**
     * Starts false and is set by the first coroutine in onViewCreated once the active house loads;
     * until then checkTsuAllowed rejects every guarded click.
     */
    private var canChangeTsu: Boolean = false
    /**
     * Stored by showRequisites and shown as text in the HomeKit dialog; it is null until the
     * presenter delivers it.
     */
    private var homeKitCode: String? = null
    /**
     * Both are set in onViewCreated's coroutine, and later by the rename dialog and the room
     * launcher.
     */
    internal lateinit var controllerName: String
    internal lateinit var controllerRoom: String

    /**
     * Receives storage status through LocalBroadcastManager while the fragment is resumed and
     * writes free and total space, or the not-connected text, into the external drive row.
     */
    private val storageStatusReceiver: BroadcastReceiver = (object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.valsavo.client.action.ACTION_STORAGE_STATUS" == intent.action) {
                // The double bang means a broadcast with this action but no "data" parcel throws
                // here.
                val status: GetStorageStatusResponse = IntentCompat.getParcelableExtra(intent, "data", GetStorageStatusResponse::class.java)!!
                if (status.is_mounted) {
                    // Shifting right by 20 gives whole mebibytes and dividing by 1024.0 gives
                    // gibibytes, so 32,212,254,720 bytes becomes 30720 and then 30.0, formatted as
                    // "30.00" followed by the unit string.
                    val spaceTotal: String = String.format(Locale.US, EXTERNAL_FORMAT, ((status.info.capacity shr 20) / 1024.0), getString(StringsR.string.smartcamera_sd_info_space_gb))
                    val spaceFree: String = String.format(Locale.US, EXTERNAL_FORMAT, ((status.info.free_space shr 20) / 1024.0), getString(StringsR.string.smartcamera_sd_info_space_gb))
                    val text: String = String.format(Locale.US, getString(StringsR.string.smartcamera_sd_info_space_free_format), spaceFree, spaceTotal)
                    itemControlCenterExternalDrive.setSecondText(text)
                } else {
                    itemControlCenterExternalDrive.setSecondText(getString(StringsR.string.no_connected))
                }
            }
        }
    })

    /**
     * Registered as a field so the launcher exists before the fragment is started, as the Activity
     * Result API requires; it receives the room chosen in RoomsActivity.
     */
    private val roomLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data ?: return@registerForActivityResult
            // Runs only for RESULT_OK with data; a result without the room extra sets the room to
            // an empty string.
            val newRoomName = intent.getStringExtra("extra_room_name") ?: ""

            // The field is updated off the main thread. The row text is then set on Main, and the
            // house keeps the room.
            applicationScope.launch {
                controllerRoom = newRoomName
                withContext(Dispatchers.Main) {
                    itemControlCenterRoom.setSecondText(controllerRoom)
                }
                changeControllerRoom(newRoomName)
            }
        }
    }

    /**
     * Gate for rows that change settings: shows the common error toast and returns false when
     * canChangeTsu is false.
     */
    private fun checkTsuAllowed(): Boolean {
        return if (!canChangeTsu) {
            Toast.makeText(requireContext(), StringsR.string.common_error_key, Toast.LENGTH_SHORT).show()
            false
        } else {
            true
        }
    }

    /**
     * HomeKit sync is enabled before the dialog opens and disabled only through the cancel
     * listener, so sync stays on until the dialog is cancelled.
     */
    private fun showHomeKitQrDialog() {
        homeKitManager.enableHomeKitSync()

        val homeKitQrView: DialogHomekitQrBinding = DialogHomekitQrBinding.bind(View.inflate(requireContext(), R.layout.dialog_homekit_qr, null))
        val image: View = homeKitQrView.imageView
        val text: TextView = homeKitQrView.text

        // The image is hidden and only the HomeKit code is shown as large text; if the code has
        // not arrived yet the text is empty.
        image.visibility = View.GONE
        text.textSize = 18f
        text.text = homeKitCode

        val dialog: AlertDialog = MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), ThemeR.style.AppTheme_MaterialDialogTheme_ImageDialog))
            .setView(homeKitQrView.root)
            .create()
            .also {
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        dialog.show()
        // The width comes from a dimension resource and is set once the dialog is shown; the
        // height wraps the content.
        dialog.window?.setLayout(AndroidUtils.px(context, ThemeR.dimen.big_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.setOnCancelListener { onHomeKitDialogCancel() }
    }

    private fun onHomeKitDialogCancel() {
        homeKitManager.disableHomeKitSync()
    }

    override fun openQR(qr: String) {
        swapFragment(QRCodeFragment.newInstance(qr), "QRCodeFragment")
    }

    /**
     * When disconnected, the whole content container and the reboot row are disabled and dimmed to
     * half opacity; the update row is then re-checked against the project's update flag.
     */
    override fun showConnected(connected: Boolean) {
        binding.contentContainer.isEnabled = connected
        binding.contentContainer.alpha = if (connected) 1.0f else 0.5f
        itemControlCenterReboot.isEnabled = connected
        itemControlCenterReboot.alpha = if (connected) 1.0f else 0.5f
        setUpdateItemVisible(controlCenterManager.updateManager.isProjectNeedUpdate)
    }

    /**
     * Null values from the presenter become empty row texts; the QR row is enabled here, and the
     * HomeKit code is kept for showHomeKitQrDialog.
     */
    override fun showRequisites(pin: String?, qr: String?, homekit: String?) {
        itemControlCenterHomeKit.setSecondText(homekit ?: "")
        itemControlCenterPinCode.setSecondText(pin ?: "")
        itemControlCenterQr.isEnabled = true

        this.homeKitCode = homekit
    }

    /**
     * Creates one SettingLayout in the content container with five blocks, and a second
     * SettingLayout in the delete container with only the remove row. Each block gets dividers
     * after its fill lambda runs.
     */
    private fun buildItems() {
        val contentContainer: FrameLayout = binding.contentContainer
        val layout = SettingLayout(contentContainer.context)
        contentContainer.addView(layout, contentContainer.childCount, SettingLayout.params)

        layout.addSettingBlock("Основные") {
            fun onDriveClick() {
                if (!checkTsuAllowed()) return

                // On a tablet project the name row click does nothing; a demo project shows the
                // demo toast instead of the rename dialog.
                if (controlCenterManager.project.isTablet) {
                    return
                } else if (controlCenterManager.project.isDemo) {
                    AndroidUtils.toastDemoStand(requireContext()).show()
                } else {
                    showRenameDialog()
                }
            }
            itemControlCenterName = addComplexItem(
                resources.getString(StringsR.string.manage_device_name),
                resources.getString(StringsR.string.common_loading_action)
            )
            itemControlCenterName.setOnClickListener { onDriveClick() }

            fun onRoomClick() {
                if (!checkTsuAllowed()) return

                if (controlCenterManager.project.isDemo) {
                    AndroidUtils.toastDemoStand(requireContext()).show()
                } else {
                    // The current room is passed in so RoomsActivity can start from it; the answer
                    // comes back through roomLauncher.
                    roomLauncher.launch(RoomsActivity.createIntent(requireContext(), controllerRoom))
                }
            }
            itemControlCenterRoom = addComplexItem(
                resources.getString(StringsR.string.camera_enter_room),
                resources.getString(StringsR.string.common_loading_action)
            )
            itemControlCenterRoom.setOnClickListener { onRoomClick() }

            fun onWifiClick() {
                if (!checkTsuAllowed()) return

                startActivity(Intent(requireContext(), ValsavoSettingsWiFi::class.java))
            }
            itemControlCenterWifi = addComplexItem(
                resources.getString(StringsR.string.settings_wifi_title),
                resources.getString(StringsR.string.common_loading_action)
            )
            itemControlCenterWifi.setOnClickListener { onWifiClick() }

            // The PIN row is not guarded by checkTsuAllowed.
            fun onPinClicked() {
                swapFragment(PinFragment.newInstance(), "PinFragment")
            }
            itemControlCenterPinCode = addComplexItem(
                resources.getString(StringsR.string.pin_code),
                resources.getString(StringsR.string.common_loading_action)
            )
            itemControlCenterPinCode.setOnClickListener { onPinClicked() }

            itemControlCenterHomeKit = addComplexItem(resources.getString(StringsR.string.wifi_device_settings_pass_homekit), resources.getString(StringsR.string.common_loading_action))
            itemControlCenterHomeKit.setOnClickListener { onHomeKitClicked(it) }

            // This row has no second text; showRequisites enables it once the presenter delivers
            // requisites, and a click asks the presenter, which may call back openQR.
            itemControlCenterQr = addComplexItem(resources.getString(StringsR.string.show_qr), rightIcon = R.drawable.ic_qr)
            itemControlCenterQr.setOnClickListener { onQrClicked(it) }
        }

        layout.addSettingBlock(layout.resources.getString(StringsR.string.manage_device_other_settings)) {

            fun onIntegrationsClick() {
                if (!checkTsuAllowed()) return
                swapFragment(CcCloudSettingsFragment.newInstance(), "ValsavoSettingsCameraSync")
            }
            addComplexItem(context.getString(StringsR.string.settings_cc_cloud_sync))
                .setOnClickListener { onIntegrationsClick() }

            fun onTimeZoneClick() {
                if (!checkTsuAllowed()) return
                swapFragment(TimeZoneListFragment.newInstance(controlCenterManager.timeZoneManager.currTimeZone()), "TimeZoneListFragment")
            }
            itemControlCenterTimeZone = addComplexItem(
                resources.getString(StringsR.string.settings_timezone_title),
                resources.getString(StringsR.string.common_loading_action)
            )
            itemControlCenterTimeZone.setOnClickListener { onTimeZoneClick() }

            itemControlCenterExternalDrive = addComplexItem(
                resources.getString(StringsR.string.external_storage),
                resources.getString(StringsR.string.common_loading_action)
            )

            // Z-Wave settings are reached only through the password dialog; this click is not
            // guarded by checkTsuAllowed.
            fun onZWaveClick() {
                showWifiConnectDialog()
            }
            itemControlCenterZWave = addComplexItem(
                resources.getString(StringsR.string.z_wave),
                resources.getString(StringsR.string.z_wave_describe)
            )
            itemControlCenterZWave.setOnClickListener { onZWaveClick() }
        }

        layout.addSettingBlock(layout.resources.getString(StringsR.string.update_KK)) {
            fun onClick() {
                if (!checkTsuAllowed()) return
                swapFragment(ValsavoSettingsUpdateCC.newInstance(), "ValsavoSettingsUpdateCC")
            }
            itemControlCenterUpdate = addComplexItem(
                resources.getString(StringsR.string.settings_tsu),
                resources.getString(StringsR.string.settings_updating_tsu)
            )
            itemControlCenterUpdate.setOnClickListener { onClick() }
        }

        // A zero top margin places this block directly under the update block.
        layout.addSettingBlock(topMargin = 0) {
            addComplexItem(resources.getString(StringsR.string.tech_info))
                .setOnClickListener { onTechInfoClicked(it) }
        }

        layout.addSettingBlock(
            topMargin = AndroidUtils.px(layout.context, ThemeR.dimen.spacing_md),
            bottomMargin = AndroidUtils.px(layout.context, ThemeR.dimen.spacing_md)
        ) {
            itemControlCenterReboot = addSingleColoredItem(
                resources.getString(StringsR.string.reboot),
                ThemeColorsRepository.primaryColor(activity)
            )
            itemControlCenterReboot.setOnClickListener { onRebootClicked(it) }
        }

        // The remove row lives in its own container and layout, apart from the settings blocks.
        val deleteBtnContainer: FrameLayout = binding.deleteBtnContainer
        val deleteLayout = SettingLayout(deleteBtnContainer.context)
        deleteBtnContainer.addView(deleteLayout, deleteBtnContainer.childCount, SettingLayout.params)

        deleteLayout.addSettingBlock(topMargin = AndroidUtils.px(deleteLayout.context, ThemeR.dimen.spacing_xs)) {
            addSingleColorBackgroundItem(resources.getString(StringsR.string.remove))
                .setOnClickListener { onRemoveClicked(it) }
        }
    }

    /**
     * Adds an optional header and a block cell filled by [fill], then separates the cell's items with dividers.
     */
    private fun SettingLayout.addSettingBlock(
        title: String = "",
        topMargin: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl),
        bottomMargin: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs),
        fill: SettingBlockCell.() -> Unit
    ) {
        // Margins and paddings are resolved from the application context, not from the layout's
        // context, so they use application-level resources.
        val startMargin: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val endMargin: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerStartPadding: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerEndPadding: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        // A header is added only for a title that is not blank; it is added to the layout before
        // the cell so it sits above it, and it is also handed to the cell.
        val header: BlockHeaderItem? = if (title.isNotBlank()) {
            BlockHeaderItem(context, 0, headerStartPadding, headerEndPadding, 0, false, false, true).also {
                it.setMainText(title)
                addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }

        // Dialog-style rows need the cell added to the layout before fill runs, so that items
        // added by fill go into an attached cell.
        val cell = SettingBlockCell(context, header, false, true)
        val cellParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Left and right are passed crosswise; the start and end margins set afterwards take precedence.
        cellParams.setMargins(
            endMargin,
            if (title.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else topMargin,
            startMargin,
            bottomMargin
        )
        cellParams.marginStart = startMargin
        cellParams.marginEnd = endMargin
        addView(cell, cellParams)

        // Items are added to the cell by fill; dividers are inserted only afterwards, so fill
        // never has to account for them.
        cell.fill()

        // Put a divider between each pair of neighbouring items.
        val count = cell.children.count()
        var offset = 1
        cell.children.forEachIndexed { index, _ ->
            if (index < count - 1) {
                cell.addView(DividerCell(context), index + offset)
                offset++
            }
        }
    }

    /**
     * Gives the first fragment in the parent manager the shared transition name; this throws if
     * that fragment has no view yet.
     */
    private fun applyTransitionName() {
        val fragment = parentFragmentManager.fragments[0] as Fragment
        fragment.requireView().transitionName = "settingsCamera"
    }

    /**
     * Returns the hosting activity and throws when the fragment is not attached.
     */
    override fun getContext(): FragmentActivity = requireActivity()

    /**
     * Reuses the presenter saved in PresentersStorage under this view's id, so presenter state can
     * outlive the fragment; a new presenter is created only when none is stored or the stored one
     * has another type.
     */
    override fun attachPresenter() {
        val p = PresentersStorage.getPresenter(viewId!!) as? CCSettingsPresenter
        if (p != null) {
            presenter = p
        } else {
            presenter = CCSettingsPresenter()
        }
    }

    override fun getPresenter(): CCSettingsPresenter? {
        return presenter
    }

    private fun showProgressDialog() {
        (activity as? AppCompatActivity)?.let { AndroidUtils.showLoadingRoundedProgressDialog(it, true) }
    }

    private fun hideProgressDialog() {
        (activity as? AppCompatActivity)?.let { AndroidUtils.showLoadingRoundedProgressDialog(it, false) }
    }

    /**
     * The activity is read before the suspending call so the same activity is finished afterwards.
     * With no controller on the active house nothing is detached, but the progress dialog still
     * closes and the activity still finishes.
     */
    private suspend fun removeTSU() {
        val activity = activity
        showProgressDialog()

        houseManager.requireActiveHouse().let { house -> house.getController()?.let { detachControllerDevices(house, it, this) } }

        hideProgressDialog()
        activity?.finish()
    }

    /**
     * The update row is shown only when an update is needed; showConnected, onViewCreated and the
     * firmware check callback all call this.
     */
    private fun setUpdateItemVisible(isNeed: Boolean) {
        itemControlCenterUpdate.isVisible = isNeed
    }

    override fun onCheckFirmwareUpdateResponse(firmwareResponse: CheckFirmwareUpdateResponse) {
        setUpdateItemVisible(firmwareResponse.isNeed_update)
    }

    /**
     * Two coroutines start here: one loads the permission flag, the other requests statuses and
     * fills name and room. Rows are built synchronously in between, so both coroutines find the
     * lateinit rows set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            val activeHouse = houseManager.requireActiveHouse()

            canChangeTsu = activeHouse.canChangeTSUSettings()
        }

        super.onViewCreated(view, savedInstanceState)
        buildItems()
        applyTransitionName()

        // On a tablet project, time zone, update, Wi-Fi, Z-Wave and reboot rows are hidden after
        // being built.
        if (controlCenterManager.project.isTablet) {
            itemControlCenterTimeZone.visibility = View.GONE
            itemControlCenterUpdate.visibility = View.GONE
            itemControlCenterWifi.visibility = View.GONE
            itemControlCenterZWave.visibility = View.GONE
            itemControlCenterReboot.visibility = View.GONE
        }

        lifecycleScope.launch {
            // These three calls only start requests; their answers arrive through the listeners
            // registered in onResume and through the storage broadcast.
            controlCenterManager.getWifiStatus()
            controlCenterManager.getExternalStorage()
            controlCenterManager.timeZoneManager.requestGetTimeZone()

            val name: String = controlCenterManager.project.projectName
            val controllerName = houseManager.getActiveHouse()?.getController()?.name

            // Without a controller room, a localized default room name is used.
            controllerRoom = houseManager.requireActiveHouse().getController()?.roomName ?: "default_room_name".getLocalizeName()

            // The project name wins when it is not empty; otherwise the controller name is used.
            // If that is null too, the empty project name remains, so the row shows an empty text.
            this@ControlCenterSettingsMainFragment.controllerName = if (name.isNotEmpty()) {
                name
            } else {
                controllerName ?: name
            }

            itemControlCenterName.setSecondText(this@ControlCenterSettingsMainFragment.controllerName)
            itemControlCenterRoom.setSecondText(controllerRoom)

            setUpdateItemVisible(controlCenterManager.updateManager.isProjectNeedUpdate)
        }
    }

    private fun onHomeKitClicked(view: View) {
        showHomeKitQrDialog()
    }
    private fun onQrClicked(view: View) {
        presenter?.qrClicked()
    }
    private fun onRebootClicked(view: View) {
        showRebootDialog()
    }
    private fun onRemoveClicked(view: View) {
        showRemoveDialog()
    }

    private fun onTechInfoClicked(view: View) {
        showTechInfoDialog()
    }

    /**
     * Shows nothing if the active house, its controller or the controller's naturalId is missing.
     * The dialog cannot be cancelled, so only OK closes it.
     */
    private fun showTechInfoDialog() {
        lifecycleScope.launch {
            val techInfoView: ValsavoInfoDialogBinding = ValsavoInfoDialogBinding.bind(View.inflate(requireActivity(), R.layout.valsavo_info_dialog, null))

            techInfoView.title.setText(StringsR.string.tech_info)

            val house = houseManager.getActiveHouse() ?: return@launch
            val controller = house.getController() ?: return@launch
            val controllerId = controller.naturalId ?: return@launch
            val techInfo = getString(StringsR.string.cc_id) + ": " + controllerId
            techInfoView.message.text = techInfo

            MaterialAlertDialogBuilder(requireContext())
                .setView(techInfoView.root)
                .setCancelable(false)
                .setPositiveButton(R.string.mr_button_ok, null)
                .create()
                .show()
        }
    }

    /**
     * Removal runs in lifecycleScope only after the red positive button is pressed; cancel closes
     * the dialog without action.
     */
    private fun showRemoveDialog() {
        MaterialAlertDialogBuilder(
            requireContext(),
            ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
        )
            .setMessage(StringsR.string.remove_device_notification_message)
            .setPositiveButton(getString(StringsR.string.remove)) { _, _ ->
                lifecycleScope.launch {
                    removeTSU()
                }
            }
            .setNegativeButton(R.string.mr_button_cancel, null)
            .show()
    }

    private fun showRebootDialog() {
        val builderReboot: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext(), ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed)
        builderReboot.setMessage(getString(StringsR.string.reboot_note))
            .setPositiveButton(
                StringsR.string.common_ok
            ) { _, _ ->
                controlCenterManager.rebootController()
                // After asking the controller to reboot, the parent bottom sheet goes back one
                // step.
                goBack()
            }.setNegativeButton(
                R.string.mr_button_cancel,
                null
            )
        builderReboot.create().show()
    }

    /**
     * Opens a dialog prefilled with the current controller name. The positive button's listener is
     * replaced after the dialog is shown, so a click does not dismiss it automatically; dismissal
     * happens only on accepted input.
     */
    private fun showRenameDialog() {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())

        val dialogView: DialogWithTextEditLayoutBinding = DialogWithTextEditLayoutBinding.bind(View.inflate(requireContext(), R.layout.dialog_with_text_edit_layout, null))
        val nameEditText: TextInputEditText = dialogView.dialogEditText

        dialogView.dialogText.visibility = View.GONE
        nameEditText.setText(controllerName)

        builder.setView(dialogView.root)
            .setTitle(getString(StringsR.string.name_cc))
            .setPositiveButton(StringsR.string.common_ok, null)
            .setNegativeButton(R.string.mr_button_cancel, null)

        val alertDialog: AlertDialog = builder.create()

        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                lifecycleScope.launch {
                    // Only a name that renameControllerFromDialog takes is sent and dismisses
                    // the dialog. goBack runs in either case.
                    if (nameEditText.text != null) {
                        val newName: String = nameEditText.text.toString()
                        // An empty name skips both the update and the dismiss;
                        // renameControllerFromDialog must also accept the input before the name is
                        // sent and the row updated.
                        if (!TextUtils.isEmpty(newName) && renameControllerFromDialog(alertDialog, nameEditText)) {
                            controlCenterManager.setControllerName(newName)
                            controllerName = newName
                            itemControlCenterName.setSecondText(controllerName)
                            alertDialog.dismiss()
                        }
                    }
                    goBack()
                }
            }
        }
        alertDialog.show()
    }

    /**
     * Opens Z-Wave settings only when the input exactly equals the stored password string
     * resource; any other input does nothing and shows no message.
     */
    private fun handleZWavePassword(pass: String) {
        if (pass != getString(StringsR.string.zwave_password)) {
            return
        }
        startActivity(Intent(requireContext(), ValsavoSettingsZwaveActivity::class.java))
    }

    private fun showWifiConnectDialog() {
        val dialogBuilder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())

        dialogBuilder.setTitle(StringsR.string.z_wave)

        val dialogView: DialogWifiConnectBinding = DialogWifiConnectBinding.bind(View.inflate(requireContext(), R.layout.dialog_wifi_connect, null))
        val password_edit_text: TextInputEditText = dialogView.password
        val password_checkbox: CompoundButton = dialogView.passwordCheckBox
        // The field starts masked; the check box switches between masked and visible text.
        password_edit_text.setInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )

        password_checkbox.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
                if (b) {
                    password_edit_text.setInputType(
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    )
                } else {
                    password_edit_text.setInputType(
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    )
                }
                // Moves the cursor to the end after each input type change, so typing continues
                // after the existing text.
                password_edit_text.setSelection(password_edit_text.length())
            }
        )

        dialogBuilder.setView(dialogView.root)
            .setNegativeButton(R.string.mr_button_cancel, null)
            .setPositiveButton(
                StringsR.string.common_ok
            ) { _, _ ->
                handleZWavePassword(password_edit_text.text.toString())
            }
        dialogBuilder.create().show()
    }

    /**
     * Registers this fragment with the update, Wi-Fi and time zone managers and the storage
     * receiver for the resumed period only. It then triggers a firmware check, whose answer
     * arrives in onCheckFirmwareUpdateResponse, and binds the presenter.
     */
    override fun onResume() {
        super.onResume()
        controlCenterManager.apply {
            updateManager.addCheckFirmwareUpdateResponseListener(this@ControlCenterSettingsMainFragment)
            // The Wi-Fi listener is a single slot rather than a list, so it is cleared by
            // assigning null in onPause.
            onWifiStatusListener = this@ControlCenterSettingsMainFragment
            timeZoneManager.addGetTimeZoneListener(this@ControlCenterSettingsMainFragment)
        }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(storageStatusReceiver, IntentFilter("com.valsavo.client.action.ACTION_STORAGE_STATUS"))
        controlCenterManager.updateManager.checkFirmwareUpdate()
        getString(StringsR.string.device_settings)
        presenter?.bind(this)
    }

    /**
     * Undoes every registration made in onResume, so no callback touches the rows while the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        controlCenterManager.apply {
            onWifiStatusListener = null
            timeZoneManager.removeGetTimeZoneListener(this@ControlCenterSettingsMainFragment)
            updateManager.removeCheckFirmwareUpdateResponseListener(this@ControlCenterSettingsMainFragment)
        }
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(storageStatusReceiver)
        presenter?.unbind()
    }

    /**
     * A response without success status is ignored, leaving the row as it was; otherwise the ID is
     * resolved to a TimeZone and the row update is posted to the main handler.
     */
    override fun OnGetTimeZoneResponse(response: GetTimezoneResponse) {
        if (!response.isStatus) {
            return
        }
        val timeZone: TimeZone? = TimeZone.getTimeZone(response.timezone)
        if (timeZone == null) {
            return
        }
        ValsavoApplication.mainHandler.post { showTimeZoneName(timeZone) }
    }

    /**
     * Access point mode shows the SSID with the point-mode label, client mode shows the connected
     * label before the SSID, and disabled shows its own text; any other status leaves the row
     * unchanged.
     */
    override fun onGetWifiStatusResponse(response: WifiStatusResponse) {
        val status = response.status
        if (status == WifiStatus.access_point) {
            itemControlCenterWifi.setSecondText(response.ssid + " " + getString(StringsR.string.settings_point_mode))
        } else if (response.status == WifiStatus.client) {
            itemControlCenterWifi.setSecondText(
                getString(StringsR.string.connect_ing) + " " + response.ssid
            )
        } else if (response.status == WifiStatus.disabled) {
            itemControlCenterWifi.setSecondText(getString(StringsR.string.cc_ap_disabled))
        }
    }

    private fun showTimeZoneName(timeZone: TimeZone) {
        // The raw offset is converted from milliseconds to seconds for the lookup: UTC+3 gives
        // 10,800,000 ms and then 10800. This also re-enables the row after a set request had
        // dimmed it.
        itemControlCenterTimeZone.setSecondText(TimeZoneRepository.getTimeZoneNameFromOffset(timeZone.rawOffset / 1000))
        itemControlCenterTimeZone.isEnabled = true
        itemControlCenterTimeZone.alpha = 1.0f
    }

    /**
     * Navigation works only when the parent is a BaseBottomSheetFragmentSwappable; otherwise this
     * and swapFragment do nothing.
     */
    internal fun goBack() {
        val parent = parentFragment
        if (parent is BaseBottomSheetFragmentSwappable) {
            parent.goBack()
        }
    }

    private fun swapFragment(fragment: Fragment, tag: String) {
        val parent = parentFragment
        if (parent is BaseBottomSheetFragmentSwappable) {
            parent.swapFragment(fragment, tag)
        }
    }

    companion object {
        const val TAG = "ControlCenterSettingsMainFragment"

        /**
         * Two decimals, then the unit string appended with no space, as used for the storage
         * sizes.
         */
        private const val EXTERNAL_FORMAT: String = "%.2f%s"

        fun newInstance(): ControlCenterSettingsMainFragment = ControlCenterSettingsMainFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is tied to the parent fragment's lifecycle, and the cast throws if the
        // parent is not a BaseBottomSheetFragmentSwappable.
        parentFragmentManager.setFragmentResultListener(
            "TimeZoneRequest",
            this@ControlCenterSettingsMainFragment.parentFragment as BaseBottomSheetFragmentSwappable
        ) { _, bundle: Bundle ->
            itemControlCenterTimeZone.isEnabled = false
            itemControlCenterTimeZone.alpha = 0.5f

            // The result holds an offset in seconds. Multiplied by 1000 it becomes the millisecond
            // raw offset for getAvailableIDs, and the first matching ID is sent: 10800 gives
            // 10,800,000 ms.
            val offset: Int = bundle.getInt("TimeZoneResult")
            val request = SetTimezone(TimeZone.getAvailableIDs(offset * 1000).get(0))
            controlCenterManager.timeZoneManager.requestSetTimeZone(request)
            // The get request is sent right after the set request so the row shows the zone the
            // controller reports back.
            controlCenterManager.timeZoneManager.requestGetTimeZone()
            goBack()
        }
    }
}
