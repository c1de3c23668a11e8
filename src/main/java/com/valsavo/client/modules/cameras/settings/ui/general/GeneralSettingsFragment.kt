/*
 * Builds a camera's general settings screen entirely in code: a header and two bordered blocks of
 * rows, with dividers between the rows. Before drawing, the camera type from the arguments picks
 * which set of interactors Koin passes to GeneralSettingsViewModel. onViewCreated postpones the
 * enter transition and records the parent's height. It then starts collecting the view model's
 * flows: the availability flows go to GeneralSettingsCombineFlow, and the value flows fill the LED
 * switch, volume slider and time-zone label. User edits go back through the view model's setters,
 * while row taps either replace this fragment in the parent's fragment manager with a
 * shared-element transition or start an activity.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter.CameraType
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamCallInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamLedInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamPrivateModeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamSpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWifiChangeInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.INewCamWirelessChimeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenLedInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWifiChangeInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenWirelessChimeInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.PrivateModeSettingsFragment
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.VoiceMailSettingsFragment
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime.WirelessChimeSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.general.about.AboutCameraFragment
import com.valsavo.client.modules.cameras.utils.TimeZoneSettingsDialog
import com.valsavo.client.modules.cameras.yoosee.activity.SimpleCallback
import com.valsavo.client.modules.cameras.yoosee.activity.NetControlActivity
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeCallInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeLedInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseePrivateModeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeSpeakerVolumeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeTimeZoneChangingInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWifiChangeInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.YooseeWirelessChimeInteractor
import com.valsavo.client.modules.wifi_list.WifiListActivity
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SeekbarItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSeekbarItem
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.launchAndCollectIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Must be created through newInstance, because the three argument properties below read keys that
 * only newInstance writes into the arguments bundle.
 */
class GeneralSettingsFragment : Fragment() {

    companion object {

        const val TAG = "GeneralSettingsFragment"

        private const val CAMERA_TYPE_KEY = "cameraType"
        /**
         * The natural id has no constant; newInstance and the naturalId property both spell the
         * key "naturalId", so the two literals must stay in step.
         */
        private const val HOUSE_ID_KEY = "houseId"

        fun newInstance(
            naturalId: String,
            houseId: Int,
            cameraType: CameraType
        ): GeneralSettingsFragment = GeneralSettingsFragment().apply {
            // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
            // CameraType must be Parcelable or Serializable for this call to succeed.
            arguments = bundleOf(
                "naturalId" to naturalId,
                HOUSE_ID_KEY to houseId,
                CAMERA_TYPE_KEY to cameraType,
            )
        }

    }

    /**
     * All seven row references are assigned in onCreateView and read by the subscribers started in
     * onViewCreated; touching one before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ledSwitch: SwitchItem
    lateinit var speakerVolumeItem: SeekbarItem
    lateinit var wifiItem: ComplexItem
    lateinit var timeZoneItem: ComplexItem
    lateinit var privateModeItem: ComplexItem
    lateinit var voiceMailItem: ComplexItem
    lateinit var wirelessCallItem: ComplexItem

    internal val cameraType by argNotNull<CameraType>(CAMERA_TYPE_KEY)
    private val naturalId by argNotNull<String>("naturalId")
    private val houseId by argNotNull<Int>(HOUSE_ID_KEY)

    /**
     * Overwritten in captureParentHeight with the parent view's height, or with null when the view
     * has no View parent at that moment; restoreParentHeight skips the update on null.
     */
    private var parentHeight: Int? = 0

