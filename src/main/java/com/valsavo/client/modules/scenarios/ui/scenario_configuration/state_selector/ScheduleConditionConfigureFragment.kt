/*
 * Builds a screen for setting up a time-of-day condition for a scenario, either at one moment or
 * over a start-to-end period, with optional weekdays, and saves it as a TimeCondition.
 * onCreateView builds three blocks in order: the mode check items, the time block (hour and minute
 * wheels plus start and end selector rows), and the weekday grid. It stores the views that later
 * callbacks need in lateinit fields, so onViewCreated and every click handler depend on
 * onCreateView having run first. Four StateFlows hold the start and end time; the wheels, dialogs
 * and mode switch write to them, and collectors started in onViewCreated copy them back into the
 * visible labels. onSaveClicked reads the flows and the selected mode, hands the condition to the
 * use case and pops back to the scenario screen.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TimeCondition
import com.valsavo.client.databinding.DaysOfWeekGridViewBinding
import com.valsavo.client.databinding.FragmentScrollableContentWithBottomButtonBinding
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.databinding.TimeItemBinding
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.ui.GridWeekAdapter
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureFragment
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.custom.LimitationType
import com.valsavo.client.ui.custom.TimePicker
import com.valsavo.client.ui.custom.TimePickerType
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.koin.core.component.inject

/**
 * Fragment that edits a single schedule condition and returns to ScenarioConfigureFragment once it
 * is saved.
 */
class ScheduleConditionConfigureFragment: Fragment() {

    companion object {
        /**
         * The two schedule modes that the check items switch between.
         */
        enum class ScheduleTimeType { CERTAIN_TIME, PERIOD_TIME }
    }

    /**
     * Receives the finished condition through addState when the user saves.
     */
    private val useCase: ConfigurableScenarioChangesUseCase by Di.inject()

    private var binding: FragmentScrollableContentWithBottomButtonBinding? = null
    /**
     * Throws if read after onDestroyView has cleared the binding.
     */
    private val prBinding: FragmentScrollableContentWithBottomButtonBinding get() = binding!!

    private var timeItemBinding: TimeItemBinding? = null
    /**
     * Assigned partway through onCreateView once the time block exists, so it is only usable after
     * that point.
     */
    private val prTimeItemBinding: TimeItemBinding get() = timeItemBinding!!

    private lateinit var certainTimeChooseItem: CheckItem
    private lateinit var periodTimeChooseItem: CheckItem
    /**
     * The second block, which holds the wheel layout and both selector rows; the mode handlers and
     * onViewCreated adjust its dividers.
     */
    private lateinit var timePickerBlock: SettingBlockCell
    private lateinit var startTimeSelectorView: SingleArrowItem
    private lateinit var endTimeSelectorView: SingleArrowItem
    private lateinit var daysOfWeekAdapter: GridWeekAdapter

    /**
     * Set by the two check-item handlers; the save path reads periodTimeChooseItem's selection
     * state instead.
     */
    private var scheduleTimeType: ScheduleTimeType = ScheduleTimeType.CERTAIN_TIME

    /**
     * The start defaults to 00:00 and the end to 23:59. Because StateFlow drops equal values,
     * writing back a value it already holds does not start another update.
     */
    val startHour = MutableStateFlow(0)
    val startMinute = MutableStateFlow(0)
    val endHour = MutableStateFlow(23)
    val endMinute = MutableStateFlow(59)

    private lateinit var settingLayout: ViewGroup

