/*
 * Shows and controls one power strip as a bottom sheet, with a common power switch, three sockets
 * and a USB channel. On view creation it wires the click handlers, asks the view model to
 * subscribe to the device named by naturalId, and copies each view model flow into its switch or
 * label while the lifecycle is at least STARTED. User actions go the other way: switch clicks and
 * name edits call view model setters, and the screen changes only when the flows emit back. The
 * timer and settings buttons start other activities with the device id, and a settings result
 * carrying isDelete closes the sheet. The active house, loaded in a coroutine, decides whether
 * settings can open, and a missing house shows an error and dismisses the sheet.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.canOpenDeviceSettings
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BottomSheetTopDeviceInfoBinding
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.databinding.FragmentPowerStripBinding
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.view.SwipeLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Needs the "naturalId" and "deviceModeKey" arguments, so it should be built through newInstance;
 * otherwise the lazy reads below throw on first use.
 */
class PowerStripBottomFragment : BaseBottomSheetFragment(R.layout.fragment_power_strip) {

    // When the base layout wraps the content, the binding targets the first child of the container
    internal val binding: FragmentPowerStripBinding by lazy {
        // Lazy and based on requireView, so the first access must come after the view exists;
        // initUi, called from onViewCreated, is that first access. The reflective call invokes the
        // generated static bind(View) method.
        val bindView = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        FragmentPowerStripBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, bindView) as FragmentPowerStripBinding
    }

    /**
     * The getter builds a new binding object on every access, bound to the same root, so it finds
     * the same views each time; it runs on each name and image emission.
     */
    internal val topDeviceInfoBinding: BottomSheetTopDeviceInfoBinding
        get() = BottomSheetTopDeviceInfoBinding.bind(binding.root)

    /**
     * The !! throws if the key is absent; newInstance always puts both keys.
     */
    private val naturalId by lazy { requireArguments().getString("naturalId")!! }

    private val deviceMode by lazy { requireArguments().getString("deviceModeKey")!! }

    private val houseManager by Di.inject<HouseManager>()

    internal val viewModel by Di.inject<PowerStripControlViewModel>()

    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the fragment reaches the created state.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Only RESULT_OK with isDelete set to true closes the sheet; a cancel or any other
                // result leaves it open.
                if (it.data?.getBooleanExtra("isDelete", false) == true) {
                    dismiss()
                }
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi runs first, so click handlers exist before subscribeDevice starts feeding the
        // flows below.
        initUi()
        viewModel.subscribeDevice(naturalId)
        // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and restarts
        // collection when it returns, so hidden screens get no UI updates.
        viewModel.name
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { name ->
                topDeviceInfoBinding.deviceTitle.text = name
            }
            .launchIn(lifecycleScope)

        viewModel.image
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { image ->
                topDeviceInfoBinding.icon.setImageResource(image)
            }
            .launchIn(lifecycleScope)

        viewModel.powerOn
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { powerOn ->
                binding.layoutCommon.switchPower.isChecked = powerOn
            }
            .launchIn(lifecycleScope)

        viewModel.ch1
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { ch1 ->
                binding.layoutSocket1.switchPower.isChecked = ch1
            }
            .launchIn(lifecycleScope)

        viewModel.ch1Name
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { ch1Name ->
                binding.layoutSocket1.tvName.text = ch1Name
            }
            .launchIn(lifecycleScope)

        viewModel.ch2
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { ch2 ->
                binding.layoutSocket2.switchPower.isChecked = ch2
            }
            .launchIn(lifecycleScope)

        viewModel.ch2Name
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { ch2Name ->
                binding.layoutSocket2.tvName.text = ch2Name
            }
            .launchIn(lifecycleScope)

        viewModel.ch3
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { ch3 ->
                binding.layoutSocket3.switchPower.isChecked = ch3
            }
            .launchIn(lifecycleScope)

        viewModel.ch3Name
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { ch3Name ->
                binding.layoutSocket3.tvName.text = ch3Name
            }
            .launchIn(lifecycleScope)

        viewModel.usb
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { usb ->
                binding.layoutUsb.switchPower.isChecked = usb
            }
            .launchIn(lifecycleScope)

        viewModel.usbName
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { usbName ->
                binding.layoutUsb.tvName.text = usbName
            }
            .launchIn(lifecycleScope)
    }

    private fun initUi() {
        binding.layoutCommon.rootLn.setCurrentDirection(-1)

        // The dialog is prefilled from the label, so it shows the last name the view model
        // emitted.
        binding.layoutUsb.icEdit.setOnClickListener {
            openEditSocketNameDialog(binding.layoutUsb.tvName) {
                viewModel.setUsbName(it)
            }
        }

        binding.layoutSocket1.icEdit.setOnClickListener {
            openEditSocketNameDialog(binding.layoutSocket1.tvName) {
                viewModel.set1ChannelName(it)
            }
        }

        binding.layoutSocket2.icEdit.setOnClickListener {
            openEditSocketNameDialog(binding.layoutSocket2.tvName) {
                viewModel.set2ChannelName(it)
            }
        }

        binding.layoutSocket3.icEdit.setOnClickListener {
            openEditSocketNameDialog(binding.layoutSocket3.tvName) {
                viewModel.set3ChannelName(it)
            }
        }

        // The common row gets a fixed label and, unlike the sockets and USB, no edit handler.
        binding.layoutCommon.tvName.text = getString(com.valsavo.client.strings.R.string.common)
        // All five timer entry points open the same screen; no channel is passed, only the device
        // id.
        binding.layoutButtonTimer.setOnClickListener {
            openTimers()
        }
        binding.layoutUsb.icTimer.setOnClickListener {
            openTimers()
        }
        binding.layoutSocket1.icTimer.setOnClickListener {
            openTimers()
        }
        binding.layoutSocket2.icTimer.setOnClickListener {
            openTimers()
        }
        binding.layoutSocket3.icTimer.setOnClickListener {
            openTimers()
        }

        // Until getActiveHouse returns, the settings button has no listener and taps on it do
        // nothing.
        lifecycleScope.launch {
            val house = houseManager.getActiveHouse()

            // A null house or a false permission check leaves the button dimmed to 40% alpha with
            // no click listener.
            if (house?.canOpenDeviceSettings() == true) {
                binding.layoutButtonSettings.setOnClickListener { openSettings() }
            } else {
                binding.layoutButtonSettings.alpha = .4f
            }

            // A null house also fails the check above, so the button is dimmed before the toast
            // shows and the sheet closes.
            if (house == null) {
                Toast.makeText(
                    requireActivity(),
                    com.valsavo.client.strings.R.string.error,
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
            }
        }

        binding.layoutCommon.switchPower.setOnClickListener { view ->
            with(viewModel) {
                // A SwitchCompat toggles itself before calling its click listener, so isChecked
                // here is the new state the user asked for, not the old one.
                setPower((view as SwitchCompat).isChecked)
            }
        }

        binding.layoutUsb.switchPower.setOnClickListener { view ->
            with(viewModel) {
                setUsbChannel((view as SwitchCompat).isChecked)
            }
        }

        binding.layoutSocket1.switchPower.setOnClickListener { view ->
            with(viewModel) {
                set1Channel((view as SwitchCompat).isChecked)
            }
        }

        binding.layoutSocket2.switchPower.setOnClickListener { view ->
            with(viewModel) {
                set2Channel((view as SwitchCompat).isChecked)
            }
        }

        binding.layoutSocket3.switchPower.setOnClickListener { view ->
            with(viewModel) {
                set3Channel((view as SwitchCompat).isChecked)
            }
        }

        setupSwipeItem(
            binding.layoutUsb.foregroundContainer,
            binding.icUsbPowerStrip,
            binding.layoutUsb.rootLn
        )
        setupSwipeItem(
            binding.layoutSocket1.foregroundContainer,
            binding.icSocket1,
            binding.layoutSocket1.rootLn
        )
        setupSwipeItem(
            binding.layoutSocket2.foregroundContainer,
            binding.icSocket2,
            binding.layoutSocket2.rootLn
        )
        setupSwipeItem(
            binding.layoutSocket3.foregroundContainer,
            binding.icSocket3,
            binding.layoutSocket3.rootLn
        )
    }

    /**
     * A tap or a long tap on the row or on its icon toggles the same swipe layout; returning true
     * from the long-click handlers consumes the event, so no normal click follows.
     */
    private fun setupSwipeItem(
        foreground: LinearLayout,
        image: AppCompatImageView,
        swipe: SwipeLayout
    ) {
        foreground.setOnClickListener {
            toggleSwipe(swipe)
        }
        foreground.setOnLongClickListener {
            toggleSwipe(swipe)
            true
        }
        image.setOnClickListener {
            toggleSwipe(swipe)
        }
        image.setOnLongClickListener {
            toggleSwipe(swipe)
            true
        }
    }

    /**
     * Only the right side is used: a closed or left-open layout is opened to the right, and a
     * right-open one is closed.
     */
    private fun toggleSwipe(swipe: SwipeLayout) {
        if (swipe.isRightOpen) {
            swipe.close()
        } else {
            swipe.openRight()
        }
    }

    private fun openTimers() {
        // Runs in a coroutine because requireActiveHouse is called at click time, so the house id
        // sent is the one active when the user taps.
        lifecycleScope.launch {
            startActivity(
                Intent(context, TimersActivity::class.java)
                    .putExtra("id", naturalId)
                    .putExtra("HOUSE_ID_KEY", houseManager.requireActiveHouse().id)
                    .putExtra("isGroupKey", false)
                    .putExtra("TIMER_MODE_KEY", TimerMode.STRIP)
            )
        }
    }

    /**
     * Its result goes to settingsLauncher above, which may dismiss this sheet if the device was
     * deleted.
     */
    fun openSettings() {
        lifecycleScope.launch {
            settingsLauncher.launch(
                Intent(activity, DeviceSettingsActivityNew::class.java)
                    .putExtra("naturalId", naturalId)
                    .putExtra("deviceModeKey", deviceMode)
            )
        }
    }

    private fun openEditSocketNameDialog(tvName: TextView, save: (name: String) -> Unit) {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val binding =
            DialogWithTextEditLayoutBinding.bind(
                View.inflate(requireActivity(), R.layout.dialog_with_text_edit_layout, null)
            )
        val nameEdit = binding.dialogEditText

        // Hides the dialog's message text, so only the edit field shows.
        binding.dialogText.visibility = View.GONE
        // Adds to the existing filters instead of replacing them; with a 35-character cap, pasting
        // 40 characters keeps the first 35.
        nameEdit.filters = nameEdit.filters + InputFilter.LengthFilter(35)
        nameEdit.setText(tvName.text)

        builder
            .setView(binding.root)
            .setTitle(com.valsavo.client.strings.R.string.set_name)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->

                lifecycleScope.launch {
                    // Saves the text as typed, including an empty or blank string; the row label
                    // changes only when the view model's name flow emits.
                    save(nameEdit.text.toString())
                }
            }
            .create()
            .show()

        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The 100 ms delay gives the newly shown dialog time to attach before focus and the
        // keyboard are requested; selectAll makes typing replace the old name.
        nameEdit.postDelayed({
            nameEdit.requestFocus()
            nameEdit.selectAll()
            imm.showSoftInput(nameEdit, 0)
        }, 100)
    }

    companion object {
        const val TAG = "PowerStripBottomFragment"

        /**
         * Puts exactly the two keys that the lazy properties read, so a fragment built here has
         * the arguments it needs.
         */
        fun newInstance(naturalId: String, deviceMode: String): PowerStripBottomFragment {
            val fragment = PowerStripBottomFragment()
            fragment.arguments =
                Bundle().apply {
                    putString("naturalId", naturalId)
                    putString("deviceModeKey", deviceMode)
                }
            return fragment
        }
    }
}
