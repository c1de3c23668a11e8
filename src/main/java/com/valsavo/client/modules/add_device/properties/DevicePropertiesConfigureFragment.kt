/*
 * Builds a device settings screen in code: one block with name, room, units and icon rows, backed
 * by a view model that is picked by the property type passed in the arguments. Once the view
 * exists, the view model's name, room, icon and units flows fill the row texts. Row clicks open a
 * rename dialog, a room picker activity or a units bottom sheet, and send the choices back through
 * the view model's setters. onCreateView must assign the rows before onViewCreated starts
 * collecting, because the collectors write into those lateinit rows.
 */
package com.valsavo.client.modules.add_device.properties

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.modules.add_device.cam.inew.INewCamPropertiesViewModel
import com.valsavo.client.modules.add_device.cam.fenrofen.FenrofenCamPropertiesViewModel
import com.valsavo.client.modules.add_device.cam.yoosee.YooseePropertiesViewModel
import com.valsavo.client.modules.add_device.sensor.SensorCcPropertiesViewModel
import com.valsavo.client.modules.add_device.sensor.SensorWifiPropertiesViewModel
import com.valsavo.client.modules.add_device.wifi.WifiPropertiesViewModel
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.modules.settings.device.sensor.LightSensorValueFormatChooser
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.IconChooseItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addIconChooseBlock
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.launchAndCollectIn
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class DevicePropertiesConfigureFragment : Fragment() {

    companion object {
        /**
         * Key for the property type argument; the other two keys are plain literals, and the
         * delegates below must use the same strings that newInstance writes.
         */
        private const val PROPERTY_TYPE = "devicePropertyType"

        fun newInstance(
            deviceNaturalId: String,
            deviceMode: String,
            propertyType: PropertyType
        ) = DevicePropertiesConfigureFragment().apply {
            arguments = bundleOf(
                "naturalId" to deviceNaturalId,
                "deviceModeKey" to deviceMode,
                PROPERTY_TYPE to propertyType,
            )
        }
    }

    /**
     * These three are read from the arguments by key, so the strings must match those in
     * newInstance exactly.
     */
    private val deviceNaturalId: String by argNotNull("naturalId")
    private val deviceMode: String by argNotNull("deviceModeKey")
    private val propertyType: PropertyType by argNotNull(PROPERTY_TYPE)

    /**
     * Lazy, so the view model is created on first use, which is in onViewCreated, a click or
     * getDevice; by then the arguments that select its type are already set.
     */
    internal val viewModel: BasePropertiesViewModel by lazy { injectViewModel() }

    /**
     * The when is an expression, so it must cover every PropertyType. Only Wifi and Sensor868Wifi
     * receive both the natural id and the mode, SensorCC receives only the id, and the other
     * branches pass no parameters.
     */
    private fun injectViewModel(): BasePropertiesViewModel {
        return when (propertyType) {
            PropertyType.Wifi -> {
                getViewModel<WifiPropertiesViewModel> { parametersOf(deviceNaturalId, deviceMode) }
            }

            PropertyType.SensorWifi -> {
                getViewModel<SensorWifiPropertiesViewModel>()
            }

            PropertyType.Sensor868Wifi -> {
                getViewModel<Sensor868WifiPropertiesViewModel> { parametersOf(deviceNaturalId, deviceMode) }
            }

            PropertyType.SensorCC -> {
                getViewModel<SensorCcPropertiesViewModel> { parametersOf(deviceNaturalId) }
            }

            PropertyType.Fenrofen -> {
                getViewModel<FenrofenCamPropertiesViewModel>()
            }

            PropertyType.Yoosee -> {
                getViewModel<YooseePropertiesViewModel>()
            }

            PropertyType.Gaodzi -> {
                getViewModel<INewCamPropertiesViewModel>()
            }
        }
    }

    /**
     * Assigned in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var deviceName: SingleArrowItem
    internal lateinit var deviceRoom: SingleArrowItem
    internal lateinit var deviceUnits: SingleArrowItem
    /**
     * Nullable, so the icon collector can skip it safely when no icon block exists.
     */
    internal var deviceIcon: IconChooseItem? = null

    /**
     * Registered as a field initializer, which meets the rule that result launchers are registered
     * before the fragment is created.
     */
    private val roomPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { act ->
        onRoomResult(act)
    }

    /**
     * Only an OK result that carries data changes anything. The room row is updated at once and
     * the view model is told; a cancelled picker leaves both untouched.
     */
    private fun onRoomResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val roomName = (data.getStringExtra("extra_room_name") ?: getLocalizeName("default_room_name"))!!
                deviceRoom.setSecondText(roomName)
                viewModel.setRoom(roomName)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null values are filtered out so an unset name does not overwrite the row, and a blank
        // name shows the placeholder string instead of empty text.
        viewModel.name.filterNotNull().launchAndCollectIn(this) {
            deviceName.setSecondText(it.ifBlank { getString(StringsR.string.Devices_Setting_Name_Device) })
        }
        viewModel.room.filterNotNull().launchAndCollectIn(this) {
            deviceRoom.setSecondText(it.ifBlank { getString(StringsR.string.Devices_Setting_location_def) })
        }
        // deviceIcon is nullable, so icon updates are dropped if the icon block was never added;
        // the camera properties hold no icon (null, null) and keep the block as it is.
        viewModel.icon.launchAndCollectIn(this) {
            val (device: DeviceView?, type) = it
            if (device != null) deviceIcon?.setIcon(device.strPresent, type)
        }
        // A null unit shows as empty text rather than the word "null".
        viewModel.sensorUnits.launchAndCollectIn(this) {
            deviceUnits.setSecondText(it.orEmpty())
        }
    }

    /**
     * Runs when the rename dialog is dismissed. It restores decor fitting and hides the soft
     * keyboard for whatever view has focus; if nothing has focus the token is null.
     */
    private fun hideKeyboard() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    /**
     * The whole view tree is built in code rather than inflated; SettingLayout is the root that is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup = SettingLayout(requireContext()).apply {

        layoutParams = SettingLayout.paramsWithoutTopBottomPadding

        // Pixel sizes are resolved from theme dimensions against the application context.
        val screenPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val horizontalMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val horizontalPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val bottomMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val topMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val innerPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        val header = "".takeIf(String::isNotBlank)?.run {
            BlockHeaderItem(
                context = context,
                tTop = topMargin
            ).apply {
                setMainText("")
            }.also {
                addView(it, BlockHeaderItem.params)
            }
        }
        val block = SettingBlockCell(context, header, false, true)
        addView(
            block,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // marginStart and marginEnd, once set, take precedence over the left and right
                // values given to setMargins when the layout direction is resolved, so the start
                // side gets horizontalMargin and the end side gets horizontalPadding.
                setMargins(
                    horizontalPadding,
                    if ("".isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else screenPadding,
                    horizontalMargin,
                    bottomMargin,
                )
                marginStart = horizontalMargin
                marginEnd = horizontalPadding
            }
        )
        // Clicking the name row opens the rename dialog, prefilled with the text the row currently
        // shows.
        deviceName = block.addSingleArrowItem(
            mainText = getString(StringsR.string.manage_device_name)
        ).also {
            it.setOnClickListener(::onDeviceNameClick)
        }
        deviceRoom = block.addSingleArrowItem(
            mainText = getString(StringsR.string.Devices_Setting_location)
        ).also {
            // A lambda is used instead of a method reference because the handler also needs the
            // block for its context.
            it.setOnClickListener { onRoomClick(block, it) }
        }
        deviceUnits = block.addSingleArrowItem(
            mainText = getString(StringsR.string.value_unit)
        ).also {
            it.setOnClickListener(::onUnitsClick)
        }
        // Picking an icon only calls the view model; the icon flow collector then updates the
        // block.
        deviceIcon = block.addIconChooseBlock(
            forDeviceType = DeviceType.UnknownDevice,
            onSelectNewDeviceView = { deviceView ->
                viewModel.setIcon(deviceView)
            }
        )

        // Insert a divider after every item except the last one
        val count = block.children.count()
        // count is taken before any divider is added. After k dividers, original child i sits at
        // index 2i, and inserting at index + position = 2i+1 puts the divider right after it.
        // Example with 4 children: inserts at 1, 3 and 5 give A,D,B,D,C,D,E. The loop also walks
        // the newly added views, but the index < count - 1 guard stops any further inserts.
        var position = 1
        block.children.forEachIndexed { index, _ ->
            if (index < count - 1) {
                val divider = DividerCell(context)
                block.addView(divider, index + position)
                position++
            }
        }
    }

    private fun onDeviceNameClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {

        showRenameDialog(
            deviceName.secondText,
            viewModel::setName
        )
    }

    /**
     * The currently shown room text is passed to the picker, and the result comes back through
     * roomPickerLauncher to onRoomResult.
     */
    private fun onRoomClick(
        block: SettingBlockCell,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        roomPickerLauncher.launch(
            RoomsActivity.createIntent(
                block.context,
                deviceRoom.secondText,
            )
        )
    }

    /**
     * Shown on childFragmentManager, so the bottom sheet is tied to this fragment's lifecycle; it
     * receives the device id and the units text currently shown.
     */
    private fun onUnitsClick(@Suppress("UNUSED_PARAMETER") view: View) {
        LightSensorValueFormatChooser.newInstance(deviceNaturalId, deviceUnits.secondText)
            .show(childFragmentManager, "ModeSelectorBottomSheet")
    }

    /**
     * Shows a dialog that edits a name and calls callback only for a non-empty name that differs
     * from the previous one. Both names are trimmed by the same rule (every character up to and
     * including space is removed from both ends), so " Lamp " compared with "Lamp" counts as
     * unchanged and no callback is made.
     */
    private fun showRenameDialog(currName: String, callback: (String) -> Unit) {
        val dialogView = DialogWithTextEditLayoutBinding.bind(View.inflate(requireContext(), R.layout.dialog_with_text_edit_layout, null))
        dialogView.dialogText.visibility = View.GONE
        val previousDeviceName = currName.trim { it <= ' ' }
        dialogView.dialogEditText.apply {
            val len: Int
            setText(previousDeviceName)
            // Places the cursor after the prefilled text so typing appends to it.
            len = text?.length ?: 0
            setSelection(len)
        }
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(StringsR.string.manage_device_name))
            setView(dialogView.root)
            // Every way of closing the dialog passes through here, so the keyboard is hidden on
            // OK, Cancel and back alike.
            setOnDismissListener {
                hideKeyboard()
            }
            setNegativeButton(getString(R.string.exit), null)
            setPositiveButton(getString(StringsR.string.common_ok)) { di, _ ->
                if (dialogView.dialogEditText.text.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), getString(StringsR.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show()
                    di.dismiss()
                    return@setPositiveButton
                }
                // A name made only of spaces or control characters trims to empty and is rejected
                // with the same toast as an empty field.
                val deviceNameEdit = dialogView.dialogEditText.text.toString().trim { it <= ' ' }
                if (deviceNameEdit.isEmpty()) {
                    Toast.makeText(requireContext(), getString(StringsR.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show()
                    di.dismiss()
                } else if (previousDeviceName == deviceNameEdit) {
                    di.dismiss()
                } else {
                    // Writes the trimmed name back into the field before handing it to the
                    // callback.
                    dialogView.dialogEditText.setText(deviceNameEdit)
                    callback.invoke(deviceNameEdit)
                    di.dismiss()
                }
            }
            create().apply {
                // Focus is requested once the dialog is shown, so the edit field is ready for
                // input at once.
                setOnShowListener {
                    dialogView.dialogEditText.requestFocus()
                }
                show()
            }
        }
    }

    /**
     * Delegates to the view model; calling it before any other use of viewModel creates the view
     * model first.
     */
    suspend fun getDevice() = viewModel.getDeviceState()
}
