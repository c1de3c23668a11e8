/*
 * Shows the settings screen for one device, chosen by the natural id and mode passed in the
 * launching intent, and sends each row's click or toggle to DeviceSettingsViewModel or to another
 * screen. onCreate builds every row once, with the root left hidden. It then starts collectors on
 * the view model's flows, which fill and enable the rows, and only after that asks the view model
 * for its first state. Results from child screens come back through three result launchers.
 * Removal outcomes arrive through DeleteCallback, and the screen closes with a result that tells a
 * delete apart from a mode change.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.devices.helper.isRelay1
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay1k
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceSettingsNewBinding
import com.valsavo.client.databinding.CellFavoriteHiddenBinding
import com.valsavo.client.databinding.DeviceRateCellBinding
import com.valsavo.client.databinding.DialogHomekitQrBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting.DevicePushSettingsActivity
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.modules.settings.device.InfoBottomSheetFragment
import com.valsavo.client.modules.settings.device.InfoType
import com.valsavo.client.modules.settings.device.mode.DeviceModeActivity
import com.valsavo.client.modules.settings.device.mode.ui.DeviceModeActivityNew
import com.valsavo.client.modules.settings.device.notification.AboutEventLogFragment
import com.valsavo.client.modules.settings.device.notification.DeviceNotificationActivity
import com.valsavo.client.strings.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.CustomLayoutItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.IconChooseItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addIconChooseBlock
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.ui.view.ratingbar.BaseRatingBar
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.launchAndCollectIn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements DeleteCallback, so the control center's delete manager can report the outcome of a
 * removal to this screen once it has been registered in onResume.
 */
class DeviceSettingsActivityNew : BaseActivity(), DeviceDeleteManager.DeleteCallback {

