/*
 * Turns per-camera archive state strings into lists of states and calendar events. These strings
 * come from a repository relay keyed by archive type. Each query first looks for a matching
 * buffered value in the relay. If there is none, it subscribes to the relay, sends a request on
 * subscription and takes the first emission whose parameters match this camera and date. Each
 * character of a state string is one section: '1' is normal video, '2' is alarm video and anything
 * else is no video. The helpers size those sections in seconds of one hour and find video sections
 * within a string.
 */
package com.valsavo.client.inewcam.interactors

import androidx.core.content.ContextCompat
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.inewcam.interactors.INewCamArchiveStatesInteractor.ArchiveState.Companion.getArchiveStateFromChar
import com.valsavo.client.inewcam.interactors.INewCamArchiveStatesInteractor.ArchiveState.Companion.getCharFromArchiveState
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit

class INewCamArchiveStatesInteractor(val id: String) {
    companion object {
        /**
         * The !! throws if getThumbnailPath returns null.
         */
        val VIDEO_REC_PATH get() = AndroidUtils.getThumbnailPath("valsavo", "local_records", true)!!
    }

    /**
     * The month is passed straight to Calendar, so it is zero-based. Each state index is a day
     * offset: index 2 gives midnight of the month's third day.
     */
    fun getMonthEvents(year: Int, month: Int): Single<List<Event>> {
        // Built once and cloned for each event, so every day offset is counted from the first of
        // the month.
        val monthStartCal = Calendar.getInstance().apply {
            set(year, month, 1, 0, 0, 0)
        }

        // Dropping NO_VIDEO keeps the original indices, so the day offsets stay correct. For
        // example, "0120" gives events on days 2 and 3, and the second uses the alert colour.
        return getStates(INewCamConnectionRepository.ArchiveType.MONTH, year, month)
            .map { states ->
                states.asSequence()
                    .mapIndexed { index, state -> index to state }
                    .filter { (_, state) -> state != ArchiveState.NO_VIDEO }
                    .map { (index, state) ->
                        Event(
                            areaColor = ContextCompat.getColor(
                                ValsavoApplication.getContext(),
                                if (state == ArchiveState.ALARM_VIDEO)
                                    R.color.timeline_calendar_day_of_month_video_alert_color
                                else
                                    R.color.timeline_calendar_day_of_month_video_common_color
                            ),
                            time = (monthStartCal.clone() as Calendar)
                                .apply { add(Calendar.DAY_OF_MONTH, index) }.timeInMillis)
                    }
                    .toList()
            }
    }

    /**
     * Day and hour queries share getStates; only the archive type and the extra date fields
     * differ.
     */
    fun getDayStates(year: Int, month: Int, day: Int): Single<List<ArchiveState>> {
        return getStates(INewCamConnectionRepository.ArchiveType.DAY, year, month, day)
    }

    fun getHourStates(year: Int, month: Int, day: Int, hour: Int): Single<List<ArchiveState>> {
        return getStates(INewCamConnectionRepository.ArchiveType.HOUR, year, month, day, hour)
    }

    /**
     * concatMapCompletable subscribes to each hour only after the previous one completes, so
     * requests go out one at a time. The state lists are discarded and only completion is
     * reported.
     */
    fun getHoursStates(year: Int, month: Int, day: Int, hours: List<Int>): Completable {
        return Observable
            .fromIterable(hours)
            .concatMapCompletable { hour ->
                getHourStates(year, month, day, hour).toCompletable()
            }
    }

    /**
     * An empty list makes reduce throw.
     */
    fun archiveStatesToString(states: List<ArchiveState>): String {
        return states
            .map { getCharFromArchiveState(it).toString() }
            .reduce { acc, s -> acc + s }
    }

    /**
     * Gives the end of the first video section, in seconds. For "0010", the section size is 900
     * and the first video index is 2, so the result is (2+1)*900 = 2700. With no video,
     * indexOfFirst returns -1, which inc turns into 0.
     */
    fun getStartShift(states: String): Int {
        return states.indexOfFirst { it != getCharFromArchiveState(ArchiveState.NO_VIDEO) }
            .inc().times(getSectionSize(states))
    }

