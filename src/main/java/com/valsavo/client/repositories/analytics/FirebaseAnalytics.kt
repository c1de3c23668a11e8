/*
 * Sends Firebase Analytics events from a process-wide singleton. init stores the analytics
 * instance, and until it runs, calls that go through that instance do nothing, because each uses a
 * safe call. Most logging methods pass through logEventExceptDemo, which drops events while
 * HouseManager.DEMO is true. Methods that send a parameter put it in a Bundle under the key
 * "value". logLogoutFrom and logEnterDemoMode skip the demo check, and logEnterDemoMode uses
 * Firebase.analytics directly, so it works even before init.
 */
package com.valsavo.client.repositories.analytics

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valsavo.client.repositories.house.HouseManager
import java.util.concurrent.TimeUnit

object FirebaseAnalytics {

    /**
     * Sent as the user ID by setUserId when the given ID is blank.
     */
    const val UNLOGGED_USER_ID_PLACEHOLDER = "unlogged"

    // LOGOUT LOGGING
    const val ACTION_LOGOUT_CONFIRMED = "action_logout_confirmed"
    const val START_LOGOUT = "start_logout"
    const val REQUEST_SET_CLOUD_ACCESS_TOKEN_CONTENT_CODE_PHONE = "req_set_clud_acc_tkn_content_code_phone"
    const val REQUEST_SET_CLOUD_ACCESS_TOKEN_CONTENT_CODE_EMAIL = "req_set_clud_acc_tkn_content_code_email"
    const val REQUEST_SET_CLOUD_ACCESS_TOKEN_CONTENT_OAUTHREQUEST = "req_set_clud_acc_tkn_content_oauthreq"
    const val ACTION_VERY_STRANGE_CODE_5_FROM_CLOUD = "action_very_strange_code_5_from_cloud"
    const val ACTION_LOGOUT_TOKEN_REVOKE = "action_logout_token_revoke"
    const val ACTION_LOGOUT_MIGRATETOOAUTH_FAILED = "action_logout_migratetooauth_failed"
    const val ACTION_LOGOUT_INTROACTIVITY_ISDEMOMODE_ENABLED = "act_logout_intro_isdemomodeenabled"
    const val ACTION_LOGOUT_DROPPED_PINCODE = "action_logout_dropped_pincode"
    const val ACTION_LOGOUT_SPLASHACTIVITY_ISDEMOMODE_ENABLED =
        "act_logout_splash_isdemomode_enabled"
    const val ACTION_LOGOUT_DEVELOPER_MODE_CHANGE_SERVER =
        "act_logout_developer_mode_change_server"
    const val ACTION_LOGOUT_ADDHOUSEACTIVITY =
        "action_logout_addhouseactivity"
    const val ACTION_LOGOUT_REMOVE_ACCOUNT =
        "action_logout_remove_account"
    const val ACTION_LOGOUT_REMOVE_ACCOUNT2 =
        "action_logout_remove_account2"
    const val ACTION_LOGOUT_STOP_DEMONSTRATION =
        "action_logout_stop_demonstration"
    const val COMPLETE_LOGOUT = "complete_logout"
    const val ERROR_WHILE_LOGOUT = "error_while_logout"

    /**
     * Null until init; every use goes through ?., so events logged before init are dropped without
     * error.
     */
    private var firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics? = null

    fun init(app: Application) {
        firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(app)
    }

    fun logLogoutFrom(type: String) {
        // The type string itself is the event name, with no parameters, and it is logged even in
        // demo mode.
        firebaseAnalytics?.logEvent(type, null)
    }

    fun setUserId(userId: String) {
        // A blank ID, whether empty or whitespace only, is replaced by
        // UNLOGGED_USER_ID_PLACEHOLDER before it is set.
        firebaseAnalytics?.setUserId(userId.takeIf { it.isNotBlank() } ?: UNLOGGED_USER_ID_PLACEHOLDER)
    }


    /* OPEN DOOR */

