/*
 * Shows a sheet where the user picks hours, minutes and seconds on three wheels and passes the
 * chosen values to a callback on save. getInstance picks a subclass by type, packs the initial
 * time, limit type and limit time into the fragment arguments, and attaches the callback.
 * onViewCreated reads those arguments through delegates and builds the header, the picker cell and
 * the save button. Subclasses set each wheel's upper bound and whether it is shown. With a MORE or
 * LESS limit, change listeners scroll the wheels back toward the limit time when a change moves
 * below it (MORE) or above it (LESS).
 */
package com.valsavo.client.ui.custom

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.databinding.TimeItemBinding
import com.valsavo.client.databinding.ViewButtonSaveBinding
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.ui.view.numberpickerview.NumberPickerView
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.theme.R as ThemeR

abstract class TimePicker : BaseBottomSheetFragment(null) {

    companion object {

        const val TAG = "TIME_PICKER"
        const val HOURS_KEY = "HOURS_KEY"
        const val MINUTES_KEY = "MINUTES_KEY"
        const val SECONDS_KEY = "SECONDS_KEY"
        const val LIMITATION_KEY = "LIMITATION_KEY"
        const val LIMITATION_HOUR_KEY = "LIMITATION_HOUR_KEY"
        const val LIMITATION_MINUTE_KEY = "LIMITATION_MINUTE_KEY"
        const val LIMITATION_SEC_KEY = "LIMITATION_SEC_KEY"
        const val TITLE = "title"

        fun getInstance(
            type: TimePickerType,
            title: String,
            hour: Int = 0,
            minute: Int = 0,
            seconds: Int = 0,
            limitationType: LimitationType = LimitationType.WITHOUT_LIMITATIONS,
            limitationHour: Int = 0,
            limitationMinute: Int = 0,
            limitationSec: Int = 0,
            onTimeSelect: (hour: Int, minute: Int, second: Int) -> Unit
        ): TimePicker {
            // The when has no else branch, so it must cover every TimePickerType; adding a type
            // needs a matching subclass here.
            val fragment = when (type) {
                TimePickerType.HOURS_18 -> Hours18TimePicker()
                TimePickerType.DAY_TIME -> DayTimePicker()
                TimePickerType.FULL_TIME -> FullTimePicker()
                TimePickerType.WIFI_DEVICE_AUTO_OFF_MODE_TIME -> WiFiDeviceAutoOffModeTimePicker()
            }

            // Each key here is read back by the delegates below through the same constants; the
            // LimitationType enum goes into the Bundle as a Serializable.
            fragment.arguments = bundleOf(
                Pair(HOURS_KEY, hour),
                Pair(MINUTES_KEY, minute),
                Pair(SECONDS_KEY, seconds),
                Pair(SECONDS_KEY, seconds),
                Pair(LIMITATION_KEY, limitationType),
                Pair(LIMITATION_HOUR_KEY, limitationHour),
                Pair(LIMITATION_MINUTE_KEY, limitationMinute),
                Pair(LIMITATION_SEC_KEY, limitationSec),
                Pair(TITLE, title)
            )

            // The callback is kept in a field rather than in the arguments, so only an instance
            // built through getInstance is sure to have it.
            fragment.setOnTimeSelect(onTimeSelect)
            return fragment
        }
    }

    /**
     * Only assigned through setOnTimeSelect; onSaveClicked checks isInitialized before calling it.
     */
    lateinit var callbackOnTimeSelect: (hour: Int, minute: Int, second: Int) -> Unit

    /**
     * Protected so subclasses can read the starting hour; the other arguments stay private to this
     * class.
     */
    protected val initialHours by argNotNull(HOURS_KEY, defaultValue = 0)
    private val initialMinutes by argNotNull(MINUTES_KEY, defaultValue = 0)
    private val initialSeconds by argNotNull(SECONDS_KEY, defaultValue = 0)
    private val limitationType by argNotNull(LIMITATION_KEY, defaultValue = LimitationType.WITHOUT_LIMITATIONS)
    private val limitationHour by argNotNull(LIMITATION_HOUR_KEY, defaultValue = 0)
    private val limitationMinute by argNotNull(LIMITATION_MINUTE_KEY, defaultValue = 0)
    private val limitationSec by argNotNull(LIMITATION_SEC_KEY, defaultValue = 0)
    protected lateinit var itemTime: TimeItemBinding
    private val tilte by arg<String>(TITLE)

    // With a custom layout the content binding sits in the first child of the container
    private val _binding by lazy {
        // requireView throws before the view exists, so this lazy value must first be read from
        // onViewCreated or later.
        if (layout != null) {
            BaseBottomSheetContentBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            BaseBottomSheetContentBinding.bind(requireView())
        }
    }
    private lateinit var itemButtonSave: ViewButtonSaveBinding

