/*
 * A bottom sheet that adds one settings row to the shared mode selector, showing a seconds value
 * for the impulse timer. Tapping the row opens a number dialog. It accepts values from
 * MIN_SEC_VALUE to MAX_SEC_VALUE, shows a live error for out-of-range input, and on save sends the
 * value through the view model and closes both the dialog and the sheet. The row's visibility
 * follows viewModel.showTimePicker, which starts out true only when the current mode matches the
 * second entry of viewModel.modes.
 */
package com.valsavo.client.modules.settings.device.wifi.mode_selector.relay_mode

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.DialogNumberInputEditLayoutBinding
import com.valsavo.client.modules.settings.device.wifi.mode_selector.AbstractModeSelectorBottomSheet
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addInputFilterDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class RelayDryWorkingModeSelectorBottomSheet : AbstractModeSelectorBottomSheet() {
    override val viewModel by viewModel<RelayDryWorkingModeViewModel>()
    /**
     * Assigned in onViewCreated; the dialog's save handler writes the new seconds text into it, so
     * the dialog must only open after the view is built.
     */
    private lateinit var timePickerSingleItem : SingleArrowItem
    /**
     * Holds the settings cell whose visibility subscribeTimePicker toggles; it must be assigned
     * before subscribeTimePicker runs.
     */
    lateinit var timePickerLayout: View

    @SuppressLint("InflateParams")
    private fun showTimePickerDialog() {
        val dialogLayout =
            DialogNumberInputEditLayoutBinding.bind(
                View.inflate(requireContext(), R.layout.dialog_number_input_edit_layout, null)
            )

        dialogLayout.tilDecimalInput.hint = String.format(
            Locale.US,
            requireContext().getString(StringsR.string.range_hint),
            MIN_SEC_VALUE,
            MAX_SEC_VALUE
        )

        with(dialogLayout.etDecimalInput) {
            addInputFilterDecimal(4, 1)

            if (text.toString().isEmpty()) {
                // Prefills from the stored timer when natural_id is set, otherwise "0.5", which
                // equals MIN_SEC_VALUE.
                val timerMsSec = natural_id?.let { viewModel.getTimerForRelayDryImpulseMode(it).toString() } ?: "0.5"
                val sec = timerMsSec
                setText(sec)
            }

            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Text that does not parse, such as empty text or ".", is skipped entirely, so
                    // whatever error was shown before stays.
                    s?.toString()?.toFloatOrNull()?.let {
                        when {
                            // "0" and "0." are let through without an error, so typing toward a
                            // value like 0.5 is not flagged halfway; "0.0" parses to 0 and still
                            // gets the range error.
                            s.toString() == "0" || s.toString() == "0." -> {
                                dialogLayout.tilDecimalInput.error = null
                            }
                            // The limits are inclusive: 0.3 or 300 shows the error, while 0.5,
                            // 12.5 and 255 clear it.
                            it < MIN_SEC_VALUE || it > MAX_SEC_VALUE -> {
                                val error = String.format(
                                    Locale.US,
                                    context.getString(StringsR.string.relay_dry_working_impulse_mode_timer_error_input),
                                    MIN_SEC_VALUE,
                                    MAX_SEC_VALUE
                                )
                                dialogLayout.tilDecimalInput.error = error
                            }
                            else -> {
                                dialogLayout.tilDecimalInput.error = null
                            }
                        }
                    }
                }
            })
        }

        val alertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AndroidMaterialDialog)
            .setTitle(requireActivity().getString(StringsR.string.seconds_count))
            .setView(dialogLayout.root)
            .setCancelable(true)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.save, null)
            .show()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val inputValue = dialogLayout.etDecimalInput.text.toString().toFloatOrNull()
                // Unparsable input only sets the error; the non-null branch below handles the
                // range check.
                if (inputValue == null)
                    dialogLayout.tilDecimalInput.error = String.format(
                        Locale.US,
                        requireContext().getString(StringsR.string.relay_dry_working_impulse_mode_timer_error_input),
                        MIN_SEC_VALUE,
                        MAX_SEC_VALUE
                    )
                if (inputValue != null)
                    inputValue
                        .takeIf {
                            !(it < MIN_SEC_VALUE || it > MAX_SEC_VALUE)
                        }?.let { value ->
                            val timerMsSec = value
                            // Float.toString is used, so an entry of 3 is displayed as "3.0".
                            timePickerSingleItem.setSecondText(timerMsSec.toString())
                            // The request is skipped when natural_id is null, but the row text is
                            // still updated and both windows still close.
                            natural_id?.let { viewModel.sendImpulseModeRequestWithSeconds(it, timerMsSec) }
                            alertDialog.dismiss()
                            dismiss()
                        }
                        ?: kotlin.run {
                            dialogLayout.tilDecimalInput.error = String.format(
                                Locale.US,
                                requireContext().getString(StringsR.string.relay_dry_working_impulse_mode_timer_error_input),
                                MIN_SEC_VALUE,
                                MAX_SEC_VALUE
                            )
                        }

            }
    }

    private fun subscribeTimePicker(): Job = lifecycleScope.launch {
        with(viewModel) {
            // Seeds the flow before collecting it; true only when modeName equals the first
            // component of the second modes entry.
            showTimePicker.emit(modeName == viewModel.modes[1].first)
            // Each later value shows or hides the whole cell (GONE, not INVISIBLE), collected in
            // the fragment's lifecycleScope.
            showTimePicker.onEach {
                timePickerLayout.visibility = if (it) View.VISIBLE else View.GONE
            }.launchIn(lifecycleScope)
        }
    }

    override fun getHeaderText(): String {
        // Falls back to an empty title when the fragment has no context.
        return context?.getString(StringsR.string.mode) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = settingsLayout


        val topPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val leftSecondaryMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val rightSecondaryMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val secondaryTopPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val leftMainMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val rightMainMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerItemMainText = ""

        // With headerItemMainText empty, no header cell is created, headerItem is null, and the
        // cell gets topPadding as its top margin.
        val headerItem =
            if (headerItemMainText.isNotBlank()) {
                val headerCell =
                    BlockHeaderItem(
                        layout.context,
                        tBottom = leftMainMargin,
                        tTop = rightMainMargin
                    )
                headerCell.mainText = headerItemMainText
                layout.addView(headerCell, BlockHeaderItem.params)
                headerCell
            } else {
                null
            }

        val cell = SettingBlockCell(layout.context, headerItem, false, true)

        val cellParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        cellParams.setMargins(
            rightSecondaryMargin,
            if (headerItemMainText.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else topPadding,
            leftSecondaryMargin,
            secondaryTopPadding
        )
        // Start and end margins are set on top of left and right so the horizontal inset follows
        // layout direction; all four values are the same spacing_md size.
        cellParams.marginStart = leftSecondaryMargin
        cellParams.marginEnd = rightSecondaryMargin

        layout.addView(cell, cellParams)

        val titleRes = requireContext().getString(StringsR.string.seconds_count)
        // Uses the same source and fallback as the dialog prefill, so the row and the dialog open
        // with matching values.
        val secondRes = natural_id?.let { viewModel.getTimerForRelayDryImpulseMode(it).toString() } ?: "0.5"
        timePickerSingleItem = cell.addSingleArrowItem(
            mainText = titleRes,
            secondText = secondRes
        )

        // Places a divider between consecutive children. The bound uses the count taken before
        // insertion, so added dividers never cause more dividers. With children A, B and C: at i=0
        // a divider goes in at index 1; at i=1 one goes in at index 3, giving A D B D C. A single
        // child gets no divider.
        val childCount = cell.children.count()
        var count = 1
        cell.children.forEachIndexed { i, _ ->
            if (i < childCount - 1) {
                val cellDivider = DividerCell(layout.context)
                cell.addView(cellDivider, i + count)
                count++
            }
        }
        timePickerLayout = cell
        // The whole cell, not just the arrow row, opens the dialog.
        cell.setOnClickListener {
            showTimePickerDialog()
        }
        subscribeTimePicker()
    }

    companion object {

        const val MIN_SEC_VALUE = 0.5f
        /**
         * An Int while the minimum is a Float; comparisons with the entered Float promote it, so
         * 255 is an inclusive upper bound.
         */
        const val MAX_SEC_VALUE = 255

        /**
         * Builds the sheet through the parent's prepareChildInstance with the given naturalId and
         * mode.
         */
        fun newInstance(naturalId: String, mode: String): AbstractModeSelectorBottomSheet {
            val selector = AbstractModeSelectorBottomSheet.prepareChildInstance(RelayDryWorkingModeSelectorBottomSheet(), naturalId, mode)
            return selector
        }
    }
}
