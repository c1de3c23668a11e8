/*
 * Adds a delayed-launch row to a settings cell and connects it to a time picker dialog. Tapping
 * the row builds a TimePicker whose hour limit depends on the picker type and shows it through the
 * fragment's child fragment manager. When a time is chosen, the row's second line is rewritten and
 * the time is passed on to onTimeSelect.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import androidx.fragment.app.Fragment
import com.valsavo.client.strings.R
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.custom.LimitationType
import com.valsavo.client.ui.custom.TimePicker
import com.valsavo.client.ui.custom.TimePickerType

/**
 * The fragment supplies getString and childFragmentManager, and the item is added to the cell.
 */
fun inflateDelayedLaunchOption(
    fragment: Fragment,
    cell: SettingBlockCell,
    pickerType: TimePickerType,
    onTimeSelect: (hours: Int, minutes: Int, seconds: Int) -> Unit
) {
    val clx = cell.addComplexItem(
        fragment.getString(R.string.scenario_timer_start),
        fragment.getString(R.string.scenario_delayed_start_desc),
        // drawable resource id of the item icon
        image = R.drawable.arrow_right
    )
    clx.setOnClickListener {
        val timePicker = TimePicker.getInstance(
            type = pickerType,
            title = fragment.getString(R.string.set_time_header),
            limitationType = when (pickerType) {
                // Only HOURS_18 gets a limit, LIMITATION_LESS with limitationHour 18; every other
                // type gets no limitation and hour 0.
                TimePickerType.HOURS_18 -> LimitationType.LIMITATION_LESS
                else -> LimitationType.WITHOUT_LIMITATIONS
            },
            limitationHour = when (pickerType) {
                TimePickerType.HOURS_18 -> 18
                else -> 0
            }
        ) { hours, minutes, seconds ->
            clx.setSecondText(if (hours == 0 && minutes == 0 && seconds == 0) {
                // An all-zero time puts back the default description rather than filling the
                // template with three empty parts.
                fragment.getString(R.string.scenario_delayed_start_desc)
            } else {
                // Each nonzero part gets a leading space and each zero part becomes an empty
                // string. So 1 h 0 min 30 s fills the template with the hours text, an empty
                // string and the seconds text.
                fragment.getString(
                    R.string.scenario_delayed_subtext_template,
                    if (hours > 0) " ${clx.context.getString(R.string.scenario_delayed_subtext_hours, hours)}" else "",
                    if (minutes > 0) " ${clx.context.getString(R.string.scenario_delayed_subtext_minutes, minutes)}" else "",
                    if (seconds > 0) " ${clx.context.getString(R.string.scenario_delayed_subtext_seconds, seconds)}" else ""
                )
            })
            // The callback runs after the row text is updated, and also runs for an all-zero time.
            onTimeSelect(hours, minutes, seconds)
        }
        // A new picker is built and shown on every tap.
        timePicker.show(fragment.childFragmentManager, "TIME_PICKER")
    }
}
