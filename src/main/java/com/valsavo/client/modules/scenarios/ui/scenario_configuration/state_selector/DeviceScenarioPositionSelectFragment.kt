/*
 * Builds a screen where the user sets a device position with a seek bar, and reports the choice to
 * a parent DeviceStateSelectorRootFragment. onCreateView assembles everything at once: a heading,
 * a block holding the seek bar, and one extra block for each delayed-launch option a subclass
 * lists in additionalStates. The position is reported once at build time and again whenever a drag
 * ends. Each delayed-launch block reports its timer through a callback. Both kinds of report use
 * the same key, the fragment's tag or its class simple name, so the parent can tell the entries of
 * different fragments apart.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.scenario_configuration.Action
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder18h
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DelayedLaunchAdditionalOptionHolder24h
import com.valsavo.client.base.scenarios.domain.scenario_configuration.DeviceStateUIAdditionalOption
import com.valsavo.client.databinding.CellSeekbarWithPercentagePresentationBinding
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.custom.TimePickerType
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.theme.R as ThemeR

/**
 * Declares no abstract members; subclasses mainly change behaviour by overriding additionalStates.
 */
abstract class DeviceScenarioPositionSelectFragment: Fragment() {

    /**
     * Empty by default, so only the position block is shown. Only the two delayed-launch holders
     * are matched below; any other option adds nothing to the screen.
     */
    open val additionalStates = listOf<DeviceStateUIAdditionalOption>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ViewGroup =
        SettingLayout(requireContext()).apply {
            // The root layout uses the shared no-padding params, so horizontal spacing comes only
            // from the per-view paddings and margins set below.
            layoutParams = SettingLayout.paramsWithoutALLPadding

            addView(
                BlockHeaderItem(context, tLeft = 0, tRight = 0).apply {
                    setMainText(getString(R.string.title_select_position_heading))
                }
            )

            val bottomSpacing = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            val headerPaddingStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val headerPaddingEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val subtitle = ""
            // A header view is created and added ahead of the cell only when subtitle has
            // non-blank text. Otherwise the cell gets a null header.
            val subtitleHeader = if (subtitle.isNotBlank()) {
                BlockHeaderItem(
                    context,
                    tLeft = headerPaddingStart,
                    tRight = headerPaddingEnd
                ).also {
                    it.setMainText(subtitle)
                    addView(it, BlockHeaderItem.params)
                }
            } else {
                null
            }
            val positionCell = SettingBlockCell(context, subtitleHeader, false, true)
            val positionCellParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top gap is spacing_xs only when a subtitle exists. The bottom margin
                // bottomSpacing keeps the position block apart from any option blocks added after
                // it.
                setMargins(
                    0,
                    if (subtitle.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else 0,
                    0,
                    bottomSpacing
                )
                // setMargins sets left and right, so start and end are also zeroed to keep the
                // block flush in right-to-left layouts too.
                marginStart = 0
                marginEnd = 0
            }
            addView(positionCell, positionCellParams)

            // The binding is attached to the first child of the view returned by addCustomLayout,
            // which is the inflated root of the seek bar layout.
            val seekBar = CellSeekbarWithPercentagePresentationBinding.bind(
                positionCell.addCustomLayout(R.layout.cell_seekbar_with_percentage_presentation).getChildAt(0)
            )
            // The label and the progress are set to the same value, so the displayed number
            // matches the bar before any interaction.
            seekBar.percentagePresentationTv.text = "50"
            // The starting value is sent to the parent straight away, so the scenario holds a
            // SetPosition action even if the user never touches the bar.
            seekBar.seekbar.progress = 50
            (parentFragment as? DeviceStateSelectorRootFragment)?.addDeviceState(
                this@DeviceScenarioPositionSelectFragment.tag
                    ?: this@DeviceScenarioPositionSelectFragment.javaClass.simpleName,
                Action.SetPosition(seekBar.seekbar.progress)
            )

            // The label follows every progress change, but the parent is told only when a touch
            // ends, so a whole drag produces one SetPosition.
            seekBar.seekbar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    bar: SeekBar?, progress: Int, fromUser: Boolean
                ) {
                    seekBar.percentagePresentationTv.text = progress.toString()
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {}
                // If the callback receives a null bar, 50 is sent, the same value the bar starts
                // with.
                override fun onStopTrackingTouch(bar: SeekBar?) {
                    (parentFragment as? DeviceStateSelectorRootFragment)?.addDeviceState(
                        this@DeviceScenarioPositionSelectFragment.tag
                            ?: this@DeviceScenarioPositionSelectFragment.javaClass.simpleName,
                        Action.SetPosition(bar?.progress ?: 50)
                    )
                }
            })

            // Put a divider between neighbouring rows of the block
            val positionChildCount = positionCell.children.count()
            // Each inserted divider shifts later rows one place right, so the insert index is
            // index plus a growing offset. The iteration also visits the new dividers, but the
            // count taken before the loop stops insertion in time. Trace with rows A,B,C (count
            // 3): index 0 inserts at 1 giving A,D,B,C; index 1 inserts at 3 giving A,D,B,D,C;
            // index 2 is not below 2, so insertion stops. A single row gets no divider.
            var positionDividerOffset = 1
            positionCell.children.forEachIndexed { index, _ ->
                if (index < positionChildCount - 1) {
                    positionCell.addView(DividerCell(context), index + positionDividerOffset)
                    positionDividerOffset++
                }
            }

            // Options are laid out in list order, each in its own block appended below the
            // previous one.
            additionalStates.forEach { option ->
                when(option) {
                    DelayedLaunchAdditionalOptionHolder24h, DelayedLaunchAdditionalOptionHolder18h -> {
                        // topSpacing becomes the block's top margin whenever optionSubtitle is
                        // empty, setting the block apart from the block above. Unlike the position
                        // block, no bottom margin is added here.
                        val topSpacing = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
                        val optionHeaderPaddingStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                        val optionHeaderPaddingEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
                        val optionSubtitle = ""
                        val optionHeader = if (optionSubtitle.isNotBlank()) {
                            BlockHeaderItem(
                                context,
                                tLeft = optionHeaderPaddingStart,
                                tRight = optionHeaderPaddingEnd
                            ).also {
                                it.setMainText(optionSubtitle)
                                addView(it, BlockHeaderItem.params)
                            }
                        } else {
                            null
                        }
                        // Built the same way as the position cell, with an optional header shown
                        // only for non-blank text.
                        val optionCell = SettingBlockCell(context, optionHeader, false, true)
                        val optionCellParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                0,
                                if (optionSubtitle.isNotEmpty()) {
                                    AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                                } else {
                                    topSpacing
                                },
                                0,
                                0
                            )
                            marginStart = 0
                            marginEnd = 0
                        }
                        addView(optionCell, optionCellParams)

                        // The 24h holder maps to the FULL_TIME picker and the 18h holder to
                        // HOURS_18. The trailing lambda receives the picked hours, minutes and
                        // seconds.
                        inflateDelayedLaunchOption(
                            this@DeviceScenarioPositionSelectFragment,
                            optionCell,
                            when(option) {
                                DelayedLaunchAdditionalOptionHolder24h -> TimePickerType.FULL_TIME
                                DelayedLaunchAdditionalOptionHolder18h -> TimePickerType.HOURS_18
                            }
                        ) { hours, minutes, seconds ->
                            (parentFragment as? DeviceStateSelectorRootFragment)?.addDeviceAdditionalState(
                                this@DeviceScenarioPositionSelectFragment.tag
                                    ?: this@DeviceScenarioPositionSelectFragment.javaClass.simpleName,
                                option to if(hours != 0 || minutes != 0 || seconds != 0) {
                                    // A delay of all zeros is sent as the option paired with null
                                    // rather than a zero-length state. For example, (0,0,0) gives
                                    // null, while (0,5,0) gives
                                    // DelayedLaunchAdditionalState(0,5,0).
                                    AdditionalState.DelayedLaunchAdditionalState(hours, minutes, seconds)
                                } else {
                                    null
                                }
                            )
                        }

                        // Put a divider between neighbouring rows of the block
                        val optionChildCount = optionCell.children.count()
                        // The same offset-based divider insertion as in the position block,
                        // applied to whatever rows inflateDelayedLaunchOption added to optionCell.
                        var optionDividerOffset = 1
                        optionCell.children.forEachIndexed { index, _ ->
                            if (index < optionChildCount - 1) {
                                optionCell.addView(DividerCell(context), index + optionDividerOffset)
                                optionDividerOffset++
                            }
                        }
                    }
                }
            }
        }

}
