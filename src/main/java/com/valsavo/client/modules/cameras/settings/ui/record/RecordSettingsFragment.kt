package com.valsavo.client.modules.cameras.settings.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.databinding.FragmentFenrofenSdCardBinding
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenBatteryStatusInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenCloudStoreInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordDisableInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordMotionInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenRecordScheduleInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenSDCardInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenTimeRecordInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamBatteryStatusInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamCloudStoreInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordDisableInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordMotionInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamRecordScheduleInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamSDCardInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.record.INewCamTimeRecordInteractor
import com.valsavo.client.modules.cameras.inewcam.ui.settings.records.settingcloud.SettingCloudActivity
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.record.state.ScheduleTime
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeBatteryStatusInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeCloudStoreInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordAlwaysInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordControlCenterInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordDisableInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordMotionInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeRecordScheduleInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeSDCardInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.record.YooseeTimeRecordInteractor
import com.valsavo.client.modules.cameras.yoosee.monitor.CallBackUpdateListRecords
import com.valsavo.client.strings.R
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class RecordSettingsFragment : Fragment() {

    internal val cameraType: CameraUIConverter.CameraType by argNotNull<CameraUIConverter.CameraType>(CAMERA_TYPE_KEY)

    private val naturalId: String by argNotNull<String>("naturalId")

    private val houseId: Int by argNotNull<Int>(HOUSE_ID_KEY)

    internal val viewModel: RecordSettingsViewModel by viewModel {
        // Same parameter order for every vendor: naturalId, houseId, then the nine interactors in
        // the view model's constructor order. Any other type throws when the view model is first read.
        when (cameraType) {
            is CameraUIConverter.CameraType.Fenrofen -> parametersOf(
                naturalId,
                houseId,
                Di.inject<FenrofenTimeRecordInteractor>().value,
                Di.inject<FenrofenRecordAlwaysInteractor>().value,
                Di.inject<FenrofenRecordMotionInteractor>().value,
                Di.inject<FenrofenRecordScheduleInteractor>().value,
                Di.inject<FenrofenRecordDisableInteractor>().value,
                Di.inject<FenrofenSDCardInteractor>().value,
                Di.inject<FenrofenCloudStoreInteractor>().value,
                Di.inject<FenrofenRecordControlCenterInteractor>().value,
                Di.inject<FenrofenBatteryStatusInteractor>().value,
            )
            is CameraUIConverter.CameraType.Gaozhi -> parametersOf(
                naturalId,
                houseId,
                Di.inject<INewCamTimeRecordInteractor>().value,
                Di.inject<INewCamRecordAlwaysInteractor>().value,
                Di.inject<INewCamRecordMotionInteractor>().value,
                Di.inject<INewCamRecordScheduleInteractor>().value,
                Di.inject<INewCamRecordDisableInteractor>().value,
                Di.inject<INewCamSDCardInteractor>().value,
                Di.inject<INewCamCloudStoreInteractor>().value,
                Di.inject<INewCamRecordControlCenterInteractor>().value,
                Di.inject<INewCamBatteryStatusInteractor>().value,
            )
            is CameraUIConverter.CameraType.Yoosee -> parametersOf(
                naturalId,
                houseId,
                Di.inject<YooseeTimeRecordInteractor>().value,
                Di.inject<YooseeRecordAlwaysInteractor>().value,
                Di.inject<YooseeRecordMotionInteractor>().value,
                Di.inject<YooseeRecordScheduleInteractor>().value,
                Di.inject<YooseeRecordDisableInteractor>().value,
                Di.inject<YooseeSDCardInteractor>().value,
                Di.inject<YooseeCloudStoreInteractor>().value,
                Di.inject<YooseeRecordControlCenterInteractor>().value,
                Di.inject<YooseeBatteryStatusInteractor>().value,
            )
            else -> error("Unknown cameraType")
        }
    }

    /**
     * Set when the user asked for a cloud before the camera connection was ready; the next SetCloud
     * state then opens the chooser.
     */
    internal var needsReconnect = false

    /** The hosting activity, when it shows the camera's record list. */
    internal val recordsListener: CallBackUpdateListRecords?
        get() = activity as? CallBackUpdateListRecords

    private var heightContainer: Int? = 0
    private var formatting = false

    internal lateinit var timeRecordSetting: SettingBlockCell
    internal lateinit var timeRecordItem: ComplexItem
    private lateinit var recordSettings: SettingBlockCell
    internal lateinit var recordAlwaysItem: SwitchItem
    internal lateinit var recordMotionItem: SwitchItem
    internal lateinit var recordScheduleItem: SwitchItem
    internal lateinit var recordDisableItem: SwitchItem
    internal lateinit var controlCenterSetting: SettingBlockCell
    internal lateinit var recordControlCenterItem: SwitchItem
    internal lateinit var recordCloudSetting: SettingBlockCell
    internal lateinit var recordCloudItem: ComplexItem
    internal lateinit var addRecordCloudItem: ComplexItem
    internal lateinit var sdCardItem: FragmentFenrofenSdCardBinding
    internal lateinit var btnFormatItem: ComplexItem

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? =
        if (enter) AnimationUtils.loadAnimation(activity, com.valsavo.client.R.anim.fade_in_center) else null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootLayout = SettingLayout(requireContext()).apply {
            layoutParams = SettingLayout.paramsWithoutTopPadding
        }
        val header = SettingsToolbarHeader(rootLayout.context)
        header.setTitle(getString(R.string.smartcamera_settings_record))
        header.setBackButton { onBackClick(it) }
        rootLayout.addView(header)
        if (!isBottomSheet()) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        timeRecordSetting = addBlock(rootLayout)
        timeRecordItem = timeRecordSetting.addComplexItem(
            getString(R.string.smartcamera_record_time),
            getString(R.string.smartcamera_record_time_desc),
            rightIcon = R.drawable.arrow_right,
        )

        recordSettings = addBlock(rootLayout)
        recordAlwaysItem = recordSettings.addSwitchItem(getString(R.string.fulltime_record)) { _, _ -> }
        recordMotionItem = recordSettings.addSwitchItem(
            getString(R.string.whem_motion_detect),
            secondText = getString(R.string.common_loading_action),
        ) { _, _ -> }
        recordScheduleItem = recordSettings.addSwitchItem(
            getString(R.string.schedule_tab_item),
            secondText = getString(R.string.common_loading_action),
        ) { _, _ -> }
        recordDisableItem = recordSettings.addSwitchItem(getString(R.string.disable)) { _, _ -> }
        addDividers(recordSettings)

        controlCenterSetting = addBlock(rootLayout)
        recordControlCenterItem = controlCenterSetting.addSwitchItem(
            getString(R.string.settings_cc_cloud_sync),
        ) { _, _ -> }

        recordCloudSetting = addBlock(rootLayout)
        recordCloudItem = recordCloudSetting.addComplexItem(
            getString(R.string.camera_settings_cloud_sync_title),
            getString(R.string.control_wifi_same_wifi),
        )
        addRecordCloudItem = recordCloudSetting.addComplexItem(
            getString(R.string.camera_settings_add_cloud),
            rightIcon = R.drawable.arrow_right,
        )
        addDividers(recordCloudSetting)

        val sdCardSetting = addBlock(rootLayout)
        sdCardItem = FragmentFenrofenSdCardBinding.inflate(inflater, sdCardSetting, false)
        sdCardItem.mainTextSD.text = getString(R.string.doorbell_record_sdcard)
        sdCardSetting.addView(sdCardItem.root)
        btnFormatItem = sdCardSetting.addComplexItem(getString(R.string.formatting_card))
        btnFormatItem.setOnClickListener { showFormatDialog() }
        addDividers(sdCardSetting)

        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.fragments[0].requireView().transitionName = "settingsCamera"
        postponeEnterTransition()
        heightContainer = (view.parent as? View)?.height

        // The order of the flows is the order RecordSettingsFlowCombine reads them in.
        viewLifecycleOwner.lifecycleScope.launch {
            RecordSettingsFlowCombine(
                arrayOf<Flow<Boolean?>>(
                    viewModel.timeRecordChangeAvailable,
                    viewModel.recordAlwaysAvailable,
                    viewModel.recordScheduleAvailable,
                    viewModel.recordDisableAvailable,
                    viewModel.recordControlCenterAvailable,
                    viewModel.recordCloudAvailable,
                ),
                this@RecordSettingsFragment,
                view,
            ).collect {}
        }
        launchAndCollectTimeRecord(Lifecycle.State.STARTED, viewModel.timeRecordChange, this)
        viewLifecycleOwner.lifecycleScope.launch {
            subscribeRecordAlwaysLaunch(Lifecycle.State.STARTED, viewModel.recordAlwaysEnabled, this@RecordSettingsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectRecordMotion(Lifecycle.State.STARTED, viewModel.recordMotionEnabled, this@RecordSettingsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatRecordTimeMotion(Lifecycle.State.STARTED, viewModel.recordTimeMotion, this@RecordSettingsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectRecordScheduleWhenStarted(Lifecycle.State.STARTED, viewModel.recordScheduleEnabled, this@RecordSettingsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectRecordScheduleTimeWhenStarted(Lifecycle.State.STARTED, viewModel.recordScheduleTime, this@RecordSettingsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectRecordDisable(Lifecycle.State.STARTED, viewModel.recordDisableEnabled, this@RecordSettingsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ControlCenterCollector(viewModel.recordControlCenterEnabled, this@RecordSettingsFragment).collectIn(this)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectRecordCloud(Lifecycle.State.STARTED, viewModel.recordCloudState, this@RecordSettingsFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectSdCardState(viewModel.sdCardState, this@RecordSettingsFragment)
            }
        }
    }

    /** Loading and errors grey out the record block; a value enables it again. */
    internal fun applyRecordState(state: UiSettingState<*>) {
        state.setupShowLayoutByState(recordSettings)
    }

    /** Puts back the parent height captured in onViewCreated. */
    internal fun restoreParentHeight(view: View) {
        val container = view.parent as? View ?: return
        val lp = container.layoutParams
        heightContainer?.let { lp.height = it }
        container.layoutParams = lp
    }

    internal fun setFormattingState(isFormatting: Boolean) {
        formatting = isFormatting
    }

    internal fun setSdCardEnabled(enabled: Boolean) {
        sdCardItem.root.alpha = if (enabled) 1f else 0.5f
        // The format button stays disabled while a format runs.
        val buttonEnabled = enabled && !formatting
        btnFormatItem.isEnabled = buttonEnabled
        btnFormatItem.alpha = if (buttonEnabled) 1f else 0.5f
    }

    internal fun showSdCardError(
        @StringRes message: Int,
        @StringRes title: Int = R.string.errorInformation,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onPositive() }
            .setNegativeButton(R.string.cancel) { _, _ -> onNegative() }
            .show()
    }

    private fun showFormatDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.smartcamera_sd_format_alert)
            .setPositiveButton(R.string.ok) { _, _ ->
                setFormattingState(true)
                btnFormatItem.isEnabled = false
                btnFormatItem.alpha = 0.5f
                viewModel.formattingSDCard()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    internal fun showCloudChooser() {
        val ip = viewModel.getIp()
        // Without the camera's address the connection is made first; the chooser opens again on
        // the next SetCloud state.
        if (ip.isEmpty()) {
            needsReconnect = true
            return
        }
        val names = arrayOf(SettingCloudActivity.CLOUD_GOOGLE, SettingCloudActivity.CLOUD_YANDEX)
        val labels = arrayOf(getString(R.string.settings_cloud_google), getString(R.string.settings_cloud_yandex))
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_select_cloud_title)
            .setItems(labels) { _, which -> viewModel.cloudSelected(names[which]) }
            .show()
    }

    internal fun openSettingCloud(naturalId: String, ip: String, cloudName: String) {
        startActivity(SettingCloudActivity.createIntent(requireContext(), naturalId, ip, cloudName))
    }

    /**
     * The control-center sync has no setter in the view model, so a tap keeps the switch at the
     * value the camera reported.
     */
    internal fun onCloudEnabledChanged(enabled: Boolean) {
        recordControlCenterItem.checked = enabled
    }

    /** Shows the camera's clock and sets it to the phone's time on confirmation. */
    internal fun showTimeSettingsDialog(calendar: Calendar) {
        val cameraTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(calendar.time)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.smartcamera_record_time)
            .setMessage(cameraTime)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.setRecordTime((System.currentTimeMillis() / 1000).toInt())
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Lets the user pick the start and end of the schedule, sent as "HH:mm-HH:mm". */
    internal fun showTimeRecordDialog(time: ScheduleTime) {
        val context = requireContext()
        android.app.TimePickerDialog(context, { _, fromHour, fromMinute ->
            android.app.TimePickerDialog(context, { _, toHour, toMinute ->
                viewModel.setRecordScheduleTime(
                    String.format(Locale.US, "%02d:%02d-%02d:%02d", fromHour, fromMinute, toHour, toMinute)
                )
            }, time.toHour, time.toMinute, true).show()
        }, time.fromHour, time.fromMinute, true).show()
    }

    /** Motion record length in minutes; the row index is what the view model sends. */
    internal fun showMotionLengthDialog(length: Int) {
        val values = arrayOf(1, 2, 3)
        showSingleChoiceDialog(
            values.map { "$it ${getString(if (it > 1) R.string.minutes else R.string.minute)}" }.toTypedArray(),
            values.indexOf(length),
        ) { viewModel.setRecordTimeMotion(it) }
    }

    /** Motion record length in seconds for battery cameras. */
    internal fun showMotionSecondsDialog(seconds: Int) {
        val values = arrayOf(10, 20, 30, 40, 50, 60)
        showSingleChoiceDialog(
            values.map { "$it ${getString(R.string.seconds_full)}" }.toTypedArray(),
            values.indexOf(seconds),
        ) { viewModel.setRecordTimeMotion(values[it]) }
    }

    private fun showSingleChoiceDialog(labels: Array<String>, checked: Int, onChoice: (Int) -> Unit) {
        MaterialAlertDialogBuilder(
            requireContext(),
            com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_RightCheckBox,
        )
            .setTitle(R.string.smartcamera_record_motion_header)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                onChoice(which)
                dialog.dismiss()
            }
            .show()
    }

    private fun onBackClick(view: View) {
        (parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
    }

    private fun addBlock(rootLayout: SettingLayout): SettingBlockCell {
        val block = SettingBlockCell(rootLayout.context, null, false, true)
        val margin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(margin, margin, margin, 0)
        rootLayout.addView(block, params)
        return block
    }

    private fun addDividers(block: SettingBlockCell) {
        val count = block.children.count()
        var offset = 1
        for (index in 0 until count - 1) {
            block.addView(DividerCell(block.context), index + offset)
            offset++
        }
    }

    companion object {
        private const val CAMERA_TYPE_KEY = "cameraType"
        private const val HOUSE_ID_KEY = "houseId"

        fun newInstance(
            naturalId: String,
            houseId: Int,
            cameraType: CameraUIConverter.CameraType,
        ): RecordSettingsFragment = RecordSettingsFragment().also {
            it.arguments = bundleOf("naturalId" to naturalId, HOUSE_ID_KEY to houseId, CAMERA_TYPE_KEY to cameraType)
        }
    }
}
