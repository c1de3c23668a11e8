/*
 * Shows and edits the settings of one device: name, room, icon, last activity, battery, signal
 * and, for Z-Wave binary switches, the switch mode. onCreate reads the argument Bundle and, on
 * lifecycleScope, loads the device from one of three sources (an RF entity, TeploluxRepository or
 * DeviceEntityRepository) before fillDeviceInfo pushes the name and icon to the views.
 * onViewCreated wires the clicks and sizes the icon row once layout has run. While the fragment is
 * resumed, a flow of property updates for the same naturalId refreshes switch mode, last activity
 * and signal. Edits stay in fields and are read back through getDeviceSettings, while delete, room
 * change and the full icon picker go to the host activity through the two listener interfaces
 * picked up in onAttach.
 */
package com.valsavo.client.modules.devices

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isTeploluxDevice as isTeploluxDeviceType
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISignalProperty
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.cc.devices.BinarySwitch
import com.valsavo.client.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.devices.helper.getLastActivity
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.databinding.AlertListviewBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.databinding.FragmentSettingsDeviceBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.PropertyUpdateListener
import com.valsavo.client.modules.control_center.Versions
import com.valsavo.client.modules.devices.zwave.ZwaveConstants
import com.valsavo.client.modules.settings.device.InfoBottomSheetFragment
import com.valsavo.client.modules.settings.device.InfoType
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.teplolux.TeploluxRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.custom.CheckImageAdapter
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.addItemDecorationIfNone
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Implements CheckImageAdapter.RecyclerViewClickListener so taps in the icon row reach
 * recyclerViewListClicked and recyclerViewListLastClicked. The adapter only holds this listener
 * between onResume and onPause.
 */
class SettingsDeviceFragment : Fragment(R.layout.fragment_settings_device), CheckImageAdapter.RecyclerViewClickListener {

