/*
 * Extension functions on FirebaseAnalytics that report camera-related events, each building a
 * Bundle and handing the event name and bundle to logEventExceptDemo. Most functions first turn a
 * naturalId and houseId into a model string through FenrofenAnalytics.getFenrofenModel and put it
 * under the model key. Those functions are suspend, so callers need a coroutine. The two connect
 * events and the watch-stream event do no lookup and can be called from ordinary code. Privacy and
 * record-mode events go through two private helpers that add a type string to one shared event
 * name.
 */
package com.valsavo.client.repositories.analytics

import android.os.Bundle

// FENROFEN
private const val FENROFEN_MODEL_KEY = "fenrofen_model"
/**
 * The on/off key is reused by the ONVIF, security, sound and speaker events, so a report must
 * split its values by event name.
 */
private const val FENROFEN_ON_OFF_KEY = "fenrofen_on_off"
private const val FENROFEN_PRIVACY_TYPE_KEY = "fenrofen_privacy_type"
private const val FENROFEN_RECORD_TYPE_KEY = "fenrofen_record_type"
private const val FENROFEN_IS_EMPTY_KEY = "fenrofen_isEmpty"

private const val EVENT_FENROFEN_CALENDAR = "fenrofen_calendar"
private const val EVENT_FENROFEN_CONNECT_VIA_HOTSPOT = "fenrofen_connect_via_hotspot"
private const val EVENT_FENROFEN_CONNECT_VIA_QR_CODE = "fenrofen_connect_via_QR_code"
private const val EVENT_FENROFEN_DETECTION_ZONE = "fenrofen_detection_zone"
private const val EVENT_FENROFEN_MODE_ONVIF = "fenrofen_mode_onvif"
private const val EVENT_FENROFEN_PRIVACY_MODE = "fenrofen_privacy_mode"
private const val EVENT_FENROFEN_RECORDS_ARCHIVE_OPEN = "fenrofen_records_archive_open"
private const val EVENT_FENROFEN_RECORD_MODE_SWITCH =
    "fenrofen_record_mode_switch" // always (constant), on move (move)
private const val EVENT_FENROFEN_RELOAD = "fenrofen_reload"
private const val EVENT_FENROFEN_SECURITY_MODE = "fenrofen_security_mode"
private const val EVENT_FENROFEN_SOUND_SWITCH = "fenrofen_sound_switch"
private const val EVENT_FENROFEN_SPEAKER_SWITCH = "fenrofen_speaker_switch"
private const val EVENT_FENROFEN_WATCH_STREAM = "fenrofen_watch_stream"

/**
 * These two values go under FENROFEN_PRIVACY_TYPE_KEY and tell apart the two callers of the single
 * privacy-mode event.
 */
private const val FENROFEN_PRIVACY_MODE_ON = "fenrofen_privacy_mode_on"
private const val FENROFEN_PRIVACY_PERSONAL = "fenrofen_privacy_personal"

/**
 * These two values go under FENROFEN_RECORD_TYPE_KEY of the record-mode-switch event.
 */
private const val FENROFEN_RECORD_MOVE = "fenrofen_record_move"
private const val FENROFEN_RECORD_CONSTANT = "fenrofen_record_constant"

/**
 * Logs only the resolved model, so the event carries one string parameter.
 */
suspend fun FirebaseAnalytics.logFenrofenCalendar(naturalId: String, houseId: Int) {
    val fenrofenModel = FenrofenAnalytics.getFenrofenModel(naturalId = naturalId, houseId = houseId)
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, fenrofenModel)
    }
    logEventExceptDemo(EVENT_FENROFEN_CALENDAR, params)
}

/**
 * Sends the privacy-mode event with type FENROFEN_PRIVACY_MODE_ON, not a separate lens event name.
 */
suspend fun FirebaseAnalytics.logFenrofenChangeLensMode(naturalId: String, houseId: Int) {
    logPrivacyMode(
        FenrofenAnalytics.getFenrofenModel(naturalId = naturalId, houseId = houseId),
        FENROFEN_PRIVACY_MODE_ON,
    )
}

/**
 * Passes null instead of a Bundle because there is no camera model to attach at this point.
 */
fun FirebaseAnalytics.logFenrofenConnectHotspot() {
    logEventExceptDemo(EVENT_FENROFEN_CONNECT_VIA_HOTSPOT, null)
}

fun FirebaseAnalytics.logFenrofenConnectQRCode() {
    logEventExceptDemo(EVENT_FENROFEN_CONNECT_VIA_QR_CODE, null)
}

suspend fun FirebaseAnalytics.logFenrofenDetectionZone(naturalId: String, houseId: Int) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, FenrofenAnalytics.getFenrofenModel(naturalId, houseId))
    }
    logEventExceptDemo(EVENT_FENROFEN_DETECTION_ZONE, params)
}

/**
 * isOn is stored as a Boolean, so turning ONVIF off logs the same event name with false.
 */