    companion object {
        /**
         * Boolean extra read from the new mode screen's result; it must be true, together with
         * CHANGE_CODE, for this screen to close.
         */
        const val CHANGE_MODE = "change_mode"
        /**
         * Extra put into this activity's own result intent when it closes after a mode change.
         */
        const val DISMISS_BOTTOM_SHEET = "dismiss_bottom_sheet"
        /**
         * Result code the new mode screen must return. It is compared with resultCode directly, so
         * RESULT_OK alone does not count as a change.
         */
        const val CHANGE_CODE = 100
    }

    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding: ActivityDeviceSettingsNewBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * deleteSuccess and deleteError dismiss this dialog only while it is showing; null means there
     * is nothing to dismiss.
     */
    internal var dialog: AlertDialog? = null
    private val controlCenterManager: ControlCenterManager by Di.inject()
    /**
     * Read through argNotNull under the same key that openDeviceAbout and the push settings intent
     * pass on.
     */
    private val deviceMode: String by argNotNull("deviceModeKey")
    private val deviceNaturalId: String by argNotNull("naturalId")
    internal lateinit var rootSettings: ViewGroup
    /**
     * Launchers are created as field initializers because registerForActivityResult must run
     * before the activity reaches STARTED. A result with code 100 but without CHANGE_MODE=true
     * leaves the screen open.
     */
    private val deviceModeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == CHANGE_CODE && result.data?.getBooleanExtra(CHANGE_MODE, false) == true) {
                dismissAfterModeChange()
            }
        }

    private val legacyModeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A RESULT_OK with no data, or with no mode extra, is ignored rather than saving
                // an empty mode.
                val data = result.data ?: return@registerForActivityResult
                val deviceMode = data.getStringExtra("deviceModeKey") ?: return@registerForActivityResult
                // The callback does nothing, so the screen updates only through what the view
                // model emits afterwards.
                viewModel.saveDeviceMode(deviceMode) { }
            }
        }

    private val roomLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // When the rooms screen returns no name, the localized default room name is used
                // for both the row and the view model.
                result.data?.let { data ->
                    val roomName = data.getStringExtra("extra_room_name") ?: "default_room_name".getLocalizeName()
                    // The row text is set at once, before the view model handles the change, so
                    // the new room shows without waiting for a state update.
                    deviceRoom.setSecondText(roomName)
                    viewModel.changeDeviceRoom(roomName)
                }
            }
        }

    /**
     * Koin builds the view model lazily. The first access reads both intent arguments and passes
     * them as constructor parameters, natural id first.
     */
    val viewModel by viewModel<DeviceSettingsViewModel> {
        parametersOf(deviceNaturalId, deviceMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The layout must be built before the subscriptions below. Their collectors write to
        // rootSettings, stateRestoreSwitch and deviceAbout, which are lateinit and are only
        // assigned inside buildSettingsLayout.
        setupRootLayout()
        subscribeSettingsChange()
        subscribeFirmwareUpdate()
        // Launched after the collectors are registered, so whatever state updateUi produces
        // reaches subscribers that already exist.
        lifecycleScope.launch {
            viewModel.updateUi()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, not once in onCreate, so this screen becomes the
        // delete callback each time it returns to the foreground.
        controlCenterManager.deviceDeleteManager.setCallback(this)
    }

    override fun hasModalWindowMode(): Boolean = true

    /**
     * Writes the flag into the intent that started this activity and returns that intent with
     * RESULT_FIRST_USER. The caller can therefore tell this close apart from deleteSuccess, which
     * uses RESULT_OK.
     */
    private fun dismissAfterModeChange() {
        intent.putExtra(DISMISS_BOTTOM_SHEET, true)
        setResult(RESULT_FIRST_USER, intent)
        finish()
    }

    private fun setupRootLayout() {
        buildSettingsLayout(binding.rootFr)
    }

    /**
     * Shows the bitmap, resized with two dimension resources, in a dialog with a transparent
     * background. The window size is set after show(), once the dialog's window is laid out for
     * display. Only a cancel (back press or an outside tap) tells the view model the dialog
     * closed; a plain dismiss does not.
     */
    internal fun showHomeKitQr(bmp: Bitmap) {
        val dialogView = DialogHomekitQrBinding.inflate(layoutInflater)
        dialogView.imageView.load(
            AndroidUtils.getResizedBitmap(
                bmp,
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.statistic_pie_chart_size),
                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.normal_dialog_width)
            )
        )

        val dialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                this@DeviceSettingsActivityNew,
                com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_ImageDialog
            )
        )
            .setView(dialogView.root)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialog.window?.setLayout(
            AndroidUtils.px(this, com.valsavo.client.theme.R.dimen.big_dialog_width),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setOnCancelListener { viewModel.homeKitClosed() }
    }

    /**
     * Removal succeeded: any open dialog is closed, "isDelete"=true is added to the launching
     * intent, and the screen finishes with RESULT_OK.
     */
    override fun deleteSuccess() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        intent.putExtra("isDelete", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun deleteError() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        // The toast is posted on Dispatchers.Main, so it shows on the main thread whichever thread
        // reports the error.
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@DeviceSettingsActivityNew, getString(R.string.remove_rf_device_failed_title), Toast.LENGTH_SHORT)
                .show()
        }
    }

    internal fun showCopiedToast() {
        Toast.makeText(this, R.string.copy_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    /**
     * Trimming drops every character up to and including ' ', so spaces and control characters go
     * at both ends. Example: the current name "Kitchen " becomes "Kitchen". If the user enters "
     * Kitchen", the trimmed result equals it, so the dialog closes without calling back. An empty
     * result shows a toast and also skips the callback. Only a different, non-empty name reaches
     * callback.
     */
    private fun showRenameDialog(currName: String, callback: (String) -> Unit) {
        val dialogView = DialogWithTextEditLayoutBinding.bind(
            View.inflate(this@DeviceSettingsActivityNew, com.valsavo.client.R.layout.dialog_with_text_edit_layout, null)
        )
        val editText = dialogView.dialogEditText
        editText.requestFocus()
        dialogView.dialogText.isVisible = false
        val text = currName.trim { it <= ' ' }
        val builder = MaterialAlertDialogBuilder(this@DeviceSettingsActivityNew, R.style.AppTheme_MaterialDialogTheme)
        builder.setTitle(getString(R.string.manage_device_name))
        builder.setNegativeButton(getString(R.string.common_cancel), null)
        builder.setView(dialogView.root)
        editText.setText(text)
        // Puts the cursor after the prefilled name, or at 0 when the text is null.
        editText.setSelection(editText.text?.length ?: 0)
        builder.setPositiveButton(R.string.common_ok) { dialog, _ ->
            val deviceName = runCatching { editText.text.toString().trim { it <= ' ' } }.getOrDefault("")
            if (deviceName.isEmpty()) {
                Toast.makeText(
                    this@DeviceSettingsActivityNew,
                    getString(R.string.settings_project_name_device_no_empty),
                    Toast.LENGTH_SHORT
                ).show()
                dialog.dismiss()
            } else if (text == deviceName) {
                // if it is the same - dismiss dialog
                dialog.dismiss()
            } else {
                // The field is set to the trimmed name before the callback runs.
                editText.setText(deviceName)
                callback(deviceName)
                dialog.dismiss()
            }
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Only the positive button resets; cancel or an outside tap just closes the dialog.
     */
    private fun showResetHomeKitDialog() {
        MaterialAlertDialogBuilder(this@DeviceSettingsActivityNew, R.style.AppTheme_MaterialDialogTheme)
            .setMessage(getString(R.string.wifi_device_settings_reset_homekit_message))
            .setCancelable(true)
            .setPositiveButton(R.string.reset) { dialog, _ ->
                dialog.dismiss()
                viewModel.resetHomeKit()
            }.setNegativeButton(R.string.common_cancel) { dialog, _ ->
                dialog.dismiss()
            }.create()
            .show()
    }

    /**
     * Forwards the natural id and mode extras from this screen's own intent. It adds which section
     * to open ("valueUnit" or "deviceAbout", from the two callers) and the view model's new
     * firmware version.
     */
    private fun openDeviceAbout(mode: String) {
        startActivity(
            Intent(this@DeviceSettingsActivityNew, DeviceAboutActivityNew::class.java)
                .putExtra("naturalId", intent.getStringExtra("naturalId"))
                .putExtra("deviceModeKey", intent.getStringExtra("deviceModeKey"))
                .putExtra("settingsMode", mode)
                .putExtra("NEW_AVAILABLE_FIRMWARE_VERSION_KEY", viewModel.newFirmwareVersion)
        )
    }

    private fun subscribeFirmwareUpdate() {
        // While an update runs, the about row is disabled so the about screen cannot be opened.
        // This needs deviceAbout, which buildSettingsLayout sets.
        viewModel.firmwareUpdateState.launchAndCollectIn(this, Lifecycle.State.STARTED) { isUpdating ->
            deviceAbout.isEnabled = !isUpdating
        }
        // Collects firmware status while this activity is at least STARTED, handing the activity
        // to the collector so it can update the rows.
        lifecycleScope.launch { collectFirmwareUpdateOnLifecycle(this@DeviceSettingsActivityNew, Lifecycle.State.STARTED, viewModel.firmwareStatusFlow) }
    }

    private fun subscribeSettingsChange() {
        // Both collectors receive this activity, so they write into the lateinit rows; that is why
        // the layout has to exist first.
        lifecycleScope.launch { subscribeSettingsChangeOnLifecycle(Lifecycle.State.STARTED, viewModel.viewState, this@DeviceSettingsActivityNew) }
        lifecycleScope.launch { subscribeSwitchEnabledOnLifecycle(Lifecycle.State.STARTED, viewModel.isStateRestoreProcessingRequestFlow, this@DeviceSettingsActivityNew) }
    }

    /**
     * A changed relay mode (advanced) changes which devices this screen stands for, so it closes.
     */
    internal fun refreshAdvancedSettings() = dismissAfterModeChange()

    /**
     * Every row below is assigned exactly once in buildSettingsLayout. Reading one before onCreate
     * has built the layout throws UninitializedPropertyAccessException. They are internal so the
     * subscription helpers can show, hide and fill them.
     */
    internal lateinit var deviceName: SingleArrowItem
    internal lateinit var deviceRoom: SingleArrowItem
    internal lateinit var deviceIcon: IconChooseItem
    internal lateinit var invertValveDirection: SwitchItem
    internal lateinit var manualCalibration: SingleArrowItem
    internal lateinit var deviceModeItem: SingleArrowItem
    internal lateinit var rollerSettings: SingleArrowItem
    internal lateinit var deviceUnits: SingleArrowItem
    internal lateinit var deviceAutoTurnOff: SingleArrowItem
    internal lateinit var stateRestoreSwitch: SwitchItem
    internal lateinit var deviceHomeKit: SingleArrowItem
    internal lateinit var deviceResetHomeKit: SingleArrowItem
    internal lateinit var devicePowerElement: SingleArrowItem
    internal lateinit var deviceBattery: SingleArrowItem
    internal lateinit var deviceLastActivity: SingleArrowItem
    internal lateinit var deviceEvents: SingleArrowItem
    internal lateinit var deviceRate: CustomLayoutItem
    /**
     * Binding over deviceRate's view, used for the rating bar and its container.
     */
    internal lateinit var deviceRateBinding: DeviceRateCellBinding
    internal lateinit var deviceAbout: SingleArrowItem
    internal lateinit var wirelessSensors: SingleArrowItem
    internal lateinit var clickLockSwitch: SwitchItem
    internal lateinit var deviceRemove: ComplexItem
    /**
     * Points to the second block, the one that holds the HomeKit, power, battery, activity,
     * events, rate, about, sensors and tap-lock rows.
     */
    internal lateinit var downBlockCell: SettingBlockCell

    internal lateinit var deviceHiddenFavorite: CellFavoriteHiddenBinding
    internal lateinit var devicePush: ComplexItem

    /**
     * Appends one SettingLayout to root and fills it with a toolbar header, a first block of
     * device rows, a favorite/hide cell, a second block of information rows and a third block with
     * the remove row. Rows appear in the order they are added. Each block gets dividers between
     * its rows. root is returned and stored hidden.
     */
    private fun buildSettingsLayout(root: FrameLayout): ViewGroup {
        // Using childCount as the index appends the new layout after any views root already has.
        val rowIndex = root.childCount
        val layoutParams = SettingLayout.paramsWithoutTopPadding
        val rootLayout = SettingLayout(root.context)
        root.addView(rootLayout, rowIndex, layoutParams)

        rootLayout.apply {
            val toolbarTitle = getString(R.string.device_settings)
            val isBottomSheet = this@DeviceSettingsActivityNew.isBottomSheet()
            // --------------------------------------------Section with toolbar
            val backClick = View.OnClickListener {
                onBackClick()
            }
            val header = SettingsToolbarHeader(context).apply {
                setTitle(toolbarTitle)
                setBackButton(backClick)
            }
            addView(header)
            // Outside bottom-sheet mode the toolbar wraps its content and the title is not
            // centered.
            if (!isBottomSheet) {
                header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                header.binding.toolbar.setTitleCentered(false)
            }
        }

        // Dimension resources converted to pixels through the application context and shared by
        // all three blocks.
        val topGap = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val startGap = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val endGap = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val smallGap = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val headerStartPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val headerEndPadding = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

        // --------------------------------------------Section with cells
        val layout = rootLayout
        val blockHeader = ""
        // BlockHeaderItem с заголовком блока при необходимости
        val blockHeaderItem = if (!blockHeader.isBlank()) {
            BlockHeaderItem(
                context = layout.context,
                tLeft = headerStartPadding,
                tRight = headerEndPadding
            ).also {
                it.mainText = ""
                layout.addView(it, BlockHeaderItem.params)
            }
        } else null
        val settingBlock = SettingBlockCell(layout.context, blockHeaderItem, false, true).apply {
            val params = LinearLayout.LayoutParams(
                /* width = */ LinearLayout.LayoutParams.MATCH_PARENT,
                /* height = */ LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // Explicit start and end margins take precedence over the left and right values
                // given to setMargins, so the resolved margins are startGap at start, endGap at
                // end, with the top and bottom values shown.
                setMargins(
                    endGap,
                    if (blockHeader.isEmpty()) topGap else smallGap,
                    startGap,
                    smallGap
                )
                marginStart = startGap
                marginEnd = endGap
            }
            layout.addView(this, params)
        }

        val deviceNameTitle = getString(R.string.manage_device_name)
        deviceName = settingBlock.addSingleArrowItem(
            mainText = deviceNameTitle,
        )
        deviceName.setOnClickListener { view -> onDeviceNameClick(view) }

        val roomTitle = getString(R.string.Devices_Setting_location)
        deviceRoom = settingBlock.addSingleArrowItem(
            mainText = roomTitle,
        )
        deviceRoom.setOnClickListener { view -> onRoomClick(settingBlock, view) }

        val invertDriveTitle = getString(R.string.invert_valve_direction_title)
        // The listener is passed the CompoundButton so onInvertDriveChanged can check whether the
        // user pressed it.
        invertValveDirection = settingBlock.addSwitchItem(
            mainText = invertDriveTitle,
            isShowInfoIcon = true,
            infoIconClickListener = {
                InfoBottomSheetFragment.newInstance(InfoType.InvertDriveHint).show(supportFragmentManager, "InfoBottomSheet")
            },
            checkedChangeListener = { button, isChecked ->
                onInvertDriveChanged(button, isChecked)
            }
        )

        val calibrateTitle = getString(R.string.calibrate_valve)
        manualCalibration = settingBlock.addSingleArrowItem(
            mainText = calibrateTitle,
            mainTextEndIcon = com.valsavo.client.R.drawable.ic_alert_circle,
            mainTextEndIconClickListener = { AboutManualCalibrationDrive().show(supportFragmentManager, "AboutManualCalibrationDrive") }
        )
        manualCalibration.setOnClickListener { view -> onManualCalibrationClick(view) }

        val pushTitle = getString(R.string.push_notic)
        devicePush = settingBlock.addComplexItem(
            mainText = pushTitle,
            rightIcon = R.drawable.arrow_right
        )
        devicePush.setOnClickListener { view -> onPushNotificationsClick(view) }

        val modeTitle = getString(R.string.mode)
        deviceModeItem = settingBlock.addSingleArrowItem(
            mainText = modeTitle,
        )
        deviceModeItem.setOnClickListener { view -> onModeClick(settingBlock, view) }

        val rollerTitle = getString(R.string.roller_settings)
        rollerSettings = settingBlock.addSingleArrowItem(
            mainText = rollerTitle,
        )
        rollerSettings.setOnClickListener { view -> onRollerSettingsClick(settingBlock, view) }

        val stateRestoreTitle = getString(R.string.wifi_device_settings_state_restore)
        stateRestoreSwitch = settingBlock.addSwitchItem(
            mainText = stateRestoreTitle,
            isShowInfoIcon = true,
            infoIconClickListener = {
                InfoBottomSheetFragment.newInstance(InfoType.StateRestoreHint).show(supportFragmentManager, "InfoBottomSheet")
            },
            checkedChangeListener = { button, isChecked ->
                onStateRestoreChanged(button, isChecked)
            }
        )

        val valueUnitTitle = getString(R.string.value_unit)
        deviceUnits = settingBlock.addSingleArrowItem(
            mainText = valueUnitTitle,
        )
        deviceUnits.setOnClickListener { view -> onValueUnitClick(view) }

        val autoTurnOffTitle = getString(R.string.auto_turn_off)
        deviceAutoTurnOff = settingBlock.addSingleArrowItem(
            mainText = autoTurnOffTitle,
        )
        deviceAutoTurnOff.setOnClickListener { view -> onAutoTurnOffClick(view) }

        deviceIcon = settingBlock.addIconChooseBlock(
            forDeviceType = DeviceType.UnknownDevice
        ) { deviceView -> viewModel.setNewIcon(deviceView.strPresent) }

        // Dividers between the cells of the block; the offset accounts for the dividers already inserted
        val childCount = settingBlock.children.count()
        // The count is taken before any insert and bounds the loop, even though the live children
        // sequence grows as dividers go in. With 3 rows, index 0 inserts at 1 (offset then 2) and
        // index 1 inserts at 3, giving row, divider, row, divider, row. Index 2 and later add
        // nothing.
        var dividerOffset = 1
        settingBlock.children.forEachIndexed { index, _ ->
            if (index < childCount - 1) {
                val divider = DividerCell(layout.context)
                settingBlock.addView(divider, index + dividerOffset)
                dividerOffset++
            }
        }
        // Removes layout change animations, so rows shown or hidden later appear without
        // transitions.
        layout.layoutTransition = null

        // addCustomLayout returns a container; the binding is made on its first child, the
        // inflated cell itself.
        deviceHiddenFavorite = CellFavoriteHiddenBinding.bind(
            layout.addCustomLayout(com.valsavo.client.R.layout.cell_favorite_hidden)
                .getChildAt(0)
        ).apply {
            favoriteLayout.setOnClickListener { view -> onFavoriteClick(view) }
            hideLayout.setOnClickListener { view -> onHideClick(view) }
        }

        // --------------------------------------------Section with cells
        // BlockHeaderItem с заголовком блока при необходимости
        val blockHeaderItem2 =
            if (!blockHeader.isBlank()) BlockHeaderItem(
                context = layout.context,
                tLeft = headerStartPadding,
                tRight = headerEndPadding
            )
                .also {
                    it.mainText = ""
                    layout.addView(it, BlockHeaderItem.params)
                } else null
        val settingBlock2 =
            SettingBlockCell(layout.context, blockHeaderItem2, false, true)
                .also {
                    with(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) {
                        setMargins(
                            endGap,
                            if (blockHeader.isEmpty()) topGap else smallGap,
                            startGap,
                            smallGap
                        )
                        marginStart = startGap
                        marginEnd = endGap
                        layout.addView(it, this)
                    }
                }

        val passHomeKitTitle = getString(R.string.wifi_device_settings_pass_homekit)
        deviceHomeKit = settingBlock2.addSingleArrowItem(
            mainText = passHomeKitTitle,
            showRightArrow = false,
        )
        deviceHomeKit.setOnClickListener { view -> onPassHomeKitClick(view) }

        val resetHomeKitTitle = getString(R.string.wifi_device_settings_reset_homekit)
        deviceResetHomeKit = settingBlock2.addSingleArrowItem(
            mainText = resetHomeKitTitle,
        )
        deviceResetHomeKit.setOnClickListener { view -> onResetHomeKitClick(view) }

        val powerElementTitle = getString(R.string.power_element)
        devicePowerElement = settingBlock2.addSingleArrowItem(
            mainText = powerElementTitle,
            showRightArrow = false,
        )
        devicePowerElement.setOnClickListener { view -> onPowerElementClick(view) }

        val batteryTitle = getString(R.string.manage_device_battery_title)
        deviceBattery = settingBlock2.addSingleArrowItem(
            mainText = batteryTitle,
            showRightArrow = false,
        )
        deviceBattery.setOnClickListener { }

        val lastActivityTitle = getString(R.string.last_activity)
        deviceLastActivity = settingBlock2.addSingleArrowItem(
            mainText = lastActivityTitle,
            showRightArrow = false,
        )
        deviceLastActivity.setOnClickListener { }

        val eventLogTitle = getString(R.string.gurnale_events)
        deviceEvents = settingBlock2.addSingleArrowItem(
            mainText = eventLogTitle,
            mainTextEndIcon = if (WhiteLabelConfig.isHelpTurnedOnForBuild) com.valsavo.client.R.drawable.ic_alert_circle else -1,
            mainTextEndIconClickListener = { AboutEventLogFragment().show(supportFragmentManager, "AboutEventLogFragment") }
        )
        deviceEvents.setOnClickListener { view -> onEventLogClick(settingBlock2, view) }

        deviceRate =
            settingBlock2.addCustomLayout(
                layoutRes = com.valsavo.client.R.layout.device_rate_cell
            )

        deviceRateBinding = DeviceRateCellBinding.bind(deviceRate)
        (deviceRateBinding.rootLn.parent as ViewGroup).clipChildren = false
        deviceRateBinding.rootLn.clipChildren = false
        deviceRateBinding.dialogRatingRatingBar.setOnRatingChangeListener(
            object : BaseRatingBar.OnRatingChangeListener {
                override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
                    // Only user changes are sent, so setting the rating from state does not write
                    // it back. The float is truncated, so 3.5 is sent as 3.
                    if (fromUser) {
                        ratingBar?.let { with(AndroidUtils) { it.hapticFeedback() } }
                        viewModel.updateRating(rating.toInt())
                    }
                }
            }
        )

        val aboutTitle = getString(R.string.about_device)
        deviceAbout = settingBlock2.addSingleArrowItem(
            mainText = aboutTitle
        )
        deviceAbout.setOnClickListener { view -> onAboutDeviceClick(view) }

        val wirelessSensorsTitle = getString(R.string.wireless_sensors)
        wirelessSensors = settingBlock2.addSingleArrowItem(
            mainText = wirelessSensorsTitle
        ).apply {
            // Starts hidden; the row shows only when other code makes it visible.
            isVisible = false
        }
        wirelessSensors.setOnClickListener { view -> onWirelessSensorsClick(settingBlock2, view) }

        val pressedProtectionTitle = getString(R.string.accidental_tap_protection)
        clickLockSwitch = settingBlock2.addSwitchItem(
            mainText = pressedProtectionTitle,
            isShowInfoIcon = true,
            infoIconClickListener = {
                InfoBottomSheetFragment.newInstance(InfoType.ClickLockHint).show(supportFragmentManager, "InfoBottomSheet")
            },
            checkedChangeListener = { button, isChecked ->
                onClickLockChanged(button, isChecked)
            }
        )

        val childCount2 = settingBlock2.children.count()
        var dividerOffset2 = 1
        settingBlock2.children.forEachIndexed { index, _ ->
            if (index < childCount2 - 1) {
                val divider = DividerCell(layout.context)
                // Same divider insertion as the first block, using this block's own starting
                // count.
                settingBlock2.addView(divider, index + dividerOffset2)
                dividerOffset2++
            }
        }
        downBlockCell = settingBlock2
        // --------------------------------------------Section with cells
        // BlockHeaderItem с заголовком блока при необходимости
        val blockHeaderItem3 =
            if (!blockHeader.isBlank()) BlockHeaderItem(
                context = layout.context,
                tLeft = headerStartPadding,
                tRight = headerEndPadding
            )
                .also {
                    it.mainText = ""
                    layout.addView(it, BlockHeaderItem.params)
                } else null
        val settingBlock3 = SettingBlockCell(layout.context, blockHeaderItem3, false, true)
            .also {
                with(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) {
                    setMargins(
                        endGap,
                        if (blockHeader.isEmpty()) topGap else smallGap,
                        startGap,
                        smallGap
                    )
                    marginStart = startGap
                    marginEnd = endGap
                    layout.addView(it, this)
                }
            }

        val removeTitle = getString(R.string.remove)
        deviceRemove = settingBlock3.addComplexItem(
            mainText = removeTitle,
            mainTextColor = ContextCompat.getColor(settingBlock3.context, com.valsavo.client.theme.R.color.md_theme_light_error),
        )
        deviceRemove.setOnClickListener { view -> onRemoveClick(settingBlock3, view) }

        val childCount3 = settingBlock3.children.count()
        var dividerOffset3 = 1
        settingBlock3.children.forEachIndexed { index, _ ->
            if (index < childCount3 - 1) {
                val divider = DividerCell(layout.context)
                settingBlock3.addView(divider, index + dividerOffset3)
                dividerOffset3++
            }
        }
        // rootSettings is the FrameLayout passed in, not the SettingLayout added to it; it is also
        // what this method returns.
        rootSettings = root
        // Rows exist from here on, but the screen stays hidden until it is made visible elsewhere.
        root.isVisible = false
        // -----------------------------------------------------------------------------------
        return root
    }

    private fun onBackClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onDeviceNameClick(view: View) {
        // The row's current second text prefills the dialog; a changed name goes to
        // ApplyNewNameCallback.
        showRenameDialog(deviceName.secondText, ApplyNewNameCallback(this))
    }

    private fun onRoomClick(settingBlock: SettingBlockCell, view: View) {
        // The rooms screen is opened with the current room text; its choice returns through
        // roomLauncher.
        roomLauncher.launch(RoomsActivity.createIntent(settingBlock.context, deviceRoom.secondText))
    }

    private fun onInvertDriveChanged(button: CompoundButton, isChecked: Boolean) {
        // isPressed is true only for a user tap, so setChecked calls from the state collectors do
        // not send the value back to the view model.
        if (button.isPressed) {
            viewModel.setInvertDrive(isChecked)
        }
    }

    private fun onManualCalibrationClick(view: View) {
        // The calibration sheet needs both the device's natural id and its house id from the view
        // model.
        CalibrationDriveFragment.newInstance(viewModel.naturalId, viewModel.device.houseId)
            .show(supportFragmentManager, "CalibrationDriveFragment")
    }

    private fun onPushNotificationsClick(view: View) {
        val intent = Intent(this, DevicePushSettingsActivity::class.java).apply {
            // This screen expects "deviceNaturalIdKey", not the "naturalId" key this activity
            // itself reads.
            putExtra("deviceNaturalIdKey", deviceNaturalId)
            putExtra("deviceModeKey", deviceMode)
            putExtra("deviceTypeKey", viewModel.device.type)
        }
        startActivity(intent)
    }

    private fun onModeClick(settingBlock: SettingBlockCell, view: View) {
        // Relay1, WifiRelay1k and BaseRelay2 types and BinarySwitch open the new mode screen,
        // whose result is handled by deviceModeLauncher. Every other type opens the legacy screen
        // through legacyModeLauncher.
        if (viewModel.device.deviceType.isRelay1() ||
            viewModel.device.deviceType.isWifiRelay1k() ||
            viewModel.device.deviceType.isBaseRelay2() ||
            viewModel.device.deviceType == DeviceType.BinarySwitch
        ) {
            deviceModeLauncher.launch(
                Intent(this, DeviceModeActivityNew::class.java).apply {
                    putExtra("DEVICE_NATURAL_ID_KEY", deviceNaturalId)
                    // The channel is sent only when the mode string parses as an Int: "2" sends 2,
                    // while a non-numeric mode sends no channel extra.
                    deviceMode.toIntOrNull()?.let { putExtra("DEVICE_CHANNEL_KEY", it) }
                    putExtra("DEVICE_TYPE_KEY", viewModel.device.type)
                }
            )
        } else {
            legacyModeLauncher.launch(
                Intent().apply {
                    // The legacy screen always receives the Wi-Fi flag true and relay index 0,
                    // whatever the device.
                    setClass(settingBlock.context, DeviceModeActivity::class.java)
                    putExtra("deviceIsWifiKey", true)
                    putExtra("RELAY_I_KEY", 0)
                    putExtra("naturalId", viewModel.device.naturalId)
                }
            )
        }
    }

    private fun onRollerSettingsClick(settingBlock: SettingBlockCell, view: View) {
        Intent(settingBlock.context, RollerSettingsActivity::class.java)
            .apply {
                // Extras come from the view model's device, not from this activity's intent.
                putExtra("naturalId", viewModel.device.naturalId)
                putExtra("houseId", viewModel.device.houseId)
                putExtra("deviceModeKey", viewModel.device.deviceMode)
            }.also(::startActivity)
    }

    private fun onStateRestoreChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            viewModel.setStateRestore(isChecked)
        }
    }

    private fun onValueUnitClick(view: View) {
        openDeviceAbout("valueUnit")
    }

    private fun onAutoTurnOffClick(view: View) {
        // The view model decides what to do and is given ShowTimePicker(this) to open the picker.
        viewModel.autoTurnOffClicked(ShowTimePicker(this))
    }

    private fun onFavoriteClick(view: View) {
        viewModel.favoriteClicked()
    }

    private fun onHideClick(view: View) {
        viewModel.hideClicked()
    }

    private fun onPassHomeKitClick(view: View) {
        // A bitmap opens the QR dialog; null shows the "copied" toast instead.
        viewModel.homeKitClicked { bitmap -> if (bitmap != null) showHomeKitQr(bitmap) else showCopiedToast() }
    }

    private fun onResetHomeKitClick(view: View) {
        showResetHomeKitDialog()
    }

    private fun onPowerElementClick(view: View) {
        // Copies the power element row's second text to the clipboard under a fixed label, using
        // the application context; no toast is shown here.
        val clipboard = ValsavoApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u043e \u0432 \u0431\u0443\u0444\u0435\u0440 \u043e\u0431\u043c\u0435\u043d\u0430",
                devicePowerElement.secondText
            )
        )
    }

    private fun onEventLogClick(settingBlock: SettingBlockCell, view: View) {
        // The event log is opened for the natural id taken from this activity's intent extras.
        startActivity(DeviceNotificationActivity.newIntent(settingBlock.context, intent.getStringExtra("naturalId")!!))
    }

    private fun onAboutDeviceClick(view: View) {
        openDeviceAbout("deviceAbout")
    }

    private fun onWirelessSensorsClick(settingBlock: SettingBlockCell, view: View) {
        with(viewModel) {
            // If sensors are unavailable, a long toast explains the network restriction and
            // nothing opens.
            if (isWirelessSensorsAvailable()) {
                Intent(settingBlock.context, WirelessSensorsActivity::class.java)
                    .apply {
                        putExtra("deviceNaturalIdKey", deviceNaturalId)
                        // The hub id is read with a safe call, so a missing hub passes a null
                        // extra.
                        putExtra("HUB_NATURAL_ID_KEY", hubForWirelessSensorsInteraction?.naturalId)
                    }.also(::startActivity)
            } else {
                Toast.makeText(
                    settingBlock.context,
                    getString(R.string.ball_valve_links_leak_sensors_access_net_restriction),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun onClickLockChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            viewModel.setClickLocked(isChecked)
        }
    }

    private fun onRemoveClick(settingBlock: SettingBlockCell, view: View) {
        // The confirmation dialog is shown from a lifecycleScope coroutine and receives the remove
        // block.
        lifecycleScope.launch {
            RemoveConfirmationDialog(this@DeviceSettingsActivityNew, settingBlock).show()
        }
    }
}
