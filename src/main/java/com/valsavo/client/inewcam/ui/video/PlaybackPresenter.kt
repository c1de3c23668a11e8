/*
 * Drives an archive playback screen where the user picks a month, a day and an hour of camera
 * recordings, then starts playback in the subclass's playVideo. One shared Calendar holds the
 * selection: dayClicked and toMonthScrolled overwrite it, hourClicked sets its time fields, and
 * the year, month and day getters read it when the hour is loaded. Each archive request runs on
 * the io scheduler, updates the view on the main thread and is added to viewCompositeDisposable.
 * hourClicked stores the hour's timeline string in currentTimeLineInfo, and
 * getClosestVideoSectionTime reads that string, so its result follows the last hour loaded.
 */
package com.valsavo.client.inewcam.ui.video

import com.valsavo.client.inewcam.interactors.INewCamArchiveStatesInteractor
import com.valsavo.client.smart_camera.video.VideoFile
import com.valsavo.client.ui.player.PlayerPresenter
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The did passed in is handed to the archive interactor, so every request made here is for that
 * one device.
 */
abstract class PlaybackPresenter<T : PlaybackView>(val did: String) : PlayerPresenter<T>() {
    private var calendar: Calendar = Calendar.getInstance()
    private var recordsDisposable: CompositeDisposable = CompositeDisposable()
    protected val archiveStatesInteractor = INewCamArchiveStatesInteractor(did)

    private val dateFormatForMonth = SimpleDateFormat("LLLL yyyy", Locale.getDefault())
    private val dateFormatForDayMonth = SimpleDateFormat("dd MMMM", Locale.getDefault())

    /**
     * These are set only here, from the current date, and are shown by bind; later selections are
     * sent straight to the view and leave these fields as they are.
     */
    private var selectedDateDay: String = dateFormatForDayMonth.format(Calendar.getInstance().time)
    private var selectedDateCalendar: String = dateFormatForMonth.format(Calendar.getInstance().time).capitalize()

    private val year: Int
        get() = calendar.get(Calendar.YEAR)

    private val month: Int
        get() = calendar.get(Calendar.MONTH)

    private val day: Int
        get() = calendar.get(Calendar.DAY_OF_MONTH)

    abstract fun playVideo(record: VideoFile)

    override fun bind(view: T) {
        super.bind(view)
        view.showSelectedDateDay(selectedDateDay)
        view.setCalendarMonthText(selectedDateCalendar)
        // The shared calendar starts at the current moment, so the first month shown is the
        // current one and the next month button starts disabled.
        view.disableNextMonthButton(true)
    }

    fun calendarClicked() {
        view?.showCalendarPage(true)
    }