    /**
     * Binds the layout passed to the Fragment constructor, so it can only be used while the
     * fragment's view exists.
     */
    private val binding by viewBinding<FragmentSettingsDeviceBinding>(CreateMethod.BIND)
    /**
     * Created on the main looper in onCreate. TimeRfSignalTask posts through it because Timer runs
     * its tasks on its own thread, and views must be touched on the main thread.
     */
    private var handler: Handler? = null
    private var listener: OnDeviceSettingsListener? = null
    private var adapter: CheckImageAdapter? = null
    /**
     * Number of icons that fit in one row. It is set by the global layout listener in initView and
     * saved across recreation, and it stays 0 until layout has run or state is restored.
     */
    private var elementCount = 0
    /**
     * Set only in the last loading branch of onCreate. It stays null for the RF and Teplolux
     * paths, which sends initView into its else branch.
     */
    private var device: IBaseDevice? = null
    private var deviceType: DeviceType? = null
    private var deviceView: DeviceView? = null
    /**
     * Loaded only when isWifiRf is set; it stays null if no house is active or no entity matches.
     */
    private var rfDeviceEntity: RfDeviceEntity? = null
    private var deviceImpl: GetDeviceImpl? = null
    private var naturalId: String? = null
    private var deviceName: String? = null
    private var roomName: String? = null
    /**
     * True when there are no arguments at all, or when rfRemoveButtonShow is set in them.
     */
    private var showRemoveButton = false
    private var isTeploluxDevice = false
    private var isWifiRf = false
    /**
     * Falls back to the Z-Wave module type string when the argument is missing or there are no
     * arguments.
     */
    private var zwaveModuleType: String? = null
    private var showSignalRf = false
    /**
     * Together with an RF module type, this makes onResume hide the signal and remove rows.
     */
    private var isFirstTuning = false
    /**
     * Holds at most one pending signal reset. Each updateRfSignal call cancels it and schedules a
     * fresh one.
     */
    private var signalTimer: Timer? = null

    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    /**
     * Subscribes in the constructor, but flowWithLifecycle only collects while the fragment is
     * RESUMED. The callbackFlow is therefore restarted on each resume, and its listener is
     * registered with controlCenterManager only while resumed.
     */
    init {
        propertyUpdate()
            .filterNotNull() // don't react to start null value
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                try {
                    // Each entity stored under naturalId, converted by toDev.
                    // updateSwitchModeVisibility reads the device field, not this loop value; the
                    // loop value only decides whether it is called.
                    for (device in it) {
                        if (device is BinarySwitch) {
                            updateSwitchModeVisibility()
                        }
                        updateLastActivity(device.getLastActivity())
                        if (device is ISignalProperty<*>) updateRfSignal(device.rssi)
                    }
                } catch (e: NullPointerException) {
                    Timber.e(e)
                }
            }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
    }

    /**
     * The OK button forwards naturalId to the host's onDeleteClick, while Cancel only closes the
     * dialog. Nothing is deleted in this fragment.
     */
    private fun setupRemoveListener() {
        binding.removeLayout.setOnClickListener { v ->
            MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_DeleteTheme)
                .setMessage(com.valsavo.client.strings.R.string.remove_device_notification_message)
                .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->
                    listener?.onDeleteClick(naturalId)
                }
                .setNegativeButton(R.string.alert_dialog_cancel, null)
                .create().show()
        }
    }

    /**
     * Lists the related devices returned by getBrethrenDevices in an AlertDeleteAdapter so the
     * user sees them before confirming. The positive button still forwards only naturalId, not the
     * list.
     */
    private fun showBrethrenDeleteDialog(v: View, brethrenDevices: List<IBaseDevice>) {
        // This local binding shadows the fragment's binding inside the method.
        val binding = AlertListviewBinding.bind(View.inflate(v.context, R.layout.alert_listview, null))

        binding.alertList.apply {
            adapter = AlertDeleteAdapter(context, brethrenDevices)
        }
        val builder = MaterialAlertDialogBuilder(v.context).apply {
            setView(binding.root)
            setPositiveButton(com.valsavo.client.strings.R.string.start_next) { _, _ ->
                listener?.onDeleteClick(naturalId)
            }
            setNegativeButton(R.string.alert_dialog_cancel, null)
        }
        builder.show()
    }

    /**
     * The context argument is used only to inflate the edit layout, while the builder uses
     * requireContext. The field is pre-filled with the name currently on screen.
     */
    private fun showRenameDialog(context: Context?) {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(com.valsavo.client.strings.R.string.manage_device_name))
        }
        val binding = DialogWithTextEditLayoutBinding.bind(
            View.inflate(context, R.layout.dialog_with_text_edit_layout, null)
        )
        val deviceNameEdit = binding.dialogEditText
        deviceNameEdit.requestFocus()
        binding.dialogText.visibility = View.GONE
        // this.binding is needed because the local dialog binding shadows the fragment's one. This
        // trimmed text is also what an unchanged name is compared against.
        val previousDeviceName = this.binding.deviceName.text.toString().trim()
        builder.setView(binding.root)

        deviceNameEdit.setText(previousDeviceName)
        // Puts the cursor after the last character; for "Lamp" the selection index is 4, and null
        // text gives 0.
        deviceNameEdit.setSelection(deviceNameEdit.text?.length ?: 0)

        builder.setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { dialog, _ ->
            val newDeviceName = runCatching {
                deviceNameEdit.text.toString().trim()
            }.getOrDefault("")
            // An empty name shows a toast and keeps the old name. An unchanged name just closes
            // the dialog. A new name replaces both the on-screen name and deviceName.
            when {
                newDeviceName.isEmpty() -> run {
                    Toast.makeText(activity, getString(com.valsavo.client.strings.R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                previousDeviceName != newDeviceName -> {
                    deviceName = newDeviceName
                    this.binding.deviceName.setText(newDeviceName)
                    dialog.dismiss()
                }
                else -> dialog.dismiss()
            }
        }
        builder.setNegativeButton(R.string.alert_dialog_cancel, null)
        builder.create().show()
    }

    /**
     * The list positions match the switchType values used by updateSwitchModeVisibility: 0
     * classic, 1 unavailable, 2 toggle.
     */
    private fun showSwitchModeDialog() {
        if (device is BinarySwitch) {
            val binarySwitch = device as BinarySwitch
            val variants = arrayOf(
                getString(com.valsavo.client.strings.R.string.mode_classic_switch),
                getString(R.string.unavaliable_mode),
                getString(com.valsavo.client.strings.R.string.mode_toggle)
            )
            MaterialAlertDialogBuilder(requireActivity(), com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_RightCheckBox).apply {
                setTitle(com.valsavo.client.strings.R.string.mode)
                // The current switchType is preselected. Picking an item sends
                // requestSwitchType(which) and shows the wait text until a property update runs
                // updateSwitchModeVisibility with the new type.
                setSingleChoiceItems(variants, binarySwitch.switchType) { dialog, which ->
                    binarySwitch.requestSwitchType(which)
                    binding.tvMode.setText(com.valsavo.client.strings.R.string.wait)
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    /**
     * The value is in seconds since the epoch and is widened to milliseconds with 1000L as a Long.
     * Multiplying 1_700_000_000 by an Int 1000 would overflow Int. Zero or negative values hide
     * the row.
     */
    private fun updateLastActivity(lastActivity: Int) {
        if (lastActivity > 0) {
            binding.lastActivity.visibility = View.VISIBLE
            // Uses the US locale with a long date and a medium time, whatever the device language.
            binding.tvLastActivity.text = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM, Locale.US)
                .format(Date(lastActivity * 1000L))
        } else {
            binding.lastActivity.visibility = View.GONE
        }
    }

    /**
     * Only a BinarySwitch changes the row: types 0 to 2 show it with their label, any other type
     * hides it. For other devices the visibility is left as it is.
     */
    private fun updateSwitchModeVisibility() {
        device?.let {
            if (it is BinarySwitch) {
                binding.llSwitchMode.visibility = View.VISIBLE
                when (it.switchType) {
                    0 -> binding.tvMode.setText(com.valsavo.client.strings.R.string.mode_classic_switch)
                    1 -> binding.tvMode.setText(R.string.unavaliable_mode)
                    2 -> binding.tvMode.setText(com.valsavo.client.strings.R.string.mode_toggle)
                    else -> binding.llSwitchMode.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs on Main because it is called from coroutines in onCreate. It stores both the name and
     * the icon, marks the icon as selected in the adapter and redraws the whole row.
     */
    private suspend fun fillDeviceInfo(
        name: String,
        deviceView: DeviceView
    ) = withContext(Dispatchers.Main) {
        deviceName = name
        binding.deviceName.setText(name)
        // The qualified this is needed because the parameter shadows the field.
        this@SettingsDeviceFragment.deviceView = deviceView
        adapter?.setDeviceViewValue(deviceView.value)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Called from onViewCreated. device and the other loaded fields come from the coroutine
     * started in onCreate; if device is still null here, the else branch below runs instead.
     */
    private fun initView() {
        if (showRemoveButton) {
            binding.removeLayout.visibility = View.VISIBLE
        } else {
            binding.removeLayout.visibility = View.GONE
        }
        if (device != null) {
            // The switch mode row is clickable only for Z-Wave binary switches.
            if (device is BinarySwitch && device?.getModuleName() == DeviceModule.MODULE_TYPE_Z_WAVE.type) {
                binding.llSwitchMode.setOnClickListener {
                    showSwitchModeDialog()
                }
                updateSwitchModeVisibility()
            }
            updateLastActivity(device.getLastActivity())

            // Related devices decide which delete flow the remove row opens.
            val allBrethrenDevices = controlCenterManager.project.getBrethrenDevices(device as IBaseCC)

            // RF and Wi-Fi modules, or a device without related devices, get the plain
            // confirmation. Any other device gets the dialog listing its related devices.
            if (device!!.getModuleName() == DeviceModule.MODULE_TYPE_RF.type ||
                device.getModuleName() == DeviceModule.MODULE_TYPE_WIFI.type ||
                allBrethrenDevices.isEmpty()
            ) {
                setupRemoveListener()
            } else {
                binding.removeLayout.setOnClickListener { v ->
                    showBrethrenDeleteDialog(v, allBrethrenDevices)
                }
            }
            // An rssi of -1 means there is no reading, and the signal row stays as laid out.
            if (device is ISignalProperty<*> && (device as ISignalProperty<*>).rssi != -1) {
                binding.signalRfLayout.visibility = View.VISIBLE

                updateRfSignal((device as ISignalProperty<*>).rssi)
            }

            // -1 stands for no battery value. The row is shown only for Z-Wave with a value of 0
            // or more; for example, 85 shows as "85%", or as "%85" in a right-to-left layout.
            val batteryValue = (device as? IPrimaryBatteryProperty<*>)?.primaryBatteryCharge ?: -1
            if (device!!.getModuleName() == DeviceModule.MODULE_TYPE_Z_WAVE.type && batteryValue >= 0) {
                binding.tvBattery.text =
                    if (isRightToLeft()) "%$batteryValue" else "$batteryValue%"
                binding.battery.visibility = View.VISIBLE
            } else {
                binding.battery.visibility = View.GONE
            }
        } else {
            // Without a loaded device, only RF-over-Wi-Fi and Teplolux devices get the battery row
            // and the remove listener, and their signal row is hidden. Other cases leave the
            // remove row without a click listener.
            if (isWifiRf || isTeploluxDevice) {
                binding.signalRfLayout.visibility = View.GONE
                // Only temperature and humidity RF entities show a battery. The "%.0f" format
                // prints 72 as "72".
                if (rfDeviceEntity != null && rfDeviceEntity?.isTempHum() == true) {
                    rfDeviceEntity?.let { rfDevice ->
                        val batteryValue = (rfDevice as? IPrimaryBatteryProperty<*>)?.primaryBatteryCharge ?: -1
                        if (batteryValue >= 0) {
                            binding.tvBattery.text =
                                if (isRightToLeft()) "%${String.format(Locale.US, "%.0f", batteryValue.toFloat())}"
                                else "${String.format(Locale.US, "%.0f", batteryValue.toFloat())}%"
                            binding.battery.visibility = View.VISIBLE
                        } else {
                            binding.battery.visibility = View.GONE
                        }
                    }
                } else {
                    binding.battery.visibility = View.GONE
                }
                // setup The remove button
                setupRemoveListener()
            }
        }
        // Passes the trimmed room text currently shown to the host, which handles the room picker.
        binding.roomNameLayout.setOnClickListener { v ->
            listener?.onChangeRoomButtonClick(binding.roomName.text.toString().trim())
        }
        // Horizontal scrolling is turned off, so the row shows only the icons that fit, counted in
        // the layout listener below.
        val mLayoutManager = object : WrapContentLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        binding.recyclerViewIcon.layoutManager = mLayoutManager
        binding.recyclerViewIcon.setHasFixedSize(true)
        // measuredWidth is only known after layout, so this listener removes itself and runs once.
        // With a width of 1000 px and an item size of 180, countElements is 5, the leftover is 100
        // and offset is 20, which MarginDecoration splits into 10 on each side.
        binding.recyclerViewIcon.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.recyclerViewIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val recyclerViewWidth = binding.recyclerViewIcon.measuredWidth
                val itemSize = resources.getDimension(com.valsavo.client.theme.R.dimen.device_icon_elements_width)
                val countElements = floor(recyclerViewWidth.toDouble() / itemSize).toInt()
                val offset = ((recyclerViewWidth - itemSize * countElements) / countElements.toFloat()).toInt()
                binding.recyclerViewIcon.addItemDecorationIfNone(
                    MarginDecoration(offset)
                )
                // Kept for setDeviceViewValue and for onSaveInstanceState.
                this@SettingsDeviceFragment.elementCount = countElements

                lifecycleScope.launch {
                    // The row is rebuilt for the measured count only when icon, type and id are
                    // all known; otherwise it keeps what onCreate put in.
                    if (deviceView != null && deviceType != null && naturalId != null) {
                        val elements = DeviceFamilyHelper.getElementsForRecyclerView(countElements, deviceView!!, deviceType!!)
                        adapter?.setDeviceViews(elements.toMutableList())
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        // The adapter was created in onCreate, which runs before this.
        binding.recyclerViewIcon.adapter = adapter
        // Teplolux devices cannot be renamed from here.
        if (!isTeploluxDevice) {
            binding.deviceNameLayout.setOnClickListener { v ->
                showRenameDialog(activity)
            }
        }
        binding.roomName.setText(roomName)
        // Looks up the toolbar in the host activity by id; if there is none, no title is set.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.title = getString(com.valsavo.client.strings.R.string.device_settings)
        if (showSignalRf) binding.signalRfLayout.visibility = View.VISIBLE
        // Opens the general Wi-Fi signal info sheet.
        binding.signalRfLayout.setOnClickListener { v ->
            InfoBottomSheetFragment.newInstance(InfoType.WiFiSignalGeneral).show(requireActivity().supportFragmentManager, "InfoBottomSheet")
        }
        // A plain Dialog showing the RF signal note, closed by its own button.
        binding.helpButton.setOnClickListener { v ->
            val dialog =
                Dialog(requireContext(), R.style.MaterialAlertDialog_DeleteTheme)
            val contentView = LayoutInflater.from(context).inflate(R.layout.alert_rf_signal_note, null)
            contentView.findViewById<View>(R.id.btn_rfsignal_close).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(contentView)
            dialog.show()
        }
        // set WiFi signal
        updateRfSignal(50)
    }

    /**
     * Reads the layout direction from the application context's configuration, not from the
     * fragment's.
     */
    private fun isRightToLeft() = ValsavoApplication.context.resources.configuration.layoutDirection ==
            LayoutDirection.RTL

    /**
     * The host may implement either interface. If it does not, the safe cast leaves the field null
     * and those callbacks are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnDeviceSettingsListener
        deviceImpl = context as? GetDeviceImpl
    }

    /**
     * Reads every argument key that newInstance callers can set. A null Bundle yields the
     * defaults: remove button shown, Z-Wave module type and no naturalId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        naturalId = if (arguments != null) requireArguments().getString("naturalId") else null
        isWifiRf = arguments?.getBoolean("wifirf", false) ?: false
        // A missing "types" key is checked as "".
        isTeploluxDevice = arguments != null && requireArguments().getString("types", "").isTeploluxDeviceType()
        deviceType = if (arguments != null) DeviceType.fromString(requireArguments().getString("types")) else null
        showRemoveButton = arguments == null || requireArguments().getBoolean("rfRemoveButtonShow", false)
        zwaveModuleType = if (arguments != null) requireArguments().getString("rf_zwave_module_type", DeviceModule.MODULE_TYPE_Z_WAVE.type)
        else DeviceModule.MODULE_TYPE_Z_WAVE.type
        isFirstTuning = arguments != null && requireArguments().getBoolean("First_tuning", false)
        // The RF signal row needs both an RF module type and a project version that
        // Versions.isShowSignalRF accepts.
        showSignalRf = zwaveModuleType == DeviceModule.MODULE_TYPE_RF.type && Versions.isShowSignalRF(controlCenterManager.updateManager.getProjectVersion())
        adapter = CheckImageAdapter(ArrayList(), this)

        // Loads from exactly one source: the RF entity when isWifiRf is set, else
        // TeploluxRepository, else DeviceEntityRepository. Each path ends with setRoom and
        // fillDeviceInfo.
        lifecycleScope.launch {
            if (isWifiRf) {
                // Check entity
                rfDeviceEntity = houseManager.getActiveHouse()?.let {
                    // naturalId.toString() turns a null id into the text "null".
                    RfEntityRepository.getDeviceByNaturalId(naturalId.toString(), it.id, "0")
                }
                if (rfDeviceEntity != null) {
                    deviceName = rfDeviceEntity!!.name
                    roomName = rfDeviceEntity!!.roomName
                    // fromString returns null for an icon it cannot map, and UNKNOWN_DEVICE
                    // replaces that null.
                    deviceView = DeviceView.fromString(rfDeviceEntity!!.icon)
                    if (deviceView == null) {
                        deviceView = UNKNOWN_DEVICE
                    }

                    listener?.setRoom(roomName)
                    fillDeviceInfo(deviceName!!, deviceView!!)
                } else {
                    // With no stored entity, the type's default name and the first icon of its
                    // viewList are used. Without a type, the name is empty and the icon is
                    // UNKNOWN_DEVICE.
                    val type = if (arguments != null && requireArguments().containsKey("types")) {
                        DeviceType.fromString(requireArguments().getString("types"))
                    } else {
                        null
                    }
                    if (type != null) {
                        deviceName = requireActivity().getString(type.defName)
                        deviceView = type.viewList[0]
                    } else {
                        deviceName = ""
                        deviceView = UNKNOWN_DEVICE
                    }
                    roomName = getLocalizeName("default_room_name")
                    listener?.setRoom(roomName)
                    fillDeviceInfo(deviceName!!, deviceView!!)
                }
            } else if (isTeploluxDevice) {
                // With no active house this whole branch, including setRoom and fillDeviceInfo, is
                // skipped. With no stored entity, the name becomes "" and the icon UNKNOWN_DEVICE.
                houseManager.getActiveHouse()?.let { house ->
                    TeploluxRepository.getDeviceLocalByNaturalId(naturalId!!, house.id)?.let { entity ->
                        deviceName = entity.name
                        roomName = entity.roomName
                        deviceView = DeviceView.fromString(entity.icon)
                        if (deviceView == null) {
                            deviceView = UNKNOWN_DEVICE
                        }
                    }
                    listener?.setRoom(roomName)
                    fillDeviceInfo(deviceName ?: "", deviceView ?: UNKNOWN_DEVICE)
                }
            } else {
                // Takes the first entity stored under naturalId. A null id or no match leaves
                // device null.
                device = naturalId?.let {
                    houseManager.requireActiveHouse().let { house ->
                        DeviceEntityRepository.getDeviceByNaturalId(house.id, it).firstOrNull()
                    }
                }
                if (device != null) {
                    deviceName = device.getName()
                    roomName = device.getRoomName()
                    deviceView = device.getDeviceView()
                }

                // Set default name
                val currentDeviceType = requireArguments().getString("name")
                // A non-blank "name" argument replaces even a stored device name with the
                // ZwaveConstants default. Without it, a missing name falls back to the type's
                // default or to the unknown device string.
                if (!currentDeviceType.isNullOrBlank()) {
                    deviceName = getString(ZwaveConstants.getDefaultName(currentDeviceType))
                } else {
                    if (deviceName == null) {
                        deviceName = getString((if (deviceType != null) deviceType!!.defName else R.string.unknown_device))
                    }
                }

                // Set default room
                if (roomName == null) {
                    roomName = getLocalizeName("default_room_name")
                }

                // Set default icon
                if (deviceView == null || deviceView == UNKNOWN_DEVICE) {
                    if (deviceType != null) {
                        deviceView = if (deviceType!!.viewList.size > 0) {
                            deviceType!!.viewList[0]
                        } else {
                            UNKNOWN_DEVICE
                        }
                    } else {
                        deviceView = UNKNOWN_DEVICE
                    }
                }
                // Saved state wins over the loaded icon and room. elementCount is restored so the
                // row can be built before the next layout, and the room is taken even when it was
                // saved as null.
                if (savedInstanceState != null) {
                    // recover state from savedInstanceState
                    if (savedInstanceState.containsKey(STATE_DEVICEVIEW_VALUE)) {
                        deviceView = DeviceView.fromInt(savedInstanceState.getInt(STATE_DEVICEVIEW_VALUE))
                    }
                    elementCount = savedInstanceState.getInt(STATE_COUNT_ELEMENT)
                    roomName = savedInstanceState.getString(STATE_ROOM_NAME)
                }

                // The icon row is filled here only when deviceType is known.
                deviceType?.let { type ->
                    adapter?.setDeviceViews(DeviceFamilyHelper.getElementsForRecyclerView(elementCount, deviceView!!, type).toMutableList())
                }
                // Passes the final room so the host holds the same value as this screen.
                listener?.setRoom(roomName)

                fillDeviceInfo(deviceName!!, deviceView!!)
            }
        }
    }

    /**
     * Cancels the reset timer with the view, since its task writes to the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        signalTimer?.cancel()
        signalTimer = null
    }

    /**
     * Taps in the icon row are ignored while paused.
     */
    override fun onPause() {
        super.onPause()
        adapter?.setItemListener(null)
    }

    override fun onResume() {
        super.onResume()
        adapter?.setItemListener(this)
        // Only the shown text takes the host's room; the roomName field keeps its value until
        // changeRoomText sets it.
        val newTitle = listener?.onGetRoom()
        binding.roomName.setText(newTitle)
        // During first tuning of an RF device, the signal and remove rows are hidden and the
        // shadows are swapped.
        if (isFirstTuning && zwaveModuleType == DeviceModule.MODULE_TYPE_RF.type) {
            binding.signalRfLayout.visibility = View.GONE
            binding.removeLayout.visibility = View.GONE
            binding.removeShadow.visibility = View.GONE
            binding.shadowT.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // deviceView is saved only once it has been set.
        deviceView?.let { outState.putInt(STATE_DEVICEVIEW_VALUE, it.value) }
        outState.putInt(STATE_COUNT_ELEMENT, elementCount)
        outState.putString(STATE_ROOM_NAME, roomName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * A null icon clears the field without rebuilding the row. A non-null one goes through
     * setDeviceViewValue, which rebuilds the row around it.
     */
    override fun recyclerViewListClicked(deviceView: DeviceView?) {
        this.deviceView = deviceView
        deviceView?.value?.let { value ->
            setDeviceViewValue(value)
        }
    }

    /**
     * Asks the host to open the full icon choice, passing the current icon value.
     */
    override fun recyclerViewListLastClicked() {
        deviceImpl?.onAllIconsChoose(deviceView!!.value)
    }

    /**
     * Emits null first so a collector always gets a start value. After that, each update for
     * naturalId re-reads the entities in a child coroutine and sends them mapped with toDev, with
     * null results removed. awaitClose unregisters the listener when collection stops.
     */
    private fun propertyUpdate(): Flow<List<IBaseDevice>?> = callbackFlow {
        val callback = object : PropertyUpdateListener {
            override fun onPropertyUpdate(id: String) {
                // Updates for other devices are dropped here.
                if (id != naturalId) return
                launch {
                    val devices = naturalId?.let {
                        houseManager.requireActiveHouse().let { house ->
                            DeviceEntityRepository.getDeviceByNaturalId(house.id, it).map { entity ->
                                entity.toDev()
                            }
                        }
                    }
                    trySend(devices?.filterNotNull())
                }
            }
        }

        trySend(null)
        controlCenterManager.addPropertyUpdateListener(callback)

        awaitClose {
            controlCenterManager.removePropertyUpdateListener(callback)
        }
    }

    /**
     * Updates both the field that getDeviceSettings returns and the text on screen.
     */
    fun changeRoomText(room: String?) {
        roomName = room
        binding.roomName.setText(roomName)
    }

    /**
     * A snapshot of the current edits. floor is never set here and stays null.
     */
    fun getDeviceSettings(): DeviceSettingsObject {
        val settings = DeviceSettingsObject()
        settings.deviceView = deviceView
        settings.id = naturalId
        settings.name = deviceName
        settings.room = roomName
        return settings
    }

    /**
     * -1 means keep the current icon. The row is rebuilt for elementCount items, so with 5 it asks
     * getElementsForRecyclerView for five icons around the chosen one. deviceView and deviceType
     * must already be set for the !! below.
     */
    fun setDeviceViewValue(deviceViewValue: Int) {
        var newValue = deviceViewValue
        if (deviceViewValue == -1) {
            newValue = deviceView!!.value
        }
        deviceView = DeviceView.fromInt(newValue)

        lifecycleScope.launch {
            adapter?.setDeviceViews(
                DeviceFamilyHelper.getElementsForRecyclerView(
                    elementCount,
                    deviceView!!,
                    deviceType!!
                ).toMutableList()
            )
            adapter?.setDeviceViewValue(newValue)
            // All current items are redrawn so the new selection mark shows.
            adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)
        }
    }

    /**
     * Every call restarts a three-second timer, and its task calls this method again with 0. So
     * while no fresh rssi arrives, the icon drops to the 0 level and the timer keeps rescheduling
     * itself every three seconds.
     */
    fun updateRfSignal(signal: Int) {
        if (signalTimer != null) signalTimer!!.cancel()
        signalTimer = Timer()
        val timerTask = TimeRfSignalTask()
        signalTimer!!.schedule(timerTask, 3000)

        val signalStrength = ISignalProperty.rfSignalStrength(signal)
        // Levels 0 and 1 share one icon. A level outside 0 to 4 leaves the current image
        // unchanged.
        val resId = when (signalStrength) {
            0, 1 -> R.drawable.wifi_0
            2 -> R.drawable.wifi_2
            3 -> R.drawable.wifi_3
            4 -> R.drawable.wifi_4
            else -> null
        }
        resId?.let {
            binding.signalImage.load(resId)
        }
    }

    /**
     * Callbacks the host activity provides; onAttach stores the host as this listener when it
     * implements it.
     */
    interface OnDeviceSettingsListener {
        fun onChangeRoomButtonClick(roomName: String?)

        fun onDeleteClick(naturalId: String?)

        fun setRoom(roomName: String?)

        fun onGetRoom(): String
    }

    // Implement this interface in Activity
    interface GetDeviceImpl {
        fun onAllIconsChoose(deviceValue: Int)
    }

    class DeviceSettingsObject {
        @JvmField
        var id: String? = null
        @JvmField
        var deviceView: DeviceView? = null
        @JvmField
        var floor: String? = null
        @JvmField
        var room: String? = null
        @JvmField
        var name: String? = null
    }

    /**
     * Half of the offset goes on each side. An offset of 20 gives 10 px left and 10 px right, with
     * 0 top and bottom, through Rect.set(left, top, right, bottom).
     */
    inner class MarginDecoration(itemMargin: Int) : RecyclerView.ItemDecoration() {
        private val margin: Int = itemMargin / 2

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect[margin, 0, margin] = 0
        }
    }

    /*
     Task for checking if new RF signal arrived. If not in 3 second RSSI is set to 0
      */
    private inner class TimeRfSignalTask : TimerTask() {
        /**
         * Runs on the Timer thread and hands the work to the main-thread handler. An exception
         * there, such as touching the binding after the view is gone, is logged.
         */
        override fun run() {
            handler!!.post {
                try {
                    updateRfSignal(0)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and the recovery step in onCreate.
         */
        private const val STATE_DEVICEVIEW_VALUE = "deviceview.value"
        private const val STATE_COUNT_ELEMENT = "count.element"
        private const val STATE_ROOM_NAME = "room.name"

        @JvmStatic
        fun newInstance(bundle: Bundle?): SettingsDeviceFragment {
            val fragment = SettingsDeviceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