    /**
     * The argument order in each parametersOf call must match the view model's definition. Fenrofen
     * passes its sleep-mode interactor in the slot the other types fill with a private-mode
     * interactor. Any other camera type throws when the view model is first created.
     */
    private val viewModel: GeneralSettingsViewModel by viewModel {
        when (cameraType) {
            is CameraType.Fenrofen -> {
                val ledInteractor by Di.inject<FenrofenLedInteractor>()
                val speakerVolumeInteractor by Di.inject<FenrofenSpeakerVolumeInteractor>()
                val sleepModeInteractor by Di.inject<FenrofenSleepModeInteractor>()
                val wifiInteractor by Di.inject<FenrofenWifiChangeInteractor>()
                val timeZoneInteractor by Di.inject<FenrofenTimeZoneChangingInteractor>()
                val wirelessChimeInteractor by Di.inject<FenrofenWirelessChimeInteractor>()
                val callInteractor by Di.inject<FenrofenCallInteractor>()
                // All three branches pass nine values in the same slot order: the two ids, then
                // the LED, speaker, private or sleep mode, Wi-Fi, time zone, wireless chime and
                // call interactors. Only the interactor classes differ between branches.
                parametersOf(
                    naturalId,
                    houseId,
                    ledInteractor,
                    speakerVolumeInteractor,
                    sleepModeInteractor,
                    wifiInteractor,
                    timeZoneInteractor,
                    wirelessChimeInteractor,
                    callInteractor
                )
            }

            is CameraType.Gaozhi -> {
                val ledInteractor by Di.inject<INewCamLedInteractor>()
                val speakerVolumeInteractor by Di.inject<INewCamSpeakerVolumeInteractor>()
                val privateModeInteractor by Di.inject<INewCamPrivateModeInteractor>()
                val wifiInteractor by Di.inject<INewCamWifiChangeInteractor>()
                val timeZoneInteractor by Di.inject<INewCamTimeZoneChangingInteractor>()
                val wirelessChimeInteractor by Di.inject<INewCamWirelessChimeInteractor>()
                val callInteractor by Di.inject<INewCamCallInteractor>()
                parametersOf(
                    naturalId,
                    houseId,
                    ledInteractor,
                    speakerVolumeInteractor,
                    privateModeInteractor,
                    wifiInteractor,
                    timeZoneInteractor,
                    wirelessChimeInteractor,
                    callInteractor
                )
            }

            is CameraType.Yoosee -> {
                val ledInteractor by Di.inject<YooseeLedInteractor>()
                val speakerVolumeInteractor by Di.inject<YooseeSpeakerVolumeInteractor>()
                val privateModeInteractor by Di.inject<YooseePrivateModeInteractor>()
                val wifiInteractor by Di.inject<YooseeWifiChangeInteractor>()
                val timeZoneInteractor by Di.inject<YooseeTimeZoneChangingInteractor>()
                val wirelessChimeInteractor by Di.inject<YooseeWirelessChimeInteractor>()
                val callInteractor by Di.inject<YooseeCallInteractor>()
                parametersOf(
                    naturalId,
                    houseId,
                    ledInteractor,
                    speakerVolumeInteractor,
                    privateModeInteractor,
                    wifiInteractor,
                    timeZoneInteractor,
                    wirelessChimeInteractor,
                    callInteractor
                )
            }

            else -> {
                throw IllegalStateException("Unknown cameraType")
            }
        }
    }

