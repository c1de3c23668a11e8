/*
 * Loads the account's active sessions once, when the view model is created, and exposes them as
 * display rows sorted by most recent activity through a read-only state flow. Each session's
 * activity timestamp is parsed with one shared pattern and turned into a short relative label and
 * a full date label. Revoking all other sessions calls the server and, on success, keeps only the
 * rows whose uid matches this device's hardware id. A loading flag is set to false once the revoke
 * call finishes, whether it succeeded or failed.
 */
package com.valsavo.client.modules.settings.app.sessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.activeSessions
import com.valsavo.android.iot.api.personal.deleteAllSessionsWithoutCurrent
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R
import com.valsavo.client.uid.HardwareRepository
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ActiveSessionsViewModel : ViewModel() {

    private val hardwareRepository by Di.inject<HardwareRepository>()

    /**
     * Stays null until a load succeeds with a non-null body; a failed load leaves it null.
     */
    private val mutableActiveSessionsState = MutableStateFlow<List<ActiveSessionsActivity.ActiveSessionUI>?>(null)
    /**
     * Starts as null, and the shown code only ever sets it to false, after a revoke attempt ends
     * either way.
     */
    private val mutableLoadingState = MutableStateFlow<Boolean?>(null)

    val activeSessionsState: StateFlow<List<ActiveSessionsActivity.ActiveSessionUI>?> = mutableActiveSessionsState.asStateFlow()
    val loadingState: StateFlow<Boolean?> = mutableLoadingState.asStateFlow()

    /**
     * Both formatters return an empty string for any timestamp that does not match this pattern,
     * which needs a numeric zone offset such as +0300.
     */
    val simple = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    init {
        // Loading starts at construction, so collectors see null first and then the list.
        loadActiveSessions()
    }

    /**
     * Joins the day and month name, the localized "at" string and the hours and minutes, giving
     * for example "5 March " + at + " 14:07".
     */
    private fun formatFullDateTime(createdAt: String): String {
        val date = runCatching { simple.parse(createdAt) }.getOrNull() ?: return ""
        val zonedDateTime =
            Instant.ofEpochMilli(date.time).atZone(ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofPattern("d MMMM ")
        val formattedDateTime: String =
            zonedDateTime.format(formatter) + ValsavoApplication.context.getString(R.string.at) + zonedDateTime.format(
                DateTimeFormatter.ofPattern(" HH:mm")
            )
        return formattedDateTime
    }

    /**
     * Days are counted as whole 24-hour periods, not calendar days, so an entry from yesterday
     * evening that is under 24 hours old shows only its time.
     */
    private fun formatRelativeTime(createdAt: String): String {
        val date = runCatching { simple.parse(createdAt) }.getOrNull() ?: return ""
        val instant = Instant.ofEpochMilli(date.time)

        val currentDateTime = LocalDateTime.now()
        val createdDateTime = instant.atZone(ZoneId.systemDefault()).toInstant()
        // A timestamp less than a day in the future truncates to 0 days, while one further ahead
        // goes negative and falls to the day-and-month branch.
        val duration = Duration.between(createdDateTime, currentDateTime.atZone(ZoneId.systemDefault()).toInstant())
        val days = duration.toDays()

        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        val time = instant.atZone(ZoneId.systemDefault())

        return when {
            days == 0L -> time.format(formatter)
            days == 1L -> {
                ValsavoApplication.context.getString(R.string.yesterday_at) + " " + instant.atZone(ZoneId.systemDefault())
                    .format(formatter)
            }

            // For example, 3 days gives "3 " + dnya + " " + ago, while 5 to 7 days use the days
            // string; 8 days or more show only the day and month.
            days in 2..7 -> {
                val dayText = if (days == 2L || days == 3L || days == 4L) {
                    ValsavoApplication.context.getString(R.string.dnya)
                } else {
                    ValsavoApplication.context.getString(R.string.days)
                }
                "$days $dayText ${ValsavoApplication.context.getString(R.string.ago)}"
            }

            else -> time.format(DateTimeFormatter.ofPattern("d MMMM"))
        }
    }

    /**
     * The sort compares the raw activeTime strings, so it matches time order only while every
     * string shares one format and offset.
     */
    private fun loadActiveSessions(): Job = viewModelScope.launch{
        // A failed load only prints the stack trace, so the state keeps its previous value.
        runCatching { IOTApi.activeSessions() }
            .onSuccess { data ->
                mutableActiveSessionsState.value =
                    data.body()?.dataList?.sortedByDescending { it.activeTime }?.map { session ->
                        ActiveSessionsActivity.ActiveSessionUI(
                            id = session.tokenId,
                            uid = session.clientUid,
                            os = session.clientOS,
                            name = session.clientDeviceName,
                            location = session.location,
                            time = formatRelativeTime(session.activeTime),
                            detailedTime = formatFullDateTime(session.activeTime),
                            osVersion = session.clientOS,
                            ip = session.remoteIp
                        )
                    }
            }
            .onFailure { throwable ->
                throwable.printStackTrace()
            }
    }

    fun revokeAllExceptCurrent() {
        viewModelScope.launch {
            // The filter works on the list already held and does not reload it, so if the sessions
            // never loaded, the state stays null.
            runCatching { IOTApi.deleteAllSessionsWithoutCurrent() }
                .onSuccess {
                    mutableLoadingState.value = false
                    // Only the session of this device remains
                    mutableActiveSessionsState.value =
                        activeSessionsState.value?.filter { it.uid == hardwareRepository.getHardwareId() }
                }.onFailure { throwable ->
                    throwable.printStackTrace()
                    mutableLoadingState.value = false
                }
        }
    }

}