suspend fun FirebaseAnalytics.logFenrofenModeOnvif(naturalId: String, houseId: Int, isOn: Boolean) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, FenrofenAnalytics.getFenrofenModel(naturalId, houseId))
        putBoolean(FENROFEN_ON_OFF_KEY, isOn)
    }
    logEventExceptDemo(EVENT_FENROFEN_MODE_ONVIF, params)
}

/**
 * The always setting is reported as FENROFEN_RECORD_CONSTANT in the recordType parameter.
 */
suspend fun FirebaseAnalytics.logFenrofenRecordModeAlways(naturalId: String, houseId: Int) {
    logRecordModeSwitch(FenrofenAnalytics.getFenrofenModel(naturalId, houseId), FENROFEN_RECORD_CONSTANT)
}

/**
 * The on-move setting shares the event of logFenrofenRecordModeAlways and differs only in its
 * recordType value.
 */
suspend fun FirebaseAnalytics.logFenrofenRecordModeMove(naturalId: String, houseId: Int) {
    logRecordModeSwitch(FenrofenAnalytics.getFenrofenModel(naturalId, houseId), FENROFEN_RECORD_MOVE)
}

suspend fun FirebaseAnalytics.logFenrofenRecordsArchiveOpen(
    naturalId: String,
    houseId: Int,
    isEmpty: Boolean,
) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, FenrofenAnalytics.getFenrofenModel(naturalId, houseId))
        // isEmpty records whether the opened archive had no records, as a Boolean next to the
        // model.
        putBoolean(FENROFEN_IS_EMPTY_KEY, isEmpty)
    }
    logEventExceptDemo(EVENT_FENROFEN_RECORDS_ARCHIVE_OPEN, params)
}

suspend fun FirebaseAnalytics.logFenrofenReload(naturalId: String, houseId: Int) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, FenrofenAnalytics.getFenrofenModel(naturalId, houseId))
    }
    logEventExceptDemo(EVENT_FENROFEN_RELOAD, params)
}

/**
 * Shares the privacy-mode event with logFenrofenChangeLensMode but sends FENROFEN_PRIVACY_PERSONAL
 * as the type.
 */
suspend fun FirebaseAnalytics.logFenrofenSchedulePrivacyMode(naturalId: String, houseId: Int) {
    val fenrofenModel = FenrofenAnalytics.getFenrofenModel(naturalId = naturalId, houseId = houseId)
    logPrivacyMode(fenrofenModel, FENROFEN_PRIVACY_PERSONAL)
}

suspend fun FirebaseAnalytics.logFenrofenSecurityMode(naturalId: String, houseId: Int, isOn: Boolean) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, FenrofenAnalytics.getFenrofenModel(naturalId, houseId))
        putBoolean(FENROFEN_ON_OFF_KEY, isOn)
    }
    logEventExceptDemo(EVENT_FENROFEN_SECURITY_MODE, params)
}

suspend fun FirebaseAnalytics.logFenrofenSoundSwitch(naturalId: String, houseId: Int, isOn: Boolean) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, FenrofenAnalytics.getFenrofenModel(naturalId, houseId))
        putBoolean(FENROFEN_ON_OFF_KEY, isOn)
    }
    logEventExceptDemo(EVENT_FENROFEN_SOUND_SWITCH, params)
}

suspend fun FirebaseAnalytics.logFenrofenSpeakerSwitch(naturalId: String, houseId: Int, isOn: Boolean) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, FenrofenAnalytics.getFenrofenModel(naturalId, houseId))
        putBoolean(FENROFEN_ON_OFF_KEY, isOn)
    }
    logEventExceptDemo(EVENT_FENROFEN_SPEAKER_SWITCH, params)
}

/**
 * Takes the model string from the caller, with no lookup, so it is not suspend and logs whatever
 * string it is given.
 */
fun FirebaseAnalytics.logFenrofenWatchStream(model: String) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, model)
    }
    logEventExceptDemo(EVENT_FENROFEN_WATCH_STREAM, params)
}

/**
 * Takes an already resolved model, so it stays non-suspend and both privacy callers do their
 * lookup before calling it.
 */
private fun FirebaseAnalytics.logPrivacyMode(fenrofenModel: String, privacyType: String) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, fenrofenModel)
        putString(FENROFEN_PRIVACY_TYPE_KEY, privacyType)
    }
    logEventExceptDemo(EVENT_FENROFEN_PRIVACY_MODE, params)
}

/**
 * Bundles model and record type under separate keys, so one event name covers both recording
 * settings.
 */
private fun FirebaseAnalytics.logRecordModeSwitch(fenrofenModel: String, recordType: String) {
    val params = Bundle().apply {
        putString(FENROFEN_MODEL_KEY, fenrofenModel)
        putString(FENROFEN_RECORD_TYPE_KEY, recordType)
    }
    logEventExceptDemo(EVENT_FENROFEN_RECORD_MODE_SWITCH, params)
}