    /**
     * Holds the most recently shown time-zone dialog; each showTimeZoneDialog call replaces it.
     */
    private var timeZoneDialog: TimeZoneSettingsDialog? = null

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Only entering uses the fade_in_center animation; returning null for exits adds no custom
        // animation of its own.
        return when {
            enter -> AnimationUtils.loadAnimation(activity, R.anim.fade_in_center)
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = SettingLayout(requireContext())
        layout.layoutParams = SettingLayout.paramsWithoutTopPadding

        //header
        val title = getString(StringsR.string.settings_button)
        // Computed once; the toolbar adjustment below applies only when the fragment is not shown
        // as a bottom sheet.
        val isBottomSheet = isBottomSheet()
        val header = SettingsToolbarHeader(layout.context).apply {
            setTitle(title)
            // The back arrow does not pop this fragment's own stack; handleBackClick hands the
            // press to the parent settings fragment.
            setBackButton { handleBackClick(it) }
        }
        layout.addView(header)
        if (!isBottomSheet) {
            // Outside a bottom sheet, the toolbar wraps its content instead of keeping the height
            // set in its layout, and the title is left-aligned rather than centered.
            header.binding.toolbar.apply {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setTitleCentered(false)
            }
        }

        // general settings
        addSettingsBlock(layout) {
            addSingleArrowItem(
                resources.getString(StringsR.string.about_device)
            ).apply {
                setOnClickListener {
                    handleAboutClick(it)
                }
            }
            ledSwitch = addSwitchItem(
                mainText = resources.getString(StringsR.string.smartcamera_setting_led),
                secondText = resources.getString(StringsR.string.smartcamera_setting_led_desc),
                checkedChangeListener = ::handleLedChanged
            )
            // The seek bar's maximum is not set here; subscribeSpeakerMaxVolume sets it once the
            // view model reports a value above 1.
            speakerVolumeItem = addSeekbarItem(
                context.getString(StringsR.string.speaker_volume_setting),
                progressChangeListener = object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) { }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) { }

                    // The volume is sent only when the drag ends, so a drag makes one request
                    // rather than one per progress step. setProgress calls from
                    // subscribeSpeakerVolume never reach this callback, so incoming values are not
                    // echoed back to the camera.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        viewModel.setSpeakerVolume(seekBar.progress)
                    }
                }
            )
            wifiItem =
                addComplexItem(getString(StringsR.string.camera_settings_button), rightIcon = R.drawable.arrow_right)
            wifiItem.setOnClickListener { handleNetworkClick(it) }
            // Gets no click listener here. subscribeTimeZoneIndex attaches one once a time-zone
            // index arrives, so a tap before then does nothing.
            timeZoneItem =
                addComplexItem(
                    getString(StringsR.string.settings_timezone_title),
                    getString(StringsR.string.smartcamera_setting_timezone_note),
                    rightIcon = R.drawable.arrow_right
                )
            privateModeItem =
                addComplexItem(
                    getString(StringsR.string.private_mode),
                    getString(StringsR.string.sleep_mode_descrition),
                    rightIcon = R.drawable.arrow_right
                )
            privateModeItem.setOnClickListener {
                handlePrivateModeClick(it)
            }
        }

        // other features
        addSettingsBlock(layout) {
            voiceMailItem =
                addComplexItem(resources.getString(StringsR.string.voice_message), rightIcon = R.drawable.arrow_right)
            voiceMailItem.setOnClickListener { handleVoiceMailClick(it) }
            wirelessCallItem =
                addComplexItem(resources.getString(StringsR.string.wireless_call), rightIcon = R.drawable.arrow_right)
            wirelessCallItem.setOnClickListener { handleWirelessCallClick(it) }
        }
        return layout
    }

    // Adds a settings block without a header, fills it and separates its items with dividers
    private fun addSettingsBlock(layout: SettingLayout, fill: SettingBlockCell.() -> Unit) {
        // Dimensions are resolved through the application context and converted to pixels once for
        // each block.
        val spacingXxl = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val spacingMd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val spacingXs = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val cell = SettingBlockCell(layout.context, null, false, true)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // setMargins fills left and right; the start and end margins set next take precedence
            // on layouts that resolve direction, so the side margins mirror under right-to-left
            // text.
            setMargins(spacingMd, spacingXxl, spacingMd, spacingXs)
            marginStart = spacingMd
            marginEnd = spacingMd
        }
        layout.addView(cell, params)
        // The cell is already attached to the layout when the fill lambda adds its rows.
        cell.fill()
        // count is the number of rows before any divider is added. Only a block with at least two
        // rows gets dividers.
        val count = cell.children.count()
        var dividerOffset = 1
        // The insert position index + dividerOffset accounts for the dividers already added. With
        // rows A, B and C (count 3), index 0 inserts at 1, giving A D B C, and offset becomes 2.
        // Index 1 inserts at 1 + 2 = 3, giving A D B D C. Index 2 fails the index < 2 check, so no
        // divider follows the last row.
        cell.children.forEachIndexed { index, _ ->
            if (index < count - 1) {
                cell.addView(DividerCell(layout.context), index + dividerOffset)
                dividerOffset++
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transition name is set before anything else, so it matches the name that navigateTo
        // registers as the shared element.
        setParentTransitionName()
        // Postponing and capturing the height happen before startDrawUI, so the combine flow has a
        // height to restore and a postponed transition to start.
        captureParentHeight(view)
        startDrawUI(view)
        subscribeSpeakerMaxVolume()
        subscribeTimeZoneIndex()
        subscribeLedEnabled()
        subscribeSpeakerVolume()
    }

    private fun captureParentHeight(view: View) {
        // The enter transition stays paused until startPostponedEnterTransition is called; in this
        // class that call is left to the availability combine started by startDrawUI.
        postponeEnterTransition()
        parentHeight = (view.parent as? View)?.height
    }

    internal fun restoreParentHeight(view: View) {
        (view.parent as? View)?.updateLayoutParams {
            // Only the height is changed; the other layout params of the parent stay as they are.
            parentHeight?.let { height = it }
        }
    }

    // region subscribers
    private fun subscribeSpeakerMaxVolume() = viewLifecycleOwner.lifecycleScope.launch {
        // Waits for the first maximum above 1, then sets it once and stops listening. For
        // emissions 0, 1, 10 the maximum becomes 10 and later values are ignored. If no value ever
        // exceeds 1, the coroutine stays suspended until the view's lifecycle scope is cancelled.
        speakerVolumeItem.setMaxValue(viewModel.speakerMaxVolume.first { return@first it > 1 }.toInt())
    }

    /**
     * States without a value are skipped. The device index is looked up in yooseeTimezoneIndexes,
     * and its position selects the label from the time_zones array. If the index is not in the
     * table, indexOf gives -1, getOrNull returns null, and the label is left unchanged. The
     * listener is replaced on every emission, so the dialog always opens with the latest index.
     */
    private fun subscribeTimeZoneIndex() = viewModel.timeZoneIndex.launchAndCollectIn(viewLifecycleOwner) { timeZoneIndex ->
        timeZoneIndex.valueState?.let { index ->
            val position = TimeZoneSettingsDialog.yooseeTimezoneIndexes.indexOf(index)
            resources.getStringArray(StringsR.array.time_zones).getOrNull(position)?.let { timeZoneItem.setThirdText(it) }
            timeZoneItem.setOnClickListener { showTimeZoneDialog(index) }
        }
    }

    /**
     * Setting checked here does not send the value back, because handleLedChanged ignores changes
     * the user did not press.
     */
    private fun subscribeLedEnabled() = viewModel.ledEnabled.launchAndCollectIn(viewLifecycleOwner) { isLedEnabled ->
        isLedEnabled.valueState?.let { ledSwitch.checked = it }
    }

    private fun subscribeSpeakerVolume() = viewModel.speakerVolume.launchAndCollectIn(viewLifecycleOwner) { speakerVolume ->
        speakerVolume.valueState?.let { speakerVolumeItem.setProgress(it) }
    }

    private fun startDrawUI(view: View) {
        // These seven flows decide row visibility. The about row is not among them, and it has no
        // field of its own.
        val flows: Array<Flow<Boolean?>> = arrayOf(
            viewModel.ledAvailable,
            viewModel.speakerAvailable,
            viewModel.wifiChangeAvailable,
            viewModel.timeZoneAvailable,
            viewModel.privateModeAvailable,
            viewModel.voiceMailAvailable,
            viewModel.wirelessChimeAvailable,
        )

        // The items keep their initial visibility until all availabilities are known; then they
        // are set and the postponed enter transition starts. The parent height is restored after
        // each update.
        GeneralSettingsCombineFlow(flows, this, view).launchIn(viewLifecycleOwner.lifecycleScope)
    }
    // endregion

    // region listeners
    private fun handleLedChanged(view: CompoundButton, checked: Boolean) {
        // Changes made in code, such as those from subscribeLedEnabled, leave isPressed false and
        // are dropped. Only a touch by the user calls setLedEnabled.
        if (!view.isPressed) return
        viewModel.setLedEnabled(checked)
    }

    private fun handleWirelessCallClick(view: View) {
        openWirelessChimeSettings()
    }

    private fun handleVoiceMailClick(view: View) {
        openVoiceMailSettings()
    }

    private fun handlePrivateModeClick(view: View) {
        openPrivateModeSettings()
    }

    private fun handleNetworkClick(view: View) {
        openNetworkSettings()
    }

    private fun handleAboutClick(view: View) {
        openAboutCamera()
    }

    private fun handleBackClick(view: View) {
        (parentFragment as? CameraBaseSettingsFragment)?.apply {
            onBackPressed()
        }
    }
    // endregion

    // region navigation
    private fun navigateTo(destinationFragment: Fragment, destinationFragmentTag: String) =
        parentFragmentManager.beginTransaction().run {
            // The first fragment in the parent manager supplies the shared view. This throws if
            // that manager has no fragments or the fragment has no view.
            val sharedView = (parentFragmentManager.fragments[0] as Fragment)
                .requireView()
                .apply { transitionName = "settingsCamera" }
            addSharedElement(sharedView, sharedView.transitionName)
            // Reordering must be allowed for the shared-element transition and the postponed enter
            // transition to work together.
            setReorderingAllowed(true)
            destinationFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
            // Replaces the whole container and pushes the entry under the name "settings", so
            // pressing back restores this fragment.
            replace(
                R.id.container,
                destinationFragment,
                destinationFragmentTag
            )
            addToBackStack("settings")
            commit()
        }

    private fun setParentTransitionName() {
        (parentFragmentManager.fragments[0] as Fragment).requireView().transitionName = "settingsCamera"
    }

    /**
     * This tag is used for the about screen of every camera type, not only Fenrofen.
     */
    private fun openAboutCamera() = navigateTo(
        AboutCameraFragment.newInstance(naturalId, cameraType, houseId),
        "AboutFenrofenCameraFragment"
    )

    /**
     * For camera types other than Gaozhi and Yoosee, including Fenrofen, the network item opens
     * nothing.
     */
    private fun openNetworkSettings() = when (cameraType) {
        is CameraType.Gaozhi -> requireContext().run {
            val intent = WifiListActivity.createIntent(this, naturalId, 2, true)
            startActivity(intent)
        }

        is CameraType.Yoosee -> requireContext().run {
            val intent = NetControlActivity.createIntent(this, naturalId)
            startActivity(intent)
        }

        else -> {}
    }

    internal fun showTimeZoneDialog(timeZoneIndex: Int) {
        // An index of -1 opens no dialog.
        if (timeZoneIndex == -1) {
            return
        }
        // The dialog receives the device's raw index as tzValue. It is shown through the
        // activity's fragment manager, not the child or parent manager of this fragment.
        TimeZoneSettingsDialog().apply {
            this.tzValue = timeZoneIndex
            mListener = SimpleCallback { value ->
                onTimeZoneSelected(value)
            }
        }.also {
            timeZoneDialog = it
        }.show(requireActivity().supportFragmentManager, "time zone")
    }

    private fun onTimeZoneSelected(value: Int?) {
        // value must be non-null and a valid position in yooseeTimezoneIndexes. The lookup turns
        // the chosen position back into a device index, the reverse of the indexOf used in
        // subscribeTimeZoneIndex.
        val i = TimeZoneSettingsDialog.yooseeTimezoneIndexes[value!!]
        Timber.d("set timezone value $i")
        viewModel.setTimeZone(i)
    }

    private fun openPrivateModeSettings() = navigateTo(
        PrivateModeSettingsFragment.newInstance(naturalId, cameraType),
        "PrivateModeSettingsFragment"
    )

    /**
     * Voice mail, private mode and wireless chime screens all receive naturalId and cameraType,
     * and they open through navigateTo with the same shared-element setup.
     */
    private fun openVoiceMailSettings() = navigateTo(
        VoiceMailSettingsFragment.newInstance(naturalId, false, cameraType),
        "VoiceMailSettingsFragment"
    )
    // endregion

    private fun openWirelessChimeSettings() = navigateTo(
        WirelessChimeSettingsFragment.newInstance(naturalId, cameraType),
        "WirelessChimeSettingsFragment"
    )
}
