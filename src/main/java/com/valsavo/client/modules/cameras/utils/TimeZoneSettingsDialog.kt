/*
 * Shows a dialog with a scrollable time zone picker whose rows come from the time_zones string
 * array. It preselects the row that matches tzValue and hands the chosen row position to mListener
 * when OK is tapped. Set tzValue and mListener before the dialog is created and confirmed.
 */
package com.valsavo.client.modules.cameras.utils

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.databinding.TimeZoneSettingsDialogBinding
import com.valsavo.client.modules.cameras.yoosee.activity.SimpleCallback

class TimeZoneSettingsDialog() : AppCompatDialogFragment() {
	var mListener: SimpleCallback<Int>? = null
	var tzValue = 0

	companion object {
		/**
		 * Maps each picker row position to a timezone value; for example row 8 holds 29, so a
		 * tzValue of 29 preselects row 8.
		 */
		private val timezoneIndexes = arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 29, 8, 9, 10, 11, 12, 13, 14,
			25, 15, 26, 16, 24, 17, 27, 18, 19, 20, 28, 21, 22, 23)

		val yooseeTimezoneIndexes : ArrayList<Int> get() {
			return timezoneIndexes
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Use the Builder class for convenient dialog construction
		val binding = TimeZoneSettingsDialogBinding.bind(View.inflate(requireActivity(), R.layout.time_zone_settings_dialog, null))
		val timeZonesList = resources.getStringArray(com.valsavo.client.strings.R.array.time_zones)

		with(binding.timeZone) {
			minValue = 0
			maxValue = timeZonesList.size - 1
			displayedValues = timeZonesList
			// Reverse lookup: finds the row whose stored value equals tzValue.
			val index = timezoneIndexes.indexOf(tzValue)
			value = index
			// Blocks focus on the picker's inner text field, so the value can only be scrolled,
			// not typed.
			descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
		}

		val builder = MaterialAlertDialogBuilder(requireActivity())
		builder.setView(binding.root)
		builder.setTitle(com.valsavo.client.strings.R.string.settings_timezone_title)

		builder.setNegativeButton(getString(R.string.cancel), null)

		builder.setPositiveButton(
			getString(R.string.ok)) { di, i -> mListener!!.onAction(binding.timeZone.value)
		}

		// Create the AlertDialog object and return it
		return builder.create()
	}
}
