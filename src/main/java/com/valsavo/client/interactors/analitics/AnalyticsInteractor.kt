/*
 * Turns user actions, theme state and firmware update progress into named analytics events with
 * string parameters and passes them to AnalyticsRepository. Each public method picks an event name
 * from the companion constants and builds its parameter map through createMapForEvent. It then
 * calls logEventWithParams, logSimpleEvent or endTimedEvent. Timed events come in start/complete
 * pairs that share one event name, so a start call has to come before the matching complete call.
 * Integer codes from callers, such as rating mode, tab position and statistic type, are turned
 * into labels by private helpers, and handlePeriod renders the chosen statistics period as text
 * from the current calendar.
 */
package com.valsavo.client.interactors.analitics

import com.valsavo.client.repositories.AnalyticsRepository
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.repositories.ThemeRepository

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds no instance state: every method reads only its arguments, the companion constants and the
 * repositories, so any number of instances behave the same.
 */
class AnalyticsInteractor {

    /**
     * Mode 0 to 3 becomes a decision label; any other mode is still logged, but with an empty
     * string as the decision value.
     */
    fun logAppRateDialogDecision(mode: Int) {
        AnalyticsRepository.logEventWithParams(
            APP_RATE_BTN_CLICKED, createMapForEvent(
                Pair(APP_RATE_DECISION, createDecisionByMode(mode))
            )
        )
    }

    /**
     * A checked switch is reported as a switch to cells and an unchecked one as a switch to rows;
     * the parameter key comes from the companion's mutable DESIGN_SWITCH_TO.
     */
    fun logDesignSwitch(isChecked: Boolean) {
        AnalyticsRepository.logEventWithParams(
            DESIGN_SWITCHED,
            createMapForEvent(
                Pair(DESIGN_SWITCH_TO, if (isChecked) DESIGN_TO_CELLS else DESIGN_TO_ROWS)
            )
        )
    }

    /**
     * The three caller strings are sent unchanged under three separate keys, with no check for
     * empty values.
     */
    fun logDeviceAddEvent(deviceName: String, type: String, connectionType: String) {
        AnalyticsRepository.logEventWithParams(
            EVENT_ADD_DEVICE,
            createMapForEvent(
                Pair(
                    DEVICE_NAME, deviceName
                ),
                Pair(DEVICE_TYPE, type),
                Pair(DEVICE_CONNECTION_TYPE, connectionType)
            )
        )
    }

    /**
     * Reads the dark-theme flag and the hashed user id at call time, so the event reflects the
     * state at the moment of the call; the Boolean is sent as "true" or "false".
     */
    fun logUserTheme() {
        AnalyticsRepository.logEventWithParams(
            CURRENT_THEME, createMapForEvent(
                Pair(DARK_THEME_ENABLED, ThemeRepository.isDarkTheme().toString()),
                Pair(HASHED_USER_ID, AuthRepository.hashedPhone)
            )
        )
    }

    fun logUserSwitchedOnDarkTheme() {
        AnalyticsRepository.logEventWithParams(
            DARK_THEME_SWITCHED_ON, createMapForEvent(
                Pair(HASHED_USER_ID, AuthRepository.hashedPhone)
            )
        )
    }

    fun logUserSwitchedOnDefaultTheme() {
        AnalyticsRepository.logEventWithParams(
            DEFAULT_THEME_SWITCHED_ON, createMapForEvent(
                Pair(HASHED_USER_ID, AuthRepository.hashedPhone)
            )
        )
    }

