/*
 * Builds and shows a modal dialog that asks for an integer within minValue..maxValue and a
 * comparison direction, then reports them as a Min or Max selected value. A detached SettingLayout
 * is filled with two blocks, a number input cell and a check list of direction options, and is
 * attached to the inflated dialog's container only at the end. Local variables are shared by the
 * closures: check-item taps write selectedDirectionType and redraw icons through chooseItemLinks,
 * and the positive-button handler reads the text field captured in editTextItem and
 * editTextLayout. The positive button's listener is replaced after show, so an invalid entry shows
 * an error and leaves the dialog open.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.scenario_configuration.ValueInputRequiredState
import com.valsavo.client.databinding.DialogChooseConditionValueBinding
import com.valsavo.client.databinding.TextInputLayoutBinding
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addInputFilterMinMaxInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * minValue and maxValue bound both the typing clamp and the final coerceIn, and postfix only feeds
 * the hint; Cancel closes the dialog without calling onChooseMinMaxValue.
 */
fun Fragment.showConfigureValueDialog(
    @StringRes headerTextRes: Int,
    postfix: String,
    minValue: Int,
    maxValue: Int,
    directionTypeOptions: List<DirectionType>,
    onChooseMinMaxValue: (ValueInputRequiredState.SelectedValue) -> Unit
) {
    // These are lateinit because they are assigned inside the binding block below but read later
    // by the OK handler.
    lateinit var editTextItem: TextInputEditText
    lateinit var editTextLayout: TextInputLayout
    val chooseValueDialogBinding =
        DialogChooseConditionValueBinding.bind(
            View.inflate(
                requireContext(),
                R.layout.dialog_choose_condition_value,
                null
            )
        )
    chooseValueDialogBinding.valueHeader.text = getString(headerTextRes)

    /**
     * needed to store  a selected item in the directionTypeOptions
     */
    var selectedDirectionType: DirectionType = DirectionType.EQUAL_OR_MORE

    // for setting a selected state bases on [selectedDirectionType]
    val chooseItemLinks = mutableMapOf<DirectionType, CheckItem>()

    var items: SettingLayout =
        with (chooseValueDialogBinding.container) {
            SettingLayout(requireContext()).apply {
                layoutParams = SettingLayout.paramsWithoutTopPadding
            }
        }

    // Because headerText is empty, no block header is made and the input cell takes topPadding
    // (spacing_xxl) as its top margin, with bottomPadding (spacing_xs) below.
    var headerText = ""
    var topPadding: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
    var bottomPadding: Int = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
    var headerTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
    var headerBottomMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

    // block header is only added for a non-blank header text
    val inputHeader = if (headerText.isNotBlank()) {
        BlockHeaderItem(
            items.context,
            tTop = headerTopMargin,
            tBottom = headerBottomMargin,
        ).apply {
            setMainText(headerText)
            items.addView(this, BlockHeaderItem.params)
        }
    } else {
        null
    }
    val inputCell = SettingBlockCell(items.context, inputHeader, false, true)
    items.addView(
        inputCell,
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                0,
                if (headerText.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else topPadding,
                0,
                bottomPadding
            )
            marginStart = 0
            marginEnd = 0
        }
    )
    with(
        TextInputLayoutBinding.bind(
            inputCell.addCustomLayout(
                layoutRes = R.layout.text_input_layout
            ).getChildAt(0)
        )
    ) {
        // Turning errors on lets the OK handler show its "enter value" message under the field.
        textInputLayout.isErrorEnabled = true
        textInputLayout.hint = getString(
            StringsR.string.select_range_hint,
            minValue,
            maxValue,
            postfix
        )
        // The signed flag lets a negative minimum be typed.
        textInputEditText.inputType =
            EditorInfo.TYPE_CLASS_NUMBER or
                    EditorInfo.TYPE_NUMBER_FLAG_SIGNED
        textInputEditText.addInputFilterMinMaxInt(minValue, maxValue)
        textInputEditText.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an error left by a failed OK tap.
                textInputLayout.error = null
                s?.toString()?.toIntOrNull()?.let { value ->
                    if (value > maxValue) {
                        // Values above the maximum are clamped and written back, e.g. 150 with a
                        // range of 0..100 becomes "100". The rewrite fires this watcher again, but
                        // the value is then in range, so it does not loop. Values below the
                        // minimum are left while typing and clamped on OK.
                        textInputEditText.setText(value.coerceAtMost(maxValue).toString())
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The OK handler needs these references after this block ends.
        editTextItem =  textInputEditText
        editTextLayout = textInputLayout
    }
    // dividers between the children of the block
    val inputChildCount = inputCell.children.count()
    var inputDividerOffset = 1
    inputCell.children.forEachIndexed { index, _ ->
        if (index < inputChildCount - 1) {
            inputCell.addView(DividerCell(items.context), index + inputDividerOffset)
            inputDividerOffset++
        }
    }

    // The same empty-header setup is repeated, so the direction block also has no header and gets
    // the same margins as the input block.
    with(items) {
        headerText = ""
        topPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        bottomPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        headerTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        headerBottomMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        val directionHeader = if (headerText.isNotBlank()) {
            BlockHeaderItem(
                items.context,
                tTop = headerTopMargin,
                tBottom = headerBottomMargin,
            ).apply {
                setMainText(headerText)
                items.addView(this, BlockHeaderItem.params)
            }
        } else {
            null
        }
        val directionCell = SettingBlockCell(items.context, directionHeader, false, true)
        addView(
            directionCell,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    0,
                    if (headerText.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else topPadding,
                    0,
                    bottomPadding
                )
                marginStart = 0
                marginEnd = 0
            }
        )
        // Each tap stores its option and re-runs setCheckedIconVisibility on every mapped item, so
        // exactly one icon stays visible; a repeated option overwrites its map entry.
        directionTypeOptions.forEach { directionType ->
            directionCell.addCheckItem(
                mainText = getString(directionType.descriptionTextRes)
            ) {
                selectedDirectionType = directionType
                chooseItemLinks.forEach { (key, item) ->
                    item.setCheckedIconVisibility(key == selectedDirectionType)
                }
            }.apply {
                // also set a checked state on first showing
                setCheckedIconVisibility(selectedDirectionType == directionType)
                // The item is mapped only after creation, but taps come later, so the map is
                // complete by then.
                chooseItemLinks[directionType] = this
            }
        }
        // Inserts dividers between the direction items in the same way as the input block.
        val directionChildCount = directionCell.children.count()
        var directionDividerOffset = 1
        directionCell.children.forEachIndexed { index, _ ->
            if (index < directionChildCount - 1) {
                directionCell.addView(DividerCell(items.context), index + directionDividerOffset)
                directionDividerOffset++
            }
        }
    }
    // The finished layout is attached only now, after both blocks are filled.
    chooseValueDialogBinding.container.addView(items)
    // The null listeners still create both buttons; Cancel keeps its default dismiss.
    val dialog = MaterialAlertDialogBuilder(requireActivity())
        .setView(chooseValueDialogBinding.root)
        .setPositiveButton(StringsR.string.save, null)
        .setNegativeButton(StringsR.string.common_cancel, null)
        .create()
    // getButton returns the button only once the dialog is shown, and replacing its click listener
    // removes the automatic dismiss.
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setOnClickListener {
                // Empty text, non-numeric text or text too long for an Int becomes null; a value
                // below the range such as -5 for 0..100 is raised to 0.
                val enteredValue = editTextItem.text?.toString()?.toIntOrNull()?.coerceIn(minValue, maxValue)
                if (enteredValue != null) {
                    // The dialog closes before the callback runs, and only when the value is
                    // valid.
                    dialog.dismiss()
                    onChooseMinMaxValue(
                        when (selectedDirectionType) {
                            DirectionType.EQUAL_OR_MORE ->
                                ValueInputRequiredState.SelectedValue.Min(enteredValue)
                            DirectionType.EQUAL_OR_LESS ->
                                ValueInputRequiredState.SelectedValue.Max(enteredValue)
                            else ->
                                ValueInputRequiredState.SelectedValue.Min(enteredValue)
                        }
                    )
                } else {
                    // The error stays until the next text edit clears it.
                    editTextLayout.error = getString(StringsR.string.enter_value)
                }
            }
        }
    }
    // show triggers the listener above that wires the positive button.
    dialog.show()
}
