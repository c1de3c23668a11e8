/*
 * Shows an editor for one timed sleep schedule entry: a start time, an end time and the days it
 * repeats on, with every view built in code. onCreateView assembles the header, a block with two
 * time rows, a week-day block and a save button, and keeps their bindings in lateinit fields, so
 * onViewCreated and every click handler must run after it. onViewCreated fills those views from
 * the TimeItem passed through newInstance, or keeps 09:00, 18:00 and widget day 2 when none was
 * passed. Time rows open a TimePicker that writes back an HH:mm string. The save handler parses
 * those strings again, rejects a start later than the end, and hands the result to the view model,
 * leaving through the parent CameraBaseSettingsFragment on success.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep_timed

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.ViewButtonSaveBinding
import com.valsavo.client.databinding.WeekItemBinding
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model.TimeItem
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.ui.custom.TimePicker
import com.valsavo.client.ui.custom.TimePickerType
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenrofenSleepTimedSettingsFragment : Fragment(R.layout.activity_sleep_timed_settings) {

    /**
     * Set in onCreateView; reading any of these four before it has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var weekBinding: WeekItemBinding
    private lateinit var startTimeItem: SingleArrowItem
    private lateinit var endTimeItem: SingleArrowItem
    private lateinit var saveButtonBinding: ViewButtonSaveBinding

    /**
     * Read once on first access; it is null when there are no arguments or newInstance got null,
     * which keeps the defaults in onViewCreated and passes null to updateTimedList.
     */
    private val timeItem by lazy { arguments?.get(TIME_ITEM_KEY) as TimeItem? }

    private val viewModel: FenrofenSleepTimedSettingsViewModel by viewModel()

    /**
     * Locale.US keeps the digits ASCII, so the strings written here always split on ':' and parse
     * with toInt in the click and save handlers.
     */
    var format: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * Names the view of the first fragment in the parent manager; requireView throws if that
     * fragment has no view yet, which is why it is called from onViewCreated.
     */
    private fun applyTransitionName() {
        parentFragmentManager.fragments[0].requireView().transitionName = "settingsCamera"
    }

    /**
     * Fades in from the center on enter; returning null on exit lets the fragment manager fall
     * back to the animation set on the transaction, if any.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in_center)
        } else {
            null
        }
    }

    /**
     * Same exit as a successful save, and does nothing when the parent is not a
     * CameraBaseSettingsFragment.
     */
    private fun onBackClick(dialogFragment: FenrofenSleepTimedSettingsFragment) {
        (dialogFragment.parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
    }

    /**
     * The row text must be HH:mm, as written by format or taken from the TimeItem; the picker
     * opens on what is shown, so "09:00" gives hour 9 and minute 0.
     */
    private fun onStartTimeClick(dialogFragment: FenrofenSleepTimedSettingsFragment) {
        val startHour = startTimeItem.binding.secondText.text.split(":")[0].toInt()
        val startMinute = startTimeItem.binding.secondText.text.split(":")[1].toInt()
        val dialog = TimePicker.getInstance(
            TimePickerType.DAY_TIME,
            getString(com.valsavo.client.strings.R.string.start_time),
            startHour,
            startMinute
        ) { hour, minute, _ ->
            val calendar = Calendar.getInstance(Locale.getDefault())
            // Only hour and minute are replaced; the date part of the calendar does not matter
            // because only HH:mm is formatted back into the row.
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            startTimeItem.binding.secondText.text = format.format(calendar.time)
        }
        // Shown on the parent's manager under a fixed tag that the start and end pickers share.
        dialog.show(dialogFragment.parentFragmentManager, "TIME_PICKER")
    }

    /**
     * Mirrors onStartTimeClick for the end row, with the end_time title.
     */
    private fun onEndTimeClick(dialogFragment: FenrofenSleepTimedSettingsFragment) {
        val stopHour = endTimeItem.binding.secondText.text.split(":")[0].toInt()
        val stopMinute = endTimeItem.binding.secondText.text.split(":")[1].toInt()
        val dialog = TimePicker.getInstance(
            TimePickerType.DAY_TIME,
            getString(com.valsavo.client.strings.R.string.end_time),
            stopHour,
            stopMinute
        ) { hour, minute, _ ->
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            endTimeItem.binding.secondText.text = format.format(calendar.time)
        }
        dialog.show(dialogFragment.parentFragmentManager, "TIME_PICKER")
    }

    private fun onSaveClick(dialogFragment: FenrofenSleepTimedSettingsFragment) {
        // Widget days are passed as 2 through 7 and then 1, the reverse of the mapping in
        // onViewCreated, so repeat day 1 comes first and widget day 1 becomes repeat day 7.
        val workWeeks = weekBinding.weekWidget.selectedDays
        val startHour = startTimeItem.binding.secondText.text.split(":")[0].toInt()
        val startMinute = startTimeItem.binding.secondText.text.split(":")[1].toInt()
        // Both calendars start at the current moment and only hour and minute are replaced, so
        // they compare as two times on the same day.
        val startTimePicker =
            Calendar.getInstance(Locale.getDefault())
        startTimePicker[Calendar.HOUR_OF_DAY] = startHour
        startTimePicker[Calendar.MINUTE] = startMinute
        val stopHour = endTimeItem.binding.secondText.text.split(":")[0].toInt()
        val stopMinute = endTimeItem.binding.secondText.text.split(":")[1].toInt()
        val endTimePicker =
            Calendar.getInstance(Locale.getDefault())
        endTimePicker[Calendar.HOUR_OF_DAY] = stopHour
        endTimePicker[Calendar.MINUTE] = stopMinute
        when {
            // An overnight range such as 22:00 to 06:00 puts start after end, so it only shows the
            // error toast and nothing is saved.
            startTimePicker.after(endTimePicker) -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.valsavo.client.strings.R.string.error_startstop_time),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            else ->
                viewModel.updateTimedList(
                    timeItem,
                    startTimeItem.binding.secondText.text.toString(),
                    endTimeItem.binding.secondText.text.toString(),
                    2 in workWeeks,
                    3 in workWeeks,
                    4 in workWeeks,
                    5 in workWeeks,
                    6 in workWeeks,
                    7 in workWeeks,
                    1 in workWeeks,
                    {
                        (dialogFragment.parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
                    },
                    {
                        // The failure toast goes through delayOnLifeCycle on the save button's
                        // view instead of being shown at once; the success callback leaves the
                        // same way as the back button.
                        saveButtonBinding.root.delayOnLifeCycle {
                            Toast.makeText(
                                requireContext(),
                                getString(com.valsavo.client.strings.R.string.error_set),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
        }
    }

    /**
     * Replaces the default inflation; every view the other methods touch is created here, so the
     * lateinit fields are ready only after this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val scrollView = SettingLayout(requireContext())
        scrollView.layoutParams = SettingLayout.params
        val title = getString(com.valsavo.client.strings.R.string.personal_graphic)
        // In a bottom sheet the header keeps whatever toolbar height and title alignment
        // SettingsToolbarHeader set.
        val bottomSheet = isBottomSheet()
        val header = SettingsToolbarHeader(scrollView.context)
        header.setTitle(title)
        header.setBackButton { onBackClick(this) }
        scrollView.addView(header)
        if (!bottomSheet) {
            // Outside a bottom sheet the toolbar wraps its content and keeps the title at the start
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        // Dimension resources are converted to pixels with the application context, not the
        // fragment's.
        val timeBlockTopSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xxl) }
        val timeBlockStartSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        val timeBlockEndSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        val timeBlockBottomSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xs) }
        val timeBlock = SettingBlockCell(scrollView.context, null, false, true)
        val timeBlockParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins fills left and right, then marginStart and marginEnd are set; once set, the
        // relative margins are the ones used after layout direction is resolved, and both sides
        // use spacing_md here anyway.
        timeBlockParams.setMargins(timeBlockEndSpace, timeBlockTopSpace, timeBlockStartSpace, timeBlockBottomSpace)
        timeBlockParams.marginStart = timeBlockStartSpace
        timeBlockParams.marginEnd = timeBlockEndSpace
        scrollView.addView(timeBlock, timeBlockParams)

        // Defaults shown when no TimeItem was passed; onViewCreated overwrites them with its start
        // and stop times.
        startTimeItem = timeBlock.addSingleArrowItem(
            mainText = timeBlock.resources.getString(com.valsavo.client.strings.R.string.start_time),
            secondText = "09:00"
        )
        endTimeItem = timeBlock.addSingleArrowItem(
            mainText = timeBlock.resources.getString(com.valsavo.client.strings.R.string.end_time),
            secondText = "18:00"
        )

        // Put a divider between neighbouring items of the block
        val timeItemsCount = timeBlock.children.count()
        // Each insertion shifts later children right by one, so the offset grows per divider; with
        // the two time rows as the only children the count is 2, index 0 puts a divider at
        // position 1, and the loop inserts nothing more because later indices fail index < 1.
        var dividerOffset = 1
        timeBlock.children.forEachIndexed { index, _ ->
            if (index < timeItemsCount - 1) {
                timeBlock.addView(DividerCell(scrollView.context), index + dividerOffset)
                dividerOffset++
            }
        }

        val weekBlockTopSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xxl) }
        val weekBlockStartSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        val weekBlockEndSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_md) }
        val weekBlockBottomSpace = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xs) }
        val weekBlock = SettingBlockCell(scrollView.context, null, false, false)
        val weekBlockParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        weekBlockParams.setMargins(weekBlockEndSpace, weekBlockTopSpace, weekBlockStartSpace, weekBlockBottomSpace)
        weekBlockParams.marginStart = weekBlockStartSpace
        weekBlockParams.marginEnd = weekBlockEndSpace
        scrollView.addView(weekBlock, weekBlockParams)

        weekBinding = WeekItemBinding.bind(weekBlock.addCustomLayout(R.layout.week_item).getChildAt(0))
        weekBinding.apply {
            // Unselected days use the primary color for both text arguments; selected text is
            // on_accent_color in a dark theme and white otherwise.
            weekWidget.setSelectedDayBackgroundColor(ThemeColorsRepository.primaryColor(getActivity()))
            weekWidget.setUnSelectedTextColor(
                ThemeColorsRepository.primaryColor(getActivity()),
                ThemeColorsRepository.primaryColor(getActivity())
            )
            weekWidget.setSelectedTextColor(
                if (ThemeRepository.isDarkTheme(requireActivity())) {
                    ContextCompat.getColor(weekBlock.context, R.color.on_accent_color)
                } else {
                    ContextCompat.getColor(weekBlock.context, android.R.color.white)
                }
            )
            // Days 1 to 7 are each selected and then all cleared before isMinOneDaySelectMode is
            // switched on; onViewCreated picks the real days afterwards.
            for (i in 1 until 8) {
                weekWidget.selectDay(i)
            }
            weekWidget.unselectAllDays()
            weekWidget.isMinOneDaySelectMode = true
            // resolveAttribute with resolveRefs true follows the reference, so resourceId names
            // the drawable given as background to the binding's view.
            val selectableBackground = TypedValue()
            view.context.theme.resolveAttribute(
                com.fenrofen.sdk.R.attr.selectableItemBackground,
                selectableBackground,
                true
            )
            view.background = AppCompatResources.getDrawable(view.context, selectableBackground.resourceId)
        }

        // Removes the spacing_xs bottom margin given to the week block just above.
        with(AndroidUtils) {
            weekBlock.updateMargin(bottom = 0)
        }
        // Keeps the save button binding; its click is wired in onViewCreated once the views exist.
        saveButtonBinding = ViewButtonSaveBinding.bind(scrollView.addCustomLayout(R.layout.view_button_save).getChildAt(0))
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTransitionName()
        // Both handlers pass this fragment, so parentFragmentManager and parentFragment are taken
        // from it.
        startTimeItem.setOnClickListener { onStartTimeClick(this) }
        endTimeItem.setOnClickListener { onEndTimeClick(this) }
        // Stored times replace the 09:00 and 18:00 defaults and must be HH:mm for the parsing done
        // on click and save.
        timeItem?.startTime?.let { startTimeItem.binding.secondText.text = it }
        timeItem?.stopTime?.let { endTimeItem.binding.secondText.text = it }

        timeItem?.let {
            for (i in 1 until 8) {
                // For example, repeat days 1 and 7 select widget days 2 and 1, since (7 + 1) % 7
                // is 1; a TimeItem whose repeat is null or empty selects no day, and the
                // selectDay(2) default runs only when timeItem itself is null.
                if (it.repeat?.find() { day -> day == i } != null) {
                    // Repeat day i is widget day i + 1, day 7 wraps around to 1
                    val widgetDay = (i + 1) % 7
                    // A zero result comes only from i equal to 6 and is turned into widget day 7.
                    weekBinding.weekWidget.selectDay(if (widgetDay != 0) widgetDay else 7)
                }
            }
        } ?: weekBinding.weekWidget.selectDay(2)

        saveButtonBinding.btnSave.setOnClickListener { onSaveClick(this) }
    }

    companion object {
        const val TAG = "FenrofenSleepTimedSettingsFragment"

        /**
         * Bundle key shared by newInstance and the lazy timeItem read.
         */
        private const val TIME_ITEM_KEY = "timeItem"

        /**
         * A null timeItem is stored as a null value under the key, which reads back as null and
         * leaves the defaults in place.
         */
        fun newInstance(timeItem: TimeItem?) = FenrofenSleepTimedSettingsFragment().apply {
            arguments = bundleOf(TIME_ITEM_KEY to timeItem)
        }
    }
}
