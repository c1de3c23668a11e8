/*
 * Builds a settings screen for a roller device with two blocks: a choice between alternating and
 * direct current power-source modes, and a maximum current value edited through a dialog. Mode
 * taps and accepted dialog values are emitted into the view model's powerSourceMode and
 * maxCurrentI flows. While the view is started, collectors on those same flows move the check mark
 * and rewrite the current row, so the screen updates only by a round trip through the view model.
 * The current maximum is requested when the view is created and saved when it is destroyed; rows
 * built in onCreateView must exist before the collectors in onViewCreated run.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.DialogWithTextAndDescriptionBinding
import com.valsavo.client.modules.settings.device.mode.domain.AlternatingCurrentMode
import com.valsavo.client.modules.settings.device.mode.domain.DirectCurrentMode
import com.valsavo.client.modules.settings.device.mode.domain.PowerSourceMode
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class RollerAdditionModeSelectorFragment : AbstractDeviceModeSelectorFragment() {
    override val viewModel: RollerAdditionModeSelectorViewModel by viewModel {
        parametersOf(deviceNaturalId, channel)
    }

    /**
     * Assigned in onCreateView and read by its click listener and by the maxCurrentI collector, so
     * touching it before the view is built throws.
     */
    private lateinit var deviceMaxCurrentI: SingleArrowItem

    /**
     * The order of this list sets the order of the rows on screen: alternating current first, then
     * direct current.
     */
    private val modes: List<PowerSourceMode> = listOf(AlternatingCurrentMode, DirectCurrentMode)
    /**
     * Filled in onCreateView. Because the modes are keys, a rebuilt view replaces the old entries
     * and leaves two rows, not four. The powerSourceMode collector walks it to toggle check icons.
     */
    private val modeItems: MutableMap<PowerSourceMode, CheckItem> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        return SettingLayout(requireContext()).apply {
            layoutParams = SettingLayout.params

            addCustomLayout(R.layout.item_roller_mode_hint)

            val modesHeader = getString(com.valsavo.client.strings.R.string.current_type)
            // The header is built only for a non-blank title. Its addView runs on the
            // SettingLayout while the constructor arguments are evaluated, so the header lands
            // above the block rather than inside it.
            SettingBlockCell(
                context,
                modesHeader.takeIf { it.isNotBlank() }?.let { title ->
                    BlockHeaderItem(
                        context,
                        tLeft = AndroidUtils.px(
                            ValsavoApplication.context,
                            com.valsavo.client.theme.R.dimen.spacing_md
                        ),
                        tRight = AndroidUtils.px(
                            ValsavoApplication.context,
                            com.valsavo.client.theme.R.dimen.spacing_md
                        )
                    ).also {
                        it.setMainText(title)
                        addView(
                            it,
                            BlockHeaderItem.params
                        )
                    }
                },
                false,
                true
            ).also { block ->
                addView(block, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    // For internal settings every side is 0, except the top, which gets spacing_xs
                    // whenever the header string is non-empty; otherwise each side gets
                    // spacing_xxl.
                    it.setMargins(
                        /*left = */
                        if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl),
                        /*top = */
                        if (modesHeader.isNotEmpty()) AndroidUtils.px(
                            ValsavoApplication.context,
                            com.valsavo.client.theme.R.dimen.spacing_xs
                        ) else if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl),
                        /*right = */
                        if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl),
                        /*bottom = */
                        if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl))
                    // Start and end margins are set to the same values as left and right, so both
                    // orientations get the same spacing.
                    it.marginEnd = if (isInternalSetting) 0 else AndroidUtils.px(
                        context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                    it.marginStart = if (isInternalSetting) 0 else AndroidUtils.px(
                        context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                })

                // Each mode gets one check row whose click only emits the mode. The check icon is
                // not set here; it appears once the collector in onViewCreated sees the emitted
                // value.
                for (mode in modes) {
                    val modeItem = block.addCheckItem(
                        mainText = getString(mode.modeNameRes),
                        secondText = getString(mode.modeDescriptionRes),
                        clickListener = {
                            viewModel.powerSourceMode.tryEmit(mode)
                        })
                    modeItems += mode to modeItem
                }

                /* show separators between items */
                run {
                    // The child count is read once, before any divider is added. With two rows,
                    // lastIndex is 1 and one divider goes to position 1. With three rows, dividers
                    // go to positions 1 and 3, because separatorIndex grows as each insert shifts
                    // later rows.
                    var separatorIndex = 1
                    val lastIndex = block.children.count() - 1
                    for (index in 0 until lastIndex) {
                        block.addView(DividerCell(context), index + separatorIndex++)
                    }
                }
            }

            val maxCurrentHeader = getString(com.valsavo.client.strings.R.string.max_current)
            SettingBlockCell(
                context,
                maxCurrentHeader.takeIf { it.isNotBlank() }?.let { title ->
                    BlockHeaderItem(
                        context,
                        tLeft = AndroidUtils.px(
                            ValsavoApplication.context,
                            com.valsavo.client.theme.R.dimen.spacing_md
                        ),
                        tRight = AndroidUtils.px(
                            ValsavoApplication.context,
                            com.valsavo.client.theme.R.dimen.spacing_md
                        )
                    ).also {
                        it.setMainText(title)
                        addView(
                            it,
                            BlockHeaderItem.params
                        )
                    }
                },
                false,
                true
            ).also { block ->
                addView(block, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.setMargins(
                        /*left = */
                        if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl),
                        /*top = */
                        if (maxCurrentHeader.isNotEmpty()) AndroidUtils.px(
                            ValsavoApplication.context,
                            com.valsavo.client.theme.R.dimen.spacing_xs
                        ) else if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl),
                        /*right = */
                        if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl),
                        /*bottom = */
                        if (isInternalSetting) 0 else AndroidUtils.px(
                            context, com.valsavo.client.theme.R.dimen.spacing_xxl))
                    it.marginEnd = if (isInternalSetting) 0 else AndroidUtils.px(
                        context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                    it.marginStart = if (isInternalSetting) 0 else AndroidUtils.px(
                        context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                })

                // The row's second text doubles as storage for the shown value: the collector
                // writes it and the click listener parses it back.
                deviceMaxCurrentI = block.addSingleArrowItem(
                    mainText = getString(com.valsavo.client.strings.R.string.max_current)
                )
                deviceMaxCurrentI.setOnClickListener {
                    // An empty or non-numeric second text, for example before the device value has
                    // loaded, falls back to 0, so the dialog opens showing 0.0.
                    val deviceMaxCurrentIValue =
                        runCatching { this@RollerAdditionModeSelectorFragment.deviceMaxCurrentI.binding.secondText.text.toString().toFloat() }
                            .getOrNull()
                            ?: 0F

                    showMaxCurrentDialog(maxI = deviceMaxCurrentIValue)
                }

                /* show separators between items */
                run {
                    var separatorIndex = 1
                    val lastIndex = block.children.count() - 1
                    // If this block holds only the single arrow row, lastIndex is 0 and no divider
                    // is added.
                    for (index in 0 until lastIndex) {
                        block.addView(DividerCell(context), index + separatorIndex++)
                    }
                }
            }
        }
    }

    /**
     * Shows an editable dialog prefilled with maxI. Only values accepted by the range check reach
     * viewModel.maxCurrentI and close the dialog.
     */
    private fun showMaxCurrentDialog(maxI: Float) {
        val dialogWithTextAndDescriptionBinding = run {
            val view = View.inflate(requireActivity(), R.layout.dialog_with_text_and_description, null)
            DialogWithTextAndDescriptionBinding.bind(view)
        }
        val valueText = dialogWithTextAndDescriptionBinding.dialogEditText
        with(dialogWithTextAndDescriptionBinding.dialogText) {
            setText(com.valsavo.client.strings.R.string.max_current)
        }
        with(dialogWithTextAndDescriptionBinding.dialogDescription) {
            setText(com.valsavo.client.strings.R.string.max_i_range)
        }

        val dialogBuilder = run {
            val builder = MaterialAlertDialogBuilder(requireContext())
                .setView(dialogWithTextAndDescriptionBinding.root)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, null)
            valueText.apply {
                // Digits and a decimal point are allowed but no sign, so negative values cannot be
                // typed.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                // Float.toString gives text such as "5.0". The cursor is then placed at the end of
                // that text.
                setText(maxI.toString())
                setSelection(valueText.text?.length ?: 0)
            }
            builder
        }

        val dialog = dialogBuilder.create()
        // The positive button's listener is replaced after the dialog is shown, because getButton
        // returns null before then. Replacing it stops the default auto-dismiss, so out-of-range
        // input keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Empty text becomes 0F, which lies outside the accepted range and so leads to the
                // out-of-range toast.
                val newValue = when (valueText.length()) {
                    0 -> {
                        0F
                    }

                    else -> {
                        // text that is not a number (e.g. a lone ".") counts as out of range
                        valueText.text.toString().toFloatOrNull() ?: 0F
                    }
                }

                // The range is inclusive at both ends: 0.49 and 14.9 are accepted, while 0.4 or 15
                // show a toast and leave the dialog open.
                when (newValue) {
                    in 0.49F..14.9F -> {
                        viewModel.maxCurrentI.tryEmit(newValue)
                        dialog.dismiss()
                    }

                    else -> Toast.makeText(
                        requireContext(),
                        com.valsavo.client.strings.R.string.value_out_of_range,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This uses the fragment's lifecycleScope, not the view's, so the request is not tied to a
        // view instance. Only a failure whose message equals DEVICE_OFFLINE_ERROR shows a toast
        // and closes the activity; any other failure produces no visible reaction.
        lifecycleScope.launch {
            runCatching {
                viewModel.getAndHandleDeviceMaxCurrentI()
            }.onFailure { error ->
                if (error.message == "DEVICE_OFFLINE_ERROR") {
                    Toast.makeText(
                        requireActivity(),
                        getString(com.valsavo.client.strings.R.string.error_device_offline),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    requireActivity().finish()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops below it. Null
            // values are skipped, and each emitted mode makes the check icon visible on its
            // matching row only.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.powerSourceMode
                    .filterNotNull()
                    .collect { mode ->
                        modeItems.forEach { entry ->
                            entry.value.setCheckedIconVisibility(entry.key == mode)
                        }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The value is shown through Float.toString, so 5 appears as "5.0", the same form
                // the row's click listener parses back into the dialog.
                viewModel.maxCurrentI
                    .filterNotNull()
                    .collect { maxCurrentI ->
                        deviceMaxCurrentI.setSecondText(maxCurrentI.toString())
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs whenever the view is torn down, including view recreation, not only when the
        // screen is left for good.
        viewModel.saveDeviceMaxCurrentI()
    }
}
