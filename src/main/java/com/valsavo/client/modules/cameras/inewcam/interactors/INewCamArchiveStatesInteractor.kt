/*
 * Turns camera archive availability into per-section video states and calendar events for one
 * camera. Each public query goes through statesFlow, which reads the shared
 * INewCamConnectionRepository relay for the given ArchiveType. If a fresh matching entry is
 * already cached, it is returned. Otherwise a request is sent and the flow waits for the reply to
 * land in that relay. States travel as strings with one character per time section, and the
 * helpers here convert between those strings and ArchiveState lists or offsets in seconds.
 */
package com.valsavo.client.modules.cameras.inewcam.interactors

import androidx.core.content.ContextCompat
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.CameraUtils
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.transformLatest
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * naturalId is the camId that every cache lookup is filtered on and that every request is sent
 * with.
 */
class INewCamArchiveStatesInteractor(val naturalId: String) {

    enum class ArchiveState {
        NO_VIDEO,
        NORMAL_VIDEO,
        ALARM_VIDEO;

        companion object {
            /**
             * Only '1' and '2' are recognised, so any other character, such as '7', reads as
             * NO_VIDEO and would be written back as '0'.
             */
            fun getArchiveStateFromChar(stateId: Char): ArchiveState {
                return when (stateId) {
                    '1' -> NORMAL_VIDEO
                    '2' -> ALARM_VIDEO
                    else -> NO_VIDEO
                }
            }

            fun getCharFromArchiveState(archiveState: ArchiveState): Char {
                return when (archiveState) {
                    NO_VIDEO -> '0'
                    NORMAL_VIDEO -> '1'
                    ALARM_VIDEO -> '2'
                }
            }
        }
    }

    companion object {
        /**
         * The getter runs on each access, so the value is read from CameraUtils every time rather
         * than stored.
         */
        val VIDEO_REC_PATH: String
            get() = CameraUtils.videosGaodjiPath
    }

    /**
     * Emits null both when the relay map is empty and when no fresh entry matches this camera and
     * key. statesFlow uses that null to decide to send a request.
     */
    private fun archiveStatesFlow(
        archiveType: INewCamConnectionRepository.ArchiveType,
        year: Int,
        month: Int,
        day: Int,
        hour: Int?
    ): Flow<List<ArchiveState>?> = INewCamConnectionRepository.getArchiveStatesRelay(archiveType)
        .map { states ->
            if (states.isEmpty()) {
                null
            } else {
                return@map states.filter {
                    // Drops entries whose stored time (the second of the pair) is further than
                    // ARCHIVE_DATA_TIMEOUT_MIN from the current time, so stale data counts as
                    // absent.
                    return@filter Calendar.getInstance(Locale.getDefault()).timeInMillis.minus(it.value.second) <= INewCamConnectionRepository.ARCHIVE_DATA_TIMEOUT_MIN
                }.filter {
                    // All five key fields must match. hour is compared as a nullable value, so day
                    // and month lookups only match entries stored with a null hour.
                    return@filter it.key.camId == naturalId &&
                            it.key.year == year &&
                            it.key.month == month &&
                            it.key.day == day &&
                            it.key.hour == hour
                }.values.map { it.first }.lastOrNull()?.let { parseStates(it) }
            }
        }

    /**
     * day defaults to 1 and hour to null, so a MONTH query is keyed on day 1 with no hour.
     * transformLatest cancels the inner request-and-wait collection whenever the cached view emits
     * again.
     */
    private fun statesFlow(
        archiveType: INewCamConnectionRepository.ArchiveType,
        year: Int,
        month: Int,
        day: Int = 1,
        hour: Int? = null
    ): Flow<List<ArchiveState>> = archiveStatesFlow(
        archiveType,
        year,
        month,
        day,
        hour
    ).transformLatest { statesFromPreviousRequest ->
        // If state exists before subscription returns it.
        // Otherwise request it and wait until result appears in cache.
        if (statesFromPreviousRequest != null) {
            emit(statesFromPreviousRequest)
        } else {
            emitAll(
                INewCamConnectionRepository.getArchiveStatesRelay(archiveType)
                    // After subscription happens send request
                    .onSubscription {
                        // Sending from onSubscription means the collector is already registered on
                        // the relay, so a reply that arrives quickly is not missed.
                        requestArchiveState(
                            year,
                            month,
                            day,
                            hour
                        )
                    }
                    // Filter outdated data
                    .map { states ->
                        return@map states.filter {
                            return@filter Calendar.getInstance(Locale.getDefault()).timeInMillis.minus(it.value.second) <= INewCamConnectionRepository.ARCHIVE_DATA_TIMEOUT_MIN
                        }
                    }
                    // Filter results that are not matched with current request by parameters
                    .map { states ->
                        return@map states.filter {
                            return@filter it.key.camId == naturalId &&
                                    it.key.year == year &&
                                    it.key.month == month &&
                                    it.key.day == day &&
                                    it.key.hour == hour
                        }
                    }
                    // Takes the first matching entry, or an empty list when there is none
                    .map { states ->
                        states.values.map { it.first }.firstOrNull()?.let { parseStates(it) }
                            ?: emptyList()
                    }
            )
        }
    }

