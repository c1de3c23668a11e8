package com.valsavo.client.modules.main_screens.notifications

import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import java.util.Calendar

// Resets the time to midnight and loads notifications up to the chosen date.
internal suspend fun NotificationsFragment.applySearchDate(
    calendar: Calendar,
    searchingDateId: String
) {
    // Mutates the caller's Calendar in place, so the caller also sees the zeroed hour, minute and
    // second afterwards.
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0

    searchWord = searchingDateId
    FirebaseAnalytics.logNotificationsFilterCalendar()
    viewModel.loadNotificationsTillSelectedDate(calendar.time)
}
