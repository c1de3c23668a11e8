/*
 * Shows a bottom sheet for a power strip with a common switch, three sockets and a USB output,
 * each row built from the same sub-layout. The device id arrives in the arguments bundle written
 * by newInstance. onViewCreated wires click handlers in setupViews, gives the id to the view
 * model, then collects its flows into the rows. User actions go the other way: switch taps, rename
 * dialogs and the timer or settings buttons call view-model setters or start activities with the
 * same id.
 */
package com.valsavo.client.ui.device.control.powerstrip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity
import com.zerobranch.layout.SwipeLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class PowerStripBottomFragment :
	BaseBottomSheetFragment(R.layout.fragment_power_strip) {

	/**
	 * Read lazily on first use, which is onViewCreated; the !! throws if the fragment was built
	 * without the "deviceIdKey" argument that newInstance puts in.
	 */
	private val deviceId: String by lazy {
		requireArguments().getString("deviceIdKey")!!
	}

	private val houseManager: HouseManager by Di.inject()

	private val viewModel: PowerStripControlViewModel by Di.inject()

	/**
	 * Order matters: setupViews needs the view inflated by super, and subscribeDevice is given the
	 * id before any of the view model's flows are collected below.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		viewModel.subscribeDevice(deviceId)

		// launchIn starts each collector in lifecycleScope itself, so the launchWhenStarted block
		// only launches them once, and they keep running outside that block.
		lifecycleScope.launchWhenStarted {
			viewModel.deviceName.onEach {
				requireView().findViewById<TextView>(R.id.device_title).text = it
			}.launchIn(lifecycleScope)

			// The emitted value is used directly as a drawable resource id for the header icon.
			viewModel.channelCount.onEach {
				requireView().findViewById<ImageView>(R.id.icon).setImageResource(it)
			}.launchIn(lifecycleScope)

			// The same boolean drives both the common switch and the subtitle: true checks the
			// switch and picks the on string, false unchecks it and picks the off string.
			viewModel.anyChannelOn.onEach {

				// The rows reuse the same child ids (switch_power, tv_name), so every lookup first
				// finds the row layout and then the child inside it.
				requireView().findViewById<View>(R.id.layout_common)
					.findViewById<SwitchCompat>(R.id.switch_power).isChecked = it
				if (it) {
					requireView().findViewById<TextView>(R.id.device_subtitle)
						.text = getString(R.string.if_binary_switch_state_on)
				} else {
					requireView().findViewById<TextView>(R.id.device_subtitle)
						.text = getString(R.string.if_binary_switch_state_off)
				}
			}.launchIn(lifecycleScope)

			viewModel.channel1On.onEach {

				requireView().findViewById<View>(R.id.layout_socket1)
					.findViewById<SwitchCompat>(R.id.switch_power).isChecked = it
			}.launchIn(lifecycleScope)

			viewModel.channel1Name.onEach {
				requireView().findViewById<View>(R.id.layout_socket1).findViewById<TextView>(R.id.tv_name).text = it
			}.launchIn(lifecycleScope)

			viewModel.channel2On.onEach {

				requireView().findViewById<View>(R.id.layout_socket2)
					.findViewById<SwitchCompat>(R.id.switch_power).isChecked = it
			}.launchIn(lifecycleScope)

			viewModel.channel2Name.onEach {
				requireView().findViewById<View>(R.id.layout_socket2).findViewById<TextView>(R.id.tv_name).text = it
			}.launchIn(lifecycleScope)

			viewModel.channel3On.onEach {

				requireView().findViewById<View>(R.id.layout_socket3)
					.findViewById<SwitchCompat>(R.id.switch_power).isChecked = it
			}.launchIn(lifecycleScope)

			viewModel.channel3Name.onEach {
				requireView().findViewById<View>(R.id.layout_socket3).findViewById<TextView>(R.id.tv_name).text =
					it
			}.launchIn(lifecycleScope)

			viewModel.usbOn.onEach {

				requireView().findViewById<View>(R.id.layout_usb)
					.findViewById<SwitchCompat>(R.id.switch_power).isChecked = it
			}.launchIn(lifecycleScope)

			viewModel.usbName.onEach {
				requireView().findViewById<View>(R.id.layout_usb).findViewById<TextView>(R.id.tv_name).text = it
			}.launchIn(lifecycleScope)
		}
	}

	/**
	 * Uses requireView, so it must run after the view exists; it only attaches listeners and fixed
	 * text, leaving the live values to the flows in onViewCreated.
	 */
	private fun setupViews() {
		val commonLayout = requireView().findViewById<SwipeLayout>(R.id.layout_common)
		commonLayout.T(-1)

		// Edit icons open the rename dialog for their own row; the timer icons further down open
		// the timers screen filtered to that row's index.
		requireView().findViewById<View>(R.id.layout_usb)
			.findViewById<ImageView>(R.id.ic_edit)
			.setOnClickListener { onUsbNameClick(it) }
		requireView().findViewById<View>(R.id.layout_socket1)
			.findViewById<ImageView>(R.id.ic_edit)
			.setOnClickListener { onSocket1NameClick(it) }
		requireView().findViewById<View>(R.id.layout_socket2)
			.findViewById<ImageView>(R.id.ic_edit)
			.setOnClickListener { onSocket2NameClick(it) }
		requireView().findViewById<View>(R.id.layout_socket3)
			.findViewById<ImageView>(R.id.ic_edit)
			.setOnClickListener { onSocket3NameClick(it) }

		requireView().findViewById<View>(R.id.layout_common)
			.findViewById<TextView>(R.id.tv_name).text = getString(R.string.common)

		// The header timer button opens the timers screen with no filter.
		requireView().findViewById<RelativeLayout>(R.id.layout_button_timer)
			.setOnClickListener { onTimerButtonClick(it) }

		requireView().findViewById<View>(R.id.layout_usb)
			.findViewById<ImageView>(R.id.ic_timer)
			.setOnClickListener { onUsbTimerClick(it) }
		requireView().findViewById<View>(R.id.layout_socket1)
			.findViewById<ImageView>(R.id.ic_timer)
			.setOnClickListener { onSocket1TimerClick(it) }
		requireView().findViewById<View>(R.id.layout_socket2)
			.findViewById<ImageView>(R.id.ic_timer)
			.setOnClickListener { onSocket2TimerClick(it) }
		requireView().findViewById<View>(R.id.layout_socket3)
			.findViewById<ImageView>(R.id.ic_timer)
			.setOnClickListener { onSocket3TimerClick(it) }

		// if house can get device settings
		lifecycleScope.launch {
			// This runs in a coroutine, so the view may already be gone when it resumes, hence
			// view?. instead of requireView. Without permission the settings button gets no
			// listener and is only dimmed to 40% opacity.
			val currentHouse = houseManager.firstActiveHouse()
			if (currentHouse.canOpenDeviceSettings()) {
				view?.apply {
					findViewById<RelativeLayout>(R.id.layout_button_settings)
						?.setOnClickListener { openDeviceSettings() }
				}
			} else {
				view?.apply { findViewById<RelativeLayout>(R.id.layout_button_settings)?.alpha =
					0.4f }
			}
			// A null result shows an error toast and closes the sheet; this happens after the
			// settings check above has already run.
			val activeHouse = houseManager.activeDevice()
			if (activeHouse == null) {
				Toast.makeText(requireActivity(), R.string.error, Toast.LENGTH_SHORT).show()
				this@PowerStripBottomFragment.dismiss()
			}
		}

		// Switches use click listeners rather than checked-change listeners, so setting isChecked
		// from the flows does not call back into the view model; only a user tap sends a new
		// state.
		requireView().findViewById<View>(R.id.layout_common)
			.findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener { onCommonPowerToggled(it) }
		requireView().findViewById<View>(R.id.layout_usb)
			.findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener { onUsbPowerToggled(it) }
		requireView().findViewById<View>(R.id.layout_socket1)
			.findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener { onSocket1PowerToggled(it) }
		requireView().findViewById<View>(R.id.layout_socket2)
			.findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener { onSocket2PowerToggled(it) }
		requireView().findViewById<View>(R.id.layout_socket3)
			.findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener { onSocket3PowerToggled(it) }
	}

	/**
	 * The entered text is trimmed; an empty result only shows a toast, an unchanged one is
	 * skipped, and any other value is written to tvName and passed to save. For example, "  Lamp "
	 * becomes "Lamp", and if the row already reads "Lamp", save is not called. The dialog is
	 * dismissed in all three cases.
	 */
	@Suppress("DEPRECATION")
	private fun showRenameDialog(tvName: TextView, save: (String) -> Unit) {
		val builder = MaterialAlertDialogBuilder(requireActivity())
		val dialogLayout = View.inflate(requireActivity(), R.layout.dialog_with_text_edit_layout, null)
		val nameEdit = dialogLayout.findViewById<EditText>(R.id.text_edit)
		val checkView = dialogLayout.findViewById<View>(R.id.check_view)
		checkView.visibility = View.GONE
		// += appends the 35-character limit to whatever filters the layout already set, rather
		// than replacing them.
		nameEdit.filters += InputFilter.LengthFilter(35)
		nameEdit.setText(tvName.text)
		val alertDialog = builder.setView(dialogLayout)
			.setTitle(R.string.set_name)
			.setNegativeButton(R.string.common_cancel, null)
			.setPositiveButton(getString(R.string.all_yes)) { di, _ ->
				lifecycleScope.launch {
					val value = nameEdit.text.toString().trim()
					if (value.isEmpty()) {
						Toast.makeText(requireActivity(), getString(R.string.rename_socket_empty), Toast.LENGTH_SHORT).show()
					} else {
						if (tvName.text != value) {
							tvName.text = value
							save(value)
						}
					}
					di.dismiss()
				}
			}.create()
		alertDialog.show()
		val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// Focus, select-all and the soft keyboard are delayed 100 ms after show so they run once
		// the dialog is displayed; selecting all lets typing replace the current name at once.
		nameEdit.postDelayed({
			nameEdit.requestFocus()
			nameEdit.selectAll()
			imm.showSoftInput(nameEdit, 0)
		}, 100)
	}

	private fun onTimerButtonClick(view: View?) {
		openTimers()
	}

	private fun onUsbTimerClick(view: View) {
		openTimers(USB)
	}

	private fun onSocket1TimerClick(view: View) {
		openTimers(SOCKET_1)
	}

	private fun onSocket2TimerClick(view: View) {
		openTimers(SOCKET_2)
	}

	private fun onSocket3TimerClick(view: View) {
		openTimers(SOCKET_3)
	}

	/**
	 * Each toggle handler sends the switch state after the tap, read from isChecked, to the
	 * matching view-model setter.
	 */
	private fun onUsbPowerToggled(view: View) {
		viewModel.setUsbOn((view as SwitchCompat).isChecked)
	}

	private fun onSocket1PowerToggled(view: View) {
		viewModel.setChannel1On((view as SwitchCompat).isChecked)
	}

	private fun onSocket2PowerToggled(view: View) {
		viewModel.setChannel2On((view as SwitchCompat).isChecked)
	}

	private fun onSocket3PowerToggled(view: View) {
		viewModel.setChannel3On((view as SwitchCompat).isChecked)
	}

	private fun onCommonPowerToggled(view: View) {
		viewModel.setPower((view as SwitchCompat).isChecked)
	}

	/**
	 * Each name handler finds the label in its own row and passes a setter that forwards the
	 * accepted new name to the view model.
	 */
	private fun onUsbNameClick(view: View) {
		val tvName = requireView().findViewById<View>(R.id.layout_usb).findViewById<TextView>(R.id.tv_name)
		showRenameDialog(tvName) { viewModel.setUsbName(it) }
	}

	private fun onSocket1NameClick(view: View) {
		val tvName = requireView().findViewById<View>(R.id.layout_socket1).findViewById<TextView>(R.id.tv_name)
		showRenameDialog(tvName) { viewModel.setChannel1Name(it) }
	}

	private fun onSocket2NameClick(view: View) {
		val tvName = requireView().findViewById<View>(R.id.layout_socket2).findViewById<TextView>(R.id.tv_name)
		showRenameDialog(tvName) { viewModel.setChannel2Name(it) }
	}

	private fun onSocket3NameClick(view: View) {
		val tvName = requireView().findViewById<View>(R.id.layout_socket3).findViewById<TextView>(R.id.tv_name)
		showRenameDialog(tvName) { viewModel.setChannel3Name(it) }
	}

	/**
	 * A null filter, from the header button, leaves FILTER out; otherwise it is one of the row
	 * indexes 0 to 3 from the companion object. MAX_CHANNELS and MAX_TIMERS are fixed values
	 * passed as they are.
	 */
	private fun openTimers(filter: Int? = null) {
		val intent = Intent(context, TimersActivity::class.java)
			.putExtra("id", deviceId)
			.putExtra("isGroupKey", false)
		intent.putExtra("MAX_CHANNELS", 4)
		intent.putExtra("MAX_TIMERS", 30)
		if (filter != null) intent.putExtra("FILTER", filter)
		startActivity(intent)
	}

	/**
	 * Passes the id under the same "deviceIdKey" key this fragment reads from its own arguments.
	 */
	fun openDeviceSettings() {
		startActivity(
			Intent(requireActivity(), WifiDeviceSettingsActivity::class.java)
				.putExtra("deviceIdKey", deviceId)
		)
	}

	companion object {

		const val TAG = "PowerStripBottomFragment"
		/**
		 * Row indexes sent as the timers FILTER extra: the three sockets are 0 to 2 and USB is 3.
		 */
		const val SOCKET_1 = 0
		const val SOCKET_2 = 1
		const val SOCKET_3 = 2
		const val USB = 3

		/**
		 * Stores the id under "deviceIdKey", the argument that the lazy deviceId requires; a
		 * fragment built another way without it throws on first access.
		 */
		fun newInstance(idKey: String): PowerStripBottomFragment {
			val fragment = PowerStripBottomFragment()
			val args = Bundle()
			args.putString("deviceIdKey", idKey)
			fragment.arguments = args
			return fragment
		}
	}
}
