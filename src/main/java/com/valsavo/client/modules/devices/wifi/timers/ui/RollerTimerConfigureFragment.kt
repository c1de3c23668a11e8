/*
 * Builds the timer screen for a roller, where the action is a target position picked on a ten-step
 * seek bar. selectAction adds an optional header and a block cell, inflates the seek bar into it,
 * and reports a starting state to the parent selector. It then hooks the bar to the view model and
 * presets it from the edited timer or to 50 percent. Finally it puts dividers between the block's
 * cells.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.children
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.Timer
import com.valsavo.client.base.scenarios.domain.scenario_configuration.Action
import com.valsavo.client.databinding.CellSeekbarWithPercentagePresentationBinding
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.DeviceStateSelectorRootFragment
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils

class RollerTimerConfigureFragment : TimerConfigureFragment() {
    /**
     * Always true here, because the bar always shows a preset position before the user touches it.
     */
    override val isNeedToEnableSaveButton: Boolean
        get() = true

    @SuppressLint("SetTextI18n")
    override fun SettingLayout.selectAction() {
        val selectChannelText = getString(com.valsavo.client.strings.R.string.chose_position)
        val ctx = ValsavoApplication.context
        // This spacing becomes the block's top margin, so the block sits closer to the screen's
        // top when a header text exists.
        val cellAddPaddingStart = if (selectChannelText.isNotEmpty()) {
            AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xs)
        } else {
            AndroidUtils.px(ctx, com.valsavo.client.theme.R.dimen.spacing_xxl)
        }
        val blockHeader: BlockHeaderItem?
        if (selectChannelText.isNotBlank()) {
            blockHeader = BlockHeaderItem(this.context, 0, 0, 0, 0, false, false, true).apply {
                mainText = selectChannelText
            }
            this.addView(blockHeader, BlockHeaderItem.params)
        } else {
            blockHeader = null
        }
        val controlsHost = SettingBlockCell(this.context, blockHeader, false, true)
        this.addView(
            controlsHost,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, cellAddPaddingStart, 0, 0)
                marginStart = 0
                marginEnd = 0
            })

        // The inflated layout's first child is bound, so the binding relies on that child being
        // the seek bar cell's root.
        val seekBar =
            CellSeekbarWithPercentagePresentationBinding.bind(
                controlsHost.addCustomLayout(com.valsavo.client.R.layout.cell_seekbar_with_percentage_presentation)
                    .getChildAt(0)
            )

        // Ten steps, each worth ten percent, so progress 0 to 10 maps to positions 0 to 100.
        seekBar.seekbar.max = 10

        (parentFragment as? DeviceStateSelectorRootFragment)?.addDeviceState(
            this@RollerTimerConfigureFragment.tag ?: this@RollerTimerConfigureFragment::class.java.simpleName,
            Action.SetPosition(seekBar.seekbar.progress)
        )

        // The listener is attached before the preset below, so assigning progress later reports
        // the starting position to the view model whenever the value changes.
        seekBar.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label shows the percentage, not the raw step: progress 3 gives "30" and
                // TakePosition(30).
                seekBar.percentagePresentationTv.text = (progress * 10).toString()
                viewModel.selectAction(
                    UIAction(
                        DeviceActionByTimer.TakePosition(progress * 10),
                        true
                    )
                )
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                // unused
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                // unused
            }
        })
        // -1 marks a new timer; otherwise the stored timer value is decoded to read its roller
        // step.
        if (editTimerId != -1) {
            val timer = Timer(editTimerValue)
            val rollerPosition = timer.rollerPos()
            // A stored step of 7 shows "70" and puts the bar at 7.
            seekBar.percentagePresentationTv.text = "${rollerPosition * 10}"
            seekBar.seekbar.progress = rollerPosition
        } else {
            seekBar.percentagePresentationTv.text = "50"
            seekBar.seekbar.progress = 5
        }

        // The count is taken before inserting, so the guard allows at most count minus one
        // dividers even though the loop also reaches the new dividers.
        val countOfChildren = controlsHost.children.count()
        var dividerOffset = 1
        controlsHost.children.forEachIndexed { index, _ ->
            // Add grey dividers between cells for correct UI presentation,
            // take into account number of dividers can be only N - 1
            if (index < countOfChildren - 1) {
                // The offset puts each divider after an original cell: for cells A, B, C the
                // inserts go to indices 1 and 3, giving A, divider, B, divider, C.
                controlsHost.addView(
                    DividerCell(this.context),
                    index + dividerOffset
                )
                dividerOffset++
            }
        }
    }
}
