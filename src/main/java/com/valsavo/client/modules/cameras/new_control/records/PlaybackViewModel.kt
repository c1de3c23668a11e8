/*
 * Runs the camera-records playback screen. It loads a month calendar and one day's videos from
 * playbackInteractor and publishes them as state flows: the video list, seek bar slots, available
 * hours, view state, selection and thumb position. It turns day clicks, thumb drags, hour picks
 * and video taps into start or stop calls on onPlaybackHolder's listener. The usual path is an SD
 * status emission, then getSdStatus, then loadCalendarData; separately, openDayList leads to
 * dayClick, which loads the day and then calls playVideo on its last video. Sleep mode and the
 * start listener registered in init can also stop playback or reopen today's list.
 */
package com.valsavo.client.modules.cameras.new_control.records

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.new_control.records.interfaces.OnStartedPlaybackListener
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.ReceivePlaybackInteractor
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.model.PlaybackVideoFile
import com.valsavo.client.modules.cameras.new_control.records.model.UiVideoFile
import com.valsavo.client.modules.cameras.new_control.records.model.UiVideosListData
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardInteractor
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logFenrofenCalendar
import com.valsavo.client.repositories.analytics.logFenrofenRecordsArchiveOpen
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.view.ruler.TimeSlot
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.toEpochMillis
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.parcelize.Parcelize
import kotlin.time.Duration.Companion.seconds
import org.koin.core.component.inject
import timber.log.Timber