    /**
     * Splits one hour evenly over the characters using integer division, so 60 characters give 60
     * seconds each. An empty string divides by zero.
     */
    fun getSectionSize(states: String): Int {
        return TimeUnit.HOURS.toSeconds(1L).div(states.length).toInt()
    }

    /**
     * Rounds time up to a section index and searches from there, so a time inside a section starts
     * the search at the next one. For "0012", time 1000 gives ceil(1000/900) = 2 and returns 2.
     * The result is -1 when no video follows.
     */
    fun getClosestVideoSection(time: Int, states: String): Int {
        val normalVideoStateId = getCharFromArchiveState(ArchiveState.NORMAL_VIDEO)
        val alarmVideoStateId = getCharFromArchiveState(ArchiveState.ALARM_VIDEO)

        return states.indexOfAny(
            charArrayOf(normalVideoStateId, alarmVideoStateId),
            Math.ceil(time.toDouble() / getSectionSize(states)).toInt())
    }

    /**
     * Month queries use the default day 1 so that the relay filter below still matches them. Hour
     * is null for day and month queries.
     */
    private fun getStates(
        archiveType: INewCamConnectionRepository.ArchiveType,
        year: Int,
        month: Int,
        day: Int = 1,
        hour: Int? = null
    ): Single<List<ArchiveState>> {
        // A buffered result skips the network request entirely.
        getBufferedArchiveStates(archiveType, year, month, day, hour)?.let {
            return Single.just(it)
        }

        // The request is sent only when subscribed. The filter compares every date field,
        // including a null hour. first emits an empty list if the relay completes without a match.
        return INewCamConnectionRepository.getArchiveStatesRelay(archiveType)
            .doOnSubscribe {
                requestArchiveStates(year, month, day, hour)
            }
            .filter { (params, _) ->
                params.camId == id
                    && params.year == year
                    && params.month == month
                    && params.day == day
                    && params.hour == hour
            }
            .map { jsonToArchiveState(it.second) }
            .first(emptyList())
    }

    private fun requestArchiveStates(year: Int, month: Int, day: Int, hour: Int?) {
        INewCamConnectionRepository.requestArchiveState(id, year, month, day, hour)
    }

    /**
     * MONTH ignores the day, and HOUR needs a non-null hour that is equal. DAY compares the day
     * but not the hour. lastOrNull picks the most recent matching buffered value.
     */
    private fun getBufferedArchiveStates(
        archiveType: INewCamConnectionRepository.ArchiveType,
        year: Int,
        month: Int,
        day: Int,
        hour: Int?
    ): List<ArchiveState>? {
        return INewCamConnectionRepository.getArchiveStatesRelay(archiveType)
            .values
            .takeIf {
                it.isNotEmpty()
            }
            ?.map {
                // The cast is needed because values is untyped.
                @Suppress("UNCHECKED_CAST")
                it as Pair<INewCamConnectionRepository.ArchiveStatesDate, String>
            }
            ?.lastOrNull { (params, _) ->
                params.camId == id
                    && params.year == year
                    && params.month == month
                    && (archiveType == INewCamConnectionRepository.ArchiveType.MONTH || params.day == day)
                    && (archiveType != INewCamConnectionRepository.ArchiveType.HOUR || hour != null && params.hour == hour)
            }?.second
            ?.let { jsonToArchiveState(it) }
    }

    /**
     * Produces one state per character, so the list length equals the string length.
     */
    private fun jsonToArchiveState(json: String): List<ArchiveState> =
        json.toList().map { getArchiveStateFromChar(it) }

    enum class ArchiveState {
        NO_VIDEO, NORMAL_VIDEO, ALARM_VIDEO;

        companion object {
            /**
             * Any unknown character falls back to NO_VIDEO.
             */
            fun getArchiveStateFromChar(stateId: Char): ArchiveState {
                return when(stateId) {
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
}
