/*
 * Builds a device "about" settings screen: onCreate appends a SettingLayout to the root view,
 * fills it with a header and two blocks of rows, and shows either the info block or the unit block
 * depending on the mode extra. The view model's viewState, firmware update state and RF flag are
 * collected with this activity as the target, while taps on the rows, the rating bar, the unit
 * check items and the update button call into DeviceAboutViewModel. Firmware progress arrives
 * through three service connections, each turning a bound service's state flow into a job whose
 * states are handed to a collector built with this activity. A timezone list fragment can take the
 * place of the rows, and both the back handler and the fragment result listener close it through
 * removeTimeZoneFragment.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityDeviceAboutBinding
import com.valsavo.client.databinding.CellSettingUpdateInfoBinding
import com.valsavo.client.databinding.CellSettingWifiSignalBinding
import com.valsavo.client.databinding.DeviceRateCellBinding
import com.valsavo.client.modules.house.house_settings_flow.timezone.TimeZoneListFragment
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareDownloadService.FirmwareDownloadingState
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService
import com.valsavo.client.modules.settings.app.firmware_update.FirmwareUploadService.FirmwareUploadingState
import com.valsavo.client.modules.settings.device.InfoBottomSheetFragment
import com.valsavo.client.modules.settings.device.InfoType
import com.valsavo.client.strings.R
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.CustomLayoutItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.ui.view.ratingbar.BaseRatingBar
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.launchAndCollectIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeviceAboutActivityNew : BaseActivity() {
    /**
     * Job collecting the download service's state. It is set in onServiceConnected and cancelled
     * in onServiceDisconnected; it stays null if the service never connects.
     */
    private var fwDownloadJob: Job? = null
    /**
     * Job for the unconditional upload-state collection. It stays null when no upload service is
     * bound.
     */
    private var fwUploadJob: Job? = null
    /**
     * Job for the upload-state collection that runs only when the upload service's naturalId
     * matches this screen's device.
     */
    private var fwUploadAdditionJob: Job? = null

    /**
     * Bound in onCreate with flags 0, so it gets no BIND_AUTO_CREATE. The callback arrives only
     * while a FirmwareDownloadService is already running.
     */
    internal val fwDownloadServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            ((service as? FirmwareDownloadService.FirmwareDownloadServiceBinder)?.getService())?.let {
                // The collection runs only while the activity is at least STARTED. A new
                // FirmwareDownloadStateCollector is built for each emitted state and receives it
                // through emit.
                fwDownloadJob = lifecycleScope.launchAndCollectIn(this@DeviceAboutActivityNew, Lifecycle.State.STARTED, it.firmwareDownloadingState) { state -> FirmwareDownloadStateCollector<FirmwareDownloadingState>(this, this@DeviceAboutActivityNew).emit(state) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // onServiceDisconnected fires when the service's connection is lost, not on a normal
            // unbind. The job is cancelled so no stale states reach the screen.
            fwDownloadJob?.cancel()
        }
    }
    /**
     * Binds to FirmwareUploadService and forwards every uploading state to
     * FirmwareUploadStateCollector, whichever device the upload belongs to.
     */
    internal val fwUploadServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            ((service as? FirmwareUploadService.FirmwareUploadServiceBinder)?.getService())?.let {
                fwUploadJob = lifecycleScope.launchAndCollectIn(this@DeviceAboutActivityNew, Lifecycle.State.STARTED, it.firmwareUploadingState) { state -> FirmwareUploadStateCollector<FirmwareUploadingState>(this, this@DeviceAboutActivityNew).emit(state) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            fwUploadJob?.cancel()
        }
    }
    /**
     * Second connection to the same FirmwareUploadService, used to drive
     * FwUploadAdditionCollector.
     */
    internal val fwUploadAdditionServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            ((service as? FirmwareUploadService.FirmwareUploadServiceBinder)?.getService())?.let {
                // Collection starts only when the service's naturalId equals this screen's
                // "naturalId" extra. If they differ, or the extra is missing while the service's
                // id is not null, fwUploadAdditionJob stays unset.
                if (it.naturalId == intent.getStringExtra("naturalId"))
                    fwUploadAdditionJob =
                        lifecycleScope.launchAndCollectIn(this@DeviceAboutActivityNew, Lifecycle.State.STARTED, it.firmwareUploadingState) { state -> FwUploadAdditionCollector<FirmwareUploadingState>(this, this@DeviceAboutActivityNew).emit(state) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            fwUploadAdditionJob?.cancel()
        }
    }

    // VIEW
    private val binding: ActivityDeviceAboutBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Created lazily on first access. It receives the device's natural id, the mode key and the
     * new firmware version, in that order.
     */
    val viewModel: DeviceAboutViewModel by viewModel {
        parametersOf(
            intent.getStringExtra("naturalId"),
            intent.getStringExtra("deviceModeKey"),
            newAvailableFirmwareVersion
        )
    }

    /**
     * SETTINGS_MODE names the intent extra that chooses which block is shown, and VALUE_UNIT is
     * the value that selects the unit block. LUX and PERCENT are the unit values sent to the view
     * model.
     */
    companion object {
        const val DEVICE_ABOUT = "deviceAbout"

        const val SETTINGS_MODE = "settingsMode"
        const val VALUE_UNIT = "valueUnit"
        const val LUX = "lux"
        const val PERCENT = "percent"
        const val NEW_AVAILABLE_FIRMWARE_VERSION_KEY = "NEW_AVAILABLE_FIRMWARE_VERSION_KEY"
    }

    /**
     * The NEW_AVAILABLE_FIRMWARE_VERSION_KEY argument, with -1 given as its default. It is passed
     * to the view model and returned by getRfVersion.
     */
    private val newAvailableFirmwareVersion: Int by argNotNull(NEW_AVAILABLE_FIRMWARE_VERSION_KEY, -1)

    /**
     * The info block. It is hidden in value-unit mode and while the timezone list is shown.
     */
    private lateinit var blockCell: SettingBlockCell
    private lateinit var header: SettingsToolbarHeader
    /**
     * The unit block, hidden in every mode except VALUE_UNIT.
     */
    private lateinit var valueUnitBlock: SettingBlockCell
    /**
     * The internal rows and bindings below are assigned only in initSettings. Reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var deviceType: SingleArrowItem
    internal lateinit var deviceModel: SingleArrowItem
    internal lateinit var devicePowerElement: SingleArrowItem
    internal lateinit var deviceTimezone: SingleArrowItem
    internal lateinit var deviceAmperage: SingleArrowItem
    internal lateinit var deviceVoltage: SingleArrowItem
    internal lateinit var deviceConsumption: SingleArrowItem
    internal lateinit var deviceUpdate: CustomLayoutItem
    internal lateinit var deviceUpdateBinding: CellSettingUpdateInfoBinding

    internal lateinit var deviceWifiSignal: CustomLayoutItem
    internal lateinit var deviceWifiSignalBinding: CellSettingWifiSignalBinding
    internal lateinit var deviceIp: SingleArrowItem
    internal lateinit var deviceMac: SingleArrowItem

    internal lateinit var deviceWifi: SingleArrowItem
    internal lateinit var valueUnitDescriptionLux: CheckItem
    internal lateinit var valueUnitDescriptionPercent: CheckItem

    /**
     * These debug items are declared but never assigned in this class.
     */
    private lateinit var debugTimersItem: SingleArrowItem
    private lateinit var debugSensorsItem: SingleArrowItem
    private lateinit var debugScenariosItem: SingleArrowItem

    private lateinit var rateCellLayout: CustomLayoutItem
    internal lateinit var deviceRateBinding: DeviceRateCellBinding

    override fun hasModalWindowMode(): Boolean = true

    private fun subscribeSettingsChange() {
        // Collects the view state from STARTED onward, with this activity as the target for its
        // updates.
        lifecycleScope.launch { collectSettingsChanges(Lifecycle.State.STARTED, viewModel.viewState, this@DeviceAboutActivityNew) }
    }

    private fun subscribeWifiChangesForRfUpdate() {
        // The RF update state and the 868 RF flag are both observed from STARTED, with this
        // activity as the owner.
        observeRfUpdateStates(this, Lifecycle.State.STARTED, viewModel.firmwareUpdateState)
        observeRfUpdateHint(this, Lifecycle.State.STARTED, viewModel.is868RfStateFlow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Flags 0: the service is not created here. Its callbacks run on the main thread after
        // onCreate returns, so the rows built below exist by the time collectors receive states.
        bindService(Intent(this, FirmwareDownloadService::class.java), fwDownloadServiceConnection, 0)

        // orEmpty turns a missing extra into "", which falls into the non-VALUE_UNIT branch of
        // updateBlockVisibility.
        val settingsMode = intent.getStringExtra(SETTINGS_MODE).orEmpty()
        // Must run before subscribeSettingsChange and updateBlockVisibility, because both reach
        // lateinit views assigned here.
        initSettings()
        subscribeSettingsChange()
        updateBlockVisibility(settingsMode)
        registerTimeZoneResultListener()
        subscribeWifiChangesForRfUpdate()

        bindService(Intent(this, FirmwareUploadService::class.java), fwUploadServiceConnection, 0)
        // The same service is bound twice, once for each connection. Each connection gets its own
        // onServiceConnected callback.
        bindService(Intent(this, FirmwareUploadService::class.java), fwUploadAdditionServiceConnection, 0)
    }

    private fun initSettings() {
        val root = binding.rootFr

        // Passing childCount as the index appends the layout after every existing child of rootFr.
        val childCount = root.childCount
        val layoutParams = SettingLayout.paramsWithoutTopPadding
        val layout = SettingLayout(root.context)
        // This id is the container targeted by the timezone fragment transaction.
        layout.id = com.valsavo.client.R.id.l_settings_container
        root.addView(layout, childCount, layoutParams)

        val title = getString(R.string.about_device)
        val bottomSheet = isBottomSheet()
        header = SettingsToolbarHeader(layout.context)
        header.setTitle(title)
        header.setBackButton {
            onBackPressedDispatcher.onBackPressed()
        }
        layout.addView(header)
        // Outside bottom-sheet mode the toolbar wraps its content and the title is left-aligned,
        // not centered.
        if (!bottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        // Spacing dimensions are converted to pixels with the application context, not the
        // activity's.
        val appContext = ValsavoApplication.context
        val blockTopMargin = AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val blockStartMargin = AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_md)
        val blockEndMargin = AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_md)
        val blockBottomMargin = AndroidUtils.px(appContext, com.valsavo.client.theme.R.dimen.spacing_xs)

        //Settings
        val infoCell = SettingBlockCell(layout.context, null, false, true)
        val infoCellParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        infoCellParams.setMargins(blockEndMargin, blockTopMargin, blockStartMargin, blockBottomMargin)
        infoCellParams.marginStart = blockStartMargin
        infoCellParams.marginEnd = blockEndMargin
        layout.addView(infoCell, infoCellParams)

        //Wi-Fi
        deviceWifi = infoCell.addSingleArrowItem(getString(R.string.settings_wifi_title))
        deviceWifi.setOnClickListener {
            // A new WifiSsidToggleListener wrapping this activity is created on each tap and
            // handed to the view model.
            viewModel.wifiClicked(WifiSsidToggleListener(this))
        }

        deviceWifiSignal = infoCell.addCustomLayout(com.valsavo.client.R.layout.cell_setting_wifi_signal)
        deviceWifiSignalBinding = CellSettingWifiSignalBinding.bind(deviceWifiSignal)

        deviceIp = infoCell.addSingleArrowItem(getString(R.string.ip_address), showRightArrow = false)
        deviceIp.setOnClickListener { }

        deviceMac = infoCell.addSingleArrowItem(getString(R.string.mac_address), showRightArrow = false)
        deviceMac.setOnClickListener { }

        deviceType = infoCell.addSingleArrowItem(getString(R.string.type), showRightArrow = false)
        deviceType.setOnClickListener { }

        deviceModel = infoCell.addSingleArrowItem(getString(R.string.model_device), showRightArrow = false)
        deviceModel.setOnClickListener { }

        devicePowerElement = infoCell.addSingleArrowItem(getString(R.string.power_element), showRightArrow = false)
        devicePowerElement.setOnClickListener {
            val clipboard = ValsavoApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the power element row's second text as plain text, using the fixed label
            // given here.
            val clip = ClipData.newPlainText("Скопировано в буфер обмена", devicePowerElement.secondText)
            clipboard.setPrimaryClip(clip)
        }

        deviceTimezone = infoCell.addSingleArrowItem(getString(R.string.settings_timezone_title))
        deviceTimezone.setOnClickListener {
            val transaction = supportFragmentManager.beginTransaction()
            // slide_left serves as both the enter and the pop-enter animation; 0 means no exit or
            // pop-exit animation.
            transaction.setCustomAnimations(com.valsavo.client.R.anim.slide_left, 0, com.valsavo.client.R.anim.slide_left, 0)
            // The list goes under the page's header in place of its rows (removeTimeZoneFragment
            // brings them back); the back handler and removeTimeZoneFragment find it by its tag.
            infoCell.isVisible = false
            transaction.replace(
                layout.id,
                TimeZoneListFragment.newInstance(viewModel.rawTimezone, false),
                "TimeZoneListFragment"
            )
            transaction.commit()
        }

        deviceAmperage = infoCell.addSingleArrowItem(getString(R.string.amperage), showRightArrow = false)
        deviceAmperage.setOnClickListener { }

        deviceVoltage = infoCell.addSingleArrowItem(getString(R.string.voltage), showRightArrow = false)
        deviceVoltage.setOnClickListener { }

        deviceConsumption = infoCell.addSingleArrowItem(getString(R.string.power_consumption), showRightArrow = false)
        deviceConsumption.setOnClickListener { }

        deviceUpdate = infoCell.addCustomLayout(com.valsavo.client.R.layout.cell_setting_update_info)
        deviceUpdateBinding = CellSettingUpdateInfoBinding.bind(deviceUpdate)
        deviceUpdateBinding.btnUpdate.setOnClickListener {
            // Four handlers built around infoCell are passed to the view model, which decides
            // which of them to call for this device.
            viewModel.startFirmwareUpdate(
                UpdateOnlyLocalToast(infoCell),
                OtherDeviceUpdateErrorDialog(infoCell),
                FirmwareUpdateStarter(this@DeviceAboutActivityNew, infoCell),
                RfFirmwareDownloadStarter(this@DeviceAboutActivityNew, infoCell)
            )
        }

        deviceUpdate.setOnClickListener { }

        rateCellLayout = infoCell.addCustomLayout(com.valsavo.client.R.layout.device_rate_cell)

        deviceRateBinding = DeviceRateCellBinding.bind(rateCellLayout)
        (deviceRateBinding.rootLn.parent as ViewGroup).clipChildren = false
        deviceRateBinding.rootLn.clipChildren = false

        deviceRateBinding.dialogRatingRatingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
                // Only user changes give haptic feedback and reach the view model, so ratings set
                // from code do not send the value back. toInt truncates, so 3.5 is sent as 3.
                if (fromUser) {
                    with(AndroidUtils) {
                        ratingBar?.hapticFeedback()
                    }
                    viewModel.updateRating(rating.toInt())
                }
            }
        })

        deviceUpdateBinding.updateHintIcon.setOnClickListener {
            // The hint icon opens a bottom sheet explaining RF firmware updates, under the tag
            // "InfoBottomSheet".
            InfoBottomSheetFragment
                .newInstance(InfoType.RfFirmwareUpdateHint)
                .show(this@DeviceAboutActivityNew.supportFragmentManager, "InfoBottomSheet")
        }

        //Value unit
        val valueUnitCell = SettingBlockCell(layout.context, null, false, true)
        val valueUnitCellParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        valueUnitCellParams.setMargins(blockEndMargin, blockTopMargin, blockStartMargin, blockBottomMargin)
        valueUnitCellParams.marginStart = blockStartMargin
        valueUnitCellParams.marginEnd = blockEndMargin
        layout.addView(valueUnitCell, valueUnitCellParams)

        // The two check items behave as a radio pair. Each handler unchecks the other item, checks
        // itself and sends its unit. The handler can refer to valueUnitDescriptionPercent because
        // it is assigned before any tap can happen.
        valueUnitDescriptionLux = valueUnitCell.addCheckItem(getString(R.string.value_unit_description_lux)) {
            valueUnitDescriptionPercent.setChecked(false)
            valueUnitDescriptionLux.setChecked(true)
            viewModel.changeModeUnitValue(LUX)
        }

        valueUnitDescriptionPercent = valueUnitCell.addCheckItem(getString(R.string.value_unit_description_percent)) {
            valueUnitDescriptionPercent.setChecked(true)
            valueUnitDescriptionLux.setChecked(false)
            viewModel.changeModeUnitValue(PERCENT)
        }

        // Insert a divider between every pair of neighbouring items
        val valueUnitChildCount = valueUnitCell.children.count()
        // children is read live, but the insert position uses only the index: the counter is
        // always index + 1, so dividers go in at 1, 3, 5 and so on. Example: Lux and Percent
        // (count 2) get one divider at position 1. At index 1 the loop meets that divider, and 1 <
        // 1 fails.
        var valueUnitDividerCounter = 1
        for ((index, _) in valueUnitCell.children.withIndex()) {
            if (index < valueUnitChildCount - 1) {
                valueUnitCell.addView(DividerCell(layout.context), index + valueUnitDividerCounter)
                valueUnitDividerCounter++
            }
        }

        valueUnitBlock = valueUnitCell

        val infoChildCount = infoCell.children.count()
        var infoDividerCounter = 1
        // Same scheme as above: N original rows get N - 1 dividers. Example: with A, B and C,
        // dividers go in at positions 1 and 3, giving A, divider, B, divider, C.
        for ((index, _) in infoCell.children.withIndex()) {
            if (index < infoChildCount - 1) {
                infoCell.addView(DividerCell(layout.context), index + infoDividerCounter)
                infoDividerCounter++
            }
        }

        blockCell = infoCell
    }

    private fun registerTimeZoneResultListener() {
        // The listener is tied to this activity's lifecycle. Bundle.getInt returns 0 if
        // "TimeZoneResult" is missing. The list is closed first, then the offset is sent to the
        // view model and shown as a timezone name on the row.
        supportFragmentManager.setFragmentResultListener("TimeZoneRequest", this) { _, bundle ->
            val result = bundle.getInt("TimeZoneResult")
            removeTimeZoneFragment()
            viewModel.timeZoneChanged(result)
            deviceTimezone.setSecondText(TimeZoneRepository.getTimeZoneFromOffset(result).name)
        }
    }

    /**
     * Returns the same callback registered in onCreate, so BaseActivity works with that instance.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Always enabled. Back first closes the timezone list if it is shown; otherwise it finishes
     * the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val timeZoneFr = supportFragmentManager.findFragmentByTag("TimeZoneListFragment")
            if (timeZoneFr != null) {
                removeTimeZoneFragment()
            } else {
                finish()
            }
        }
    }

    /**
     * Returns the new firmware version passed in the intent, or its -1 default.
     */
    internal fun getRfVersion(): Int = newAvailableFirmwareVersion

    /**
     * Re-enables the update button and restores its label before showing the retry dialog.
     */
    internal fun handleDownloadError() {
        deviceUpdateBinding.btnUpdate.isEnabled = true
        deviceUpdateBinding.btnUpdate.text = getString(R.string.common_action_update)
        onUpdatingError()
    }

    /**
     * Upload failures show the same dialog as download failures, but leave the button's state
     * unchanged.
     */
    internal fun onFirmwareUploadError() = onUpdatingError()

    internal fun onUpdatingError() {
        MaterialAlertDialogBuilder(this, com.valsavo.client.R.style.AlertDialogTheme)
            .setMessage(R.string.update_device_error_message)
            .setPositiveButton(R.string.repeat) { dialog, _ ->
                dialog.dismiss()
                // Retry simulates a tap on the update button, which runs startFirmwareUpdate again
                // with new handlers.
                deviceUpdateBinding.btnUpdate.performClick()
            }
            .setNegativeButton(com.valsavo.client.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The value "valueUnit" hides the info block; any other value, "" included, hides the unit
     * block. Only one block is ever visible.
     */
    private fun updateBlockVisibility(mode: String) {
        if (mode == VALUE_UNIT) {
            blockCell.visibility = View.GONE
        } else {
            valueUnitBlock.visibility = View.GONE
        }
    }

    private fun removeTimeZoneFragment() {
        // Does nothing when the list is not attached. Otherwise it removes the list, shows the
        // info block again and resets the header title.
        supportFragmentManager.findFragmentByTag("TimeZoneListFragment")?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
            blockCell.isVisible = true
            header.setTitle(getString(R.string.about_device))
        }
    }
}
