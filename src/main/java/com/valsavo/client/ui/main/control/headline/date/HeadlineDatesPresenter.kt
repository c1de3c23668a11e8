/*
 * Builds labels for each day, newest first, from the oldest stored notification time up to today,
 * skipping days that have no notification, and pushes them to the view. The dates relay always
 * holds the latest list. updateList recomputes it on an io thread when the presenter is created
 * and whenever the local notification-update broadcast arrives. subscribeView delivers the current
 * list and later ones on the main thread once a view is bound. The receiver is registered in init
 * and removed only in destroyPresenter.
 */
package com.valsavo.client.ui.main.control.headline.date

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.notifications.NotificationManager
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HeadlineDatesPresenter : BasePresenter<HeadlineDatesView>() {

    private val dateFormat = SimpleDateFormat("d MMM", Locale.getDefault())
    private val fullDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    /**
     * Starts as an empty list, so a newly bound view gets an answer at once, before the first
     * computation finishes.
     */
    private val dates = BehaviorRelay.createDefault<List<String>>(listOf())

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateList()
        }
    }

    init {
        updateList()

        LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
            .registerReceiver(
                receiver, IntentFilter("com.valsavo.client.action.NOTIFICATION_UPDATE")
            )
    }

    override fun destroyPresenter() {
        super.destroyPresenter()

        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).unregisterReceiver(receiver)
    }

    override fun bind(view: HeadlineDatesView) {
        super.bind(view)

        subscribeView()
    }

    /**
     * The work is tied to dataCompositeDisposable rather than the view one, so the list is
     * computed and kept in the relay even while no view is bound.
     */
    fun updateList() {
        Single.fromCallable { getNotificationDates() }
            .subscribeOn(Schedulers.io())
            .subscribe({ dates.accept(it) }, AndroidUtils::log).addTo(dataCompositeDisposable)
    }

    private fun subscribeView() {
        dates
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showDates(it)
            }, AndroidUtils::log).addTo(viewCompositeDisposable)
    }

    /**
     * Synchronized because several io-thread calls can overlap, and they share the two
     * SimpleDateFormat instances.
     */
    @Synchronized
    private fun getNotificationDates(): java.util.ArrayList<String> {
        val notificationManager = NotificationManager.getInstance()
        val notificationTime = notificationManager.notificationTime
        if (notificationTime.isEmpty()) return ArrayList()

        val result = ArrayList<String>()
        // Timestamps are in seconds. The binary search below treats the list as sorted newest
        // first, which is why last() is taken as the oldest.
        val firstDate = notificationTime.last() * 1000L

        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // date begins at tomorrow's midnight and marks the exclusive end of the day being checked.
        // Each pass then steps back one day.
        calendar.add(Calendar.DAY_OF_YEAR, 1)

        var date = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar[Calendar.MONTH] = 0
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val yearStart = calendar.timeInMillis

        // Example: if the oldest notification is today at 10:00, the first pass checks today. date
        // then becomes today's midnight, which is not after 10:00, so the loop ends.
        while (date > firstDate) {
            val dayStart = shiftDays(date, -1)
            // Returns 0 for a timestamp inside [dayStart, date). Newer items send the search right
            // and older ones send it left.
            val notificationTimestampIndex = notificationTime.binarySearch {
                when {
                    (it >= date / 1000) -> -1
                    (it < dayStart / 1000) -> 1
                    else -> 0
                }
            }
            // A negative index means no notification fell on that day, so the day gets no label.
            if (notificationTimestampIndex < 0) {
                date = dayStart
                continue
            }

            val dateString = when {
                date > System.currentTimeMillis() -> {
                    ValsavoApplication.getContext().getString(R.string.today)
                }
                // For yesterday, date is today's midnight, and one day later is tomorrow's
                // midnight, which is still in the future.
                shiftDays(date, 1) > System.currentTimeMillis() -> {
                    ValsavoApplication.getContext().getString(R.string.yesterday)
                }
                // A day ending exactly at 1 January midnight belongs to last year, so it fails
                // this test and gets the full format.
                date > yearStart -> {
                    // date is the midnight that ends the labelled day. Stepping back a little
                    // formats it as that day rather than the next.
                    dateFormat.format(Date(date - 128000))
                }
                else -> {
                    fullDateFormat.format(Date(date - 128000))
                }
            }

            result.add(dateString)

            date = dayStart
        }
        return result
    }

    /**
     * Calendar.add keeps the result on midnight across 23- or 25-hour daylight-saving days, which
     * adding a fixed 24 hours would not.
     */
    private fun shiftDays(midnight: Long, days: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = midnight
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return calendar.timeInMillis
    }
}