    override fun onDestroyView() {
        // Clears both bindings so the view tree is not held after it is destroyed; collectors
        // launched on viewLifecycleOwner are cancelled with the view anyway.
        binding = null
        timeItemBinding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both selector rows start hidden because the screen opens in certain-time mode; switching
        // to period mode calls addDividerForView for the end row again.
        timePickerBlock.removeDividerForView(startTimeSelectorView)
        timePickerBlock.removeDividerForView(endTimeSelectorView)

        // Keeps the wheels and the start row label in step with startHour and startMinute. A wheel
        // change emits into the flow, and the flow sets the wheel to the value it already has, so
        // the round trip ends there.
        startHour.combine(startMinute) { hour, minute ->
            prTimeItemBinding.hoursPicker.value = hour
            prTimeItemBinding.minutesPicker.value = minute
            // %02d pads each part to two digits, so 9 and 5 show as 09:05.
            startTimeSelectorView.setSecondText(String.format("%02d:%02d", hour, minute))
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only the end row label follows the end flows, because in certain-time mode there is no
        // wheel for the end.
        endHour.combine(endMinute) { hour, minute ->
            endTimeSelectorView.setSecondText(String.format("%02d:%02d", hour, minute))
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        prBinding.saveButton.setOnClickListener { onSaveClicked(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        // Inflated with attachToRoot false, since the fragment returns the root view itself.
        binding = FragmentScrollableContentWithBottomButtonBinding.inflate(inflater, container, false)

        // The button is enabled and activated from the start, because the default values already
        // form a valid condition.
        prBinding.saveButton.also {
            it.setEnabled(true)
            it.isActivated = true
        }

        val layout = prBinding.contentContainer
        // Using the current child count as the index appends the settings after anything the
        // container layout already holds.
        val offset = layout.childCount
        val params = SettingLayout.params

        val settingLayout = SettingLayout(layout.context)
        layout.addView(settingLayout, offset, params)

        // addCustomLayout returns a wrapper, so the inflated hint layout is its first child.
        val selectorBlock = settingLayout.addCustomLayout(com.valsavo.client.R.layout.selector_option_hint_layout)
        val blockBinding = SelectorOptionHintLayoutBinding.bind(selectorBlock.getChildAt(0))
        blockBinding.let {
            it.headerTv.text = getString(com.valsavo.client.strings.R.string.timetable)
            it.hintTv.text = getString(com.valsavo.client.strings.R.string.if_script_label)
        }

        var header: BlockHeaderItem? = null
        // Spacing dimensions are converted to pixels for the block margins below.
        var topBlockMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val bottomMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val topHeaderMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val bottomHeaderMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        if (""?.isNotBlank() == true) {
            header = BlockHeaderItem(context = settingLayout.context, tTop = topHeaderMargin, tBottom = bottomHeaderMargin).also {
                it.setMainText("")
                settingLayout.addView(it, BlockHeaderItem.getParams())
            }
            topBlockMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        }

        // The first block holds the two mutually exclusive mode check items.
        var block = SettingBlockCell(settingLayout.context, header, false, true)
        var blockParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, topBlockMargin, 0, bottomMargin)
            marginStart = 0
            marginEnd = 0
        }

        settingLayout.addView(block, blockParams)

        certainTimeChooseItem = block.addCheckItem(
            mainText = getString(com.valsavo.client.strings.R.string.script_certaintime)
        ) {
            // Animates the show and hide changes below over 100 ms.
            TransitionManager.beginDelayedTransition(this.settingLayout, AutoTransition().also { it.setDuration(100L) })
            certainTimeChooseItem.setCheckedIconVisibility(true)
            periodTimeChooseItem.setCheckedIconVisibility(false)
            scheduleTimeType = ScheduleTimeType.CERTAIN_TIME

            // Certain-time mode shows the wheels, which edit only the start, and hides both
            // selector rows together with the end row's divider.
            prTimeItemBinding.root.isVisible = true
            startTimeSelectorView.isVisible = false
            endTimeSelectorView.isVisible = false
            timePickerBlock.removeDividerForView(endTimeSelectorView)
        }.also { it.setCheckedIconVisibility(true) }


        periodTimeChooseItem = block.addCheckItem(
            mainText = getString(com.valsavo.client.strings.R.string.script_periodtime)
        ) {
            // Entering period mode with an end at or before the start moves the end one minute
            // past the start. For example, start 10:20 gives end 10:21, and start 10:59 rolls over
            // to end 11:00. A start of 23:59 keeps the end at 23:59.
            if (startHour.value > endHour.value || (startHour.value == endHour.value && startMinute.value >= endMinute.value)) {
                // The hour moves up only when the start minute is 59, and minOf keeps it at or
                // below 23.
                endHour.tryEmit(minOf(23, startHour.value + if (startMinute.value == 59) 1 else 0))
                // When the start minute is below 59 the end minute is that minute plus one. At 59
                // the null falls back to -1, so the result is 0, except at 23:59 where it stays
                // 59. End hour and end minute are emitted one after the other, so the end label
                // can refresh once for each.
                endMinute.tryEmit(if (startHour.value == 23 && startMinute.value == 59) 59 else ((if (startMinute.value < 59) startMinute.value else null) ?: -1) + 1)
            }

            TransitionManager.beginDelayedTransition(this.settingLayout, AutoTransition().also { it.setDuration(200L) })
            certainTimeChooseItem.setCheckedIconVisibility(false)
            periodTimeChooseItem.setCheckedIconVisibility(true)
            scheduleTimeType = ScheduleTimeType.PERIOD_TIME

            // Period mode hides the wheels and shows both selector rows, each of which opens a
            // dialog picker.
            prTimeItemBinding.root.isVisible = false
            startTimeSelectorView.isVisible = true
            endTimeSelectorView.isVisible = true
            timePickerBlock.addDividerForView(endTimeSelectorView)
        }.also { it.setCheckedIconVisibility(false) }

        // childCount is taken before any dividers are added, so the check uses the original number
        // of items.
        var childCount = block.children.count()
        var dividerOffset = 1
        // The children sequence reads the live child list. Original child i has moved to position
        // 2i by the time it is reached, and dividerOffset equals i+1, so each divider lands at
        // 2i+1 directly after it. With three children T, S, E this gives T, D, S, D, E, and the
        // last original child gets no divider.
        block.children.forEachIndexed { index, _ ->
            // Don't need to draw a divider for the final element.
            if (index < childCount - 1) {
                block.addView(DividerCell(settingLayout.context), (index + dividerOffset))
                dividerOffset++
            }
        }

        header = null
        topBlockMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val bottomMargin2 = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val topHeaderMargin2 = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val bottomHeaderMargin2 = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        if (""?.isNotBlank() == true) {
            header = BlockHeaderItem(context = settingLayout.context, tTop = topHeaderMargin2, tBottom = bottomHeaderMargin2).also {
                it.setMainText("")
                settingLayout.addView(it, BlockHeaderItem.getParams())
            }
            topBlockMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        }

        // The second block holds the time wheels and the start and end rows, and is stored as
        // timePickerBlock.
        block = SettingBlockCell(settingLayout.context, header, false, true)
        blockParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, topBlockMargin, 0, bottomMargin2)
            marginStart = 0
            marginEnd = 0
        }

        settingLayout.addView(block, blockParams)

        // The wheel layout is bound here and not in onViewCreated, because the start flows and
        // listeners below need it straight away.
        timeItemBinding = TimeItemBinding.bind(block.addCustomLayout(com.valsavo.client.R.layout.time_item).getChildAt(0))

        prTimeItemBinding.let { it ->
            it.root.isVisible = true
            it.hoursPicker.isVisible = true
            it.minutesPicker.isVisible = true
            // Seconds are not part of a TimeCondition, so only the hour and minute wheels are
            // shown.
            it.secondsPicker.isVisible = false

            val typedValue = TypedValue()
            // Uses the theme's selectableItemBackground as the pressed-state background for the
            // picker area.
            it.timerPickerLayout.background = AppCompatResources.getDrawable(
                it.timerPickerLayout.context, typedValue.apply {
                    it.timerPickerLayout.context.theme.resolveAttribute(com.fenrofen.sdk.R.attr.selectableItemBackground, this, true)
                }.resourceId)

            // Zero-padded labels, for example 7 becomes "07"; the array length matches the 0..23
            // range set below.
            val hoursDisplayedValues = Array(24) { if (it < 10) "0$it" else "$it" }
            it.hoursPicker.apply {
                minValue = 0
                maxValue = 23
                displayedValues = hoursDisplayedValues
                // The wheels show the current start time when first built.
                value = startHour.value
            }

            val minutesDisplayedValues = Array(60) { if (it < 10) "0$it" else "$it" }
            it.minutesPicker.apply {
                minValue = 0
                maxValue = 59
                displayedValues = minutesDisplayedValues
                value = startMinute.value
            }

            // Turning either wheel writes only the start time, which the combine in onViewCreated
            // then reflects.
            it.hoursPicker.setOnValueChangedListener { picker, oldVal, newVal -> onHourChanged(picker, oldVal, newVal) }
            it.minutesPicker.setOnValueChangedListener { picker, oldVal, newVal -> onMinuteChanged(picker, oldVal, newVal) }

        }

        // Hidden until period mode is chosen; tapping it opens the start time dialog.
        startTimeSelectorView = block.addSingleArrowItem(
            getString(com.valsavo.client.strings.R.string.start_time),
            secondText = String.format("%02d:%02d", startHour.value, startMinute.value)
        ).also { it.isVisible = false; it.setOnClickListener { view -> showStartTimePicker(view) } }


        // Same as the start row, but it opens the end time dialog.
        endTimeSelectorView = block.addSingleArrowItem(
            getString(com.valsavo.client.strings.R.string.ending_time),
            secondText = String.format("%02d:%02d", endHour.value, endMinute.value)
        ).also { it.isVisible = false; it.setOnClickListener { view -> showEndTimePicker(view) } }

        // Same divider insertion as for the first block, applied to the wheel layout and the two
        // rows.
        childCount = block.children.count()
        dividerOffset = 1
        block.children.forEachIndexed { index, _ ->
            // Don't need to draw a divider for the final element.
            if (index < childCount - 1) {
                block.addView(DividerCell(settingLayout.context), (index + dividerOffset))
                dividerOffset++
            }
        }

        // Kept for the check-item handlers and onViewCreated, which run after this method returns.
        timePickerBlock = block

        header = null
        topBlockMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
        val bottomMargin3 = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        val topHeaderMargin3 = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        val bottomHeaderMargin3 = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
        if (""?.isNotBlank() == true) {
            header = BlockHeaderItem(context = settingLayout.context, tTop = topHeaderMargin3, tBottom = bottomHeaderMargin3).also {
                it.setMainText("")
                settingLayout.addView(it, BlockHeaderItem.getParams())
            }
            topBlockMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
        }

        block = SettingBlockCell(settingLayout.context, header, false, true)
        blockParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, topBlockMargin, 0, bottomMargin3)
            marginStart = 0
            marginEnd = 0
        }

        settingLayout.addView(block, blockParams)

        // The weekday grid is the only content of the third block.
        val weekBlock = block.addCustomLayout(com.valsavo.client.R.layout.days_of_week_grid_view)

        // Labels run Monday to Sunday; getCheckedDays later reports what the user ticked.
        daysOfWeekAdapter = GridWeekAdapter(
            block.context,
            listOf(
                getString(com.valsavo.client.strings.R.string.MO),
                getString(com.valsavo.client.strings.R.string.tuesday_cut),
                getString(com.valsavo.client.strings.R.string.WE),
                getString(com.valsavo.client.strings.R.string.TH),
                getString(com.valsavo.client.strings.R.string.FR),
                getString(com.valsavo.client.strings.R.string.SA),
                getString(com.valsavo.client.strings.R.string.SU)
            )
        )
        DaysOfWeekGridViewBinding.bind(weekBlock.getChildAt(0)).gridWeek.adapter = daysOfWeekAdapter

        childCount = block.children.count()
        dividerOffset = 1
        block.children.forEachIndexed { index, _ ->
            // Don't need to draw a divider for the final element.
            if (index < childCount - 1) {
                block.addView(DividerCell(settingLayout.context), (index + dividerOffset))
                dividerOffset++
            }
        }

        // The field holds the outer content container, not the SettingLayout built above.
        this.settingLayout = layout

        return prBinding.root
    }

    private fun showStartTimePicker(selectorView: View) {
        // The limit passed is one minute before the current end. With end 11:30 it is 11:29, and
        // with end 11:00 the hour drops to 10 and the minute falls back to 60 - 1, giving 10:59.
        TimePicker.getInstance(TimePickerType.DAY_TIME, getString(com.valsavo.client.strings.R.string.start_time), startHour.value, startMinute.value, 0,
            LimitationType.LIMITATION_LESS, endHour.value - if (endMinute.value != 0) 0 else 1, ((if (endMinute.value > 0) endMinute.value else null) ?: 60) - 1, 0) {
                hour, minute, _ ->
            startHour.tryEmit(hour)
            startMinute.tryEmit(minute)
        }.show(parentFragmentManager, "TIME_PICKER")
    }

    private fun showEndTimePicker(selectorView: View) {
        // The limit passed is one minute after the current start, for example 10:21 for a start of
        // 10:20, and 11:00 for a start of 10:59.
        TimePicker.getInstance(
            TimePickerType.DAY_TIME, getString(com.valsavo.client.strings.R.string.end_time), endHour.value, endMinute.value, 0,
            LimitationType.LIMITATION_MORE, startHour.value + if (startMinute.value != 59) 0 else 1, ((if (startMinute.value < 59) startMinute.value else null) ?: -1) + 1, 0) {
                hour, minute, _ ->
            endHour.tryEmit(hour)
            endMinute.tryEmit(minute)
        }.show(parentFragmentManager, "TIME_PICKER")
    }

    private fun onHourChanged(view: NumberPickerView, oldVal: Int, newVal: Int) {
        // Forwards the wheel's new hour into the start flow; the other parameters are not used.
        startHour.tryEmit(newVal)
    }

    private fun onMinuteChanged(view: NumberPickerView, oldVal: Int, newVal: Int) {
        // Forwards the wheel's new minute into the start flow.
        startMinute.tryEmit(newVal)
    }

    private fun onSaveClicked(v: View) {
        val startHour = startHour.value
        val startMinute = startMinute.value
        // End values are sent only in period mode; in certain-time mode they are null, so the
        // condition holds a single moment.
        val endHour = if (periodTimeChooseItem.isItemSelected()) endHour.value else null
        val endMinute = if (periodTimeChooseItem.isItemSelected()) endMinute.value else null
        // If no weekday is ticked, null is passed instead of an empty list.
        val daysOfWeek = daysOfWeekAdapter.getCheckedDays().takeIf { it.isNotEmpty() }

        useCase.addState(TimeCondition(startHour, startMinute, endHour, endMinute, daysOfWeek))
        // Flags 0 pops everything above the ScenarioConfigureFragment entry and keeps that entry,
        // which returns the user to the scenario screen.
        activity?.supportFragmentManager?.popBackStack(ScenarioConfigureFragment::class.java.simpleName, 0)
    }
}