    const val OPEN_DOOR_FROM_FAVORITES_LIST = "event_open_door_from_favorites_list"
    const val OPEN_DOOR_FROM_INTERCOMS_LIST = "event_open_door_from_intercoms_list"
    const val OPEN_DOOR_FROM_CALL_SCREEN_FULLSCREEN = "event_open_door_from_call_scr_fullscr"
    const val OPEN_DOOR_FROM_INTERCOM_STREAM = "event_open_door_from_intercom_stream"
    const val OPEN_DOOR_FROM_PUSH = "event_open_door_from_push"
    const val OPEN_DOOR_FROM_HOME_WIDGET = "event_open_door_from_home_widget"

    fun logOpenDoor(from: String) {
        // The from value is used as the event name itself, with no parameters, unlike
        // logIntercomAddToFavorite, which sends its source as a parameter.
        logEventExceptDemo(from, null)
    }

    /* INTERCOMS */

    const val EVENT_INTERCOM_ADD_TO_FAVORITE = "event_intercom_add_to_favorite"
    const val INTERCOM_ADD_TO_FAVORITE_FROM_INNER = "intercom_add_to_favorite_from_inner"
    const val INTERCOM_ADD_TO_FAVORITE_FROM_REDACTOR = "intercom_add_to_favorite_from_redactor"

    fun logIntercomAddToFavorite(from: String) {
        val bundle = Bundle()
        // A source such as INTERCOM_ADD_TO_FAVORITE_FROM_INNER goes in "value" under the single
        // fixed event name.
        bundle.putString("value", from)
        logEventExceptDemo(EVENT_INTERCOM_ADD_TO_FAVORITE, bundle)
    }

    const val EVENT_INTERCOM_ADD_TO_HIDDEN = "event_intercom_add_to_hidden"
    const val INTERCOM_ADD_TO_HIDDEN_FROM_INNER = "intercom_add_to_hidden_from_inner"
    const val INTERCOM_ADD_TO_HIDDEN_FROM_REDACTOR = "intercom_add_to_hidden_from_redactor"

    fun logIntercomAddToHidden(from: String) {
        val bundle = Bundle()
        bundle.putString("value", from)
        logEventExceptDemo(EVENT_INTERCOM_ADD_TO_HIDDEN, bundle)
    }

    const val EVENT_INTERCOM_WATCH_EVENT = "event_intercom_watch_event"

    fun logIntercomWatchEvent(timeCount: Long) {
        // Watches below the threshold are not logged at all, and a negative time throws
        // IllegalArgumentException from the require inside the check.
        if (isTimeWatchGreaterMinTreshold(timeCount)) {
            val bundle = Bundle()
            bundle.putString("value", getDurationBreakdown(timeCount))
            logEventExceptDemo(EVENT_INTERCOM_WATCH_EVENT, bundle)
        }
    }

