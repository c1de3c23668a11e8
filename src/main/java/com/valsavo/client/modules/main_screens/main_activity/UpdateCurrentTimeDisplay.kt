/*
 * Renders a date-time into the left navigation time widget. The help language picks either the
 * 12-hour formatter with smaller text or the other time formatter with larger text. A capitalised
 * weekday and a day-plus-capitalised-month line follow. Every view access is null-safe, so a
 * layout without this widget is left unchanged.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.base.repositories.LocaleRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal fun MainActivity.updateCurrentTimeDisplay(
    it: LocalDateTime,
    hourMinFormatter12H: DateTimeFormatter,
    hourMinFormatter: DateTimeFormatter,
    weekDayFormatter: DateTimeFormatter,
    dayFormatter: DateTimeFormatter,
    monthFormatter: DateTimeFormatter,
) {
    // These help languages show the time in 12-hour format
    if (listOf("au", "en", "gb", "in", "us", "xa").contains(
            LocaleRepository.getHelpLanguage()
        )
    ) {
        binding.leftNavigation?.widgetTime?.time?.textSize = 28f
        binding.leftNavigation?.widgetTime?.day?.textSize = 22f
        binding.leftNavigation?.widgetTime?.time?.text = it.format(hourMinFormatter12H)
    } else {
        binding.leftNavigation?.widgetTime?.time?.textSize = 34f
        binding.leftNavigation?.widgetTime?.day?.textSize = 24f
        binding.leftNavigation?.widgetTime?.time?.text = it.format(hourMinFormatter)
    }


    // Only a lowercase first letter is title-cased, using the default locale, so "monday" becomes
    // "Monday".
    binding.leftNavigation?.widgetTime?.weekDay?.text = it.format(weekDayFormatter).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    // Day and month are joined by one space, and only the month is capitalised.
    binding.leftNavigation?.widgetTime?.day?.text = "${it.format(dayFormatter)} ${it.format(monthFormatter).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }}"

}
