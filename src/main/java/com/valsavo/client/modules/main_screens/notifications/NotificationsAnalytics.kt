/*
 * Extension functions on FirebaseAnalytics, one per notifications-screen action, each sending a
 * fixed event name through logEventExceptDemo with no parameters.
 */
package com.valsavo.client.modules.main_screens.notifications

import com.valsavo.client.repositories.analytics.FirebaseAnalytics

fun FirebaseAnalytics.logNotificationsFilterChooseType() {
    // The second argument is null, so no parameters go with the event name.
    logEventExceptDemo(
        "notification_filter_choose_type",
        null
    )
}

fun FirebaseAnalytics.logNotificationsFilterCalendar() {
    logEventExceptDemo(
        "notification_filter_calendar",
        null
    )
}

fun FirebaseAnalytics.logNotificationsAdditionalLoading() {
    logEventExceptDemo(
        "notification_additional_loading",
        null
    )
}

fun FirebaseAnalytics.logNotificationsFilterSearchLine() {
    logEventExceptDemo(
        "notification_filter_search_line",
        null
    )
}

/**
 * The event name lacks the word "single", so it differs from this function's name.
 */
fun FirebaseAnalytics.logNotificationsSingleSwipeDelete() {
    logEventExceptDemo(
        "notification_swipe_delete",
        null
    )
}

fun FirebaseAnalytics.logNotificationsChooseDelete() {
    logEventExceptDemo(
        "notification_choose_delete",
        null
    )
}

/**
 * This event is logged separately from notification_choose_delete, so the two deletion paths are
 * counted apart.
 */
fun FirebaseAnalytics.logNotificationsDeleteAll() {
    logEventExceptDemo(
        "notification_delete_all",
        null
    )
}

fun FirebaseAnalytics.logNotificationsWatchScreenshot() {
    logEventExceptDemo(
        "notification_watch_screenshot",
        null
    )
}