    /**
     * Whole days are stripped first, then the remainder is split into hours, minutes and seconds;
     * the result is true if hours or minutes are non-zero or seconds reach 5. So 4_999 ms gives
     * false, 5_000 ms gives true, 65_000 ms gives true through one minute, and 86_403_000 ms (one
     * day plus 3 s) gives false because days are ignored. Zero passes the require and returns
     * false.
     */
    fun isTimeWatchGreaterMinTreshold(millis: Long): Boolean {
        require(!(millis < 0)) { "Duration must be greater than zero!" }
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        var remaining: Long = millis - TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(remaining)
        remaining -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
        remaining -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remaining)
        return seconds >= 5 || minutes.toInt() != 0 || hours.toInt() != 0
    }

    /**
     * Used for getting log durations in format:
     * hours:minutes:seconds
     */
    fun getDurationBreakdown(millis: Long): String {
        require(!(millis < 0)) { "Duration must be greater than zero!" }
        // Days are computed and dropped, and fields are not zero-padded: 3_725_000 ms gives
        // "1:2:5", and 90_000_000 ms (25 h) gives "1:0:0".
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        var remaining: Long = millis - TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(remaining)
        remaining -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
        remaining -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remaining)

        val result = StringBuilder(64)
            .append(hours)
            .append(":")
            .append(minutes)
            .append(":")
            .append(seconds)
        return result.toString()
    }

    fun logTurnOffNotificationIntercoms(turnOn: Boolean) {
        val bundle = Bundle()
        // The Boolean is sent as the string "true" or "false".
        bundle.putString("value", turnOn.toString())
        logEventExceptDemo(EVENT_CHANGE_NOTIF_RECEIVE_INTERCOM, bundle)
    }

    const val EVENT_CHANGE_NOTIF_RECEIVE_INTERCOM = "event_change_notif_receive_intercom"

    const val EVENT_ADD_GROUP = "add_group"

    fun logAddGroup() {
        logEventExceptDemo(EVENT_ADD_GROUP, null)
    }

    const val EVENT_ENTER_DEMO_MODE = "event_enter_demo_mode"

    fun logEnterDemoMode() {
        // Goes through Firebase.analytics rather than the stored instance and skips the demo
        // check, so this event is sent even before init and while demo mode is on.
        Firebase.analytics.logEvent(EVENT_ENTER_DEMO_MODE, null)
    }

    /**
     * These strings are repeated as literals in logEnterScreen, so changing a constant here does
     * not change what that method logs.
     */
    const val EVENT_ENTER_MAIN_FAVORITES = "event_enter_main_favorites"
    const val EVENT_ENTER_MAIN_SCENARIOS = "event_enter_main_scenarios"
    const val EVENT_ENTER_MAIN_DEVICES = "event_enter_main_devices"
    const val EVENT_ENTER_MAIN_NOTIFICATIONS = "event_enter_main_notifications"
    const val EVENT_ENTER_MAIN_CAMERAS = "event_enter_main_cameras"
    const val EVENT_ENTER_CONSUMPTION = "event_enter_consumption"
    const val EVENT_ENTER_ELECTRICAL_STATISTIC = "event_enter_electrical_statistic"

    fun logEnterScreen(screenType: Int) {
        // Codes 0 to 4, 11 and 12 map to the event names above; any other code, such as 5, logs
        // the devices event, the same as code 2.
        val nameEvent = when (screenType) {
            0 -> "event_enter_main_favorites"
            1 -> "event_enter_main_scenarios"
            2 -> "event_enter_main_devices"
            3 -> "event_enter_main_notifications"
            4 -> "event_enter_main_cameras"
            11 -> "event_enter_consumption"
            12 -> "event_enter_electrical_statistic"
            else -> "event_enter_main_devices"
        }
        logEventExceptDemo(nameEvent, null)
    }

    const val EVENT_APP_RATE = "event_app_rate"

    fun logAppRate(rate: String) {
        val bundle = Bundle()
        // The rate string is sent unchanged under "value".
        bundle.putString("value", rate)
        logEventExceptDemo(EVENT_APP_RATE, bundle)
    }

    const val EVENT_APP_RATE_OPEN_STORE ="event_app_rate_open_store"

    fun logAppRateOpenStore() {
        logEventExceptDemo(EVENT_APP_RATE_OPEN_STORE, null)
    }

    const val EVENT_APP_RATE_SUCCESS_SEND_FEEDBACK ="event_app_rate_success_send_feedback"

    fun logAppRateSuccessSendFeedback() {
        logEventExceptDemo(EVENT_APP_RATE_SUCCESS_SEND_FEEDBACK, null)
    }

    /* NOTIFICATIONS */

    const val EVENT_NOTIFICATION_CHOOSE_DELETE = "notification_choose_delete"
    const val EVENT_NOTIFICATION_SWIPE_DELETE = "notification_swipe_delete"
    const val EVENT_NOTIFICATION_WATCH_SCREENSHOT = "notification_watch_screenshot"
    const val EVENT_NOTIFICATION_ADDITIONAL_LOADING = "notification_additional_loading"
    const val EVENT_NOTIFICATION_FILTER_CHOOSE_TYPE = "notification_filter_choose_type"
    const val EVENT_NOTIFICATION_FILTER_CALENDAR = "notification_filter_calendar"
    const val EVENT_NOTIFICATION_FILTER_SEARCH_LINE = "notification_filter_search_line"
    const val EVENT_NOTIFICATION_DELETE_ALL = "notification_delete_all"

    /* END NOTIFICATIONS */

    // Logs only if user doesn't use DEMO mode
    fun logEventExceptDemo(eventName: String, eventParams: Bundle?) {
        // Events are also dropped when init has not run, through the safe call on the stored
        // instance.
        if (!HouseManager.DEMO) {
            firebaseAnalytics?.logEvent(eventName, eventParams)
        }
    }
}