    /**
     * Maps each character to a state in order, for example "012" gives NO_VIDEO, NORMAL_VIDEO,
     * ALARM_VIDEO.
     */
    internal fun parseStates(json: String): List<ArchiveState> {
        return json.map { ArchiveState.getArchiveStateFromChar(it) }
    }

    /**
     * Nothing is returned here. The reply is only seen through the repository relay that
     * statesFlow listens to.
     */
    internal fun requestArchiveState(year: Int, month: Int, day: Int, hour: Int?) {
        INewCamConnectionRepository.requestArchiveState(naturalId, year, month, day, hour)
    }

    /**
     * The takeIf guard makes an empty list produce an empty string instead of reduce throwing on
     * an empty collection.
     */
    fun archiveStatesToString(states: List<ArchiveState>): String {
        return states.map { ArchiveState.getCharFromArchiveState(it).toString() }
            .takeIf { it.isNotEmpty() }
            ?.reduce { acc, s -> acc + s }.orEmpty()
    }

    /**
     * Returns the index of the first video section in [states] at or after [time], or -1 if there is none
     */
    fun getClosestVideoSection(time: Int, states: String): Int {
        val normalVideo = ArchiveState.getCharFromArchiveState(ArchiveState.NORMAL_VIDEO)
        val alarmVideo = ArchiveState.getCharFromArchiveState(ArchiveState.ALARM_VIDEO)
        // Rounds up to a whole section. With 60 states each section is 60 s, so time 125 gives
        // ceil(2.08) = 3 and the search starts at index 3.
        val statesOffset = ceil(time / getSectionSize(states).toDouble()).toInt()
        val videoIndex = states.indexOfAny(charArrayOf(normalVideo, alarmVideo), statesOffset)
        return videoIndex
    }

    /**
     * Day queries take the null-hour default, so they match only entries stored without an hour.
     */
    fun getDayStates(
        year: Int,
        month: Int,
        day: Int
    ): Flow<List<ArchiveState>> =
        statesFlow(INewCamConnectionRepository.ArchiveType.DAY, year, month, day)

    fun getHourStates(year: Int, month: Int, day: Int, hour: Int): Flow<List<ArchiveState>> =
        statesFlow(INewCamConnectionRepository.ArchiveType.HOUR, year, month, day, hour)

    /**
     * The same month value is passed both to Calendar.set and to the repository request.
     */
    fun getMonthEvents(year: Int, month: Int): Flow<List<Event>> {
        val firstDayOfMonth = Calendar.getInstance(Locale.getDefault())
        // The date is set to midnight of day 1, and each event is placed by cloning this value and
        // adding the state index in days.
        firstDayOfMonth.set(year, month, 1, 0, 0, 0)
        return statesFlow(INewCamConnectionRepository.ArchiveType.MONTH, year, month)
            .map {
                // Index i is day i + 1 of the month, placed at that day's local midnight.
                it.withIndex()
                    .filter { it.value != ArchiveState.NO_VIDEO }
                    .map {
                        // Alarm days use the alert colour resource, and every other day with video
                        // uses the theme's primary dark colour.
                        if (it.value == ArchiveState.ALARM_VIDEO) {
                            Event(
                                ContextCompat.getColor(
                                    ValsavoApplication.getContext(),
                                    R.color.timeline_calendar_day_of_month_video_alert_color
                                ),
                                (firstDayOfMonth.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, it.index) }.timeInMillis
                            )
                        } else {
                            Event(
                                ThemeColorsRepository.primaryDarkColorContext(ValsavoApplication.getContext()),
                                (firstDayOfMonth.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, it.index) }.timeInMillis
                            )
                        }
                    }
            }
    }

    /**
     * Divides one hour (3600 s) by the number of states, so 60 states gives 60 s per section.
     * states must not be empty, because its length is the divisor.
     */
    fun getSectionSize(states: String): Int =
        TimeUnit.HOURS.toSeconds(1).toInt() / states.length

    fun getStartShift(states: String): Int {
        val noVideo = ArchiveState.getCharFromArchiveState(ArchiveState.NO_VIDEO)
        // indexOfFirst returns -1 when every section is '0', so timeShift becomes 0 and the shift
        // is 0. For "0011" the first video is at index 2, giving 3 × 900 = 2700 s.
        val timeShift = states.indexOfFirst { it != noVideo } + 1
        return timeShift * getSectionSize(states)
    }

}
