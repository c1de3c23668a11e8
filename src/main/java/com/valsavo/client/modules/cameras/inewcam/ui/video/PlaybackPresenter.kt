/*
 * Drives a camera archive playback screen in which the user scrolls calendar months, picks a day
 * and then an hour, and the presenter pushes the archive data for each step to the bound view. One
 * shared Calendar holds the current selection. Each step overwrites it and starts a new flow.
 * Every loader cancels all three jobs first, so only the latest request updates the view. The hour
 * step keeps the archive states as text for later section lookups and hands a VideoFile to the
 * subclass's playVideo.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.video

import com.valsavo.client.inewcam.ui.video.PlaybackView
import com.valsavo.client.ui.player.PlayerPresenter
import com.valsavo.client.modules.cameras.inewcam.interactors.INewCamArchiveStatesInteractor
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Subclasses implement playVideo, and naturalId selects the camera whose archive the interactor
 * reads.
 */
abstract class PlaybackPresenter<T : PlaybackView>(
  val naturalId: String
) : PlayerPresenter<T>() {

  /**
   * At most one of these jobs is active at a time, because each loader cancels all three before it
   * starts.
   */
  private var dayJob: Job? = null
  private var monthJob: Job? = null
  private var hourJob: Job? = null


  /**
   * Month scroll, day click and hour click all write into this Calendar, and getHourStatesFlow
   * reads its year, month and day.
   */
  var calendar: Calendar = Calendar.getInstance(Locale.getDefault())

  /**
   * Becomes true when the first month event list arrives and is never reset in this class.
   */
  protected var isMonthsStatesAlreadyLoaded = false

  /**
   * Stays empty until hourClicked first stores states, so section lookups before that get the
   * empty text.
   */
  private var archiveStatesText: String = ""

  private val monthFormat =
    SimpleDateFormat(
      "LLLL yyyy", Locale.getDefault()
    )

  /**
   * Computed once in init from the construction-time date, and shown again on every bind.
   */
  private val monthTitle: String

  private fun currentDayOfMonth() = calendar.get(Calendar.DAY_OF_MONTH)

  private fun currentMonth() = calendar.get(Calendar.MONTH)

  private fun currentYear() = calendar.get(Calendar.YEAR)

  internal val dayFormat =
    SimpleDateFormat(
      "dd MMMM", Locale.getDefault()
    )

  protected val archiveStatesInteractor =
    INewCamArchiveStatesInteractor(naturalId)

  /**
   * Date.month is zero-based like Calendar.MONTH, so the two compare directly.
   */
  private fun isInCurrentMonth(firstDayOfNewMonth: Date): Boolean {
    val thisMonth = Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH)
    val thisYear = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR)

    // Date.year counts from 1900
    return thisMonth == firstDayOfNewMonth.month && firstDayOfNewMonth.year + 1900 == thisYear
  }

  /**
   * onStart switches to Main to reset the day view and show the spinner before the request runs.
   * debounce keeps only the last state emitted within 100 ms. onCompletion hides the spinner again
   * after cancellation or error.
   */
  private fun loadDayStates(fYear: Int, fMonth: Int, fDay: Int) {

    dayJob?.cancel()
    monthJob?.cancel()
    hourJob?.cancel()

    dayJob = archiveStatesInteractor.getDayStates(fYear, fMonth, fDay)
      .onStart {
        withContext(Dispatchers.Main) {
          view?.showSelectedDateDay(dayFormat.format(calendar.timeInMillis))
          view?.clearDayStates()
          view?.showCalendarPage(false)
          view?.showDayLoading(true)
        }
      }
      .debounce(100)
      .flowOn(dispatcherIO)
      .onEach {
        view?.showHourStatesForDay(calendar.timeInMillis, it)
        view?.showDayLoading(false)
      }
      .onCompletion {
        view?.showDayLoading(false)
      }
      .catch { Timber.e(it) }
      .flowOn(Dispatchers.Main)
      .launchIn(presenterScope)
  }

  /**
   * Reads the day from the shared calendar, so it only matches the intended day after dayClicked
   * has set it.
   */
  private fun getHourStatesFlow(hour: Int) = archiveStatesInteractor.getHourStates(
    currentYear(),
    currentMonth(),
    currentDayOfMonth(),
    hour
  )

  private fun loadMonthEvents(fYear: Int, fMonth: Int) {

    dayJob?.cancel()
    monthJob?.cancel()
    hourJob?.cancel()

    monthJob = archiveStatesInteractor.getMonthEvents(fYear, fMonth)
      .flowOn(dispatcherIO)
      .onStart {
        withContext(Dispatchers.Main) {
          view?.clearDayStates()
          view?.showEventsInCalendar(emptyList())
        }
      }
      .onEach {
        // The view is cleared in onStart, so each new month starts with an empty calendar before
        // its events arrive.
        isMonthsStatesAlreadyLoaded = true
        view?.showEventsInCalendar(it)
      }
      .flowOn(Dispatchers.Main)
      .launchIn(presenterScope)
  }

  abstract suspend fun playVideo(record: VideoFile)

  fun calendarClicked() {
    view?.showCalendarPage(true)
  }

  /**
   * Null dates are ignored. The calendar takes the tapped date's time before the day is loaded.
   */
  fun dayClicked(date: Date?) {
    date ?: return
    calendar.timeInMillis = date.time
    view?.clearDayStates()
    loadDayStates(
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH)
    )
  }

  /**
   * Multiplies the closest section index by the section size. For example, index 3 with size 60
   * gives 180. Zero or negative indexes give 0.
   */
  protected fun getClosestVideoSectionTime(utcTime: Int): Int {
    val closest = archiveStatesInteractor.getClosestVideoSection(
      utcTime,
      archiveStatesText
    )

    val sectionSize = archiveStatesInteractor.getSectionSize(archiveStatesText)
    return if (closest > 0) closest * sectionSize else 0
  }

  /**
   * Zeroing the minutes, seconds and milliseconds sets the calendar to the start of the hour.
   * Empty results are dropped, and the 100 ms delay plus debounce let quick repeated taps settle.
   */
  fun hourClicked(hour: Int) {
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)

    dayJob?.cancel()
    monthJob?.cancel()
    hourJob?.cancel()

    hourJob = getHourStatesFlow(hour)
      .onStart {
        delay(100)
      }
      .filterNot { it.isEmpty() }
      .debounce(100)
      .map {

        archiveStatesText = archiveStatesInteractor.archiveStatesToString(it)
        // The start shift is multiplied by 1000 and added to the hour start in milliseconds, so a
        // shift of 90 lands 90000 ms after it.
        val timeShift = archiveStatesInteractor.getStartShift(archiveStatesText)
        VideoFile.create(calendar.timeInMillis + timeShift * 1000, archiveStatesText)
      }
      .flowOn(dispatcherIO)
      .onEach {
        view?.selectDayDate(calendar.time)
        view?.selectHourDate(calendar.time)
      }
      .onEach {
        playVideo(it)
      }
      .catch { Timber.e(it) }
      .flowOn(Dispatchers.Main)
      .launchIn(presenterScope)
  }

  protected fun loadMonthStates() {
    loadMonthEvents(currentYear(), currentMonth())
  }

  /**
   * The month name is title-cased on its first character. The next-month button is disabled only
   * when the scrolled month is the current one.
   */
  fun toMonthScrolled(firstDayOfNewMonth: Date?) {
    firstDayOfNewMonth ?: return

    view?.setCalendarMonthText(
      monthFormat.format(firstDayOfNewMonth).replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
      }
    )
    calendar.timeInMillis = firstDayOfNewMonth.time

    if (isInCurrentMonth(firstDayOfNewMonth)) {
      view?.disableNextMonthButton(true)
    } else {
      view?.disableNextMonthButton(false)
    }

    loadMonthEvents(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
  }

  /**
   * The next-month button starts disabled because monthTitle is the current month.
   */
  override fun bind(view: T) {
    super.bind(view)
    view.showSelectedDateDay(dayFormat.format(calendar.time))
    view.setCalendarMonthText(monthTitle)
    view.disableNextMonthButton(true)
  }

  /**
   * This runs after the property initializers above it, so monthFormat already exists here.
   */
  init {
    val c = Calendar.getInstance(Locale.getDefault())
    monthTitle = monthFormat.format(c.time).replaceFirstChar {
      if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
  }
}