    /**
     * Each max becomes its wheel's maxValue and sets the size of its label array, so a max of N
     * offers N + 1 values starting at 0.
     */
    protected abstract val maxHours: Int
    protected abstract val maxMinutes: Int
    protected abstract val maxSeconds: Int
    /**
     * A disabled wheel is only hidden: it still holds its initial value, and that value is passed
     * to the callback on save.
     */
    protected abstract val isHoursPickerEnabled: Boolean
    protected abstract val isMinutesPickerEnabled: Boolean
    protected abstract val isSecondsPickerEnabled: Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = _binding.container

        // Using the current child count as the index appends the settings layout after anything
        // already in the container.
        val childIndex = container.childCount

        val settingLayout = SettingLayout(container.context)
        container.addView(settingLayout, childIndex, SettingLayout.params)

        settingLayout.apply {

            val toolbarHeader = SettingsToolbarHeader(context).apply {
                // A missing title argument gives null, shown as an empty title.
                setTitle(tilte ?: "")
                setBackButton(View.OnClickListener { onBackClicked(it) })
            }

            addView(toolbarHeader)

            // correct spacing...
            if (!isBottomSheet()) {
                // Outside the bottom-sheet presentation, the toolbar wraps its content and keeps
                // its title at the start.
                toolbarHeader.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                toolbarHeader.binding.toolbar.isTitleCentered = false
            }

            // Spacing values are read as pixels from theme dimensions through the application
            // context.
            val cellTop2 = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val cellBottom = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            val cellStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val cellEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

            val description = ""

            // A header item is created only for non-blank text, and the cell below receives it (or
            // null) as its header.
            val headerItem = if (description.isNotBlank()) {
                BlockHeaderItem(context, tRight = cellEnd, tBottom = cellStart).also {
                    it.mainText = description
                    addView(it, BlockHeaderItem.params)
                }
            } else null

            val contentItem = SettingBlockCell(context, headerItem, false, false).also {
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The top margin is the small spacing when description text exists and cellTop2
                // otherwise; the start and end margins are zero.
                params.setMargins(
                    0,
                    if (description.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else cellTop2,
                    0,
                    cellBottom
                )
                params.marginStart = 0
                params.marginEnd = 0

                addView(it, params)
            }

            // addCustomLayout inflates time_item into the cell, and its first child is the root
            // that TimeItemBinding binds to.
            val view = contentItem.addCustomLayout(R.layout.time_item).getChildAt(0)
            itemTime = TimeItemBinding.bind(view)

            itemTime.hoursPicker.isVisible = isHoursPickerEnabled
            itemTime.minutesPicker.isVisible = isMinutesPickerEnabled
            itemTime.secondsPicker.isVisible = isSecondsPickerEnabled

            // Passing true resolves references, so typedValue.resourceId names the drawable used
            // below as the ripple background.
            val typedValue = TypedValue()
            itemTime.timerPickerLayout.context.theme
                .resolveAttribute(com.fenrofen.sdk.R.attr.selectableItemBackground, typedValue, true)

            itemTime.timerPickerLayout.background = AppCompatResources.getDrawable(
                itemTime.timerPickerLayout.context,
                typedValue.resourceId
            )

            // Labels are zero-padded to two digits, e.g. maxHours 23 gives "00" to "23", where 5
            // shows as "05" and 12 as "12".
            val displayedHour = Array(maxHours + 1) { if (it < 10) "0$it" else "$it" }
            itemTime.hoursPicker.minValue = 0
            itemTime.hoursPicker.maxValue = maxHours
            itemTime.hoursPicker.displayedValues = displayedHour
            itemTime.hoursPicker.value = initialHours

            val displayedMinutes = Array(maxMinutes + 1) { if (it < 10) "0$it" else "$it" }
            itemTime.minutesPicker.minValue = 0
            itemTime.minutesPicker.maxValue = maxMinutes
            itemTime.minutesPicker.displayedValues = displayedMinutes
            itemTime.minutesPicker.value = initialMinutes

            val displayedSec = Array(maxSeconds + 1) { if (it < 10) "0$it" else "$it" }
            itemTime.secondsPicker.minValue = 0
            itemTime.secondsPicker.maxValue = maxSeconds
            itemTime.secondsPicker.displayedValues = displayedSec
            itemTime.secondsPicker.value = initialSeconds

            contentItem.children.count()
            with(AndroidUtils) {
                // Clearing the cell's bottom margin and the button's top margin places the save
                // button right below the pickers.
                contentItem.updateMargin(bottom = 0)
            }

            val saveButtonView = addCustomLayout(R.layout.view_button_save)
            itemButtonSave = ViewButtonSaveBinding.bind(saveButtonView.getChildAt(0))
            itemButtonSave.btnSave.text = getString(R.string.editor_warning_save_button)
            // A method reference, so onSaveClicked gets the clicked view, which it ignores.
            itemButtonSave.btnSave.setOnClickListener(::onSaveClicked)
            with(AndroidUtils) {
                saveButtonView.updateMargin(top = 0)
            }

            // Only MORE and LESS install listeners; any other limitation type leaves the wheels
            // unclamped.
            when (limitationType) {
                LimitationType.LIMITATION_MORE -> {
                    itemTime.hoursPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        onMoreHoursChanged(picker, oldVal, newVal)
                    }
                    itemTime.minutesPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        onMoreMinutesChanged(picker, oldVal, newVal)
                    }
                    itemTime.secondsPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        onMoreSecondsChanged(picker, oldVal, newVal)
                    }
                }
                LimitationType.LIMITATION_LESS -> {
                    itemTime.hoursPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        onLessHoursChanged(picker, oldVal, newVal)
                    }
                    itemTime.minutesPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        onLessMinutesChanged(picker, oldVal, newVal)
                    }
                    itemTime.secondsPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        onLessSecondsChanged(picker, oldVal, newVal)
                    }
                }
                else -> {}
            }

        }
    }

    fun setOnTimeSelect(onTimeSelect: (hour: Int, minute: Int, second: Int) -> Unit) {
        this.callbackOnTimeSelect = onTimeSelect
    }

    private fun onSaveClicked(view: View) {
        // Without a callback the save still closes the sheet; it just reports no values.
        if (this::callbackOnTimeSelect.isInitialized) {
            callbackOnTimeSelect(itemTime.hoursPicker.value, itemTime.minutesPicker.value, itemTime.secondsPicker.value)
        }
        onBackPressed()
    }

    /**
     * For MORE with a limit of 2:30:00, scrolling hours to 1 snaps hours back to 2 and raises
     * minutes from 10 to 30. A new hour equal to the limit also takes this path, so minutes and
     * seconds are raised to at least their limits.
     */
    private fun onMoreHoursChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        if (newVal <= limitationHour) {
            itemTime.hoursPicker.smoothScrollToValue(limitationHour, false)
            itemTime.minutesPicker.smoothScrollToValue(itemTime.minutesPicker.value.coerceAtLeast(limitationMinute), false)
            itemTime.secondsPicker.smoothScrollToValue(itemTime.secondsPicker.value.coerceAtLeast(limitationSec), false)
        }
    }

    /**
     * Minutes are checked only while hours equal the limit hour; at a higher hour every minute is
     * allowed. Choosing a minute at or below the limit minute snaps to it and raises seconds to at
     * least limitationSec.
     */
    private fun onMoreMinutesChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        if (itemTime.hoursPicker.value == limitationHour) {
            if (newVal <= limitationMinute) {
                itemTime.minutesPicker.smoothScrollToValue(limitationMinute, false)
                itemTime.secondsPicker.smoothScrollToValue(itemTime.secondsPicker.value.coerceAtLeast(limitationSec), false)
            }
        }
    }

    /**
     * The strict comparison lets the second equal to the limit stand when hours and minutes both
     * match their limits.
     */
    private fun onMoreSecondsChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        if (itemTime.hoursPicker.value == limitationHour
            && itemTime.minutesPicker.value == limitationMinute
        ) {
            if (newVal < limitationSec) {
                itemTime.secondsPicker.smoothScrollToValue(limitationSec, false)
            }
        }
    }

    /**
     * The LESS mirror of onMoreHoursChanged: with a limit of 2:30:00, scrolling hours to 3 snaps
     * back to 2 and lowers minutes from 45 to 30.
     */
    private fun onLessHoursChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        if (newVal >= limitationHour) {
            itemTime.hoursPicker.smoothScrollToValue(limitationHour, false)
            itemTime.minutesPicker.smoothScrollToValue(itemTime.minutesPicker.value.coerceAtMost(limitationMinute), false)
            itemTime.secondsPicker.smoothScrollToValue(itemTime.secondsPicker.value.coerceAtMost(limitationSec), false)
        }
    }

    /**
     * Applies only while hours equal the limit hour; at or above the limit minute it snaps minutes
     * to the limit and caps seconds at limitationSec.
     */
    private fun onLessMinutesChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        if (itemTime.hoursPicker.value == limitationHour) {
            if (newVal >= limitationMinute) {
                itemTime.minutesPicker.smoothScrollToValue(limitationMinute, false)
                itemTime.secondsPicker.smoothScrollToValue(itemTime.secondsPicker.value.coerceAtMost(limitationSec), false)
            }
        }
    }

    private fun onLessSecondsChanged(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        if (itemTime.hoursPicker.value == limitationHour
            && itemTime.minutesPicker.value == limitationMinute
        ) {
            // Acts only when hours and minutes equal their limits; a second above limitationSec
            // snaps back to it.
            if (newVal > limitationSec) {
                itemTime.secondsPicker.smoothScrollToValue(limitationSec, false)
            }
        }
    }

    /**
     * The toolbar back button closes the sheet without calling the callback.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