class PlaybackViewModel internal constructor(
    private val cameraType: CameraUIConverter.CameraType,
    private val naturalId: String,
    private val houseManager: HouseManager,
    internal val onPlaybackHolder: PlaybackInterfaceHolder,
    private val onStartHolder: StartInterfaceHolder,
    val playbackInteractor: ReceivePlaybackInteractor,
    private val sdCardInteractor: ISDCardInteractor,
    private var autostart: Boolean
) : ViewModel() {

    var currentDate: LocalDate? = null
    var timer: Job? = null
    private var loadCalendarJob: Job? = null
    var loadNewVieos: Job? = null
    /**
     * Null until the first day load. Afterwards it holds that day's videos sorted by ascending
     * start time, with null starts first; findVideoAt and findNextVideo rely on this order.
     */
    private val videosState = MutableStateFlow<List<UiVideoFile>?>(null)
    private val seekBarState = MutableStateFlow<UiSeekbarData?>(null)
    /**
     * The getter is renamed so that on the JVM it does not clash with the getSeekBarData()
     * function declared below.
     */
    @get:JvmName("getSeekBarDataValue")
    val seekBarData: Flow<UiSeekbarData> = seekBarState.asStateFlow().filterNotNull()
    private val selectedHour = MutableStateFlow(-1)
    private val availableHoursState = MutableStateFlow<Set<Int>?>(null)
    val availableHours: Flow<Set<Int>> = availableHoursState.asStateFlow().filterNotNull()
    /**
     * restoreViewState is the only code here that updates previousViewState. Because it skips
     * Progress, previousViewState keeps the last non-Progress state.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Progress)
    val viewState: Flow<ViewState> get() = _viewState
    internal val previousViewState = MutableStateFlow<ViewState>(ViewState.Progress)
    val calendarCurrentMonthData = MutableStateFlow<UiCalendarData?>(null)
    val selectedVideo = MutableStateFlow<PlaybackVideoFile?>(null)
    private val sleepModeInteractor: FenrofenSleepModeInteractor by Di.inject()
    val jumpToNewVideo = Channel<Pair<PlaybackVideoFile, Int>>(Channel.CONFLATED)
    /**
     * Holds the thumb time in epoch millis and a flag. The flag is true when the thumb was snapped
     * to a video's start and false when it sits at an exact requested time inside a video; the
     * initial -1 is filtered out by seekbarThumb.
     */
    internal val thumbState = MutableStateFlow(-1L to false)

    /**
     * Treats sec as an offset from midnight of the seek bar's day, so 3725 gives 01:02:05. Returns
     * null until a day has been loaded.
     */
    private fun secondsToDateTime(sec: Long): LocalDateTime? {
        val currentDate = seekBarState.value?.let {
            LocalDateTime.of(it.currentDate, LocalTime.MIN)
        }
        return currentDate?.plusSeconds(sec)
    }

    /**
     * Cleared at the start of each day load and checked before and after the 500 ms delay. Setting
     * it to true while a load is running prevents the last video from starting automatically.
     */
    var stoped = false

    init {
        onStartHolder.init(object : OnStartedPlaybackListener {
            override fun onClear() {}
            override fun onStarted() = openDayListIfNeed()
            override fun onStoped() {}
        })
        subscribeSdStatus()
        // Any sleep-mode value other than -1 or 0 stops playback.
        viewModelScope.launch {
            sleepModeInteractor.sleepModeEnabled
                .onEach { enabled -> if (enabled != -1 && enabled != 0) stopPlayBack() }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Returns the first video whose start and end both exist and enclose playMillis, with both
     * ends inclusive. Returns null when nothing matches or no list is loaded.
     */
    fun findVideoAt(playMillis: Long) =
        videosState.value?.firstOrNull {
            val start = it.playbackVideoFile.startLocalDateTime?.toEpochMillis() ?: return@firstOrNull false
            val end = it.playbackVideoFile.endLocalDateTime?.toEpochMillis() ?: return@firstOrNull false
            start <= playMillis && playMillis <= end
        }

    /**
     * Returns the first video starting at or after playMillis, or the last video if none does. A
     * time after every video therefore lands on the last one; an empty or unloaded list gives
     * null.
     */
    private fun findNextVideo(playMillis: Long) =
        videosState.value?.takeIf { it.isNotEmpty() }?.let {
            it.firstOrNull { video ->
                (video.playbackVideoFile.startLocalDateTime?.toEpochMillis() ?: return@firstOrNull false) >= playMillis
            } ?: it.lastOrNull()
        }

    fun restoreViewState() {
        if (_viewState.value != ViewState.Progress) previousViewState.tryEmit(_viewState.value)
    }

    fun loadCalendarData() {
        // This guard stops a second load while one is already running. Only the current month is
        // requested, and a null result fails through !! and is logged.
        if (loadCalendarJob?.isActive != true) {
            loadCalendarJob = viewModelScope.launch {
                runCatching {
                    withTimeout(30.seconds) {
                        playbackInteractor.getCalendarMonthData(YearMonth.now())!!.let { UiCalendarData(it.month, it.playbackDays, it.alarmDays) }
                    }
                }.onSuccess { calendarData ->
                    if (calendarData.playbackDays.isEmpty() && calendarData.alarmDays.isEmpty()) {
                        // no videos for any days
                        _viewState.tryEmit(ViewState.NoVideo)
                        val house = houseManager.requireActiveHouse()
                        FirebaseAnalytics.logFenrofenRecordsArchiveOpen(naturalId, house.id, true)
                    } else {
                        // Checks whether the day load has produced any videos by the time the
                        // calendar arrives.
                        if (videosState.value?.lastOrNull() == null) {
                            // the calendar has records, but the loaded day has none
                            _viewState.tryEmit(ViewState.NoVideoForDay)
                            val house = houseManager.requireActiveHouse()
                            FirebaseAnalytics.logFenrofenRecordsArchiveOpen(naturalId, house.id, false)
                        }
                        // Only reached when the month has days; an empty month shows NoVideo and
                        // leaves calendarCurrentMonthData unchanged.
                        calendarCurrentMonthData.tryEmit(calendarData)
                    }
                }.onFailure { throwable ->
                    if (throwable is TimeoutCancellationException) {
                        // The running job is still active at this point, so it must be cleared
                        // first or the guard would skip the retry. A new attempt is made after
                        // every timeout.
                        loadCalendarJob = null
                        loadCalendarData()
                    } else {
                        Timber.w(throwable)
                    }
                }
                // Runs after both success and failure.
                restoreViewState()
            }
        }
    }

    private suspend fun loadPlaybackDayVideos(day: LocalDate, onError: (Throwable) -> Unit) {
        // If the interactor returns null, the method returns without changing any state.
        val result = playbackInteractor.getPlaybackData(day, 100) { onError(it) } ?: return

        // Each item is marked by whether it equals the current selection.
        videosState.emit(result.videos.map { UiVideoFile(it == selectedVideo.value, it) }.sortedBy { it.playbackVideoFile.startLocalDateTime })
        val hoursCountSet = mutableSetOf<Int>()
        result.videos.forEach {
            val startTime = it.startLocalDateTime
            val endTime = it.endLocalDateTime

            if (startTime != null && endTime != null) {
                // Both ends are inclusive, so 10:50 to 12:05 adds hours 10, 11 and 12. A video
                // crossing midnight, such as 23:30 to 00:20, gives an empty range and adds
                // nothing.
                for (h in startTime.hour..endTime.hour) {
                    hoursCountSet.add(h)
                }
            }
        }

        availableHoursState.emit(hoursCountSet)
        // Emitted last; its day is the base that secondsToDateTime and setHourToPlay add to.
        seekBarState.emit(UiSeekbarData(day, result.timeSlots))
    }

    private suspend fun loadPlaybackDayVideosAndPlayLast(day: LocalDate, onError: (Throwable) -> Unit) {
        stoped = false
        loadPlaybackDayVideos(day, onError)
        // The last video in the sorted list is the latest one. If the day is empty, the method
        // returns without leaving Progress.
        val last = videosState.value?.lastOrNull()?.playbackVideoFile ?: return
        if (stoped) return
        delay(500)
        if (stoped) return
        _viewState.emit(ViewState.VideoList)
        playVideo(last, autostart)
    }

    private fun openDayList() {
        // Loads today's list, stops playback if that fails, and also loads the calendar.
        _viewState.tryEmit(ViewState.VideoList)
        dayClick(LocalDate.now()) { stopPlayBack() }
        loadCalendarData()
    }

    private fun seekToTime(date: LocalDateTime) {
        // Playback is stored in previousViewState straight away.
        _viewState.tryEmit(ViewState.Playback)
        restoreViewState()
        val dateMilli = date.toEpochMillis()
        val video = findVideoAt(dateMilli)

        // Example with videos 09:00-10:00 and 11:00-11:30: a request for 10:15 falls in neither,
        // so the 11:00 video is selected, the thumb snaps to 11:00 with flag true, and playback
        // starts at 11:00:01.
        if (video == null) {
            val videoNear = findNextVideo(dateMilli) ?: return
            val startTime = videoNear.playbackVideoFile.startLocalDateTime ?: return
            val startTimeMilli = startTime.toEpochMillis()
            selectedVideo.tryEmit(videoNear.playbackVideoFile)
            thumbState.tryEmit(startTimeMilli to true)
            onStartHolder.lastMillisec = startTimeMilli
            val playFrom = videoNear.playbackVideoFile.startLocalDateTime ?: return
            onPlaybackHolder.onStartPlaybackListener?.onStartPlayback(playFrom.plusSeconds(1))
        } else {
            // A time inside a video is played from one second after the requested time, with the
            // thumb flag false.
            val time =  date.toEpochMillis()
            selectedVideo.tryEmit(video.playbackVideoFile)
            thumbState.tryEmit(time to false)
            onStartHolder.lastMillisec = time
            onPlaybackHolder.onStartPlaybackListener?.onStartPlayback(date.plusSeconds(1))
        }
    }

    private fun subscribeSdStatus() = viewModelScope.launch {
        // Errors from the status flow are swallowed; each emission re-checks the status and may
        // load the calendar.
        sdCardInteractor.getSDCardStatusFlow()
            .catch { }
            .collect { getSdStatus() }
    }

    /**
     * Returns without doing anything when the file has no start. If autostart is false, only the
     * selection and thumb are updated.
     */
    fun playVideo(playbackVideoFile: PlaybackVideoFile, autostart: Boolean = true) = viewModelScope.launch {
        val startTime = playbackVideoFile.startLocalDateTime ?: return@launch
        val startTimeMilli = startTime.toEpochMillis()
        selectedVideo.emit(playbackVideoFile)
        thumbState.emit(startTimeMilli to true)
        onStartHolder.lastMillisec = startTimeMilli
        if (autostart) onPlaybackHolder.onStartPlaybackListener?.onStartPlayback(startTime.plusSeconds(1))
    }

    fun dayClick(localDate: LocalDate, onError: (Throwable) -> Unit) = viewModelScope.launch {
        // If the day turns out empty, _viewState stays Progress and the restoreViewState call
        // below does nothing.
        _viewState.emit(ViewState.Progress)
        loadPlaybackDayVideosAndPlayLast(localDate, onError)
        restoreViewState()
    }

    /**
     * Builds a new combined flow on every read. The index is -1 when nothing selected is in the
     * list or the list is null.
     */
    val dayVideos: Flow<UiVideosListData> get() = combine(videosState, selectedVideo) { videoList, selectedVideo ->
        UiVideosListData(videoList.orEmpty().toMutableList(), videoList?.indexOfFirst { it.playbackVideoFile == selectedVideo } ?: -1)
    }

    fun getSdStatus() = viewModelScope.launch {
        // Once the calendar is loaded and another screen state is showing, status changes no
        // longer reload anything.
        if (_viewState.value !is ViewState.Progress && _viewState.value !is ViewState.NoSdCard && calendarCurrentMonthData.value != null) return@launch
        sdCardInteractor.getSdStatus(
            callback = { loadCalendarData() },
            onError = { }
        )
    }

    /**
     * Emits the same values as seekBarData.
     */
    fun getSeekBarData() = seekBarState.filterNotNull()

    val seekbarThumb: Flow<Pair<Long, Boolean>> get() = thumbState.filter { it.first != -1L }

    fun noVideoForDay() {
        // Going through Progress makes the value change even when it was already NoVideoForDay,
        // though a collector may see only the final value.
        _viewState.tryEmit(ViewState.Progress)
        _viewState.tryEmit(ViewState.NoVideoForDay)
    }

    override fun onCleared() {
        // viewModelScope itself is cancelled by ViewModel when it is cleared.
        timer?.cancel()
        super.onCleared()
    }

    fun onThumbMoved(sec: Long) = viewModelScope.launch {
        // Ignored until the seek bar has a day.
        secondsToDateTime(sec)?.let {
            seekToTime(it)
        }
    }

    fun onViewDestroy() {
        // Every later launch in viewModelScope, and the flows started in init, stop running after
        // this.
        viewModelScope.cancel()
    }

    fun openDayListIfNeed() {
        // Acts only when a non-empty day list has already been loaded.
        videosState.value?.takeIf { it.isNotEmpty() }?.let { openDayList() }
    }

    fun setHourToPlay(hour: Int) {
        // An hour of 14 seeks to 14:00 on the seek bar's day.
        seekBarState.value?.currentDate?.let {
            LocalDateTime.of(it, LocalTime.MIN).plusHours(hour.toLong())
        }?.let { seekToTime(it) }
    }

    /**
     * Runs on the IO dispatcher, off the main thread.
     */
    fun showCalendar() = viewModelScope.launch(dispatcherIO) {
        val house = houseManager.requireActiveHouse()
        FirebaseAnalytics.logFenrofenCalendar(naturalId, house.id)
    }

    @Parcelize
    data class UiCalendarData(
        val month: YearMonth,
        val playbackDays: List<LocalDate>,
        val alarmDays: List<LocalDate>
    ): Parcelable

    data class UiSeekbarData(
        val currentDate: LocalDate,
        val timeSlots: List<TimeSlot>
    )
    sealed class ViewState {
        object Progress: ViewState()
        object NoSdCard: ViewState()
        object NoVideo: ViewState()
        object NoVideoForDay: ViewState()
        object VideoList: ViewState()
        object Playback: ViewState()
    }

    /**
     * Does nothing if no playback listener is set.
     */
    fun stopPlayBack() {
        onPlaybackHolder.onStartPlaybackListener?.onStopPlayback()
    }
}
