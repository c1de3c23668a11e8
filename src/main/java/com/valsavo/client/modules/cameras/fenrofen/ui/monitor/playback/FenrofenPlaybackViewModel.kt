/*
 * Runs a camera playback screen: it loads the calendar of days that have recordings, then loads a
 * chosen day's videos and seekbar slots, and turns thumb moves or list taps into start or seek
 * calls on the listener in the playback holder. Each piece of UI data lives in its own
 * MutableStateFlow, which the observe methods expose read-only. viewState usually goes Progress,
 * Calendar, Progress, VideoList, Playback. An SD card status stream can replace it with NoSdCard
 * and later put back the state kept in previousViewState.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor.playback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.playback.VideoFileAdapter.UiVideoFile
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.ui.view.ruler.TimeSlot
import com.valsavo.client.utils.toMillis
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class FenrofenPlaybackViewModel(
    private val receivePlaybackInteractor: ReceivePlaybackInteractor,
    private val onStartPlaybackHolder: PlaybackInterfaceHolder,
    private val fenrofenDeviceInteractor: FenrofenCameraInteractor
) : ViewModel() {

    private val viewState = MutableStateFlow<ViewState>(ViewState.Progress)
    /**
     * Holds the state to show again once the SD card returns. Only loadCalendarData writes it,
     * directly or through saveViewState.
     */
    private val previousViewState = MutableStateFlow<ViewState>(ViewState.Progress)
    private val calendarData = MutableStateFlow<UiCalendarData?>(null)
    private val videoFiles = MutableStateFlow<List<UiVideoFile>>(listOf())
    private val seekbarData = MutableStateFlow<UiSeekbarData?>(null)

    private val seekTime = MutableStateFlow(0L)
    private val selectedVideo = MutableStateFlow<VideoFile?>(null)

    init {
        loadCalendarData()
        subscribeSdStatus()
    }

    /**
     * Values other than 0 and 1 are ignored. An error in the stream is logged and ends the
     * subscription.
     */
    private fun subscribeSdStatus() {
        fenrofenDeviceInteractor.observeSdCardStatus()
            .onEach {
                // 0 - no SD card, 1 - SD card is available again
                when (it) {
                    0 -> viewState.value = ViewState.NoSdCard
                    1 -> viewState.value = previousViewState.value
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Turns a seekbar offset into a clock time: midnight of currentDate, plus the offset's whole
     * seconds, minus one day. For example, an offset of 3_600_500 ms gives 01:00 on the day before
     * currentDate, and the 500 ms are dropped. The result is null until a day has been loaded.
     */
    private fun toDateTime(timeInMillis: Long): LocalDateTime? {
        val seekbarData = seekbarData.value ?: return null

        return LocalDateTime
            .of(seekbarData.currentDate, LocalTime.MIN)
            .plusSeconds(timeInMillis / 1000)
            .minusDays(1)
    }

    /**
     * Returns the first video, in stored order, whose start to end range contains the time, with
     * both ends included. Videos that lack a start or an end are skipped.
     */
    private fun findVideoContaining(timeInMillis: Long): UiVideoFile? {
        val list = videoFiles.value
        if (list.isEmpty()) return null
        val videoFile = list
            .filter { uiVideoFile ->
                val start = uiVideoFile.videoFile.startTime?.toMillis() ?: return@filter false
                val end = uiVideoFile.videoFile.endTime?.toMillis() ?: return@filter false
                start <= timeInMillis && timeInMillis <= end
            }
            .firstOrNull()

        return videoFile
    }

    /**
     * Uses stored load order, not sorted order, so the result is the earliest later video only if
     * the list arrives sorted by start.
     */
    private fun findVideoAfter(timeInMillis: Long): UiVideoFile? {
        return videoFiles.value
            .firstOrNull {
                val start = it.videoFile.startTime?.toMillis() ?: return@firstOrNull false
                start >= timeInMillis
            }
    }

    /**
     * NoSdCard is never saved, so restoring after the card returns cannot bring back NoSdCard
     * itself.
     */
    private fun saveViewState() {
        if (viewState.value is ViewState.NoSdCard) return
        previousViewState.value = viewState.value
    }

    /**
     * If there are neither playback nor alarm days, the state becomes NoVideo and calendarData
     * stays null, so observeCalendarData emits nothing. If the card went missing during the load,
     * Calendar is stored to show once it returns. A failure is only logged and leaves the current
     * state unchanged.
     */
    private fun loadCalendarData() = viewModelScope.launch {
        runCatching {
            @Suppress("MagicNumber")
            val data = receivePlaybackInteractor.getCalendarData(100)
            UiCalendarData(
                startMonth = data.startMonth,
                endMonth = data.endMonth,
                playbackDays = data.playbackDays,
                alarmDays = data.alarmDays,
            )
        }.onSuccess { uiData ->
            if (uiData.playbackDays.isEmpty() && uiData.alarmDays.isEmpty()) {
                viewState.value = ViewState.NoVideo
            } else {
                calendarData.value = uiData
                if (viewState.value is ViewState.Progress) {
                    viewState.value = ViewState.Calendar
                } else if (viewState.value is ViewState.NoSdCard) {
                    previousViewState.value = ViewState.Calendar
                }
            }
        }.onFailure { e ->
            Timber.e(e)
        }
        // This runs after either success or failure and records whatever state resulted.
        saveViewState()
    }

    /**
     * The onError callback is passed on to the interactor. seekbarData is set before playback
     * starts so that toDateTime already uses the new date.
     */
    private suspend fun loadPlaybackDayVideos(date: LocalDate, onError: (Throwable) -> Unit) {
        @Suppress("MagicNumber")
        val data = receivePlaybackInteractor.getPlaybackData(date, 100, onError = { onError(it) })

        videoFiles.value = data.videos
            .map { UiVideoFile(selected = it == selectedVideo.value, videoFile = it) }

        seekbarData.value = UiSeekbarData(
            currentDate = date,
            timeSlots = data.timeSlots
        )

        //Старт плеера на начальной точке
        data.videos.firstOrNull()?.let { playVideo(it) }
    }

    /**
     * The state becomes Playback at once, even when no video matches. Inside a video, that video
     * is selected and the player seeks to the time. Otherwise the next video is selected, its
     * start goes to seekTime and it is started. If there is no later video, nothing else changes.
     */
    fun onThumbMoved(millisInDay: Long) = viewModelScope.launch {
        viewState.value = ViewState.Playback

        val time = toDateTime(millisInDay) ?: return@launch
        val timeInMillis = time.toMillis()
        var videoFile = findVideoContaining(timeInMillis)

        if (videoFile == null) {
            videoFile = findVideoAfter(timeInMillis) ?: return@launch
            selectedVideo.value = videoFile.videoFile
            seekTime.value = videoFile.videoFile.startTime?.toMillis() ?: return@launch
            onStartPlaybackHolder.listener?.onStartPlayback(videoFile.videoFile)
        } else {
            selectedVideo.value = videoFile.videoFile
            onStartPlaybackHolder.listener?.onSeek(time)
        }
    }

    /**
     * Once viewModelScope is cancelled, coroutines launched later by this model's methods are
     * cancelled before their bodies run.
     */
    fun cancelScope() {
        viewModelScope.cancel()
    }

    fun showCalendar() {
        viewState.value = ViewState.Calendar
    }

    /**
     * A video without a startTime is ignored. Otherwise the state, the selection and the seek time
     * are updated before the listener is told.
     */
    fun playVideo(videoFile: VideoFile) = viewModelScope.launch {
        val startTime = videoFile.startTime ?: return@launch
        val startTimestamp = startTime.toMillis()

        viewState.value = ViewState.Playback
        selectedVideo.value = videoFile
        seekTime.emit(startTimestamp)
        val holder =onStartPlaybackHolder.listener
        holder?.onStartPlayback(videoFile)
    }

    /**
     * Progress is shown while the day loads, and VideoList is set once loadPlaybackDayVideos
     * returns.
     */
    fun dayClick(localDate: LocalDate, onError: (Throwable) -> Unit) = viewModelScope.launch {
        viewState.value = ViewState.Progress
        loadPlaybackDayVideos(localDate, onError)
        viewState.value = ViewState.VideoList
    }

    fun observeCalendarData(): Flow<UiCalendarData> = calendarData.filterNotNull()

    /**
     * Sorts the list by startTime, with null times first, and sets the selected flag again from
     * the current selection. selectedPosition is the selected video's index in the sorted list, or
     * -1 if none is selected. The result is rebuilt whenever either flow changes.
     */
    fun dayVideos(): Flow<UiVideosListData> {
        return combine(videoFiles, selectedVideo) { list, selectedVideo ->
            var selectedPosition = -1
            val itemList = list
                .sortedBy { it.videoFile.startTime }
                .mapIndexed { index, uiVideoFile ->
                    val selected = uiVideoFile.videoFile == selectedVideo
                    if (selected) {
                        selectedPosition = index
                    }
                    uiVideoFile.copy(selected = selected)
                }

            UiVideosListData(
                videos = itemList,
                selectedPosition = selectedPosition
            )
        }
    }

    fun observeSeekbarData(): Flow<UiSeekbarData> = seekbarData.filterNotNull()

    /**
     * Being a StateFlow, it first emits 0 and skips a value equal to the previous one, so seeking
     * twice to the same start emits once.
     */
    fun observeSeekTime(): Flow<Long> = seekTime

    fun observeViewState(): Flow<ViewState> = viewState

    data class UiCalendarData(
        val startMonth: YearMonth,
        val endMonth: YearMonth,
        val playbackDays: List<LocalDate>,
        val alarmDays: List<LocalDate>,
    )

    data class UiSeekbarData(
        val currentDate: LocalDate,
        val timeSlots: List<TimeSlot>,
    )

    data class UiVideosListData(
        val videos: List<UiVideoFile>,
        val selectedPosition: Int,
    )

    sealed class ViewState {
        object Calendar : ViewState()
        object Progress : ViewState()
        object VideoList : ViewState()
        object Playback : ViewState()
        object NoVideo : ViewState()
        object NoSdCard : ViewState()
    }

}
