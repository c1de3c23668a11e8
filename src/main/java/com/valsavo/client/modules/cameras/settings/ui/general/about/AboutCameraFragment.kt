/*
 * Shows a camera's "about device" screen: a list of read-only device details plus a reboot action,
 * all built in code rather than from an XML layout. The view model is created with a camera id, a
 * house id and three interactors picked by camera type. onCreateView must run first, because it
 * fills the lateinit row fields. onViewCreated then subscribes to the view model's flows.
 * "Available" flows show or hide rows, and value flows set each row's second text. Tapping a
 * detail row copies its shown text to the clipboard, and the reboot row asks for confirmation
 * before calling the view model.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamAboutInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamFirmwareInteractor
import com.valsavo.client.modules.cameras.inewcam.data.settings.general.about.INewCamRebootInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenAboutInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenFirmwareInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.about.FenrofenRebootInteractor
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.FirmwareUpdateFragment
import com.valsavo.client.modules.cameras.settings.ui.general.about.firmware.state.FirmwareInfo
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeAboutInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeFirmwareInteractor
import com.valsavo.client.modules.cameras.yoosee.data.settings.general.about.YooseeRebootInteractor
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.ComplexButtonItem
import com.valsavo.client.ui.ComplexImageItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addComplexButtonItem
import com.valsavo.client.ui.addComplexImageItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.launchAndCollectIn
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class AboutCameraFragment : Fragment() {

    /**
     * All three arguments are read lazily by argNotNull under the same keys that newInstance
     * writes, so the fragment has to be created through newInstance or given a bundle with those
     * keys.
     */
    private val cameraType: CameraUIConverter.CameraType by argNotNull(CAMERA_TYPE_KEY)
    private val naturalId: String by argNotNull("naturalId")
    private val houseId: Int by argNotNull(HOUSE_ID_KEY)

    /**
     * The viewModel delegate is lazy, so these parameters are built when viewModel is first read,
     * which happens in the first subscription in onViewCreated. Each supported branch passes five
     * values in the same order: naturalId, houseId, then the about, firmware and reboot
     * interactors. Any camera type that has no branch throws IllegalStateException at that moment.
     */
    private val viewModel: AboutCameraViewModel by viewModel(
        parameters = {
            when (cameraType) {
                is CameraUIConverter.CameraType.Fenrofen -> parametersOf(
                    naturalId,
                    houseId,
                    Di.inject<FenrofenAboutInteractor>().value,
                    Di.inject<FenrofenFirmwareInteractor>().value,
                    Di.inject<FenrofenRebootInteractor>().value,
                )
                is CameraUIConverter.CameraType.Gaozhi -> {
                    // The Gaozhi camera type is served by the INewCam interactor set; each
                    // interactor is resolved right away through .value on the Di lazy.
                    parametersOf(
                        naturalId,
                        houseId,
                        Di.inject<INewCamAboutInteractor>().value,
                        Di.inject<INewCamFirmwareInteractor>().value,
                        Di.inject<INewCamRebootInteractor>().value,
                    )
                }
                is CameraUIConverter.CameraType.Yoosee -> parametersOf(
                    naturalId,
                    houseId,
                    Di.inject<YooseeAboutInteractor>().value,
                    Di.inject<YooseeFirmwareInteractor>().value,
                    Di.inject<YooseeRebootInteractor>().value,
                )
                else -> throw IllegalStateException("Unknown cameraType")
            }
        }
    )

    /**
     * The clipboard service comes from the application context, so it can be fetched at
     * construction, before the fragment is attached to any activity.
     */
    private val clipboardManager: ClipboardManager =
        ValsavoApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * These row fields stay unset until onCreateView assigns them. Reading one earlier, for
     * example from a subscription started before the view exists, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var btnReloadItem: ComplexItem
    internal lateinit var batteryItem: SingleArrowItem
    private lateinit var firmwareItem: ComplexButtonItem
    internal lateinit var ipItem: SingleArrowItem
    internal lateinit var macItem: SingleArrowItem
    internal lateinit var modelItem: SingleArrowItem
    internal lateinit var networkNameItem: SingleArrowItem
    internal lateinit var signalStrengthItem: ComplexImageItem
    /**
     * Points first at the device-info cell and then at the camera-action cell. After onCreateView
     * it holds the action cell, which contains the reboot row.
     */
    private lateinit var settingsCell: SettingBlockCell
    internal lateinit var serialNumberItem: SingleArrowItem
    internal lateinit var timeZoneItem: SingleArrowItem
    internal lateinit var virtualIdItem: SingleArrowItem

    /**
     * Runs after onCreateView, so every row field that the collectors touch is already assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the view of fragment 0 in the parent manager; if that fragment has no view yet,
        // requireView throws.
        setSettingsTransitionName()

        /* Subscriptions */

        subscribeModelAvailable()
        subscribeIdAvailable()
        subscribeSerialNumberAvailable()
        subscribeNetworkNameAvailable()
        subscribeChargeBatterAvailable()
        subscribeNetworkQualityAvailable()
        subscribeIpAvailable()
        subscribeMacAvailable()
        subscribeTimeZoneAvailable()

        // Each value subscription writes to the same row whose visibility was set just above, so
        // the two flows for one detail drive one view.
        subscribeModel()
        subscribeId()
        subscribeSerialNumber()
        subscribeNetworkName()
        subscribeChargeBatter()
        subscribeNetworkQuality()
        subscribeIp()
        subscribeMac()
        subscribeTimeZone()
        subscribeFirmwareVersion()
        subscribeReboot()
    }

    /**
     * Every availability collector uses the same mapping: true gives VISIBLE, and false gives
     * GONE, so a hidden row takes up no space in the cell.
     */
    private fun subscribeModelAvailable() =
        viewModel.modelAvailable.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            modelItem.visibility = isAvailable
        }

    private fun subscribeIdAvailable() =
        viewModel.idAvailable.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            virtualIdItem.visibility = isAvailable
        }

    private fun subscribeSerialNumberAvailable() =
        viewModel.serialNumberAvailable.launchAndCollectIn(
            this@AboutCameraFragment,
            Lifecycle.State.STARTED
        ) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            serialNumberItem.visibility = isAvailable
        }

    private fun subscribeNetworkNameAvailable() =
        viewModel.networkNameAvailable.launchAndCollectIn(
            this@AboutCameraFragment,
            Lifecycle.State.STARTED
        ) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            networkNameItem.visibility = isAvailable
        }

    private fun subscribeChargeBatterAvailable() =
        viewModel.chargeBatteryAvailable.launchAndCollectIn(
            this@AboutCameraFragment,
            Lifecycle.State.STARTED
        ) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            batteryItem.visibility = isAvailable
        }

    private fun subscribeNetworkQualityAvailable() =
        viewModel.networkQualityAvailable.launchAndCollectIn(
            this@AboutCameraFragment,
            Lifecycle.State.STARTED
        ) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            signalStrengthItem.visibility = isAvailable
        }

    private fun subscribeIpAvailable() =
        viewModel.ipAvailable.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            ipItem.visibility = isAvailable
        }

    private fun subscribeMacAvailable() =
        viewModel.macAvailable.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            macItem.visibility = isAvailable
        }

    private fun subscribeTimeZoneAvailable() =
        viewModel.timeZoneAvailable.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            timeZoneItem.visibility = isAvailable
        }

    /**
     * Every text collector falls back to the loading string when valueState is null or empty. For
     * example, a model value of "" still shows the loading text, not a blank row.
     */
    private fun subscribeModel() =
        viewModel.model.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { model ->
            modelItem.setSecondText(model.valueState?.takeIf { it.isNotEmpty() }
                ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeId() =
        viewModel.id.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { id ->
            virtualIdItem.setSecondText(id.valueState?.takeIf { it.isNotEmpty() } ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeSerialNumber() =
        viewModel.serialNumber.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { sn ->
            serialNumberItem.setSecondText(sn.valueState?.takeIf { it.isNotEmpty() }
                ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeNetworkName() =
        viewModel.networkName.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { networkName ->
            networkNameItem.setSecondText(networkName.valueState?.takeIf { it.isNotEmpty() }
                ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeChargeBatter() =
        viewModel.chargeBattery.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { battery ->
            batteryItem.setSecondText(battery.valueState?.takeIf { it.isNotEmpty() }
                ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeNetworkQuality() =
        viewModel.networkQuality.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { quality ->
            val icon = wifiIconRes(quality.valueState ?: return@launchAndCollectIn)
            signalStrengthItem.setImage(icon)
        }

    private fun subscribeIp() =
        viewModel.ip.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { ip ->
            ipItem.setSecondText(ip.valueState?.takeIf { it.isNotEmpty() } ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeMac() =
        viewModel.mac.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { mac ->
            macItem.setSecondText(mac.valueState?.takeIf { it.isNotEmpty() } ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeTimeZone() =
        viewModel.timeZone.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { timeZone ->
            timeZoneItem.setSecondText(timeZone.valueState?.takeIf { it.isNotEmpty() }
                ?: getString(StringsR.string.common_loading_action))
        }

    private fun subscribeFirmwareVersion() =
        viewModel.firmwareVersion.launchAndCollectIn(this@AboutCameraFragment, Lifecycle.State.STARTED) { version ->
            firmwareItem.setSecondText((version as? FirmwareInfo.FirmwareVersion)?.version?.takeIf { it.isNotEmpty() }
                ?: getString(StringsR.string.common_action_update))
        }

    private fun subscribeReboot() {
        // Hides the reboot row when the view model reports reboot as unavailable, using the same
        // true/false to VISIBLE/GONE mapping as the other rows.
        viewModel.rebootAvailable.launchAndCollectIn(this, Lifecycle.State.STARTED) { available ->
            val isAvailable = if (available) View.VISIBLE else View.GONE
            btnReloadItem.visibility = isAvailable
        }
        // receiveAsFlow hands each value sent on the channel to one collector only, so each reboot
        // event shows one "coming soon" toast.
        viewModel._reboot.receiveAsFlow().launchAndCollectIn(this, Lifecycle.State.STARTED) {
            Toast.makeText(requireContext(), StringsR.string.common_come_soon, Toast.LENGTH_SHORT).show()
        }
    }

    private fun copyToClipboard(textToCopy: String) {
        // The clip carries a localized label along with the text, then a toast confirms the copy.
        val clipData = ClipData.newPlainText(getString(StringsR.string.copy_to_clipboard), textToCopy)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(requireContext(), StringsR.string.common_copy_to_buffer, Toast.LENGTH_SHORT).show()
    }

    /**
     * The when expression takes the first branch that matches. So 0 through 35 give wifi_0 (35 is
     * caught by the first range), 36 through 70 give wifi_2, and anything else, including
     * negatives and values above 70, gives wifi_4.
     */
    internal fun wifiIconRes(value: Int): Int {
        return when (value) {
            in 0 until 36 -> R.drawable.wifi_0
            in 35 until 71 -> R.drawable.wifi_2
            else -> R.drawable.wifi_4
        }
    }

    private fun setSettingsTransitionName() {
        // Sets the same transition name that openFirmwareUpdate later uses for its shared element,
        // so the transition can pair the two views.
        val settingsFragment = parentFragmentManager.fragments[0].requireView()
        settingsFragment.transitionName = "settingsCamera"
    }

    companion object {

        const val TAG = "AboutFenrofenCameraFragment"

        private const val CAMERA_TYPE_KEY = "cameraType"
        private const val HOUSE_ID_KEY = "houseId"

        /**
         * Builds the fragment and its argument bundle; the keys here must match the ones read by
         * the argNotNull delegates above.
         */
        fun newInstance(
            naturalId: String,
            cameraType: CameraUIConverter.CameraType,
            houseId: Int,
        ) = AboutCameraFragment().apply {
            // bundleOf only accepts types a Bundle can store, so cameraType must be Serializable
            // or Parcelable, or this call throws IllegalArgumentException.
            arguments = bundleOf(
                "naturalId" to naturalId,
                HOUSE_ID_KEY to houseId,
                CAMERA_TYPE_KEY to cameraType,
            )
        }
    }

    /**
     * Builds the whole screen in code: a toolbar header, a cell of device details with dividers
     * between rows, and a second cell that holds only the reboot row.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SettingLayout(requireContext())
            .apply {
                // Uses the layout params without top padding, since the toolbar header added next
                // sits at the top of the layout.
                layoutParams = SettingLayout.paramsWithoutTopPadding

                val title = getString(StringsR.string.about_device)

                SettingsToolbarHeader(context)
                    .apply {
                        setTitle(title)
                        setBackButton(::onBackButtonClick)
                    }
                    .also {
                        addView(it)

                        // Outside a bottom sheet, the toolbar wraps its content height and shows
                        // its title aligned to the start instead of centered.
                        if (!isBottomSheet()) {
                            it.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            it.binding.toolbar.setTitleCentered(false)
                        }
                    }

                /* BlockCell for device info */

                val blockMarginTop = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
                // Dimension resources are turned into pixels once here and reused for the block
                // margins and header paddings below.
                val blockMarginStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val blockMarginEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val blockMarginBottom = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                val headerPaddingStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val headerPaddingEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

                val blockHeaderTitle = ""
                // A header item is created and added above the cell only for a non-blank title;
                // otherwise the cell is built with a null header.
                val blockHeader = when {
                    blockHeaderTitle.isNotBlank() -> {
                        BlockHeaderItem(context, 0, headerPaddingStart, headerPaddingEnd, 0, false, false, true)
                            .apply {
                                setMainText(blockHeaderTitle)
                            }
                            .also {
                                addView(it, BlockHeaderItem.params)
                            }
                    }
                    else -> {
                        null
                    }
                }

                // Assigns the new cell to settingsCell before it is added to the layout, so the
                // row builders below attach to this cell.
                SettingBlockCell(context, blockHeader, false, true).also {
                    settingsCell = it
                }.also {
                    val params = LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {
                            // With a title, the top margin shrinks to spacing_xs so the block sits
                            // close to its header; without one, the top margin is spacing_xxl.
                            setMargins(
                                blockMarginEnd,
                                if (blockHeaderTitle.isNotEmpty()) {
                                    AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                                } else {
                                    blockMarginTop
                                },
                                blockMarginStart,
                                blockMarginBottom
                            )
                            // The relative start and end margins are set after setMargins. When
                            // the layout direction is resolved they take precedence over the left
                            // and right values, so the block is inset correctly in both LTR and
                            // RTL.
                            marginStart = blockMarginStart
                            marginEnd = blockMarginEnd
                        }

                    addView(it, params)
                }

                // Each detail row starts out showing the loading text until its value flow emits.
                modelItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.title_model_device),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )
                modelItem.setOnClickListener {
                    onModelClick()
                }

                virtualIdItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.title_virtual_id_device),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )
                virtualIdItem.setOnClickListener {
                    onVirtualIdClick()
                }

                serialNumberItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.sn),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )
                serialNumberItem.setOnClickListener {
                    onSerialNumberClick()
                }

                networkNameItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.camera_settings_button),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )
                networkNameItem.setOnClickListener {
                    onNetworkNameClick()
                }

                // The battery row is the only text row with no click listener, so its value can't
                // be copied.
                batteryItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.manage_device_battery_title),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )

                // Signal strength is shown as an image instead of text; its icon comes from
                // wifiIconRes once a quality value arrives.
                signalStrengthItem = settingsCell.addComplexImageItem(
                    mainText = getString(StringsR.string.start_signal_strength),
                    secondText = getString(StringsR.string.quality_signal_wifi),
                    descriptionImage = getString(StringsR.string.common_loading_action)
                )

                ipItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.ip_address),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )
                ipItem.setOnClickListener {
                    onIpClick()
                }

                macItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.mac_address),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )
                macItem.setOnClickListener {
                    onMacClick()
                }

                timeZoneItem = settingsCell.addSingleArrowItem(
                    getString(StringsR.string.settings_timezone_title),
                    0,
                    null,
                    getString(StringsR.string.common_loading_action),
                    false
                )
                timeZoneItem.setOnClickListener {
                    onTimeZoneClick()
                }

                // The firmware row shows loading text at first; subscribeFirmwareVersion later
                // replaces it with the version or the update text.
                firmwareItem = settingsCell.addComplexButtonItem(
                    mainText = getString(StringsR.string.update_KK_ios),
                    secondText = getString(StringsR.string.common_loading_action)
                ).apply {
                    setDescriptionButton(getString(StringsR.string.common_action_update))
                }
                firmwareItem.setOnClickListener {
                    onFirmwareClick()
                }

                // Inserts a divider after every original child except the last one
                val childCount = settingsCell.children.count()
                // The offset makes up for dividers already inserted. With children A, B, C: index
                // 0 inserts at 1, giving A D B C. Index 1 (now the divider) inserts at 3, giving A
                // D B D C. The loop then stops, because only indexes below childCount minus one
                // insert.
                var dividerOffset = 1
                settingsCell.children.forEachIndexed { index, _ ->
                    if (index < childCount - 1) {
                        settingsCell.addView(DividerCell(context), index + dividerOffset)
                        dividerOffset++
                    }
                }

                /* BlockCell for camera action */

                val blockMarginTop1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
                val blockMarginStart1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val blockMarginEnd1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val blockMarginBottom1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                val headerPaddingStart1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                val headerPaddingEnd1 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

                val blockHeaderTitle1 = ""
                val blockHeader1 = when {
                    blockHeaderTitle1.isNotBlank() -> {
                        BlockHeaderItem(context, 0, headerPaddingStart1, headerPaddingEnd1, 0, false, false, true)
                            .apply {
                                setMainText(blockHeaderTitle1)
                            }
                            .also {
                                addView(it, BlockHeaderItem.params)
                            }
                    }
                    else -> {
                        null
                    }
                }

                // Reassigning settingsCell here means the field refers to the action cell from now
                // on, and the reboot row and its dividers go into it.
                SettingBlockCell(context, blockHeader1, false, true).also {
                    settingsCell = it
                }.also {
                    val params = LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .apply {
                            setMargins(
                                blockMarginEnd1,
                                if (blockHeaderTitle1.isNotEmpty()) {
                                    AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                                } else {
                                    blockMarginTop1
                                },
                                blockMarginStart1,
                                blockMarginBottom1
                            )
                            marginStart = blockMarginStart1
                            marginEnd = blockMarginEnd1
                        }

                    addView(it, params)
                }

                // The row text comes from the cell's own resources, and its label is colored red
                // to mark the action as disruptive.
                btnReloadItem = settingsCell.addComplexItem(
                    settingsCell.resources.getString(StringsR.string.camera_reboot)
                )
                btnReloadItem.binding.mainText.setTextColor(Color.RED)
                // clickWithDebounce wraps the tap. Confirming calls rebootCamera, while cancel has
                // no listener and only closes the dialog.
                btnReloadItem.clickWithDebounce {
                    val alertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
                        .setMessage(getString(StringsR.string.reboot_note_cam))
                        .setPositiveButton(getString(StringsR.string.reboot)) { _, _ ->
                            viewModel.rebootCamera()
                        }.setNegativeButton(StringsR.string.common_action_cancel, null)
                        .create()

                    alertDialog.show()
                }

                // Same divider pass as the info cell; if the cell holds only the reboot row, index
                // 0 fails the check and no divider is added.
                val childCount1 = settingsCell.children.count()
                var dividerOffset1 = 1
                settingsCell.children.forEachIndexed { index, _ ->
                    if (index < childCount1 - 1) {
                        settingsCell.addView(DividerCell(context), index + dividerOffset1)
                        dividerOffset1++
                    }
                }
            }
    }

    /**
     * Goes back only when the parent fragment is a CameraBaseSettingsFragment; with any other
     * parent the tap does nothing.
     */
    private fun onBackButtonClick(view: View) {
        (parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
    }

    /**
     * Copies whatever the row shows at that moment, which is the loading text if the IP has not
     * arrived yet; the other copy handlers below behave the same way.
     */
    private fun onIpClick() {
        val ip = ipItem.secondText
        copyToClipboard(ip)
    }

    private fun onMacClick() {
        val mac = macItem.secondText
        copyToClipboard(mac)
    }

    private fun onTimeZoneClick() {
        val timeZone = timeZoneItem.secondText
        copyToClipboard(timeZone)
    }

    /**
     * Reads the text straight from the item's binding, so the copied value is either the firmware
     * version or the update action text.
     */
    private fun onFirmwareClick() {
        val firmware = firmwareItem.binding.secondText.text
        copyToClipboard(firmware.toString())
    }

    private fun onModelClick() {
        val model = modelItem.secondText
        copyToClipboard(model)
    }

    private fun onVirtualIdClick() {
        val id = virtualIdItem.secondText
        copyToClipboard(id)
    }

    private fun onSerialNumberClick() {
        val serialNumber = serialNumberItem.secondText
        copyToClipboard(serialNumber)
    }

    private fun onNetworkNameClick() {
        val networkName = networkNameItem.secondText
        copyToClipboard(networkName)
    }

    /**
     * Opens the firmware update screen in place of this one and animates from the first fragment's
     * view as a shared element.
     */
    private fun openFirmwareUpdate() {
        val fragment = FirmwareUpdateFragment.newInstance(naturalId, houseId, cameraType)
        parentFragmentManager.beginTransaction()
            .run {
                val sharedElement = parentFragmentManager.fragments[0].requireView()
                sharedElement.transitionName = "settingsCamera"

                addSharedElement(sharedElement, sharedElement.transitionName)
                // Shared element transitions between fragments need reordering allowed on the
                // transaction.
                setReorderingAllowed(true)
                fragment.sharedElementEnterTransition = BottomSheetSharedTransition()
                // Replaces the container's content under a tag and adds the transaction to the
                // "settings" back stack entry, so pressing back returns to this screen.
                replace(R.id.container, fragment, "FirmwareUpdateFragment")
                addToBackStack("settings")
            }.commit()
    }
}