    /**
     * Opens the timed splash-screen event; completeTimeSplashScreenEvent closes it by passing the
     * same event name to endTimedEvent.
     */
    fun initTimeSplashScreenEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_SPLASH_SCREEN_TIME, isTimedEvent = true)
    }

    fun completeTimeSplashScreenEvent() {
        AnalyticsRepository.endTimedEvent(EVENT_SPLASH_SCREEN_TIME)
    }

    /**
     * Starts the timed camera-watching event, which completeWatchingCamEvent ends under the same
     * name.
     */
    fun initWatchingCamEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_TIME_USING_CAMERA, isTimedEvent = true)
    }

    fun completeWatchingCamEvent() {
        AnalyticsRepository.endTimedEvent(EVENT_TIME_USING_CAMERA)
    }

    /**
     * isScreenSame is sent as "true" or "false" next to the tab name.
     */
    fun logNavItemClickEvent(tabPosition: Int, isScreenSame: Boolean) {
        val screenName = mapTabPositionTabName(tabPosition)
        // Positions outside 0 to 4 map to null, so nothing is logged for them at all rather than
        // an event with a blank name.
        screenName?.let {
            AnalyticsRepository.logEventWithParams(
                EVENT_NAV_MENU_CLICKED, createMapForEvent(
                    Pair(NAV_MENU_NAME, screenName),
                    Pair(IS_MENU_ITEM_SAME, isScreenSame.toString())
                )
            )
        }
    }

    fun logHelpBtnClickedEvent(helpType: String) {
        AnalyticsRepository.logEventWithParams(
            EVENT_NEED_HELP, createMapForEvent(
                Pair(HELP_TYPE, helpType)
            )
        )
    }

    fun logMessageSendEvent(messageType: String) {
        AnalyticsRepository.logEventWithParams(
            EVENT_SEND_CLICK, createMapForEvent(
                Pair(MESSAGE_TYPE, messageType)
            )
        )
    }

    fun logCallUsEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_CALL_US)
    }

    fun logDelayedUpdateNotificationShownEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_DELAYED_UPDATE_NOTIFICATION_SHOWN)
    }

    fun logDelayedUpdateNotificationClickEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_DELAYED_UPDATE_NOTIFICATION_CLICKED)
    }

    fun logDelayedUpdateNowEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_DELAYED_UPDATE_NOW_CLICKED)
    }

    fun logDelayedUpdateAtNightEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_DELAYED_UPDATE_AT_NIGHT_CLICKED)
    }

    fun logDelayedUpdateAskLaterEvent() {
        AnalyticsRepository.logSimpleEvent(EVENT_DELAYED_UPDATE_ASK_LATER_CLICKED)
    }

    /**
     * time is epoch milliseconds; it is rendered as hours:minutes then day.month.four-digit year
     * with a Russian locale, and the event is opened as timed so completeDelayedUpdatingEvent can
     * close it.
     */
    fun startDelayedUpdatingEvent(time: Long) {
        AnalyticsRepository.logEventWithParams(
            DELAYED_UPDATE_SERVICE_EVENT, createMapForEvent(Pair(
                DELAYED_UPDATE_START_TIME, SimpleDateFormat(
                    "HH:mm dd.MM.yyyy",
                    Locale("ru")
                ).format(
                    Date(time)
                )
            )), isTimedEvent = true
        )
    }

    /**
     * Closes the delayed-update timed event, attaching the updated and total device counts as
     * decimal strings.
     */
    fun completeDelayedUpdatingEvent(allDeviceCount: Int, updatedDeviceCount: Int) {
        AnalyticsRepository.endTimedEvent(
            DELAYED_UPDATE_SERVICE_EVENT, createMapForEvent(
                Pair(DELAYED_UPDATE_DEVICE_UPDATED_COUNT, updatedDeviceCount.toString()),
                Pair(DELAYED_UPDATE_DEVICE_COUNT, allDeviceCount.toString())
            )
        )
    }

    /**
     * statisticType drives both parameters: getPeriodTypeFromInt gives the tariff label and
     * handlePeriod gives the period text. newFrom and newTo are read only when the type is not 0,
     * 1 or 2.
     */
    fun logPeriodStatChanged(statisticType: Int, newFrom: Int, newTo: Int) {
        AnalyticsRepository.logEventWithParams(
            EVENT_CUSTOM_PERIOD_STAT, createMapForEvent(
                Pair(STATISTIC_TARIFF, getPeriodTypeFromInt(statisticType)),
                Pair(STATISTIC_PEIOD, handlePeriod(statisticType, newFrom, newTo))
            )
        )
    }

    fun logUpdateStatus(isEnable: Boolean) {
        AnalyticsRepository.logEventWithParams(
            AUTO_UPDATE_STATUS, createMapForEvent(
                Pair(AUTO_UPDATE_IS_ENABLE, isEnable.toString())
            )
        )
    }

    /**
     * Opens the timed auto-update event with device and update type; completeUpdatingEvent must
     * use the same event name to close it, adding only the success flag.
     */
    fun startUpdatingEvent(deviceType: String, updateType: String) {
        AnalyticsRepository.logEventWithParams(
            AUTO_UPDATE_TIME, createMapForEvent(
                Pair(DEVICE_TYPE, deviceType),
                Pair(AUTO_UPDATE_TYPE, updateType)
            ), isTimedEvent = true
        )
    }

    fun completeUpdatingEvent(isSuccess: Boolean) {
        AnalyticsRepository.endTimedEvent(
            AUTO_UPDATE_TIME, createMapForEvent(
                Pair(IS_SUCCESS, isSuccess.toString())
            )
        )
    }

    /**
     * Opens the timed firmware download event; AU_DEVICE_TYPE has the same key text as
     * DEVICE_TYPE, so both events report the device under one key.
     */
    fun startDownloadEvent(deviceType: String, firmawareVersion: String, firmwareType: String) {
        AnalyticsRepository.logEventWithParams(
            AUTO_UPDATE_DOWNLOAD_TIME, createMapForEvent(
                Pair(AU_DEVICE_TYPE, deviceType),
                Pair(AU_FIRMWARE_V, firmawareVersion),
                Pair(AU_FIRMWARE_TYPE, firmwareType)
            ), isTimedEvent = true
        )
    }

    /**
     * A null reason is reported as "success", so the failed_reason key is present on every
     * completion, including failures with no reason given.
     */
    fun completeDownloadEvent(isSuccess: Boolean, reason: String? = null) {
        AnalyticsRepository.endTimedEvent(
            AUTO_UPDATE_DOWNLOAD_TIME, createMapForEvent(
                Pair(IS_SUCCESS, isSuccess.toString()),
                Pair(AUTO_UPDATE_FAILED_REASON, reason ?: "success")
            )
        )
    }

    /**
     * Builds its map directly instead of through createMapForEvent and reports the old-design flag
     * under the "is_enable" key.
     */
    fun logOldDesignStatus(isOld: Boolean) {
        AnalyticsRepository.logEventWithParams(
            EVENT_OLD_DESIGN_SELECTED, mutableMapOf(Pair(AUTO_UPDATE_IS_ENABLE, isOld.toString()))
        )
    }

    /**
     * Returns a human-readable period for statistics type 0 (today), 1 (the current week), 2 (the
     * current month name) or anything else (the caller's from/to range).
     */
    private fun handlePeriod(type: Int, from: Int, to: Int): String {
        // Calendar.getInstance starts at the current moment in the default time zone and locale,
        // so the result depends on when and where the call runs.
        val calendar = Calendar.getInstance()
        return when (type) {
            0 -> {
                // Type 0 formats today's date only, with no range.
                val date = calendar.time
                getStringFromDate(date)
            }
            1 -> {
                // Setting DAY_OF_WEEK moves the calendar within its current week. The week is
                // set to start on Monday so that Sunday falls at its end.
                calendar.firstDayOfWeek = Calendar.MONDAY
                // Example: on a Wednesday this moves the calendar back two days to Monday; the
                // later SUNDAY set then moves forward six days from that Monday to the end of the
                // same week.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val monday = Date(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )

                // The calendar is reused after the Monday set, so this step starts from that
                // Monday and stays in the same Monday-first week.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                val sunday = Date(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )

                "${getStringFromDate(monday)} - ${getStringFromDate(sunday)}"
            }
            2 -> {
                // Pattern MMMM gives the full month name, and with no locale given the name is in
                // the device's default language.
                val dateFormat: DateFormat = SimpleDateFormat("MMMM")
                dateFormat.format(calendar.time)
            }
            else -> {
                // from and to are epoch seconds; multiplying by 1000L widens to Long before the
                // product, so large second counts do not overflow Int when converted to
                // milliseconds.
                val fromDate = Date(from * 1000L)
                val toDate = Date(to * 1000L)
                "${getStringFromDate(fromDate)} - ${getStringFromDate(toDate)}"
            }
        }
    }

    /**
     * Formats as two-digit day, month and year separated by dots, with an English locale, so the
     * output uses digits only.
     */
    private fun getStringFromDate(date: Date): String {
        val format = "dd.MM.yy"
        return SimpleDateFormat(format, Locale("en")).format(date)
    }

    /**
     * Copies the pairs in order into a new mutable map, so if two pairs share a key the later
     * value replaces the earlier one; an empty call gives an empty map.
     */
    private fun createMapForEvent(vararg params: Pair<String, String>): Map<String, String> =
        mutableMapOf<String, String>().apply {
            putAll(params)
        }

    /**
     * Mode codes are the app-rate dialog outcomes in order: no thanks, later, low rating, high
     * rating.
     */
    private fun createDecisionByMode(mode: Int): String =
        when (mode) {
            0 -> APP_RATE_NO_THANKS
            1 -> APP_RATE_LATER
            2 -> APP_RATE_LOW_RATING
            3 -> APP_RATE_HIGH_RATING
            else -> ""
        }

    /**
     * Every value other than 0, 1 and 2 counts as a custom period, matching the else branch of
     * handlePeriod so label and period text agree.
     */
    private fun getPeriodTypeFromInt(type: Int): String =
        when (type) {
            0 -> PER_DAY
            1 -> PER_WEEK
            2 -> PER_MONTH
            else -> CUSTOM_PERIOD
        }

    /**
     * Any request code other than 1001 is reported as an automatic update.
     */
    private fun handleUpdateType(type: Int): String =
        when (type) {
            // request code of a manually started update
            1001 -> TYPE_MANUAL_UPDATE
            else -> TYPE_AUTO_UPDATE
        }

    /**
     * The return type is a nullable String; the null for unknown positions is what
     * logNavItemClickEvent uses to skip logging.
     */
    private fun mapTabPositionTabName(key: Int) = when (key) {
        0 -> TAB_DEVICES
        1 -> TAB_SCRIPTS
        2 -> TAB_EVENTS
        3 -> TAB_STATISTIC
        4 -> TAB_CAMERAS
        else -> null
    }

    /**
     * Event names and parameter keys are private to this class; only the four constants at the end
     * are visible to callers.
     */
    companion object {

        /**
         * Tab names are sent as screen_name values, in the same order as positions 0 to 4 in
         * mapTabPositionTabName.
         */
        private const val TAB_DEVICES = "Устройства"
        private const val TAB_SCRIPTS = "Сценарии"
        private const val TAB_EVENTS = "События"
        private const val TAB_STATISTIC = "Статистика"
        private const val TAB_CAMERAS = "Камеры"

        private const val EVENT_SPLASH_SCREEN_TIME = "time_splash_activity"
        private const val TIME_LOADING_SCREEN = "time_loading_screen"

        private const val EVENT_SEND_CLICK = "write_us"
        private const val EVENT_CALL_US = "call_us"
        private const val EVENT_NEED_HELP = "help_button"
        private const val EVENT_CUSTOM_PERIOD_STAT = "custom_period_stat"

        /**
         * Used both when the delayed-update event starts and when it ends, so the two calls refer
         * to one timed event.
         */
        private const val DELAYED_UPDATE_SERVICE_EVENT = "delayed_update_service_event"
        private const val EVENT_DELAYED_UPDATE_NOTIFICATION_SHOWN =
            "delayed_update_notification_show"
        private const val EVENT_DELAYED_UPDATE_NOTIFICATION_CLICKED =
            "delayed_update_notification_click"
        private const val EVENT_DELAYED_UPDATE_NOW_CLICKED = "delayed_update_now_click"
        private const val EVENT_DELAYED_UPDATE_AT_NIGHT_CLICKED = "delayed_update_at_night_click"
        private const val EVENT_DELAYED_UPDATE_ASK_LATER_CLICKED = "delayed_update_ask_later_click"

        private const val EVENT_NAV_MENU_CLICKED = "navigation_menu_click"
        private const val EVENT_OLD_DESIGN_SELECTED = "old_design_selected"

        private const val EVENT_ADD_DEVICE = "add_device"
        private const val DEVICE_NAME = "device_name"
        private const val DEVICE_TYPE = "device_type"
        private const val DEVICE_CONNECTION_TYPE = "device_connection_type"

        private const val EVENT_TIME_USING_CAMERA = "time_using_cam"
        private const val TIME_USING_CAM = "time_watch_cam"

        private const val NAV_MENU_NAME = "screen_name"
        private const val IS_MENU_ITEM_SAME = "is_screen_same"

        /**
         * Sent with every theme event so that theme choices can be grouped per user.
         */
        private const val HASHED_USER_ID = "hashed_user_id"
        private const val CURRENT_THEME = "current_theme"
        private const val DARK_THEME_ENABLED = "dark_theme_enabled"
        private const val DARK_THEME_SWITCHED_ON = "dark_theme_switched_on"
        private const val DEFAULT_THEME_SWITCHED_ON = "default_theme_switched_on"

        private const val DESIGN_SWITCHED = "cells_design_switch"
        private const val POPUP_BTN_CLICKED = "popup_decision_was_taken"
        private const val POPUP_SHOWN = "new_design_popup_was_shown"
        private const val POPUP_DECISION = "popup_decision"
        private const val POPUP_DECISION_TRY = "popup_try"
        private const val POPUP_DECISION_LATER = "popup_later"

        private const val HELP_TYPE = "help_type"
        private const val MESSAGE_TYPE = "message_type"
        private const val DESIGN_TO_CELLS = "to_cells"
        private const val DESIGN_TO_ROWS = "to_rows"
        private var DESIGN_SWITCH_TO = "design_switch"

        private const val APP_RATE_BTN_CLICKED = "app_rate_decision_taken"
        private const val APP_RATE_DECISION = "app_rate_decision"
        private const val APP_RATE_NO_THANKS = "no_thanks"
        private const val APP_RATE_LATER = "later"
        private const val APP_RATE_LOW_RATING = "low_rating"
        private const val APP_RATE_HIGH_RATING = "high_rating"

        private const val STATISTIC_TARIFF = "statistic_tariff"
        /**
         * Key for the text built by handlePeriod, sent next to statistic_tariff.
         */
        private const val STATISTIC_PEIOD = "new_period"
        private const val PER_DAY = "per_day"
        private const val PER_WEEK = "per_7_days"
        private const val PER_MONTH = "per_month"
        private const val CUSTOM_PERIOD = "custom"
        private const val AUTO_UPDATE_STATUS = "auto_update_status"
        private const val AUTO_UPDATE_TIME = "auto_update_time"
        private const val AUTO_UPDATE_TYPE = "update_type"
        private const val AUTO_UPDATE_DOWNLOAD_TIME = "auto_update_download_time"
        private const val AUTO_UPDATE_IS_ENABLE = "is_enable"
        private const val AUTO_UPDATE_SUCCESS = "auto_update_success"
        private const val AUTO_UPDATE_FAILED = "auto_update_failed"
        private const val AUTO_UPDATE_FAILED_REASON = "failed_reason"
        private const val IS_SUCCESS = "is_success"
        private const val AU_FIRMWARE_V = "firmware_version"
        private const val AU_FIRMWARE_TYPE = "firmware_type"
        private const val AU_DEVICE_TYPE = "device_type"
        private const val DELAYED_UPDATE_START_TIME = "delayed_update_start_time"
        private const val DELAYED_UPDATE_DEVICE_UPDATED_COUNT = "delayed_update_device_updated_count"
        private const val DELAYED_UPDATE_DEVICE_COUNT = "delayed_update_device_count"

        /**
         * Public values that callers can pass as the connection type or update type arguments;
         * TYPE_AUTO_UPDATE and TYPE_MANUAL_UPDATE are also what handleUpdateType returns.
         */
        const val LOCAL_CONNECTION = "local"
        const val SMART_CONFIG_CONNECTION = "smart_config"
        const val TYPE_AUTO_UPDATE = "auto_update"
        const val TYPE_MANUAL_UPDATE = "manual_update"
    }
}