    fun dayClicked(date: Date?) {
        if (date == null) return
        calendar.timeInMillis = date.time
        view?.clearDayStates()
        // The fields are read back from the calendar, so the day is the one for the clicked
        // instant in the device's default time zone.
        loadDayStates(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
    }

    fun toMonthScrolled(firstDayOfNewMonth: Date?) {
        if (firstDayOfNewMonth == null) return
        view?.setCalendarMonthText(dateFormatForMonth.format(firstDayOfNewMonth).capitalize())
        calendar.timeInMillis = firstDayOfNewMonth.time

        // Scrolling back to the current month in the current year disables the button, and any
        // other month enables it.
        if (isNeedToDisableNextMonthButton(firstDayOfNewMonth)) view?.disableNextMonthButton(true)
        else view?.disableNextMonthButton(false)

        loadMonthStates(calendar[Calendar.YEAR], calendar[Calendar.MONTH])
    }

    fun hourClicked(hour: Int) {
        // Clearing the smaller fields leaves the calendar at the start of the hour, so hour 14
        // gives 14:00:00.000 of the selected day.
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        loadHour(hour)
            .subscribeOn(Schedulers.io())
            .map {
                currentTimeLineInfo = archiveStatesInteractor.archiveStatesToString(it)
                // Playback starts at the first recorded section of the hour
                val newRecordTime = calendar.timeInMillis.plus(1.times(archiveStatesInteractor.getStartShift(currentTimeLineInfo)!!) * 1000 - 0)
                VideoFile(newRecordTime, currentTimeLineInfo)
            }
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // This runs on the main thread, after the map step has built the VideoFile
                        // off the main thread.
                        view?.selectDayDate(calendar.time)
                        view?.selectHourDate(calendar.time)

                        playVideo(it)
                    },{
                        AndroidUtils.log(it)
                    }
                )
                .addTo(viewCompositeDisposable)
    }

    private var currentTimeLineInfo: String? = ""

    protected fun loadMonthStates() {
        loadMonthStates(year, month)
    }

    /**
     * The closest section index is multiplied by the section size, so index 3 with size 60 gives
     * 180. An index of 0 or below gives 0.
     */
    protected fun getClosestVideoSectionTime(time: Int): Int {
        val closestVideoSection = archiveStatesInteractor.getClosestVideoSection(time, currentTimeLineInfo)
        val sectionSize = archiveStatesInteractor.getSectionSize(currentTimeLineInfo)
        return if (closestVideoSection > 0) closestVideoSection * sectionSize else 0
    }

    /**
     * year, month and day read the shared calendar when this is called, so the hour belongs to the
     * last day set there.
     */
    private fun loadHour(hour: Int): Single<List<INewCamArchiveStatesInteractor.ArchiveState>> =
            archiveStatesInteractor.getHourStates(year, month, day, hour)

    private fun loadMonthStates(year: Int, month: Int) {
        archiveStatesInteractor.getMonthEvents(year, month)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This clears the old marks before any result arrives, so no events from the
                // previous month stay visible while the new month loads.
                view?.clearDayStates()
                view?.showEventsInCalendar(emptyList())
            }.subscribe(
                {
                    view?.showEventsInCalendar(it)
                },{
                    AndroidUtils.log(it)
                }
            ).addTo(viewCompositeDisposable)
    }

    private fun loadDayStates(year: Int, month: Int, day: Int) {
        archiveStatesInteractor.getDayStates(year, month, day)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // This runs on the main thread: it updates the day label, closes the calendar
                    // page and shows the loader before the request starts.
                    view?.showSelectedDateDay(dateFormatForDayMonth.format(calendar.timeInMillis))
                    view?.clearDayStates()
                    view?.showCalendarPage(false)
                    view?.showDayLoading(true)
                }
                .doOnSuccess {
                    view?.showHourStatesForDay(calendar.timeInMillis, it)
                    view?.showDayLoading(false)
                }
                .observeOn(Schedulers.io())
                // Hours of the day that contain video
                .map {
                    // Each hour index is kept unless its state is NO_VIDEO, so states that are
                    // NO_VIDEO at indexes 0 and 2 and anything else at 1 and 3 give hours [1, 3].
                    // Those hours are then loaded in detail, and any error is logged.
                    it.mapIndexed { index, archiveState ->
                        if (archiveState == INewCamArchiveStatesInteractor.ArchiveState.NO_VIDEO) -1
                        else index
                    }.filter { it != -1 }
                }
                .flatMapCompletable { hours ->
                    archiveStatesInteractor.getHoursStates(year, month, day, hours)
                }.subscribe(
                    {

                    },{
                        AndroidUtils.log(it)
                    }
                )
                .addTo(viewCompositeDisposable)
    }

    private fun isNeedToDisableNextMonthButton(firstDayOfNewMonth: Date): Boolean {
        // The month and year come from a new Calendar, so they follow the current time and not the
        // selected date.
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Date.year is counted from 1900
        return currentMonth == firstDayOfNewMonth.month && firstDayOfNewMonth.year + 1900 == currentYear

    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // This runs after the superclass has finished its own cleanup.
        recordsDisposable.dispose()
    }
}
