package com.valsavo.client.base.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Server timestamps ("2024-05-01T10:00:00…", UTC). parse reads from the start of the text and
 * ignores what follows the seconds, so fractions and zone suffixes are accepted.
 */
val timeParser: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}

/**
 * Writes local times in the servers' UTC form, e.g. "2024-05-01T10:00:00Z".
 */
val timeParserUTC: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}

/**
 * The create_date of cameras registered on the camera cloud ("2024-05-01 10:00:00", UTC).
 */
val timeParserFenrofen: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
